/*
 * Encrypts a string with AES in GCM mode and returns the result as lowercase hex. encryptAesGcm
 * takes a single key string, uses its raw bytes as the IV and its Base64-decoded bytes as the AES
 * key, then passes the cipher output to toHex.
 */
package zensalio.upload;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES的GCM加密模式
 * 1.算法是AES/GCM/NoPadding
 * 2.使用Base64来编码key
 * 3.使用十六进制来编码结果
 */
public abstract class AesCrypto {

    /**
     * The checked JCA exceptions pass straight to the caller, while a key that is not valid Base64
     * makes Base64.decode throw IllegalArgumentException.
     */
    public static String encryptAesGcm(String key, String content) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // 同一个字符串既作为IV，又经Base64解码后作为key
        final IvParameterSpec iv = new IvParameterSpec(key.getBytes());
        // Base64解码
        final byte[] encodedAes = Base64.decode(key, Base64.NO_WRAP);

        // The length of the decoded key selects the AES key size; any length other than 16, 24 or
        // 32 bytes makes cipher.init throw InvalidKeyException.
        final SecretKeySpec skeySpec = new SecretKeySpec(encodedAes, "AES");
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // 加密
        final byte[] encrypted = cipher.doFinal(content.getBytes());
        // 十六进制输出
        return toHex(encrypted);
    }

    private static String toHex(byte buffer[]) {
        if (buffer == null || buffer.length == 0) {
            return "";
        } else {
            // Each byte becomes exactly two hex digits, so the capacity is twice the byte count.
            final StringBuilder result = new StringBuilder(2 * buffer.length);
            for (int i = 0; i < buffer.length; i++) {
                // The shifted value is masked so that negative bytes still index 0 to 15; for
                // example, byte -1 (0xff) gives "ff".
                result.append("0123456789abcdef".charAt((buffer[i] >> 4) & 0xf)).append("0123456789abcdef".charAt(buffer[i] & 0xf));
            }
            return result.toString();
        }
    }

}
