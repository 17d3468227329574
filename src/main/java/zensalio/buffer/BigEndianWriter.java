/*
 * Writer that switches its buffer to big-endian, including during the superclass constructor's
 * reset call. Its int methods emit bytes one by one, so 0x01020304 gives 01 02 03 04 or 04 03 02
 * 01 whatever the buffer order.
 */
package zensalio.buffer;

import java.nio.ByteOrder;

/**
 * 大端序写入器
 * <p>
 * 继承小端序缓冲区并切换到大端序
 */
public class BigEndianWriter extends BufferWriter {
    @Override
    public void reset(int size) {
        super.reset(size);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * 以大端序写入整数
     */
    public void writeIntBigEndian(int value) {
        putByte((byte) ((value >> 24) & 0xFF));
        putByte((byte) ((value >> 16) & 0xFF));
        putByte((byte) ((value >> 8) & 0xFF));
        putByte((byte) (value & 0xFF));
    }

    /**
     * 以小端序写入整数
     */
    public void writeIntLittleEndian(int value) {
        putByte((byte) (value & 0xFF));
        putByte((byte) ((value >> 8) & 0xFF));
        putByte((byte) ((value >> 16) & 0xFF));
        putByte((byte) ((value >> 24) & 0xFF));
    }
}
