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
import zensalio.http.LocalServer
import zensalio.list.JsonMap
import java.io.File
import java.util.zip.ZipFile

/** The in-app API client and its download, against the stand-in server that wmzw.server points at. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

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

    private fun call(block: suspend (ApiClient) -> JsonMap?): JsonMap? {
        var result: JsonMap? = null
        var done = false
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) {
            result = block(ApiClient.getInstance(activity))
            done = true
        }
        LocalServer.await { done }
        return result
    }

    private fun account(vararg kv: String): JsonMap {
        val body = JsonMap()
        for (i in kv.indices step 2) body.put(kv[i], kv[i + 1])
        return body
    }

    @Test
    fun registerLoginAndUserInfoGoOutWithTheHeadersTheClientBuilds() {
        val reg = call { it.post("auth/reg_by_account", account("account", "alice", "password", "pw1234",
            "password_confirmation", "pw1234"), JsonMap::class.java) }!!
        assertEquals(200, reg.getInt("status"))
        val login = call { it.post("auth/login_by_account", account("account", "alice", "password", "pw1234"),
            JsonMap::class.java) }!!
        assertEquals(200, login.getInt("status"))

        // the Token header carries the session's token: the server knows the user by it
        UserSession.setToken(login.getMap("data").getString("token"))
        val info = call { it.postNoBody("user/info", JsonMap::class.java) }!!
        assertEquals(200, info.getInteger("status"))
        assertEquals("alice", info.getMap("data").getString("nickname"))

        // the App-Version header (1.0.1) is what the server compares its latest version with
        assertEquals(204, call { it.get("app/update", JsonMap::class.java) }!!.getInt("status"))
        System.setProperty("stub.version", "1.0.2")
        val update = call { it.get("app/update", JsonMap::class.java) }!!
        assertEquals(200, update.getInt("status"))
        assertEquals("http://127.0.0.1:${server!!.port()}/download/app.apk", update.getMap("data").getString("downloadUrl"))
    }

    @Test
    fun refusalsAndFailingStatusesReachTheCallerWithTheServersMessage() {
        val refused = call { it.post("auth/login_by_account", account("account", "nobody", "password", "x"),
            JsonMap::class.java) }!!
        assertEquals(401, refused.getInt("status"))
        assertEquals("账号或密码错误", refused.getString("msg"))
        UserSession.setToken(null)
        assertEquals(401, call { it.postNoBody("user/info", JsonMap::class.java) }!!.getInt("status"))
        // HTTP 404: the client still hands the body on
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
        HttpClient.getInstance(activity).request("https://server.example/download/app.apk", dir.path, "app.apk",
            object : ResultCallback() {
                override fun onSuccess(data: JsonMap) { events.add("success") }
                override fun onFail(msg: String) { events.add("fail $msg") }
                override fun onFinish() {}
                override fun onProgress(progress: DownloadProgress) {
                    if (progress.downloaded == progress.total) events.add("progress ${progress.total}")
                }
            })
        LocalServer.await { events.contains("success") || events.any { it.startsWith("fail") } }
        val file = File(dir, "app.apk")
        assertEquals(listOf("progress ${file.length()}", "success"), events)
        ZipFile(file).use { assertEquals(2, it.size()) }
    }
}
