package zensalio.ids;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;

import zensalio.idhelper.IdSource;
import zensalio.idhelper.TimedToken;
import zensalio.provider.BaseProvider;

/**
 * Last link of the chain: each remaining id is a random 32-digit hex value made once per install
 * and kept in preferences; forceUpdate makes a new one.
 */
public class FallbackProvider extends BaseProvider {

    public static abstract class Holder {
        public static final FallbackProvider INSTANCE = new FallbackProvider();
    }

    public void requestIds(Context context, List needIds, boolean forceUpdate) {
        collectIds(context, needIds, forceUpdate);
    }

    @Override
    public void collectIds(Context context, List needIds, boolean forceUpdate) {
        SharedPreferences prefs = context.getSharedPreferences("id_helper", Context.MODE_PRIVATE);
        for (Object o : needIds) {
            String name = (String) o;
            String value = forceUpdate ? null : prefs.getString(name, null);
            if (value == null) {
                value = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(name, value).apply();
            }
            idCache.put(name, new TimedToken(value, System.currentTimeMillis() + IdSource.getCacheDuration(name)));
        }
    }
}
