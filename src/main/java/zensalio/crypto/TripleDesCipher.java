/*
 * Encrypts and decrypts with triple DES in CBC mode with PKCS5 padding through the JDK Cipher API.
 * The byte methods build the key from the key string's default-charset bytes and the IV from
 * CipherIv.ivBytes. The string methods wrap them with Base642 text encoding and default-charset
 * conversion. Failures come back as null rather than exceptions.
 */
package zensalio.crypto;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密
 * */
public abstract class TripleDesCipher {
    
    /**
     * Both directions use this one transformation, so encrypt and decrypt agree on mode and
     * padding.
     */
    private static String transformation = "DESede/CBC/PKCS5Padding";
    
    public static String encryptString(String key, String str, String iv) {
        String re = null;
        // An exception here, such as from a null str, is swallowed and leaves re null.
        try {
            byte[] data = encryptBytes(key, str.getBytes(), iv);
            re = Base642.encode(data);
        } catch (Exception e) {}
        return re;
    }
    
    public static byte[] encryptBytes(String key, byte[] data, String iv) {
        byte[] re = null;
        try {
            // DESede expects a 24-byte key, so a 24-character single-byte key string fits; a wrong
            // length makes init throw, which is caught and yields null.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DESede");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
            // Decryption must be given the same iv string that was used to encrypt, or the output
            // will not match the plaintext.
            byte[] buff = CipherIv.ivBytes(cipher, iv);
            IvParameterSpec ivSpec = new IvParameterSpec(buff);
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, spec, ivSpec);
            re = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }
    
    public static String decryptString(String key, String str, String iv) {
        String re = null;
        try {
            byte[] data = decryptBytes(key, Base642.decode(str), iv);
            // Uses the default charset, mirroring str.getBytes() in encryptString.
            re = new String(data);
        } catch (Exception e) {}
        return re;
    }
    
    public static byte[] decryptBytes(String key, byte[] data, String iv) {
        byte[] re = null;
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DESede");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
            byte[] buff = CipherIv.ivBytes(cipher, iv);
            IvParameterSpec ivSpec = new IvParameterSpec(buff);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, spec, ivSpec);
            re = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }
}
