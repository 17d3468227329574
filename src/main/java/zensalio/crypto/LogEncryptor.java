package zensalio.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a log line into the text stored by the logan thread: level, tag and content, tab
 * separated, in Base64 without line breaks.
 */
public final class LogEncryptor {

    public String encrypt(String tag, String content, byte level) {
        String line = level + "\t" + tag + "\t" + content;
        return Base64.encodeToString(line.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
