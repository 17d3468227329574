package zensalio.settings;

/**
 * Player SDK settings; debug turns on the player's debug log.
 */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();
    public boolean debug;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }
}
