package app.config2;

/**
 * The app's identity towards its backend (the App-Id header).
 */
public class AppIdentity {

    public static final AppIdentity instance = new AppIdentity();

    public String getAppCode() {
        return "fortune-telling";
    }
}
