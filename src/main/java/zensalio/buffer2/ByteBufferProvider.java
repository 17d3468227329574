/*
 * Turns a subclass's ByteBuffer into a ByteSource: each wrap call asks getByteBuffer and wraps the
 * result in a ByteBufferReader.
 */
package zensalio.buffer2;

import java.nio.ByteBuffer;

import zensalio.buffer.ByteBufferReader;
import zensalio.buffer.ByteSource;

public abstract class ByteBufferProvider implements BufferProvider {

    public abstract ByteBuffer getByteBuffer();

    @Override
    public ByteSource wrap(){
        return new ByteBufferReader(getByteBuffer());
    }
}
