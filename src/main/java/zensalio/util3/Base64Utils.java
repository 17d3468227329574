/*
 * Decodes Base64 text with default flags into a string in the platform default charset.
 */
package zensalio.util3;

import android.util.Base64;

public abstract class Base64Utils {
    public static String decodeBase64(String str) {
        return new String(Base64.decode(str.getBytes(), 0));
    }

}
