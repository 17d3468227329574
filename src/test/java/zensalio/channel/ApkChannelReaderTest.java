/*
 * Builds small APK-shaped zip files in a temporary folder and checks where ApkChannelReader finds
 * a channel name. In the v2 case the name comes from an APK Signing Block pair carrying the
 * channel ID; in the v1 case it comes from the zip archive comment. Files that lack a channel, are
 * not zips or do not exist give null. The first test reads through UmengChannelUtils, with the
 * application's source path pointed at the built file. withSigningBlock puts the block between the
 * entries and the central directory and updates the central directory offset in the end record.
 */
package zensalio.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.login.UmengChannelUtils;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void appChannelComesFromTheApkSigningBlock() throws IOException {
        File apk = write(withSigningBlock(zip(null), ApkChannelReader.CHANNEL_BLOCK_ID, "huawei"));
        Application app = RuntimeEnvironment.getApplication();
        // Pointing sourceDir at the built file makes the application's own APK path resolve to it.
        app.getApplicationInfo().sourceDir = apk.getPath();

        assertEquals("huawei", UmengChannelUtils.getChannelName(app));
    }

    @Test
    public void v1ChannelIsTheArchiveComment() throws IOException {
        File apk = write(zip("xiaomi"));

        assertEquals("xiaomi", ApkChannelReader.readChannelV1(apk));
        // A comment alone gives no v2 channel, because the file has no signing block.
        assertNull(ApkChannelReader.readChannelV2(apk));
    }

    @Test
    public void signingBlockWithoutTheChannelPairGivesNull() throws IOException {
        // The only pair uses an ID other than CHANNEL_BLOCK_ID, so the block exists but yields no
        // channel.
        File apk = write(withSigningBlock(zip(null), 0x7109871a, "signature"));

        assertNull(ApkChannelReader.readChannelV2(apk));
        // With no archive comment, the v1 reader returns null too.
        assertNull(ApkChannelReader.readChannelV1(apk));
    }

    @Test
    public void unreadableFilesGiveNull() throws IOException {
        File notZip = write("not an apk".getBytes(StandardCharsets.UTF_8));

        assertNull(ApkChannelReader.readChannelV1(notZip));
        assertNull(ApkChannelReader.readChannelV2(notZip));
        // A path that does not exist returns null rather than throwing.
        assertNull(ApkChannelReader.readChannelV2(new File(folder.getRoot(), "missing.apk")));
    }

    private File write(byte[] bytes) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] zip(String comment) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        return out.toByteArray();
    }

    /** Inserts an APK Signing Block with one ID-value pair before the central directory. */
    private static byte[] withSigningBlock(byte[] zip, int id, String value) {
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The end-of-central-directory record is 22 bytes when there is no comment, so callers
        // must pass a zip built with zip(null).
        int eocd = zip.length - 22;
        // Offset 16 in that record holds the start offset of the central directory.
        int centralDirectory = in.getInt(eocd + 16);
        byte[] valueBytes = value.getBytes(StandardCharsets.UTF_8);
        // The size field counts everything after itself: the 8-byte pair length, 4-byte ID, value,
        // repeated 8-byte size and 16-byte magic; for "huawei" that is 8 + 4 + 6 + 8 + 16 = 42.
        long sizeField = 8 + 4 + valueBytes.length + 8 + 16;
        // The whole block is the leading 8-byte size plus sizeField bytes, 50 for "huawei".
        ByteBuffer block = ByteBuffer.allocate((int) (8 + sizeField)).order(ByteOrder.LITTLE_ENDIAN);
        // The pair length is 4 + value length because it covers the ID and the value.
        block.putLong(sizeField).putLong(4 + valueBytes.length).putInt(id).put(valueBytes).putLong(sizeField);
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The entries are copied first, then the block, then the central directory and end record
        // unchanged.
        out.put(zip, 0, centralDirectory).put(block.array()).put(zip, centralDirectory, zip.length - centralDirectory);
        // The end record has moved by the block's length, and its offset field must now point past
        // the block to the moved central directory.
        out.putInt(eocd + block.capacity() + 16, centralDirectory + block.capacity());
        return out.array();
    }
}
