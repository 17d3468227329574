/*
 * Encrypts strings with AES and returns the ciphertext as uppercase hex; both public entry points
 * catch every failure, log it and return null instead of throwing.
 */
package zensalio.crypto2;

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

import zensalio.util3.Logger;

public abstract class AesCipher {

    /**
     * 采用ECB加密方式
     */
    public static String encryptEcb(String key, String content) {
        String hexEncodedData = null;
        try {
            // The key string's bytes, in the platform default charset, are used directly as the
            // AES key, so they must number 16, 24 or 32; otherwise init throws and null is
            // returned.
            byte[] encryptData = doEcbEncrypt(key.getBytes(), content.getBytes());
            hexEncodedData = toHex(encryptData);
        } catch (Throwable e) {
            Logger.logThrowable("AESEncoder", "AES encrypt fail", e);
        }
        return hexEncodedData;
    }

    private static String toHex(byte[] buf) {
        // Null input gives an empty string, not null.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Each byte becomes two digits, high nibble first, and & 15 drops the sign extension:
            // byte 0xAF (-81) gives (-81>>4)&15 = 10 → 'A' and -81&15 = 15 → 'F'.
            result.append("0123456789ABCDEF".charAt((buf[i] >> 4) & 15)).append("0123456789ABCDEF".charAt(buf[i] & 15));
        }
        return result.toString();
    }

    /**
     * 采用ECB加密方式 加密一段数据
     *
     * @param rawKey 加密密钥
     * @param input  待加密的数据
     * @return 加密后的数据
     * @throws NoSuchPaddingException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidKeyException
     */
    private static byte[] doEcbEncrypt(byte[] rawKey, byte[] input)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(rawKey, "AES");
        // The transformation names only the algorithm, so mode and padding are the provider's
        // defaults for AES.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(input);
    }

    /**
     * @param password 密钥
     * @param src      需要加密的源字符串
     * @param iv       密钥向量，必须为12个字节
     * @return 加密后的数据
     */
    private static byte[] doGcmEncrypt(byte[] password, byte[] src, IvParameterSpec iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(password, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] result = cipher.doFinal(src);
        // 密文长度是原文长度加上认证tag长度。
        return result;
    }

    /**
     * 采用GCM加密方式，向量取自密钥 Base64 解码后的前12个字节
     *
     * @param key     密钥
     * @param content 待加密的数据
     * @return 十六进制的密文，失败时为 null
     */
    public static String encryptGcm(String key, String content) {
        String hexEncodedData = null;
        try {
            // Malformed Base64 makes decoding throw, and the IV spec throws if the decoded key is
            // shorter than 12 bytes; both end in the catch and give null. The cipher key is the
            // string's raw bytes, not the decoded ones, so a 24-character key string gives a
            // 24-byte AES key.
            byte[] ivb = Base64.decode(key, Base64.DEFAULT);
            IvParameterSpec iv = new IvParameterSpec(ivb, 0, 12);
            byte[] encryptData = doGcmEncrypt(key.getBytes(), content.getBytes(), iv);
            hexEncodedData = toHex(encryptData);
        } catch (Throwable e) {
            Logger.logThrowable("AESEncoder", "AES encrypt fail", e);
        }
        return hexEncodedData;
    }
}
