/*
 * Runs the FileUtils helpers on a real folder under a JUnit TemporaryFolder, which is removed
 * after the test. A file is written through newFile, checked with exists2, fingerprinted with md5
 * and removed with delete.
 */
package zensalio.util5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The download folder helpers: create, check, fingerprint and delete a file. */
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileLifecycleAndMd5() throws Exception {
        String dir = new File(folder.getRoot(), "apk/update").getPath();
        // createDir must make the nested apk/update folders, otherwise the Files.write below would
        // fail.
        FileUtils.createDir(dir);
        assertFalse(FileUtils.exists2(dir, "app.apk"));
        Files.write(FileUtils.newFile(dir, "app.apk").toPath(), "abc".getBytes());
        assertTrue(FileUtils.exists2(dir, "app.apk"));
        // md5 returns 32 uppercase hex digits computed from the file's bytes.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", FileUtils.md5(FileUtils.newFile(dir, "app.apk")));
        // A missing file gives an empty string instead of an exception.
        assertEquals("", FileUtils.md5(FileUtils.newFile(dir, "missing.apk")));
        Files.write(FileUtils.newFile(dir, "zero.apk").toPath(), "27".getBytes());
        // This digest starts with 0, so the helper must keep leading zeros and return all 32
        // digits.
        assertEquals("02E74F10E0327AD868D138F2B4FDD6F0", FileUtils.md5(FileUtils.newFile(dir, "zero.apk")));
        // delete returns true when the file was removed.
        assertTrue(FileUtils.delete(dir, "app.apk"));
        assertFalse(FileUtils.exists2(dir, "app.apk"));
    }
}
