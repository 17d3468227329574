/*
 * Builds an IV exactly one cipher block long from the text's bytes: longer text is cut, and
 * shorter or null text is zero-padded.
 */
package zensalio.crypto;

import java.util.Arrays;

/**
 * 向量：取 iv 的字节，按算法分组长度截断或补零
 * */
public abstract class CipherIv {

    public static byte[] ivBytes(javax.crypto.Cipher cipher, String iv) {
        byte[] src = iv == null ? new byte[0] : iv.getBytes();
        return Arrays.copyOf(src, cipher.getBlockSize());
    }
}
