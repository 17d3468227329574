package zensalio.util3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oplus.instant.router.callback.Callback;

import java.util.Map;

/**
 * A request made on the main thread gets its answer back on the main thread; otherwise answers
 * arrive on the launcher's worker thread.
 */
public abstract class CallbackUtil {

    public static boolean shouldWrap(Context context, String url, Map extras) {
        return ThreadUtils.isMainThread();
    }

    public static Callback wrapCallback(Context context, String url, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Callback() {
            @Override
            public void onResponse(final Response response) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                });
            }
        };
    }
}
