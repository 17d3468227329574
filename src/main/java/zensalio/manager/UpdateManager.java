/*
 * Holds one update's settings, set by chained setters, and drives the update. download() compares
 * the offered version code with the installed one and shows the dialog. Confirming calls fetch(),
 * which saves the APK under the external cache directory or, without one, the internal cache. On
 * success install() opens the installer through a FileProvider URI, but only if the config asks
 * for it. The up-to-date and failure cases only show toasts, and only when showToast is set.
 */
package zensalio.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import zensalio.callback.HttpCallback;
import zensalio.config.UpdateConfig;
import zensalio.http.HttpManager;
import zensalio.model.HttpResult;
import zensalio.model.TransferProgress;

/**
 * Offers an update when its version code is above the installed one: a dialog with the version
 * and description (no cancel when forced), then the APK is downloaded into the cache with
 * progress to the config's DownloadListener, and the install screen is opened.
 */
public class UpdateManager {

    /**
     * Each getInstance(Context) call replaces this, so the manager made last is the one kept.
     */
    private static UpdateManager instance;

    /**
     * Used for the dialog, toasts and the installer; showing an AlertDialog needs an Activity
     * context.
     */
    private final Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showToast;
    /**
     * A default config until setConfiguration replaces it.
     */
    private UpdateConfig config = new UpdateConfig();
    /**
     * Zero until set, and any value not above the installed code stops download() at the
     * up-to-date toast.
     */
    private int apkVersionCode;
    private String apkVersionName;
    private String apkDescription;

    private UpdateManager(Context context) {
        this.context = context;
    }

    /** The manager last made, or null. */
    public static UpdateManager getInstance() {
        return instance;
    }

    /** A new manager for this screen; it becomes the one getInstance() returns. */
    public static UpdateManager getInstance(Context context) {
        instance = new UpdateManager(context);
        return instance;
    }

    public UpdateConfig getConfig() {
        return config;
    }

    public UpdateManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public UpdateManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public UpdateManager setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public UpdateManager setConfiguration(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public UpdateManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public UpdateManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public UpdateManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        // Equal codes count as up to date: an offered 12 with 12 installed shows the toast and no
        // dialog.
        if (apkVersionCode <= installedVersionCode()) {
            toast("当前已是最新版本");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (apkVersionName == null ? "" : apkVersionName))
                .setMessage(apkDescription)
                .setCancelable(!config.isForcedUpgrade())
                .setPositiveButton("升级", (d, which) -> fetch());
        if (!config.isForcedUpgrade()) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }

    private void fetch() {
        // getExternalCacheDir gives null when shared storage is unavailable, so the internal cache
        // is used then.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        HttpManager.get(apkUrl).enqueue(new HttpCallback(dir.getPath(), apkName) {
            @Override
            public void onUploadProgress(TransferProgress progress) {
                // Progress is reported only when the config holds a DownloadListener, and both
                // counts are cast to int for it.
                if (config.getDownloadListener() != null) {
                    config.getDownloadListener().onProgress((int) progress.total, (int) progress.downloaded);
                }
            }

            @Override
            public void onSuccess(HttpResult response) {
                // With jumpToInstall off, a successful download does nothing further.
                if (config.isJumpToInstall()) {
                    install((File) response.body());
                }
            }

            @Override
            public void onError(HttpResult response) {
                toast("下载失败");
            }
        });
    }

    private void install(File apk) {
        // The authority is the package name plus ".provider", so the manifest's FileProvider must
        // declare that authority and cover the cache directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found the installed code reads as 0, so any positive offered
            // code counts as newer.
            return 0;
        }
    }

    private void toast(String text) {
        // Every message here, including the download failure, stays silent unless showToast was
        // set.
        if (showToast) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
