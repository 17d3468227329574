package com.oplus.log.core;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import zensalio.crypto.Compressor;
import zensalio.logan.ProtocolStatusListener;

/**
 * Writes log records into the open file of the log directory. Each record is the JSON object
 * {"c": content, "f": flag, "l": localTime, "n": threadName, "i": threadId}, gzipped, encrypted
 * with AES/CBC/PKCS5Padding under the configured key and IV, and framed as 0x01, a 4-byte
 * big-endian length, the bytes and 0x00. A file that has reached maxFile takes no more records.
 */
final class LoganProtocol {
    private String dirPath;
    private int maxFile;
    private SecretKeySpec key;
    private IvParameterSpec iv;
    private boolean debug;
    private File file;
    private FileOutputStream out;
    private ProtocolStatusListener listener;

    void setOnLoganProtocolStatus(ProtocolStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The cache path is not used: records go straight to the file.
     */
    void logan_init(String cachePath, String dirPath, int maxFile, String encryptKey, String encryptIv) {
        this.dirPath = dirPath;
        this.maxFile = maxFile;
        this.key = new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), "AES");
        this.iv = new IvParameterSpec(encryptIv.getBytes(StandardCharsets.UTF_8));
        status("logan_init", new File(dirPath).mkdirs() || new File(dirPath).isDirectory() ? 0 : -1);
    }

    void logan_debug(boolean debug) {
        this.debug = debug;
    }

    void logan_open(String fileName) {
        close();
        file = new File(dirPath, fileName);
        try {
            out = new FileOutputStream(file, true);
            status("logan_open", 0);
        } catch (Exception e) {
            status("logan_open", -1);
        }
    }

    void logan_write(int flag, String content, long localTime, String threadName, long threadId) {
        if (out == null || file.length() >= maxFile) {
            status("logan_write", -1);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("c", content).put("f", flag).put("l", localTime).put("n", threadName).put("i", threadId);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] data = cipher.doFinal(Compressor.compress(json.toString().getBytes(StandardCharsets.UTF_8)));
            ByteArrayOutputStream frame = new ByteArrayOutputStream(data.length + 6);
            DataOutputStream dos = new DataOutputStream(frame);
            dos.writeByte(1);
            dos.writeInt(data.length);
            dos.write(data);
            dos.writeByte(0);
            out.write(frame.toByteArray());
            if (debug) {
                Log.d("LoganProtocol", "write " + data.length + " bytes to " + file.getName());
            }
        } catch (Exception e) {
            status("logan_write", -1);
        }
    }

    void logan_flush() {
        try {
            if (out != null) {
                out.flush();
                out.getFD().sync();
            }
        } catch (Exception e) {
            status("logan_flush", -1);
        }
    }

    private void close() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception ignored) {
        }
        out = null;
    }

    private void status(String cmd, int code) {
        if (listener != null) {
            listener.onProtocolStatus(cmd, code);
        }
    }
}
