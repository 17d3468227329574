/*
 * Base writer over one heap ByteBuffer, 10240 bytes at first; writes advance its position and only
 * reset enlarges it.
 */
package zensalio.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 基础小端序缓冲区写入器
 * <p>
 * 提供字节追加、指针控制与扩容能力
 */
public abstract class BufferWriter implements Buffered {
    public BufferWriter() {
        reset(10 * 1024);
    }

    /**
     * Backing array at full capacity; only the first position() bytes were written.
     */
    public byte[] toByteArray() {
        return buffer.array();
    }

    public int position() {
        return buffer.position();
    }

    /**
     * 写入单字节
     */
    public void putByte(byte val) {
        buffer.put(val);
    }

    /**
     * 写入字节数组
     */
    public void putBytes(byte[] buf) {
        buffer.put(buf);
    }

    /**
     * 调整当前写入指针
     */
    public void seek(int delta) {
        ((Buffer) buffer).position(delta + position());
    }

    /**
     * 复位缓冲区并按需扩容
     *
     * @param size 期望容量
     */
    public void reset(int size) {
        // A larger size allocates a fresh buffer; otherwise the old one, with its old bytes, is
        // reused and only position and limit are reset.
        if (buffer == null || size > buffer.capacity()) {
            buffer = ByteBuffer.allocate(size);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) buffer).clear();
    }

    protected ByteBuffer buffer;
}
