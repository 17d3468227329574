package zensalio.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST call of HttpManager. The body is the JSON given to jsonBody; else, with files, a multipart
 * form of the parameters and files; else a form of the parameters.
 */
public class PostCall extends GetCall {

    private String json;
    private String fileKey;
    private List files;

    public PostCall(String url) {
        super(url);
    }

    public PostCall jsonBody(String json) {
        this.json = json;
        return this;
    }

    /** Adds the files (java.io.File) as form parts under the given name. */
    public PostCall addFiles(String key, List files) {
        this.fileKey = key;
        this.files = files;
        return this;
    }

    protected String method() {
        return "POST";
    }

    @Override
    protected Request.Builder newRequest(String target) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        } else if (files != null && !files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object file : files) {
                File part = (File) file;
                multipart.addFormDataPart(fileKey, part.getName(),
                        RequestBody.create(part, MediaType.get("application/octet-stream")));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(target).method(method(), body);
    }
}
