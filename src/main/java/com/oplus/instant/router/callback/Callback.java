package com.oplus.instant.router.callback;

import android.database.Cursor;

import java.util.Map;

import zensalio.util3.CursorUtils;

/**
 * Receives the platform's answer to a request: code 1 is success, any other code a failure with
 * its message.
 */
public abstract class Callback {

    public abstract void onResponse(Response response);

    /**
     * The platform answers through the row of its content URI, with the columns code and msg.
     */
    public void onResponse(Map params, Cursor cursor) {
        Map row = CursorUtils.cursorToMap(cursor);
        Response response = new Response();
        if (row == null || !(row.get("code") instanceof Number)) {
            response.setCode(-1);
            response.setMsg("no response");
        } else {
            response.setCode(((Number) row.get("code")).intValue());
            response.setMsg(String.valueOf(row.get("msg")));
        }
        onResponse(response);
    }

    public static class Response {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "Response{code=" + code + ", msg=" + msg + "}";
        }
    }
}
