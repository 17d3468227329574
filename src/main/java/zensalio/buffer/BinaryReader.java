/*
 * Reader that decodes fixed-width integers from any ByteSource by reading into a per-thread 4-byte
 * scratch array and joining the bytes with shifts.
 */
package zensalio.buffer;

import android.text.TextUtils;

/**
 * 二进制读取器
 * <p>
 * 提供小端序与大端序读取能力
 */
public class BinaryReader extends DelegatingReader {
    public BinaryReader(ByteSource delegate) {
        super(delegate);
    }

    public short readShort() {
        byte[] buf = threadBytes();
        readBytes(buf, 0, 2);
        // The first byte is high: 0x12 0x34 gives 0x1234, and values from 0x8000 up turn negative.
        return (short) (((buf[0] & 0xFF) << 8) | (buf[1] & 0xFF));
    }

    protected static byte[] threadBytes() {
        byte[] bytes = (byte[]) threadBuffer.get();
        if (bytes == null) {
            bytes = new byte[4];
            threadBuffer.set(bytes);
        }
        return bytes;
    }

    public int readIntBigEndian() {
        byte[] buf = threadBytes();
        readBytes(buf, 0, 4);
        return (buf[0] & 0xFF) << 24
                | (buf[1] & 0xFF) << 16
                | (buf[2] & 0xFF) << 8
                | (buf[3] & 0xFF);
    }

    /**
     * 读取小端序整数（4字节）
     */
    public int readIntLittleEndian() {
        byte[] buf = threadBytes();
        readBytes(buf, 0, 4);
        return (buf[0] & 0xFF)
                | (buf[1] & 0xFF) << 8
                | (buf[2] & 0xFF) << 16
                | (buf[3] & 0xFF) << 24;
    }

    /**
     * 判断标签是否匹配四字节魔数
     */
    public boolean matchesMagic(String magic) {
        if (TextUtils.isEmpty(magic) || magic.length() != 4) {
            return false;
        }
        // Little-endian reading puts stream byte i in bits i*8, so it is compared with character
        // i: "ABCD" matches bytes 0x41 0x42 0x43 0x44, and four bytes are consumed even on a
        // mismatch.
        int value = readIntLittleEndian();
        for (int i = 0; i < 4; i++) {
            if (((value >> (i * 8)) & 0xFF) != magic.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static ThreadLocal threadBuffer = new ThreadLocal();
}
