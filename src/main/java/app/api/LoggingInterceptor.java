/*
 * Logs each HTTP request and response that passes through an OkHttp client. intercept logs the
 * request, passes it down the chain, then logs either the response or the exception it threw. Only
 * text-like bodies are printed, and a printed response body is read in full and replaced with a
 * new copy so the caller can still read it. Nothing is logged when LogUtil reports logging
 * disabled, and each block is written under one lock so blocks from parallel calls do not
 * interleave.
 */
package app.api;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import app.login.LogUtil;

/**
 * 打印请求和响应日志的拦截器
 */
public final class LoggingInterceptor implements Interceptor  {
	public static final CompanionHelper Companion = new CompanionHelper();
	private static final String TAG = "OKGO";
	private String tag;

	/**
	 * A null or empty tag falls back to "OKGO".
	 */
	public LoggingInterceptor(String tag) {
		this.tag = tag;
		if (tag == null || tag.length() == 0)
			this.tag = TAG;
	}

	private final String readRequestBody(Request request) {
		String content;
		try {
			// Writes the body into a separate buffer; any failure gives placeholder text instead
			// of an exception.
			Request copy = request.newBuilder().build();
			Buffer buffer = new Buffer();
			if (copy.body() != null)
				copy.body().writeTo(buffer);
			content = buffer.readUtf8();
		} catch (Throwable e) {
			content = "something error when show requestBody.";
		}

		return content;
	}

	private final boolean isPlainTextType(MediaType mediaType) {
		// True for a text type or a json, xml, html or webviewhtml subtype. For example,
		// "application/json; charset=utf-8" passes, but "multipart/form-data" and "image/png" do
		// not.
		return "text".equals(mediaType.type()) || "json".equals(mediaType.subtype()) || "xml".equals(mediaType.subtype()) || "html".equals(mediaType.subtype()) || "webviewhtml".equals(mediaType.subtype());
	}

	private final void logRequest(Request request) {
		if (!LogUtil.Companion.isEnabled())
			return;
		// Locks on the shared TAG constant, so log blocks from all instances are written one at a
		// time.
		synchronized (TAG) {
			try {
				String url = request.url().toString();
				Headers headers = request.headers();
				LogUtil.Companion.debugWithTag(this.tag, "========request=======");
				LogUtil.Companion.debugWithTag(this.tag, String.valueOf("request method : " + request.method()));
				LogUtil.Companion.debugWithTag(this.tag, String.valueOf("request url : " + url));
				if (headers != null && headers.size() > 0) {
					// 令牌不以明文写入日志
					Headers shownHeaders = headers.get("Token") != null
							? headers.newBuilder().set("Token", "***").build() : headers;
					LogUtil.Companion.debugWithTag(this.tag, String.valueOf("request headers : " + shownHeaders));
				}
				RequestBody requestBody = request.body();
				if (requestBody != null) {
					MediaType mediaType = requestBody.contentType();
					if (mediaType != null) {
						LogUtil.Companion.debugWithTag(this.tag, String.valueOf("request content-type : " + mediaType));
						if (this.isPlainTextType(mediaType))
							LogUtil.Companion.debugWithTag(this.tag, String.valueOf("request content : " + this.readRequestBody(request)));
						else
							LogUtil.Companion.debugWithTag(this.tag, "request content :  maybe [file part] , too large too print , ignored!");
					}
				}

				LogUtil.Companion.debugWithTag(this.tag, "========request end=======");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private final Response logResponse(Response response) {
		Response result;
		if (!LogUtil.Companion.isEnabled()) {
			result = response;

		} else {
			synchronized (TAG) {
				try {
					LogUtil.Companion.debugWithTag(this.tag, "========response=======");
					// The copy shares the same body object, so reading resp below consumes the
					// original response's body.
					Response clone = response.newBuilder().build();
					LogUtil.Companion.debugWithTag(this.tag, String.valueOf("response for url : " + clone.request().url()));
					LogUtil.Companion.debugWithTag(this.tag, String.valueOf("response code : " + clone.code()));
					if (!TextUtils.isEmpty((CharSequence) clone.message()))
						LogUtil.Companion.debugWithTag(this.tag, String.valueOf("response message : " + clone.message()));
					ResponseBody resp = clone.body();
					LogUtil.Companion.debugWithTag(this.tag, String.valueOf("response clone : " + clone));
					if (resp != null) {
						MediaType mediaType = resp.contentType();
						if (mediaType != null) {
							LogUtil.Companion.debugWithTag(this.tag, String.valueOf("response content-type : " + mediaType));
							if (this.isPlainTextType(mediaType)) {
								// string() consumes the stream, so the body is rebuilt from the
								// text; returning the original here would give the caller a body
								// that has already been read. This early return also skips the end
								// marker.
								String body = resp.string();
								LogUtil.Companion.debugWithTag(this.tag, "response resp : ");
								LogUtil.Companion.debugWithTag(this.tag, body);
								ResponseBody wrappedResp = ResponseBody.Companion.create(mediaType, body);
								result = response.newBuilder().body(wrappedResp).build();
								return result;
							}

							LogUtil.Companion.debugWithTag(this.tag, "response content :  maybe [file part] , too large too print , ignored!");
						} else {
							LogUtil.Companion.debugWithTag(this.tag, "response mediaType : null");
							// With no content type, only this one statistics path has its body
							// buffered and wrapped again; other bodies are left unread.
							if (clone.request().url().toString().contains("mallv2/statistics/clikStatisticsData")) {
								LogUtil.Companion.debugWithTag(this.tag, "response mediaType2 : null");
								String body = resp.string();
								ResponseBody wrappedResp = ResponseBody.Companion.create(mediaType, body);
								LogUtil.Companion.debugWithTag(this.tag, "response mediaType3 : null");
								result = response.newBuilder().body(wrappedResp).build();
								return result;
							}
						}
					}

					LogUtil.Companion.debugWithTag(this.tag, "========response end=======");
				} catch (Throwable e) {
					e.printStackTrace();
				}

				// Reached for bodies that were not printed and after a logging error; the response
				// is returned as it came.
				result = response;
			}
		}
		return result;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		this.logRequest(request);
		Response response;
		try {
			response = chain.proceed(request);
		} catch (Exception e) {
			LogUtil.Companion.debugWithTag(this.tag, "Exception for " + request.url() + ",\n" + e);
			throw e;
		}

		return this.logResponse(response);
	}

	public static final class CompanionHelper {
		private CompanionHelper() {
		}
	}
}
