/*
 * Gathers device state for its callers: the free space on a file's partition, a bitmap of an
 * Activity's window, a short label for the active network, and whether Wi-Fi is connected. The
 * network helpers read the Context stored by AppInfo.init, so init must have run first. The
 * screenshot and network methods catch their own errors, print them only when LogSdk.isDebug() is
 * true, and return a fallback value instead of throwing: a null bitmap, an empty or partial
 * string, or false.
 */
package zensalio.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.lang.reflect.Method;

import zensalio.core3.LogSdk;

/**
 * 设备相关的工具类
 *
 * 1.检测文件所在分区的可用空间
 * 2.截屏
 * 3.获取网络描述
 * 4.检测wifi连接
 */
public abstract class DeviceUtil {

    public static long getUsableSpaceBytes(File file) {
        // A null file returns -1 so that callers can tell it apart from a real partition with 0
        // usable bytes; File.getUsableSpace itself returns 0 for a path that names no partition.
        if (file == null) return -1L;
        return file.getUsableSpace();
    }

    public static Bitmap captureScreenshot(Activity activity){
        Bitmap bitmap = null;
        View view = activity.getWindow().getDecorView().getRootView();

        try {
            Class<View> viewClass = View.class;
            // Looks up View's non-public createSnapshot by reflection; any failure, including the
            // method not existing, is caught, bitmap stays null and the drawing-cache path below
            // runs.
            Method createSnapshot = viewClass.getDeclaredMethod("createSnapshot", Bitmap.Config.class, int.class, boolean.class);
            createSnapshot.setAccessible(true);
            bitmap = (Bitmap)createSnapshot.invoke(view, Bitmap.Config.RGB_565, -1, false);
        }
        catch (Throwable e) {
            if (LogSdk.isDebug()) {
                e.printStackTrace();
            }
        }

        // 如果使用反射获取bitmap失败，使用DrawingCache来获取当前视图的图像。
        if (bitmap == null) {
            try {
                // The drawing cache is turned on only for this capture and turned off once the
                // bitmap has been created; if getDrawingCache returns null, createBitmap throws
                // and bitmap stays null.
                view.setDrawingCacheEnabled(true);
                // 调用此方法，把该View对应的Cache数据存储到DrawingCache中
                view.buildDrawingCache(true);
                // 从DrawingCache中获取RGB颜色数据转换为Bitmap
                bitmap = Bitmap.createBitmap(view.getDrawingCache());
                view.setDrawingCacheEnabled(false);
            }
            catch (Throwable e) {
                if (LogSdk.isDebug()) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 获取网络描述
     */
    public static String getNetworkDescription() {
        String str = "";
        // With no context stored by AppInfo.init, describeNetwork fails on its first call, catches
        // the error and returns an empty string.
        str += describeNetwork(AppInfo.getAppContext());
        return str;
    }

    private static String describeNetwork(Context context) {

        StringBuilder buffer = new StringBuilder();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Possible results are "wifi", "<operator>_<generation>", "disconnected", or whatever
            // had been appended before an exception stopped the method.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    buffer.append("wifi");
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // For example, operator name X on an LTE network produces "X_4G".
                    buffer.append(telephonyManager.getNetworkOperatorName());
                    buffer.append("_");
                    int networkType = telephonyManager.getNetworkType();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case 7:  /*NETWORK_TYPE_1xRTT*/
                        case 11: /*NETWORK_TYPE_IDEN*/
                            buffer.append("2G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case 8:  /*NETWORK_TYPE_HSDPA*/
                        case 9:  /*NETWORK_TYPE_HSUPA*/
                        case 10: /*NETWORK_TYPE_HSPA*/
                        case 12: /*NETWORK_TYPE_EVDO_B*/
                        case 14: /*NETWORK_TYPE_EHRPD*/
                        case 15: /*NETWORK_TYPE_HSPAP*/
                            buffer.append("3G");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            buffer.append("4G");
                            break;
                        // Any type not grouped above, including an unknown type 0, is reported as
                        // "unknown:" followed by its number; for example, type 20 gives
                        // "unknown:20".
                        default:
                            buffer.append("unknown:");
                            buffer.append(networkType);
                            break;
                    }
                }
            } else {
                buffer.append("disconnected");
            }
        } catch (Throwable throwable) {
            if (LogSdk.isDebug()) {
                throwable.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * 判断是否连接WIFI
     */
    public static boolean isWifiConnected() {
        boolean result = false;
        try {
            // A null app context throws here and is caught, so the method returns false.
            ConnectivityManager cm = (ConnectivityManager) AppInfo.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // getNetworkInfo(TYPE_WIFI) returns null on devices without Wi-Fi; the exception
                // that follows is caught and the result stays false.
                final NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifiState = wifiInfo.getState();
                // Only the CONNECTED state counts; CONNECTING and every other state return false.
                if (NetworkInfo.State.CONNECTED == wifiState) {
                    result = true;
                }
            }
        } catch (Throwable throwable) {
            if (LogSdk.isDebug()) {
                throwable.printStackTrace();
            }
        }
        return result;
    }

}
