package zensalio.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import zensalio.model.HttpResult;
import zensalio.model.TransferProgress;

/**
 * Receives an HttpManager call on the main thread. With a folder and file name the body is saved
 * there (anything already at that path is removed first) and onSuccess gets the File, with
 * progress along the way; without them onSuccess gets the body text.
 */
public abstract class HttpCallback {

    private final String destFileDir;
    private final String destFileName;

    public HttpCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(HttpResult response);

    public void onError(HttpResult response) {
    }

    public void onUploadProgress(TransferProgress progress) {
    }

    public void onFinish() {
    }

    /** Reads the body on the calling (network) thread: the saved File or the body text. */
    public Object convert(Response response, Handler main) throws IOException {
        ResponseBody body = response.body();
        if (destFileDir == null || destFileName == null) {
            return body.string();
        }
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        delete(file);
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                TransferProgress progress = new TransferProgress(done, total);
                main.post(() -> onUploadProgress(progress));
            }
        }
        return file;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
