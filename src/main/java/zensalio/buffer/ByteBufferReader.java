/*
 * ByteSource that reads a ByteBuffer from its position onward, moving that position as it goes.
 */
package zensalio.buffer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * ByteBuffer 读取器
 */
public class ByteBufferReader implements ByteSource {
    /**
     * 构造器
     *
     * @param buffer 缓冲区
     */
    public ByteBufferReader(ByteBuffer buffer) {
        // Moves the caller's buffer itself back to 0.
        this.buffer = buffer;
        ((Buffer) buffer).position(0);
    }

    @Override
    public void rewind() {
        ((Buffer) buffer).position(0);
    }

    @Override
    public byte readByte() {
        return buffer.get();
    }

    @Override
    public int readBytes(byte[] destination, int offset, int length) {
        // get throws BufferUnderflowException when fewer than length bytes remain, so a returned
        // value always equals length.
        buffer.get(destination, offset, length);
        return length;
    }

    @Override
    public long skipBytes(long count) {
        ((Buffer) buffer).position((int) (buffer.position() + count));
        return count;
    }

    @Override
    public int position() {
        return buffer.position();
    }

    @Override
    public int remaining() {
        return buffer.limit() - buffer.position();
    }

    @Override
    public InputStream asStream() {
        // Streams the whole backing array from index 0, ignoring position and limit.
        return new ByteArrayInputStream(buffer.array());
    }

    private final ByteBuffer buffer;
}
