/*
 * Sends the app's API calls through one shared HTTP manager. prepareClient builds the OkHttp
 * client and the fixed request headers once, then refreshes the token and time headers before
 * every request. request makes an asynchronous GET and reports to a ResultCallback, while
 * executeRequest makes blocking GET, DELETE or POST calls and returns the raw Response.
 * handleResponse parses a body as JSON, takes a result code from "code" or "status", and sends it
 * to the ResponseCallback's success or failure path or to a toast. The single instance and the
 * last Activity given to getInstance are static and shared by every caller.
 */
package app.api;

import android.app.Activity;
import android.text.TextUtils;

import com.elreza.wmzw.SfApp;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import zensalio.callback.HttpCallback;
import app.config2.AppIdentity;
import app.config2.UrlResolver;
import zensalio.http.HttpManager;
import zensalio.list.JsonMap;
import zensalio.list.ListBase;
import zensalio.list.TypedList;
import zensalio.login.DeviceIdProvider;
import app.login.LogUtil;
import app.login.UmengChannelUtils;
import app.login.UserSession;
import zensalio.model.HttpResult;
import zensalio.model.RequestHeaders;
import zensalio.model.TransferProgress;
import zensalio.request.DeleteCall;
import zensalio.request.GetCall;
import zensalio.request.PostCall;
import zensalio.toast.ToastUtils;
import zensalio.util4.SpHelper;
import zensalio.util4.StringUtils;

public class HttpClient {

	private static HttpClient instance = null;

	/**
	 * Replaced on every getInstance call; handleResponse shows toasts on it, so it is whichever
	 * Activity called getInstance last.
	 */
	private static Activity activity;

	private String platform = "android";
	/**
	 * Both this and headers stay null until the first prepareClient call builds them; later calls
	 * reuse the same objects.
	 */
	private HttpManager client;
	private RequestHeaders headers;

	private HttpClient() {
		super();
	}

	/**
	 * Lazy singleton with no locking; each call replaces the stored Activity even when the
	 * instance already exists.
	 */
	public static HttpClient getInstance(Activity act) {
		activity = act;
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	
	/**
	 * 保存参数信息
	 *
	 */
	public void request(String apiName,String action,String json, ResultCallback callback) {
		// Runs first so the shared headers, including a fresh Token and Time, are registered
		// before the GET is built.
		prepareClient(apiName);
		((GetCall) HttpManager.get(UrlResolver.resolveUrl(apiName)).tag(this))
				.enqueue(new HttpCallback(action,json) {
					@Override
					public void onError(HttpResult response) {
						super.onError(response);
						LogUtil.Companion.getInstance().info("==onError:"+response.getError()+"/code:"+response.code()+"/body:"+response.body());
						// Every error reaches the caller as the same fixed message, whatever its
						// code or body.
						callback.onFail("保存失败");
					}

					@Override
					public void onSuccess(HttpResult response) {
						try {
							if (response.body() != null) {
								LogUtil.Companion.getInstance().info("==onSuccess2:");
								// The caller gets a new empty map, not the parsed body; a null
								// body calls neither onSuccess nor onFail.
								JsonMap list = new JsonMap();
								callback.onSuccess(list);
							}
						} catch (Exception e2) {
							// An exception thrown inside the caller's onSuccess is caught here and
							// only logged.
							e2.printStackTrace();
							LogUtil.Companion.getInstance().info("==onSuccess3:"+e2.getMessage());
						}
					}
					@Override
					public void onUploadProgress(TransferProgress progress) {
						super.onUploadProgress(progress);
						callback.onProgress(progress);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						LogUtil.Companion.getInstance().info("==onFinish:");
					}
				});
	}


	/**
	 * Synchronized so the one-time build and the shared headers object are never changed by two
	 * threads at once. The apiName argument plays no part in what is built.
	 */
	public synchronized HttpManager prepareClient(String apiName) {

		if (client == null) {
			client = HttpManager.getInstance();
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.retryOnConnectionFailure(true);
			builder.addInterceptor(new LoggingInterceptor("OKGO"));
			builder.proxy(Proxy.NO_PROXY);

			// Accepts a host only when isTrustedHost agrees, and that also requires the platform's
			// default verifier to match the certificate.
			HostnameVerifier hostnameVerifier = (hostname, session) -> isTrustedHost(hostname, session);
			try {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				trustStore.load(null, null);
				// If building the TLS factory throws, the error is only printed and the client
				// keeps OkHttp's default socket factory and hostname verifier.
				TrustingSocketFactory sslFactory = new TrustingSocketFactory(
						KeyStore.getInstance(KeyStore.getDefaultType()));
				builder.sslSocketFactory(sslFactory.getSslContext().getSocketFactory(), sslFactory.getTrustManager());
				builder.hostnameVerifier(hostnameVerifier);
			} catch (Exception e) {
				e.printStackTrace();
			}
			client.setOkHttpClient(builder.build());

			headers = new RequestHeaders();
			headers.put("Content-Type", "application/json; charset=utf-8");
			headers.put("App-Id", AppIdentity.instance.getAppCode());
			headers.put("Platform", "Android");
			headers.put("OS-Version", "" + android.os.Build.VERSION.SDK_INT);
			headers.put("Package-Name", "com.elreza.wmzw");
			headers.put("App-Version", "1.0.1");
			headers.put("Market-Channel", UmengChannelUtils.getChannelName(SfApp.appContext));
			headers.put("Accept", "application/json; charset=utf-8");
			headers.put("X-M-App", "custom");
			headers.put("from_type", "Android");

			String uuid2 = DeviceIdProvider.getInstance(SfApp.appContext).getDeviceUuid().toString();
			String uuid3 = SpHelper.getInstance().getString("app_aoid");
			// A stored "app_aoid" value wins over the generated device UUID, and the chosen value
			// is sent as both Uuid and Device-Sn.
			if(!StringUtils.isEmpty(uuid3)) {
				headers.put("Uuid", uuid3);
				headers.put("Device-Sn", uuid3);
			}else {
				headers.put("Device-Sn", uuid2);
				headers.put("Uuid", uuid2);
			}
		}
		// 令牌不以明文写入日志
		LogUtil.Companion.debug("##http:token:" + (UserSession.INSTANCE.getToken() != null ? "***" : "null"));
		// Rewritten on every call because the session token can change; a null token is sent as
		// the text "null".
		headers.put("Token", "" + UserSession.INSTANCE.getToken());
		Long timeStamp = System.currentTimeMillis();
		// Wall-clock milliseconds, refreshed for each request.
		headers.put("Time", "" + timeStamp);
		// Registers the same changed headers object again, so the new Token and Time apply to the
		// requests that follow.
		client.addCommonHeaders(headers);
		return client;
	}

	/**
	 * contains matches anywhere in the name, not only at the end, and any name with ".com" also
	 * contains ".co". For example, "api.example.cn" passes the first test and must then still
	 * match the certificate in session.
	 */
	private static boolean isTrustedHost(String hostname, SSLSession session) {
		// 域名后缀符合且证书与主机名匹配
		if ((hostname.contains(".com") || hostname.contains(".cn") || hostname.contains(".co"))
				&& HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) return true;
		else return false;
	}

	/**
	 * Returns the body for a 200 response without an error code, "" when the body is empty or has
	 * neither "code" nor "status", and null otherwise. onFinish is called only on the 401 path.
	 */
	protected String handleResponse(ResponseCallback callback, int statusCode, String body, boolean isSC) {
		JsonMap list = null;
		LogUtil.Companion.debugWithTag("messageResponse","code=" + statusCode + ", content=" + body);
		if (body != "") {
			String codeStr = null;
			try {
				// A parse failure is caught below and leaves list and codeStr null; a 200 body
				// that starts with "{" then reaches onSuccess(null).
				list = ListBase.parse(body);
				codeStr = list.getString("code");
				LogUtil.Companion.debug("codeStr:"+codeStr);
				if (codeStr == null) {
					codeStr = list.getString("status");
					if (codeStr == null) {
						return "";
					}
				}
				// Checked before the HTTP status, so a 401 code fails the callback with an empty
				// message whatever statusCode is.
				if (codeStr.equals("401")) {
					if(callback != null) {
						callback.onFail("");
						callback.onFinish();
					}
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (statusCode == 200) {
				// Bodies that are not JSON objects, such as an array or plain text, are returned
				// without calling the callback.
				if (!body.startsWith("{")) {
					return body;
				}
				LogUtil.Companion.debugWithTag("messageResponse","codeStr=" + codeStr);
				if(codeStr == null) {
					if(callback != null) {
						callback.onSuccess(list);
					}
					return body;
				}
				if (codeStr.equals("200")) {
					// A JSON object under "data" is unwrapped: {"code":"200","data":{"id":1}}
					// gives onSuccess the map {"id":1}. A string, array or missing data gives the
					// whole map instead.
					if (list.getString("data") != null && list.getString("data").startsWith("{")) {
						JsonMap dataList = list.getJsonMap("data");
						if(callback != null) {
							callback.onSuccess(dataList);
						}
					} else {
						if(callback != null) {
							callback.onSuccess(list);
						}
						if (isSC) {
							if (!codeStr.equals("200")) {
								ToastUtils.show(SfApp.appContext, list.getString("message"));
							}
						}
					}
					return body;
				} else {
					// isShowErr decides whether onFail is called, and isShowMssage whether it gets
					// the server message or "". For example, code "150" with isSC true skips
					// onFail and toasts the message, while code "999" calls onFail("").
					boolean isShowErr=true;
					boolean isShowMssage=false;
					if(codeStr.equals("401") || codeStr.equals("10")) {
						isShowMssage=true;
					}else if(codeStr.equals("150")) {
						isShowErr=false;
						isShowMssage=true;
					}else if(codeStr.equals("500")) {
						isShowMssage=true;
					}else if(codeStr.equals("644")) {
						isShowMssage=true;
					}
					if (isShowErr && callback != null) {
						if(isShowMssage) {
							callback.onFail(list.getString("message"));
						}else {
							callback.onFail("");
						}
					} else if (isSC && isShowMssage) {
						if (list.getString("message") != null) {
							ToastUtils.show(activity, list.getString("message"));
						}
					}
				}
			}
		} else {
			return "";
		}
		return null;
	}

	/**
	 * execute blocks the calling thread. Returns null on IOException or on a method not listed
	 * here, and each branch refreshes the shared headers before it builds its call.
	 */
	protected Response executeRequest(String path, BaseRequest params, JsonMap jsonParams,
																		TypedList parameters, String key, List files, ApiClient.HttpMethod method) {
		try {
			LogUtil.Companion.debug("okhttp3 request url:"+UrlResolver.resolveUrl(path));
			if (ApiClient.HttpMethod.GET == method) {
				prepareClient(method.getValue());
				return ((GetCall) ((GetCall) HttpManager.get(UrlResolver.resolveUrl(path))
						.tag(this)).params(params)).execute();
			} else if (ApiClient.HttpMethod.DELETE == method) {
				prepareClient(method.getValue());
				return ((DeleteCall) ((DeleteCall) HttpManager.delete(UrlResolver.resolveUrl(path))
						.tag(this)).params(params)).execute();
			} else if (ApiClient.HttpMethod.POST == method) {
				// The POST body is chosen in this order: multipart with files under key, then
				// jsonParams as a JSON object, then parameters as a JSON array, otherwise
				// form-style params.
				if (!TextUtils.isEmpty((CharSequence) key) && files != null && files.size() > 0) {
					prepareClient(method.getValue());
					return ((PostCall) ((PostCall) ((PostCall) HttpManager.post(UrlResolver.resolveUrl(path))
							.tag(this)).params(params)).addFiles(key, files)).execute();
				} else if (jsonParams != null) {
					prepareClient(method.getValue());
					return ((PostCall) ((PostCall) HttpManager.post(UrlResolver.resolveUrl(path))
							.tag(this))
							.jsonBody(jsonParams.toJsonString())).execute();
				} else if (parameters != null) {// 以JSON数组上传
					prepareClient(method.getValue());
					return ((PostCall) ((PostCall) HttpManager.post(UrlResolver.resolveUrl(path))
							.tag(this))
							.jsonBody(parameters.toJsonString())).execute();
				} else {
					prepareClient(method.getValue());
					return ((PostCall) ((PostCall) HttpManager.post(UrlResolver.resolveUrl(path))
							.tag(this))
							.params(params)).execute();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
