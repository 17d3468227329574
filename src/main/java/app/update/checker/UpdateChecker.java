/*
 * Asks a server for the latest app version and, when one comes back, hands it to the update
 * library's download manager. Callers get the shared instance through getInstance, which
 * overwrites the static context, request and notifyIfLatest on every call, and then call
 * checkUpdate. checkUpdate creates a Handler on the calling thread and starts a worker thread that
 * sends the version request. A parsed result is stored in latestVersion and message 1 is posted,
 * so showUpdateDialog runs on the handler's thread to configure and start the download. When
 * notifyIfLatest is set, an empty, unsuccessful or failed response shows a short toast.
 */
package app.update.checker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galrera.framework.R;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.VersionBean;
import com.galrera.framework.bean.req.ReqVersion;
import com.galrera.framework.bean.resp.RespVersion;

import okhttp3.Call;

import zensalio.api2.VersionRequest;
import zensalio.callback.ResponseCallback;
import zensalio.config.UpdateConfig;
import zensalio.listener.DownloadListener;
import zensalio.manager.UpdateManager;
import zensalio.util4.StringUtils;

/**
 * 检查版本更新
 **/
public class UpdateChecker {

    /**
     * Created on the first getInstance call and returned by every later call of either overload.
     */
    private static UpdateChecker instance;

    /**
     * Static, so each getInstance call replaces the context that later fetches and dialogs use.
     */
    private static Context context;

    private static ReqVersion requestVersion;
    private static boolean notifyIfLatest;
    /**
     * Set by the response callback before message 1 is sent, then read by showUpdateDialog.
     */
    private VersionBean latestVersion;


    private UpdateChecker(Context context, ReqVersion requestVersion) {
        UpdateChecker.context = context;
        UpdateChecker.requestVersion = requestVersion;
    }

    private UpdateChecker(Context context, ReqVersion requestVersion, boolean notifyIfLatest) {
        UpdateChecker.context = context;
        UpdateChecker.requestVersion = requestVersion;
        UpdateChecker.notifyIfLatest = notifyIfLatest;
    }


    // 单例模式获取 UpdateChecker 实例
    public static synchronized UpdateChecker getInstance(Context context, ReqVersion requestVersion) {
        if (instance == null) {
            instance = new UpdateChecker(context, requestVersion);
        }else {
            UpdateChecker.context = context;
            UpdateChecker.requestVersion = requestVersion;
            // Reusing the instance through this overload switches the toast off again, even if an
            // earlier call enabled it.
            UpdateChecker.notifyIfLatest = false;
        }
        return instance;
    }

    // 单例模式获取 UpdateChecker 实例
    public static synchronized UpdateChecker getInstance(Context context,ReqVersion requestVersion,boolean notifyIfLatest) {
        if (instance == null) {
            instance = new UpdateChecker(context, requestVersion,notifyIfLatest);
        }else {
            UpdateChecker.context = context;
            UpdateChecker.requestVersion = requestVersion;
            UpdateChecker.notifyIfLatest = notifyIfLatest;
        }
        return instance;
    }

    /**
     * 检查APP版本更新
     */
    public void checkUpdate() {
        // The no-argument Handler binds to the calling thread's Looper, so checkUpdate must be
        // called from a thread that has one. showUpdateDialog then runs on that thread.
        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        showUpdateDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // 使用Lambda表达式创建一个新的线程，用于检查版本更新
        new Thread(() -> fetchVersion(handler)).start();
    }

    /**
     * 获取最新版本信息
     * @param handler Handler，有新版本时用于通知显示更新
     */
    private void fetchVersion(Handler handler) {
        try {
            VersionRequest.send(requestVersion, new ResponseCallback() {

                public void onResponse(String response, int id) {
                    // The raw response is unwrapped first, and the unwrapped text is used for both
                    // the success check and the JSON parse.
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseBaseUtils.isSuccess(data)) {
                        Gson gson = new Gson();
                        RespVersion respVersion = gson.fromJson(data, RespVersion.class);
                        // A successful response that carries no data is treated as meaning there
                        // is no newer version.
                        if (respVersion == null || respVersion.getData() == null) {
                            if (notifyIfLatest) {
                                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        latestVersion = respVersion.getData();
                        Message message = new Message();
                        message.what = 1;
                        // Hands control to the handler's thread only after latestVersion holds
                        // this response.
                        handler.sendMessage(message);
                    } else if (notifyIfLatest) {
                        Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (notifyIfLatest) {
                        Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSuccess(Object response, int id) {
                    // Casts the generic result to String and reuses onResponse. A non-String
                    // result would throw a ClassCastException.
                    onResponse((String) response, id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (notifyIfLatest) {
                // Posted through the handler so the toast is made on the handler's thread rather
                // than on the worker thread.
                handler.post(() -> Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show());
            }
        }
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog() {
        UpdateConfig config = new UpdateConfig();
        // Only the exact string "1" forces the upgrade. Any other value leaves the upgrade
        // optional.
        if (StringUtils.equals(latestVersion.getForcedUpdate(), "1")){
            config.setForcedUpgrade(true);//是否强制安装，不安装无法使用app
        }
        config.setLogEnabled(true)
                .setJumpToInstall(true)
                .setButtonTextColor(-1)
                .setNotificationEnabled(true)
                .setBackgroundToastEnabled(false)
                .setDownloadListener(new DownloadListener() {
                    // Progress is ignored. The listener is only there to satisfy the configuration
                    // call.
                    @Override
                    public void onProgress(int total, int current) {
                    }
                });
        //升级
        UpdateManager.getInstance(context)
                .setApkName("app-release.apk")
                .setApkUrl(latestVersion.getUrl())
                .setSmallIcon(R.drawable.icon)
                .setShowToast(true)
                .setConfiguration(config)
                .setApkVersionCode(10000)
                .setApkVersionName(latestVersion.getAvn())
                .setApkDescription(StringUtils.isEmpty(latestVersion.getRemark())? "修复已知问题":latestVersion.getRemark())
                .download();
    }

}
