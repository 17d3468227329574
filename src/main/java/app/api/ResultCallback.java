package app.api;

import zensalio.list.JsonMap;
import zensalio.download.DownloadProgress;

/**
 * api result call back
 */
public abstract class ResultCallback implements ResponseCallback {

	/**
	 * 网络成功
	 * 
	 * @param data
	 *            响应的信息
	 */
	public abstract void onSuccess(JsonMap data);

	/**
	 * 网络请求失败
	 * 
	 * @param msg
	 */
	public abstract void onFail(String msg);

	/**
	 * Empty by default; request() forwards upload progress here, so override only when needed.
	 */
	public void onProgress(DownloadProgress progress) {};
}
