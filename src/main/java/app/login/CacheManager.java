package app.login;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import zensalio.internal.Preconditions;

/**
 * @describe 缓存的处理类
 */

public final class CacheManager {

    public static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {}

    /**
     * 删除某个文件夹的内容
     *
     * @param file 文件夹file
     * @return 是否移除成功
     */
    private final boolean deleteRecursively(File file) {

        // Children go first because File.delete() fails on a non-empty directory. The first failed
        // delete stops the walk and returns false.
        if (null != file && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0, length = list.length; i < length; i++) {
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
            }
        }

        Preconditions.checkNotNull(file);
        return file.delete();
    }

    /**
     * 获取文件的大小
     *
     * @param file file
     * @return 文件大小
     */
    private final long getDirSize(File file) {


        // Any exception during the walk is caught, and the size summed up to that point is
        // returned.
        long size = 0L;

        try {

            Preconditions.checkNotNull(file);
            File[] fileList = file.listFiles();
            for (int i = 0, length = fileList.length; i < length; i++) {

                if (fileList[i].isDirectory()) {
                    size = size + getDirSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }
    /**
     * 转换文件的大小
     *
     * @param size 文件大小
     * @return 转成M的大小
     */
    private final String formatSize(long size) {

        // One decimal digit of the MB count, rounded up, so any whole KB shows at least "0.1M" and
        // only less than 1 KB reads "0.0M". For example, 1,572,864 bytes is 1536 KB, which gives "1.5M".
        long kiloByte = size / 1024;
        long tenths = (kiloByte * 10 + 1023) / 1024;
        return tenths / 10 + "." + tenths % 10 + "M";


    }

    public final void clearCache(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        this.deleteRecursively(context.getCacheDir());
        // The external cache is cleared only when the storage state equals "mounted".
        if (Preconditions.areEqual(Environment.getExternalStorageState(), "mounted")) {
            this.deleteRecursively(context.getExternalCacheDir());
        }

    }

    public final String getCacheSize(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        long size = this.getDirSize(context.getCacheDir());
        // The external cache is counted only when storage is "mounted"; otherwise the size covers
        // the internal cache alone.
        if (Preconditions.areEqual(Environment.getExternalStorageState(), "mounted")) {
            size += this.getDirSize(context.getExternalCacheDir());
        }
        return this.formatSize(size);
    }


}
