/*
 * Holds the outcome of an operation as an integer code, plus an optional message or JSON body;
 * only code 0 counts as success.
 */
package zensalio.report;

import org.json.JSONObject;

/**
 * 结果
 */
public class Result {
    private final int code;
    private String message;
    private JSONObject json;

    public Result(int code) {
        this.code = code;
    }

    /**
     * With a null throwable the message stays null; otherwise it takes the throwable's message,
     * which may itself be null.
     */
    public Result(int code, Throwable tr) {
        this.code = code;
        if (tr != null) {
            this.message = tr.getMessage();
        }
    }

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public Result(int code, JSONObject json) {
        this.code = code;
        this.json = json;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
