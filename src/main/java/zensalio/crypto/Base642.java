/*
 * Encodes and decodes Base64 through android.util.Base64 with NO_WRAP, so the encoded text carries
 * no line breaks.
 */
package zensalio.crypto;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 * */
public abstract class Base642 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
