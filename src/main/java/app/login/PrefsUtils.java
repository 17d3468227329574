/*
 * Typed access to one SharedPreferences file named by PREF_NAME. getValue picks the getter from
 * the runtime type of the default value. putValue picks the setter from the type of the value and
 * commits at once. The public string methods without a context use SfApp.appContext.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.elreza.wmzw.SfApp;

public abstract class PrefsUtils {
    private static String PREF_NAME = "sf_datas";

    /**
     * Created once from the first context passed to putValue and reused for every later write.
     */
    private static SharedPreferences.Editor editor;

    public static String getString(Context context, String key, String defValue) {
        return (String) getValue(context, key, defValue);
    }

    public static String getDefaultString(String key) {
        return (String) getValue(SfApp.appContext, key, "");
    }

    /**
     * If the stored value has a different type than the default, SharedPreferences throws
     * ClassCastException.
     */
    private static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        //defValue为什么类型就调用什么类型的匹配方法
        if (defValue instanceof String) {
            return prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof  Float) {
            return prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        }
        // A null default, or one of any other type, falls back to a string read with null as
        // default.
        return prefs.getString(key, null);
    }

    private static void putValue(Context context, String key, Object object) {
        if(editor == null) {
            initEditor(context);
        }
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other objects are stored through toString. A null value stores null, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes to disk synchronously and blocks the calling thread until it finishes.
        editor.commit();
    }



    private static void initEditor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static void putString(String key, String value) {
        putValue(SfApp.appContext, key, value);
    }

}
