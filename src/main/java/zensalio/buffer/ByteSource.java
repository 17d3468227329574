/*
 * Sequential byte input with a read position that can be rewound, skipped ahead or read as a
 * stream.
 */
package zensalio.buffer;

import java.io.InputStream;

/**
 * 字节流抽象
 */
public interface ByteSource {

    /** 复位读取位置 */
    void rewind();

    /** 读取单字节 */
    byte readByte();

    int readBytes(byte[] buffer, int offset, int count);

    long skipBytes(long count);

    /** 当前读取位置 */
    int position();

    /** 剩余可读字节数 */
    int remaining();

    /** 转换为输入流 */
    InputStream asStream();
}
