package zensalio.crypto;

/**
 * Standard Base64 without line breaks, so the result fits in a request header.
 */
public abstract class Base64Encoder {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
