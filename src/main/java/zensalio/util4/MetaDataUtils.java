package zensalio.util4;

/**
 * Reads the application's manifest meta-data; hands on to AndroidUtilCode.
 */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    public static String getMetaData(String key) {
        return com.blankj.utilcode.util.MetaDataUtils.getMetaDataInApp(key);
    }
}
