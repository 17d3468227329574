/*
 * Static file helpers that create a directory tree, and build, check or delete a file from a
 * directory and a name. The md5 helper computes a file's MD5 as 32 uppercase hex digits. Failures
 * come back as false or an empty string rather than as exceptions.
 */
package zensalio.util5;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/*
 * 文件工具类
 */
public abstract class FileUtils {

    // 创建文件夹
    public static void createDir(String dirPath) {
        File dir = new File(dirPath); // 文件实例化
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }

    public static File newFile(String path, String fileName) {
        return new File(path, fileName);
    }

    public static boolean exists2(String dirPath, String fileName) {
        File file = newFile(dirPath, fileName);
        return file.exists();
    }

    /**
     * Reads the file in 1024-byte chunks. Any exception, such as a missing or unreadable file,
     * prints a stack trace and makes the result an empty string.
     */
    public static String md5(File file) {
        try {
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            try {
                int len0;
                while ((len0 = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len0);
                }
            } finally {
                // The finally block closes the stream even when a read throws.
                in.close();
            }
            // Signum 1 keeps the digest non-negative; %032X keeps its leading zeros, 32 digits.
            return String.format("%032X", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean delete(String downloadDir, String fileName) {
        File file = newFile(downloadDir, fileName);
        // Returns false when the file does not exist or cannot be removed.
        return file.delete();
    }
}
