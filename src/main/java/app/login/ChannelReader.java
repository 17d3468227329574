/*
 * Reads a distribution channel from the installed APK using ApkChannelReader. It tries the V2
 * reader first and falls back to the V1 reader only when V2 returns null. The first result is kept
 * in a static field, and later calls reuse it.
 */
package app.login;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

import zensalio.channel.ApkChannelReader;

public abstract class ChannelReader {

    /**
     * A null value means no channel has been found yet. A null result is stored back as null, so a
     * failed lookup is repeated on the next call.
     */
    private static String channel = null;

    /**
     * Returns the APK path from sourceDir, or null when there is no ApplicationInfo or the lookup
     * throws.
     */
    private static String getApkPath(Context context){
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if(applicationInfo == null){
                return null;
            }
            apkPath = applicationInfo.sourceDir;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return apkPath;

    }

    public static String getChannel(Context context){
        String  channel;
        // The check and the assignment are not synchronized, so concurrent first calls may each
        // run the readers.
        if(ChannelReader.channel == null) {
            //优先获取V2渠道信息
            channel = getChannelByV2(context);
            if (channel == null) {
                channel = getChannelByV1(context);
            }
            ChannelReader.channel  = channel;
        }
        return ChannelReader.channel;
    }

    public static String getChannelByV1(Context context){
        String channel = null;
        String apkPath = getApkPath(context);
         channel = ApkChannelReader.readChannelV1(new File(apkPath));
        Log.i("ChannelReaderUtil", (new StringBuilder()).append("getChannelByV1 , channel = ").append(channel).toString());
        return channel;
    }

    public static String getChannelByV2(Context context){
        String channel = null;
        String apkPath = getApkPath(context);
        channel = ApkChannelReader.readChannelV2(new File(apkPath));
        Log.i("ChannelReaderUtil", (new StringBuilder()).append("getChannelByV2 , channel = ").append(channel).toString());
        return channel;
    }

}
