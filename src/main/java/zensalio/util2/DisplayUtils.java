/*
 * Static helpers that convert between dp and pixels using the context's display density, blur a
 * downscaled bitmap with RenderScript, and run work on the main thread through one Handler created
 * when the class loads.
 */
package zensalio.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class DisplayUtils {

    /**
     * 以dp为单位获取一个值
     */
    public static float parseDp(Context context, String value) {
        float p = context.getResources().getDisplayMetrics().density;
        float origin = 0.0f;
        try {
            // Text that is not a number counts as 0, which yields 0.5 and so 0 once cast. A null
            // value throws NullPointerException from Float.parseFloat, and this catch does not
            // cover it.
            origin = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            origin = 0.0f;
        }
        // The +0.5 lets a later int cast round to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5+0.5 = 5.0, which casts to 5.
        return origin * p + 0.5f;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Context context, float valueInDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return valueInDp * density + 0.5f;
    }

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        if(density <= 0){
            density = 1;
        }
        // Example: 45 px at density 2 gives 22.5+0.5 = 23.
        return (int) (px / density + 0.5f);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static Bitmap blurBitmap(Context context, Bitmap src, int radius) {
        RenderScript renderScript = null;
        ScriptIntrinsicBlur blur = null;
        Allocation input = null;
        Allocation output = null;
        try {
            // The blur runs on a copy at one fifth of the size, and the result keeps that size: a
            // 1000x600 source returns 200x120.
            float scale = 0.2f;
            Bitmap smallBitmap = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), false);
            Bitmap blurBitmap = Bitmap.createBitmap(smallBitmap);
            renderScript = RenderScript.create(context);
            if (renderScript == null) {
                return null;
            }
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            input = Allocation.createFromBitmap(renderScript, smallBitmap);
            output = Allocation.createFromBitmap(renderScript, blurBitmap);
            // ScriptIntrinsicBlur accepts radii only above 0 and up to 25; other values throw, and
            // the method returns null.
            blur.setRadius(radius);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(blurBitmap);
            return blurBitmap;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        } finally {
            // Runs on every exit path. The allocations and the script are destroyed before the
            // RenderScript context that owns them.
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

    private static final Object lock = new Object();
    public static Handler mainHandler;

    static {
        // Bound to the main looper once at class load, so a post from any thread reaches the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is queued and runs later.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such a thread gives false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
