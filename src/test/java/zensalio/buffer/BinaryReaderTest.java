/*
 * Round-trips values through BigEndianWriter and BinaryReader. The writer fills its buffer, and
 * readerOf hands exactly the written bytes to the reader through a ByteBufferProvider. The reader
 * then checks magic strings, reads integers in both byte orders and moves its position. A second
 * test checks that reset brings the writer back to position 0 in big-endian order.
 */
package zensalio.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import org.junit.Test;
import zensalio.buffer2.ByteBufferProvider;

/** What the writer puts down, the reader reads back in the same byte order. */
public class BinaryReaderTest {

    private static BinaryReader readerOf(BufferWriter writer) {
        // Wrapping 0 to position() and slicing gives a buffer whose limit is the written length,
        // so remaining() reaches 0 right after the last written byte.
        ByteBuffer written = ByteBuffer.wrap(writer.toByteArray(), 0, writer.position()).slice();
        ByteBufferProvider provider = new ByteBufferProvider() {
            @Override
            public ByteBuffer getByteBuffer() {
                return written;
            }
        };
        return new BinaryReader(provider.wrap());
    }

    @Test
    public void writtenValuesReadBack() {
        BigEndianWriter writer = new BigEndianWriter();
        writer.putBytes("RIFF".getBytes());
        writer.writeIntBigEndian(0x12345678);
        writer.writeIntLittleEndian(0x12345678);
        writer.putBytes(new byte[] {0x01, 0x02});
        writer.putBytes("WAVE".getBytes());
        // 4 bytes of RIFF + 4 + 4 for the two ints + 2 + 4 for WAVE = 18.
        assertEquals(18, writer.position());
        // Bytes 4 to 8 hold the big-endian int most significant byte first.
        assertArrayEquals(new byte[] {0x12, 0x34, 0x56, 0x78}, java.util.Arrays.copyOfRange(writer.toByteArray(), 4, 8));

        BinaryReader reader = readerOf(writer);
        assertTrue(reader.matchesMagic("RIFF"));
        assertEquals(0x12345678, reader.readIntBigEndian());
        assertEquals(0x12345678, reader.readIntLittleEndian());
        // The bytes 0x01, 0x02 read back as 0x0102, so readShort reads big-endian.
        assertEquals(0x0102, reader.readShort());
        // The failed match still consumes the four WAVE bytes, since nothing remains afterwards.
        assertFalse(reader.matchesMagic("WAVX"));
        assertEquals(0, reader.remaining());

        reader.rewind();
        // A three-byte prefix of RIFF does not match, and position is still 0 after this call.
        assertFalse(reader.matchesMagic("RIF"));
        assertEquals(0, reader.position());
        reader.skipBytes(4);
        // Skipping the 4 magic bytes lands on 0x12, the first byte of the big-endian int.
        assertEquals(0x12, reader.readByte());
    }

    @Test
    public void resetReusesTheBufferInBigEndianOrder() {
        BigEndianWriter writer = new BigEndianWriter();
        writer.putByte((byte) 9);
        // reset(16) discards the byte written above; seek then moves the position without writing
        // anything.
        writer.reset(16);
        assertEquals(0, writer.position());
        assertEquals(java.nio.ByteOrder.BIG_ENDIAN, writer.buffer.order());
        writer.seek(3);
        assertEquals(3, writer.position());
    }
}
