/*
 * Builds a settings screen. It shows the installed version name, the current cache size (refreshed
 * on every resume) and rows that appear only when logged in. Taps clear the cache, check for
 * updates, log out, delete the account, toggle recommendations or close the page. The typed
 * binding from initView is used by the listeners and setup methods, and the loading popup built in
 * initRequest is kept in a field for the cache confirm. Logout and account deletion both clear
 * UserSession, set its user-data-update flag to "1", revoke the WeChat authorization through
 * UMShareAPI and finish the activity; deletion does this only after the server's log-off call
 * responds.
 */
package com.elreza.wmzw.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.wmzw.R;
import com.elreza.wmzw.SfApp;
import com.elreza.wmzw.base.activity.BaseActivity;
import com.elreza.wmzw.databinding.ActivitySetupBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrera.framework.bean.req.ReqUser;
import com.galrera.framework.bean.req.ReqVersion;

import okhttp3.Call;
import java.util.Map;
import zensalio.api2.UserApi;
import app.config2.AdSwitches;
import zensalio.dialog.ConfigurableDialog;
import zensalio.dialog.ConfirmDialog;
import zensalio.dialog.LoadingDialog;
import zensalio.http.ResponseCallback;
import zensalio.popup.PopupBuilder;
import zensalio.internal.Preconditions;
import zensalio.util4.SpHelper;
import app.update.checker.UpdateChecker;
import app.login.CacheManager;
import zensalio.statusbar.StatusBarUtils;
import app.login.UserSession;

/**
 * 设置页
 */
public final class SetUpActivity extends BaseActivity {

    /**
     * Typed view of the inherited binding; it is null until initView assigns it, which is why
     * later methods guard it with Preconditions.checkNotNull.
     */
    private ActivitySetupBinding setUpBinding;

    /**
     * Loading popup titled "清理中", built in initLoadingPopup; it stays null until initRequest runs,
     * and the cache confirm's onNegative dereferences it.
     */
    private com.lxj.xpopup.impl.LoadingPopupView loadingPopup;
    /**
     * Built in initDelayHelper with its delay set to 800.
     */
    private LoadingDialog delayHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Every later method dereferences setUpBinding, so this cast has to happen before listeners,
        // popups and texts are set up.
        setUpBinding = (ActivitySetupBinding) binding;
    }

    @Override
    protected void initListener() {
        // Cache row: emptiness is a plain string equality against "0.0M", so it depends on the
        // exact text CacheManager returns; any other text opens the confirm dialog.
        setUpBinding.layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preconditions.checkNotNullParameter(view, "view");
                CacheManager cacheManager = CacheManager.INSTANCE;
                Context context = SfApp.context;
                Preconditions.checkNotNullExpressionValue(context, "context");
                String cacheSize = cacheManager.getCacheSize(context);
                if (Preconditions.areEqual(cacheSize, "0.0M")) {
                    Toast.makeText(SetUpActivity.this, "暂无缓存", Toast.LENGTH_SHORT).show();
                } else {
                    //清除缓存
                    final SetUpActivity activity = SetUpActivity.this;
                    Context context1 = SfApp.context;
                    Preconditions.checkNotNullExpressionValue(context1, "context");
                    // The message embeds a fresh size reading, e.g. "清除缓存\n缓存：3.2M" when
                    // CacheManager returns "3.2M".
                    String s1 = "清除缓存" + "\n" + "缓存：" + cacheManager.getCacheSize(context1);
                    // Button texts set below make the positive button "取消" and the negative "确定",
                    // so the clearing work sits in onNegative and onPositive does nothing.
                    ConfirmDialog dialog1 = new ConfirmDialog(activity, new ConfigurableDialog.ButtonCallback() {

                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            BasePopupView view1 = loadingPopup;
                            Preconditions.checkNotNull(view1);
                            // Oooo0 is called on the popup before delayDismissWith schedules the
                            // cleanup; both calls need loadingPopup to exist, hence the null
                            // checks.
                            view1.Oooo0();
                            BasePopupView view2 = loadingPopup;
                            Preconditions.checkNotNull(view2);

                            // Clearing, the label reset and the toast all run in the Runnable
                            // given to delayDismissWith with 2000 ms, so they happen when the
                            // popup is dismissed after that delay, not at tap time.
                            view2.delayDismissWith(2000, new Runnable() {
                                @Override
                                public void run() {
                                    CacheManager cacheManager = CacheManager.INSTANCE;
                                    Context context = SfApp.context;
                                    Preconditions.checkNotNullExpressionValue(context, "context");
                                    cacheManager.clearCache(context);
                                    // The literal "0MB" is written instead of re-reading
                                    // CacheManager; the next onResume replaces it with the
                                    // reported size.
                                    setUpBinding.textView1.setText("0MB");
                                    Toast.makeText(activity, "清理成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }, s1);
                    // Detail and button texts are applied after show().
                    dialog1.show();
                    dialog1.setDetailText("提醒");
                    dialog1.setPositiveText("取消");
                    dialog1.setNegativeText("确定");
                }
            }
        });
        // Back icon: finishes the activity.
        setUpBinding.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preconditions.checkNotNullParameter(view, "view");
                SetUpActivity.this.finish();
            }
        });

        setUpBinding.layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preconditions.checkNotNullParameter(view, "view");
                // The update request combines a fixed app id and package name with the stored
                // channel and the installed version.
                ReqVersion version = new ReqVersion();
                version.setAppId("YOUR_APP_ID");

                version.setChannelNumber(SpHelper.getInstance().getString("app_channel_no", "Umeng"));
                // The code sent is the installed versionName, the same value shown in textView2.
                // The channel falls back to "Umeng" when none is stored.
                String appCode = "1.0.1";
                try {
                    appCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                version.setAppCode(appCode);
                version.setPackageName("com.elreza.wmzw");
                // Hands the request to UpdateChecker with this activity and the flag true, then
                // starts the check; each tap builds a new request.
                UpdateChecker.getInstance(SetUpActivity.this, version, true).checkUpdate();
            }
        });
        // 退出登录
        setUpBinding.layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preconditions.checkNotNullParameter(view, "view");
                // Logout runs immediately, with no confirmation dialog.
                logout();
            }
        });

        // 注销账号
        setUpBinding.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preconditions.checkNotNullParameter(view, "view");
                // Account deletion goes through a confirm dialog and a server request before any
                // local state is cleared.
                showConfirmDialog("您确定注销当前账号吗？", "注销成功");
            }
        });

    }

    @Override
    protected void initObserver() {
        // Mutates view1's existing LayoutParams in place, setting its height to the status bar
        // height.
        setUpBinding.view1.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initRequest() {
        // initLoadingPopup must run before any cache confirm reaches onNegative, which
        // dereferences loadingPopup.
        showVersionName();// 显示版本名称
        initLoadingPopup(); // 初始化加载中弹窗
        initDelayHelper(); // 初始化延时助手
        //初始化登录隐藏布局
        updateLoginViews();
        //初始化推荐开关
        initRecommendSwitch();
    }


    /**
     * dismissOnTouchOutside(false) keeps outside taps from closing the popup while the delayed
     * clearing is pending.
     */
    private void initLoadingPopup() {
        //加载中
        loadingPopup = new PopupBuilder.Builder(this)
                .dismissOnTouchOutside(false)
                .hasShadowBg()
                .asLoading("清理中");
    }

    private void initDelayHelper() {
        delayHelper = new LoadingDialog(this);
        Preconditions.checkNotNull(delayHelper);
        delayHelper.setDelay(800);
    }

    /**
     * Writes the installed versionName into textView2; on NameNotFoundException the text is left
     * as laid out and only the stack trace is printed.
     */
    private void showVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Preconditions.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.textView2.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The switch starts from AdSwitches.isRecommendEnabled(). A compound button toggles before its
     * click listener fires, so the listener sees the new state: checked stores "0" under
     * "app.recommend.switch" and unchecked stores "1".
     */
    private void initRecommendSwitch() {
        boolean recommendSwitchEnabled = AdSwitches.INSTANCE.isRecommendEnabled();
        if (recommendSwitchEnabled == true) {
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.switchCompat1.setChecked(true);
        } else {
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.switchCompat1.setChecked(false);
        }
        Preconditions.checkNotNull(setUpBinding);
        setUpBinding.switchCompat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preconditions.checkNotNullParameter(v, "v");
                if (setUpBinding.switchCompat1.isChecked()) {
                    SpHelper.getInstance().putString("app.recommend.switch", "0");
                } else {
                    SpHelper.getInstance().putString("app.recommend.switch", "1");
                }
            }
        });
    }

    /**
     * Refreshing here makes the shown size follow changes made while the screen was away,
     * including replacing the "0MB" set after clearing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 显示缓存大小
        showCacheSize();
    }

    /**
     * 显示缓存大小
     */
    private void showCacheSize() {
        // Shows CacheManager's string unformatted, e.g. "0.0M" for an empty cache.
        CacheManager cacheManager = CacheManager.INSTANCE;
        Preconditions.checkNotNull(setUpBinding);
        TextView textView1 = setUpBinding.textView1;
        Context context = SfApp.context;
        Preconditions.checkNotNullExpressionValue(context, "context");
        textView1.setText(cacheManager.getCacheSize(context));
    }

    /**
     * 初始化登录隐藏布局
     */
    private void updateLoginViews() {
        // layout4 (logout) and layout1 (delete account) are visible only for a logged-in session;
        // this runs only from initRequest, so it reflects the session state at setup time.
        UserSession userSession = UserSession.INSTANCE;
        if (userSession.isLoggedIn()) {
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.layout4.setVisibility(View.VISIBLE);
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.layout1.setVisibility(View.VISIBLE);
        } else {
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.layout4.setVisibility(View.GONE);
            Preconditions.checkNotNull(setUpBinding);
            setUpBinding.layout1.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        //1.清除本地用户数据
        UserSession userSession = UserSession.INSTANCE;
        // Local session data is cleared first, so the user counts as logged out even though the
        // deauthorization below is not awaited.
        userSession.clearSession();
        //2.userdataupdate赋值为1
        userSession.setUserDataUpdate("1");
        //3.隐藏退出登录按钮
        Preconditions.checkNotNull(setUpBinding);
        setUpBinding.layout4.setVisibility(View.GONE);
        Preconditions.checkNotNull(setUpBinding);
        setUpBinding.layout1.setVisibility(View.GONE);
        // Revokes the WeChat authorization; the listener only null-checks its parameters, and
        // finish() follows at once without waiting for a callback.
        UMShareAPI umShareAPI = UMShareAPI.get(SetUpActivity.this);
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Preconditions.checkNotNullParameter(share_media, "share_media");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Preconditions.checkNotNullParameter(share_media, "share_media");
                Preconditions.checkNotNullParameter(map, "map");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
                Preconditions.checkNotNullParameter(share_media, "share_media");
                Preconditions.checkNotNullParameter(th, "throwable");

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Preconditions.checkNotNullParameter(share_media, "share_media");
            }
        };
        umShareAPI.deleteOauth(this, share_media, umAuthListener);
        finish();
    }

    /**
     * 显示确认对话框
     *
     * @param message 确认message
     * @param result  注销成功的提示文案，当前未使用
     */
    private void showConfirmDialog(String message, String result) {
        // The request fires only from onNegative, the button labeled "确定"; "取消" maps to the empty
        // onPositive.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfigurableDialog.ButtonCallback() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {
                try {
                    ReqUser user = new ReqUser();
                    user.setAppId("YOUR_APP_ID");
                    // The stored login token is sent, or "" when none is saved.
                    user.setToken(SpHelper.getInstance().getString("login_token", ""));
                    UserApi.logOff(user, new ResponseCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Preconditions.checkNotNullParameter(call, "call");
                            Preconditions.checkNotNullParameter(e, "e");
                            // On failure only a toast is shown; the session, token and visible
                            // rows stay unchanged.
                            Toast.makeText(SetUpActivity.this, "注销失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            Preconditions.checkNotNullParameter(((String) response), "response");
                            UserSession userSession = UserSession.INSTANCE;
                            // Success mirrors logout: clear the session, revoke WeChat
                            // authorization, set the update flag to "1", then finish; the layout
                            // rows are not hidden here because the activity closes.
                            userSession.clearSession();
                            UMShareAPI umShareAPI = UMShareAPI.get(SetUpActivity.this);
                            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                            UMAuthListener umAuthListener = new UMAuthListener() {
                                @Override
                                public void onCancel(SHARE_MEDIA share_media, int i) {
                                    Preconditions.checkNotNullParameter(share_media, "share_media");
                                }

                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    Preconditions.checkNotNullParameter(share_media, "share_media");
                                    Preconditions.checkNotNullParameter(map, "map");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
                                    Preconditions.checkNotNullParameter(share_media, "share_media");
                                    Preconditions.checkNotNullParameter(th, "throwable");

                                }

                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    Preconditions.checkNotNullParameter(share_media, "share_media");
                                }
                            };
                            umShareAPI.deleteOauth(SetUpActivity.this, share_media, umAuthListener);
                            userSession.setUserDataUpdate("1");

                            SetUpActivity.this.finish();
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown while building or submitting the request and only
                    // prints them; the dialog gives no other feedback.
                    e.printStackTrace();
                }
            }
        }, message);
        // Button texts are applied after show(), as in the cache dialog, so the inverted labeling
        // matches the callbacks above.
        dialog.show();
        dialog.setPositiveText("取消");
        dialog.setNegativeText("确定");
    }


}
