/*
 * Each test starts a stub server through AppStarter and a Robolectric activity. The teardown stops
 * the server and clears the wmzw.server and stub.version properties, so one test's settings don't
 * carry into the next. The call helper runs a suspend request on Dispatchers.Main and waits with
 * AppStarter.await until it finishes. It returns the parsed JsonMap, or null. The tests cover the
 * update answer, error bodies that are still passed on, null when no server answers, and a file
 * download that reports progress.
 */
package app.api

import android.app.Activity
import app.login.UserSession
import com.elreza.wmzw.AppStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import zensalio.download.DownloadProgress
import zensalio.list.JsonMap
import java.io.File
import java.util.zip.ZipFile

/** The in-app API client and its download, against the stand-in server that wmzw.server points at. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * Nullable so that a test that stops the server itself can clear the field, and the teardown
     * then skips a second stop.
     */
    private var server: StubServer? = null
    private lateinit var activity: Activity

    @Before
    fun start() {
        server = AppStarter.startServer()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        server?.let { AppStarter.stopServer(it) }
        System.clearProperty("wmzw.server")
        System.clearProperty("stub.version")
    }

    /**
     * done is set only after the block returns, so await waits for the whole request. A null
     * result means the block itself returned null.
     */
    private fun call(block: suspend (ApiClient) -> JsonMap?): JsonMap? {
        var result: JsonMap? = null
        var done = false
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) {
            result = block(ApiClient.getInstance(activity))
            done = true
        }
        AppStarter.await { done }
        return result
    }

    // Register, login and user/info with the Token header go through this client from the account screens (AccountTest).

    @Test
    fun theAppVersionHeaderDecidesTheUpdateAnswer() {
        // With no stub.version set the status is 204. Setting it to 1.0.2 gives 200 and a
        // downloadUrl on the stub's own port.
        assertEquals(204, call { it.get("app/update", JsonMap::class.java) }!!.getInt("status"))
        System.setProperty("stub.version", "1.0.2")
        val update = call { it.get("app/update", JsonMap::class.java) }!!
        assertEquals(200, update.getInt("status"))
        assertEquals("http://127.0.0.1:${server!!.port()}/download/app.apk", update.getMap("data").getString("downloadUrl"))
    }

    @Test
    fun refusalsAndFailingStatusesStillHandTheBodyOn() {
        // With a null token, user/info answers 401, and the client still returns that body rather
        // than null.
        UserSession.setToken(null)
        val refused = call { it.postNoBody("user/info", JsonMap::class.java) }!!
        assertEquals(401, refused.getInt("status"))
        assertEquals("登录已失效，请重新登录", refused.getString("msg"))
        // An unknown path still yields a body, whose code is the string "404".
        assertEquals("404", call { it.get("no/such/path", JsonMap::class.java) }!!.getString("code"))
    }

    @Test
    fun noServerGivesNull() {
        server!!.stop() // wmzw.server still names its port, where nothing answers now
        server = null
        assertNull(call { it.postNoBody("user/info", JsonMap::class.java) })
    }

    @Test
    fun downloadsTheUpdateWithProgress() {
        val dir = File(activity.filesDir, "dl")
        val events = ArrayList<String>()
        // The https URL still reaches the local server. Only the final progress event, where
        // downloaded equals total, is recorded.
        HttpClient.getInstance(activity).request("https://server.example/download/app.apk", dir.path, "app.apk",
            object : ResultCallback() {
                override fun onSuccess(data: JsonMap) { events.add("success") }
                override fun onFail(msg: String) { events.add("fail $msg") }
                override fun onFinish() {}
                override fun onProgress(progress: DownloadProgress) {
                    if (progress.downloaded == progress.total) events.add("progress ${progress.total}")
                }
            })
        AppStarter.await { events.contains("success") || events.any { it.startsWith("fail") } }
        val file = File(dir, "app.apk")
        // There is exactly one full-progress event before success, and its total equals the saved
        // file's length. The file opens as a zip with two entries.
        assertEquals(listOf("progress ${file.length()}", "success"), events)
        ZipFile(file).use { assertEquals(2, it.size()) }
    }
}
