package zensalio.util4;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's key-value settings (login token, user data, channel, switches). They live in the
 * same SharedPreferences file as app.login.PrefsUtils writes ("sf_datas"), so a value stored
 * through either is read through the other. Hands on to AndroidUtilCode's SPUtils.
 */
public final class SpHelper {
    private static final SpHelper INSTANCE = new SpHelper();

    private SpHelper() {
    }

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance("sf_datas");
    }

    public String getString(String key) {
        return prefs().getString(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // Written at once, as PrefsUtils does, so a read right after sees the value on disk too.
        prefs().put(key, value, true);
    }
}
