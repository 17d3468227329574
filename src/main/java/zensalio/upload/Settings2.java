/*
 * Holds one public static string, cachedValue, which any code can read or overwrite.
 */
package zensalio.upload;

public abstract class Settings2 {
    public static String cachedValue;
}
