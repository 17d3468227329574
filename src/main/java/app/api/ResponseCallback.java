/*
 * Callback contract for handleResponse's success, failure and finish outcomes.
 */
package app.api;

import zensalio.list.JsonMap;

public interface ResponseCallback {
    public void onSuccess(JsonMap response);
    public void onFail(String msg);
    public void onFinish();
}
