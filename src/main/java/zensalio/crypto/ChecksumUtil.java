/*
 * Hashes UTF-8 text with MD5, SHA-1 or SHA-256 and returns the digest as lower-case hex, two
 * digits per byte; checksum is simply sha1 under the name signed requests use.
 */
package zensalio.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex digests of UTF-8 text. checksum is the X-CheckSum of signed requests:
 * SHA-1 of appId + curTime + X-Param.
 */
public abstract class ChecksumUtil {

    public static String checksum(String text) {
        return sha1(text);
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha1(String text) {
        return digest("SHA-1", text);
    }

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xFF lifts the signed byte into 0..255, so a byte of -1 prints as ff, not a
                // negative number; a SHA-1 digest of 20 bytes gives 40 characters.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide these three algorithm names, so this is rethrown
            // unchecked and callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
