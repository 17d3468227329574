/*
 * Runs HTTP requests through the shared HttpClient and hands back the body as text or as an object
 * parsed by JsonParser. A request is executed on the IO dispatcher, and its body is read. The
 * status code and body are then passed to handleResponse on the main dispatcher, and the result of
 * that call is used if it is non-empty. The companion holds one ApiClient and rebinds its activity
 * on each initialize call.
 */
package app.api

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import zensalio.list.JsonMap
import zensalio.list.JsonParser
import zensalio.list.TypedList
import app.login.LogUtil

/**
 * The constructor is private, so instances come only from the companion's initialize.
 */
class ApiClient private constructor(var activity: Activity) {

    enum class HttpMethod(val value: String) {
        GET("GET"), POST("POST"), DELETE("DELETE")
    }

    private suspend fun requestContent(
        url: String?,
        callback: ResponseCallback?,
        body: JsonMap?,
        headers: TypedList?,
        contentType: String?,
        parts: List<Any?>?,
        method: HttpMethod?,
        clazz: Class<*>,
        checkStatus: Boolean = true
    ): Any? {
        val client: HttpClient = HttpClient.getInstance(activity)
        // execute requests
        val response: Response? = withContext(Dispatchers.IO) {
            try {
                // A thrown exception is printed and turned into a null response, and the steps
                // below still run with it.
                client.executeRequest(url, null, body, headers, contentType, parts, method)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // read responses
        val responseContext: String? = try {
            // A missing response yields an empty string, while a failed body read yields null.
            response?.body?.string() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val code: String? = withContext(Dispatchers.Main) {
            try {
                // With no response the status passed on is 0, and a throwing handler leaves code
                // null.
                client.handleResponse(null, response?.code ?: 0, responseContext, checkStatus)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
        // prefer the handled result, fall back to the raw body
        val content = if (code != null && !code.isEmpty()) code else responseContext
        LogUtil.debugWithTag("ApiContent", "content = $content")
        if (content != null) {
            try {
                // Classes are compared by name; a String request skips parsing and returns the
                // text itself.
                if (clazz.name != String::class.java.name) {
                    LogUtil.debugWithTag("ApiContent1", "content = $content  $url")
                    // Non-String targets need a "{" somewhere in the text, so a body such as
                    // "[1,2]" returns null without parsing.
                    if (!content.contains("{")) return null
                    return JsonParser.parse(content, clazz)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return content
    }

    // The result is the parsed body as clazz (the text itself for String), or null.
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> get(url: String?, clazz: Class<T>): T? =
        requestContent(url, null, null, null, null, null, HttpMethod.GET, clazz) as T?

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> post(url: String?, body: JsonMap?, clazz: Class<T>): T? =
        requestContent(url, null, body, null, null, null, HttpMethod.POST, clazz) as T?

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> postNoBody(url: String?, clazz: Class<T>): T? =
        requestContent(url, null, null, null, null, null, HttpMethod.POST, clazz) as T?


    companion object {
        // The one shared client, or null until initialize or setInstance stores one.
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient? {
            return instance
        }

        // The shared client, bound to the given activity.
        fun getInstance(activity: Activity): ApiClient = initialize(activity)

        // Same as getInstance(activity).
        fun forActivity(activity: Activity): ApiClient = initialize(activity)

        // Storing null makes the next initialize build a fresh client.
        fun setInstance(instance: ApiClient?) {
            this.instance = instance
        }

        @Synchronized
        fun initialize(activity: Activity): ApiClient {
            // The first call creates the client, and later calls reuse it but swap in the new
            // activity, so requests use the most recently passed one.
            if (getInstance() == null) setInstance(ApiClient(activity))
            getInstance()?.activity = activity
            return getInstance()!!
        }
    }
}
