package app.api

import android.app.Activity
import com.elreza.wmzw.SfApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zensalio.download.DownloadProgress
import zensalio.http.LocalServer
import zensalio.list.JsonMap
import zensalio.support.SupportInitializer
import java.io.File

/** The in-app API client and its download, against the local server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var local: LocalServer
    private lateinit var activity: Activity

    @Before
    fun start() {
        local = LocalServer()
        // what SfApp.onCreate sets up for these clients
        SfApp.appContext = RuntimeEnvironment.getApplication()
        SupportInitializer.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        local.stop()
    }

    private fun post(path: String, body: JsonMap?): JsonMap? {
        var result: JsonMap? = null
        var done = false
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) {
            result = ApiClient.getInstance(activity).post(path, body, JsonMap::class.java)
            done = true
        }
        LocalServer.await { done }
        return result
    }

    @Test
    fun postsJsonToTheApiPathWithTheCommonHeadersAndParsesTheAnswer() {
        val body = JsonMap()
        body.put("account", StringBuilder("me"))
        val answer = post("auth/login_by_account", body)
        assertEquals("0", answer!!.getString("code"))
        assertTrue(local.seen[0].startsWith("POST /api/auth/login_by_account "))
        assertTrue(local.seen[0].endsWith(" application/json; charset=utf-8 {\"account\":\"me\"}"))
        val headers = local.headers[0]
        assertEquals("fortune-telling", headers.getFirst("App-Id"))
        assertEquals("com.elreza.wmzw", headers.getFirst("Package-Name"))
        assertTrue(headers.getFirst("Time").toLong() > 0)
    }

    @Test
    fun noAnswerGivesNull() {
        local.stop()
        assertNull(post("user/info", null))
    }

    @Test
    fun downloadsTheApkWithProgress() {
        val dir = File(activity.filesDir, "dl")
        val events = ArrayList<String>()
        HttpClient.getInstance(activity).request("https://server.example/files/app.apk", dir.path, "app.apk",
            object : ResultCallback() {
                override fun onSuccess(data: JsonMap) { events.add("success") }
                override fun onFail(msg: String) { events.add("fail $msg") }
                override fun onFinish() {}
                override fun onProgress(progress: DownloadProgress) {
                    if (progress.downloaded == progress.total) events.add("progress ${progress.total}")
                }
            })
        LocalServer.await { events.contains("success") || events.any { it.startsWith("fail") } }
        assertEquals(listOf("progress 20000", "success"), events)
        assertEquals(20000L, File(dir, "app.apk").length())
    }
}
