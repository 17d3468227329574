/*
 * Resolves a channel name. A null context yields "test". Otherwise it uses ChannelReader's result,
 * and if that is empty, the manifest meta-data value under UMENG_CHANNEL. If neither gives a
 * value, it returns "".
 */
package app.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import zensalio.internal.Preconditions;

/**
 * 获取渠道
 */

public final class UmengChannelUtils {
    public static final UmengChannelUtils INSTANCE = new UmengChannelUtils();

    private UmengChannelUtils() {}

    /**
     * 获取渠道的名称
     *
     * @param act 上下文
     * @return 渠道名称
     */
    public static final String getChannelName(Context act) {
        if (act == null) {
            return "test";
        } else {
            String channelName = "";

            try {
                // This is true on every call because channelName starts as "", so ChannelReader is
                // always consulted first.
                if (TextUtils.isEmpty(channelName)) {
                    channelName = ChannelReader.getChannel(act);
                }

                if (TextUtils.isEmpty(channelName)) {
                    PackageManager packageManager = act.getPackageManager();
                    if (packageManager != null) {
                        // 128 is the PackageManager.GET_META_DATA flag, without which metaData is
                        // not filled in.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(act.getPackageName(), 128);
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null) {
                            String channelNameResult = metaData.getString("UMENG_CHANNEL");
                            if (channelNameResult != null) {
                                channelName = channelNameResult;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException is caught. Any exception thrown by ChannelReader
                // propagates to the caller.
                Log.e("UmUtils error:", "=" + e.getMessage());
                e.printStackTrace();
            }

            Log.e("UmUtils channelName:", "=" + channelName);
            return channelName;
        }
    }
}
