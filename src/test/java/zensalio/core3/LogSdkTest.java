package zensalio.core3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;

import zensalio.task.LogWriter;
import zensalio.task.TaskFactory;
import zensalio.task.TaskInfo;
import zensalio.upload.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class LogSdkTest {
    private Application app;
    private File dir;
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "main");
        dir.mkdirs();
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private LogSdk build() {
        return LogSdk.newBuilder().setProcessName("main").setLogDir("main").setMaxFileSize(3).build(app);
    }

    @Test
    public void lineLandsInTheDaysFileAndReadsBack() throws Exception {
        ShadowStatFs.registerStats(dir, 100000, 50000, 50000);
        File old = new File(dir, "main_old.dog3");
        old.createNewFile();
        old.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        File recent = new File(dir, "main_recent.dog3");
        recent.createNewFile();
        recent.setLastModified(System.currentTimeMillis() - 24 * 3600 * 1000L);

        LogSdk sdk = build();
        sdk.getLogger().debug("Home", "below the storage level", false);
        sdk.getLogger().info("Home", "person added", false);
        String day = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        List<String> lines = waitForLine(dir, "main_" + day, "3\tHome\tperson added");

        assertTrue(lines.contains("6\tNearX-HLog\tsdk version : 4.0.6"));
        assertFalse(lines.contains("2\tHome\tbelow the storage level"));
        assertFalse("a file past the 7 days is dropped", old.exists());
        assertTrue(recent.exists());
    }

    @Test
    public void withNoLogDirSetTheProcessNameIsLookedUp() {
        AppInfo.processName = "";
        assertEquals(app.getPackageName(), AppInfo.getProcessName(app));
    }

    @Test
    public void nothingIsWrittenWhenFreeSpaceIsShort() throws Exception {
        ShadowStatFs.registerStats(dir, 100, 10, 10);
        LogSdk sdk = build();
        sdk.getLogger().error("Home", "lost", false);
        sdk.setEnabled(true);
        for (int i = 0; i < 100 && dir.listFiles().length == 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(1, dir.listFiles().length);
        for (File f : dir.listFiles()) {
            assertEquals(f.getName(), 0, f.length());
        }
    }

    @Test
    public void writeLogPacksTheFilesForTheTaskFactory() throws Exception {
        ShadowStatFs.registerStats(dir, 100000, 50000, 50000);
        List<String> packed = new ArrayList<>();
        LogSdk sdk = LogSdk.newBuilder().setProcessName("main").setLogDir("main").setTaskFactory(new TaskFactory() {
            public UserTraceConfigDto fetchConfig(String eventId) {
                return null;
            }

            public TaskInfo createTask(String eventId) {
                return null;
            }

            public TaskInfo createTaskWithFile(String eventId, File logFile) {
                try (ZipFile zip = new ZipFile(logFile)) {
                    zip.stream().forEach(e -> packed.add(eventId + ":" + e.getName()));
                } catch (Exception e) {
                    return new TaskInfo(-1);
                }
                return new TaskInfo(0);
            }
        }).build(app);
        sdk.getLogger().warn("Home", "to upload", false);
        CountDownLatch done = new CountDownLatch(1);
        sdk.setUploadListener(new LogWriter.UploadListener() {
            public void onUploadSuccess(String eventId) {
                done.countDown();
            }

            public void onUploadFailure(String eventId, String reason) {
            }
        });
        sdk.writeLog("evt", "biz", 0, Long.MAX_VALUE, false, null);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, packed.size());
        assertTrue(packed.get(0), packed.get(0).matches("evt:main_.*\\.dog3"));
    }

    private static List<String> waitForLine(File dir, String prefix, String line) throws Exception {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 100 && !lines.contains(line); i++) {
            Thread.sleep(50);
            lines.clear();
            for (File f : dir.listFiles()) {
                if (f.getName().startsWith(prefix) && f.getName().endsWith(".dog3")) {
                    lines.addAll(read(f));
                }
            }
        }
        assertTrue(lines + " holds " + line, lines.contains(line));
        return lines;
    }

    /** Reads the frames of a log file: AES/CBC under the SDK's key and IV, gzip, JSON, Base64 line. */
    private static List<String> read(File file) throws Exception {
        List<String> lines = new ArrayList<>();
        byte[] key = "0123456789012345".getBytes(StandardCharsets.UTF_8);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (in.available() > 0) {
                assertEquals(1, in.readByte());
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                assertEquals(0, in.readByte());
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
                InputStream gz = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(data)));
                JSONObject json = new JSONObject(new String(gz.readAllBytes(), StandardCharsets.UTF_8));
                lines.add(new String(Base64.decode(json.getString("c"), Base64.NO_WRAP), StandardCharsets.UTF_8));
            }
        }
        return lines;
    }
}
