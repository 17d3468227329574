/*
 * Exercises the deprecated forwarding object from start to finish. A file is written through a
 * buffered sink, extended through an appending sink, then read back whole. A deflated byte array
 * is then wrapped as a source and inflated back to its text. Each sink is closed before the next
 * one opens, so its buffered bytes reach the file before the read.
 */
package okio;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The forwarding object writes and reads files and streams; the inflate extension undoes deflate. */
public class DeprecatedOkioTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesReadsAndInflates() throws Exception {
        _DeprecatedOkio okio = _DeprecatedOkio.INSTANCE;
        File file = folder.newFile("text");
        BufferedSink sink = okio.buffer(okio.sink(file));
        sink.writeUtf8("first ");
        // Closing the buffered sink pushes its bytes to the file; without it the appending sink
        // and the read below would not see "first ".
        sink.close();
        // appendingSink opens the file in append mode, so "second" lands after "first " instead of
        // replacing it.
        BufferedSink more = okio.buffer(okio.appendingSink(file));
        more.writeUtf8("second");
        more.close();
        assertEquals("first second", okio.buffer(okio.source(file)).readUtf8());

        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        // Closing the DeflaterOutputStream finishes the deflate data, which the inflater needs to
        // reach the end of the stream.
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated, new Deflater())) {
            out.write("squeezed text".getBytes("UTF-8"));
        }
        Source inflating = _InflaterSourceExtensions.inflate(okio.source(new ByteArrayInputStream(deflated.toByteArray())), new Inflater());
        assertEquals("squeezed text", okio.buffer(inflating).readUtf8());
    }
}
