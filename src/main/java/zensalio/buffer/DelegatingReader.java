/*
 * Base reader that forwards every ByteSource call to the wrapped delegate, so subclasses can add
 * decoding on top.
 */
package zensalio.buffer;

import java.io.InputStream;

/**
 * 委托读取器
 * <p>
 * 封装底层读取器，将读取操作转发给它
 */
public abstract class DelegatingReader implements ByteSource {
    public DelegatingReader(ByteSource delegate) {
        this.delegate = delegate;
    }

    public void rewind() {
        delegate.rewind();
    }

    public byte readByte() {
        return delegate.readByte();
    }

    public int readBytes(byte[] dst, int offset, int count) {
        return delegate.readBytes(dst, offset, count);
    }

    public long skipBytes(long count) {
        return delegate.skipBytes(count);
    }

    public int position() {
        return delegate.position();
    }

    /**
     * 获取剩余长度
     */
    public int remaining() {
        return delegate.remaining();
    }

    public InputStream asStream() {
        // Rewinding first resets the delegate's read position as a side effect, before its stream
        // is returned.
        rewind();
        return delegate.asStream();
    }

    protected ByteSource delegate;
}
