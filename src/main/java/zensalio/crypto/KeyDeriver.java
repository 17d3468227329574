/*
 * Encrypts the key string's bytes with RSA PKCS#1 v1.5 padding under a public key that body
 * supplies as Base64 X.509 text.
 */
package zensalio.crypto;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 密钥信封：用对方的 RSA 公钥（Base64 的 X.509）加密会话密钥，失败时为 null
 * */
public abstract class KeyDeriver {

    public static byte[] derive(String key, String body) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base642.decode(body)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(key.getBytes());
        } catch (Exception e) {
            return null;
        }
    }
}
