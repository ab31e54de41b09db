/*
 * Robolectric tests cover HttpUtil's signed request envelope, its per-request timeout headers, its
 * URL helpers and stored modes, and IdManagerFactory's device id. A local HttpServer records each
 * request's path, lower-cased headers and body into seen. It answers every request with the same
 * status 0 JSON body, after 3 s for paths ending in "slow". HttpUtil is a singleton that reads its
 * modes only when built, so its static instance is cleared by reflection before and after every
 * test. The cached device id is cleared the same way when a test needs it rebuilt.
 */
package cn.pelnevik.assistant.http

import android.preference.PreferenceManager
import app.avatar.chat.ChatApi
import cn.pelnevik.assistant.ChatScreen.waitUntil
import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.util.Md5Util
import cn.pelnevik.lib.common.manager.IdManager
import cn.pelnevik.lib.common.manager.IdManagerFactory
import cn.pelnevik.lib.common.manager.SignFactory
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.welmenia.media.model.UserInfo
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SignedHttpTest {
    private class Seen(val path: String, val headers: Map<String, String>, val body: String) {
        /**
         * Parses the form-encoded body: the limit of 2 keeps any '=' inside a value, and empty
         * pieces are skipped so an empty body gives an empty map.
         */
        val form: Map<String, String>
            get() = body.split("&").filter { it.isNotEmpty() }.associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The handler adds entries from server threads while the test reads them, hence a thread-safe
     * list.
     */
    private val seen = CopyOnWriteArrayList<Seen>()
    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    private val http get() = HttpUtil.getInstance()

    @Before
    fun startServer() {
        // Port 0 takes any free port; the real port is read back for baseUrl.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A pool keeps a slow request from holding up the next one.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            seen.add(Seen(ex.requestURI.path,
                ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
                ex.requestBody.readBytes().toString(Charsets.UTF_8)))
            if (ex.requestURI.path.endsWith("slow")) Thread.sleep(3000)
            val body = """{"status":0,"message":"ok","data":null}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        // the singleton reads its modes from prefs only when built: build it from this test's prefs
        resetHttpUtil()
    }

    @After
    fun stopServer() {
        server.stop(0)
        resetHttpUtil()
    }

    /**
     * Clears the static instance, so the next getInstance builds a new one from the current prefs.
     */
    private fun resetHttpUtil() =
        HttpUtil::class.java.getDeclaredField("httpUtil").apply { isAccessible = true }.set(null, null)

    /**
     * Clears the cached id, so the next getDeviceId works it out again.
     */
    private fun clearCachedDeviceId() =
        IdManager::class.java.getDeclaredField("mDeviceId").apply { isAccessible = true }.set(null, "")

    /**
     * Uppercase hex padded to 32 digits, matching the format of the sign.
     */
    private fun md5(s: String) =
        String.format("%032X", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    @Test
    fun chatRequestReachesTheServerSignedInTheEnvelope() {
        // The saved user supplies the token used in the sign, in tfToken and in the token header.
        UserSaved.saveUser(UserInfo("7", "读者", "tok-7"))
        val api = http.createRetrofitForHost(baseUrl).create(ChatApi::class.java)
        val params = http.buildRequestMap(hashMapOf<String, Any>("content" to "你好", "session_id" to "s1"))
        // The call runs off the main thread while waitUntil keeps the main looper turning.
        val call = CoroutineScope(Dispatchers.IO).async { api.sendMessage(params) }
        waitUntil { call.isCompleted }
        assertEquals(0, runBlocking { call.await() }.status)

        // single also proves that exactly one request was sent.
        val request = seen.single()
        assertEquals("/intelligentChat", request.path)
        val form = request.form
        // CoverSpeech's app sign is "", so sign = MD5(account + token + timestamp)
        assertEquals(md5(form["account"] + "tok-7" + form["timestamp"]), form["sign"])
        // The timestamp is in milliseconds and close to now.
        assertTrue(Math.abs(System.currentTimeMillis() - form.getValue("timestamp").toLong()) < 60_000)
        assertEquals("tok-7", form["tfToken"])
        assertEquals("TjEzMDA=", form["tfTenant"])
        assertEquals(IdManagerFactory.getDeviceId(app), form["deviceid"])
        // data is the caller's map as one JSON string inside the envelope.
        assertEquals(mapOf("content" to "你好", "session_id" to "s1"),
            JsonParser.parseString(form["data"]).asJsonObject.entrySet().associate { it.key to it.value.asString })
        assertEquals("android", form["client"])
        assertEquals("official", form["channel"])
        assertEquals("1.0.0", form["vno"])
        assertEquals("1.0.0", form["app_vno"])
        assertEquals("0", form["teen_mode"])
        assertEquals("1", form["switch_suggest"])
        // headers added by HttpUtil's client
        assertEquals("covermedia-android", request.headers["user-agent"])
        assertEquals("tok-7", request.headers["token"])
        assertEquals("", request.headers["fmio_token"])
        assertEquals("", request.headers["fmio_appid"])
    }

    @Test
    fun envelopeTakesOutTheEscapeFlagAndSignsEveryRequestAfresh() {
        assertEquals("0CC175B9C0F1B6A831C399E269772661", Md5Util.md5Hex("a"))
        // This provider returns APPSIGN; the finally block puts the app's provider back so other
        // tests see the usual sign.
        Md5Util.init(app) { "APPSIGN" }
        try {
            val params = hashMapOf<String, Any>("q" to "<a&b>", HttpUtil.PARAMS_ESCAPE_HTML_CHARS to false)
            val raw = http.buildRequestMap(params)
            assertEquals("""{"q":"<a&b>"}""", raw["data"])
            // buildRequestMap removes the flag from the caller's own map.
            assertFalse(params.containsKey(HttpUtil.PARAMS_ESCAPE_HTML_CHARS))
            // With an app sign, the sign is the MD5 of the app sign, account, token and timestamp;
            // no user is saved in this test, so the token adds nothing.
            assertEquals(md5("APPSIGN" + raw["account"] + "" + raw["timestamp"]), raw["sign"])

            for (flag in listOf<Any?>(true, null)) {
                val escaped = http.buildRequestMap(
                    hashMapOf<String, Any?>("q" to "<a&b>").apply { if (flag != null) put(HttpUtil.PARAMS_ESCAPE_HTML_CHARS, flag) })
                assertEquals("""{"q":"\u003ca\u0026b\u003e"}""", escaped["data"])
                // account changes between calls, so each request gets a new sign.
                assertNotEquals(raw["account"], escaped["account"])
                assertNotEquals(raw["sign"], escaped["sign"])
            }

            // getParams2 also lifts the caller's keys to the top level, over the envelope's own
            val lifted = http.getParams2(hashMapOf("page" to "2", "sign" to "mine"))
            assertEquals("2", lifted["page"])
            // The caller's keys win, so sign here is the caller's value, not the computed one.
            assertEquals("mine", lifted["sign"])
            assertEquals("official", lifted["channel"])
            // getParams takes the listener's device id; the app's listener has none
            assertEquals(IdManagerFactory.getDeviceId(app), http.getParams(HashMap<String, String>())["deviceid"])
        } finally {
            Md5Util.init(app, CoverSpeech.LogSignProvider())
        }
    }

    @Test
    fun timeoutHeadersApplyToTheirRequestAndAreNeverSent() {
        val client = http.okHttpClient
        val started = System.nanoTime()
        try {
            // A 1 s read timeout applies to this call only, against a server that answers after 3
            // s.
            client.newCall(Request.Builder().url(baseUrl + "slow").header("__read_timeout", "1").build()).execute()
            fail("the 1 s read timeout should have ended the call")
        } catch (expected: SocketTimeoutException) {
        }
        // the client's own read timeout is 30 s and the server answers after 3 s
        assertTrue((System.nanoTime() - started) / 1_000_000 < 2_500)
        // without the headers the client's own timeouts hold
        try {
            // newBuilder keeps the client's interceptors; here only the client's own 1 s read
            // timeout applies.
            client.newBuilder().readTimeout(1, java.util.concurrent.TimeUnit.SECONDS).build()
                .newCall(Request.Builder().url(baseUrl + "slow").build()).execute()
            fail("the client's 1 s read timeout should have ended the call")
        } catch (expected: SocketTimeoutException) {
        }

        // a value that does not parse changes nothing, and all three are still removed
        client.newCall(Request.Builder().url(baseUrl + "plain")
            .header("__connect_timeout", "x").header("__read_timeout", "5").header("__write_timeout", "5")
            .build()).execute().use { assertEquals(200, it.code) }

        // The timed-out calls still reached the server, in order.
        assertEquals(listOf("/slow", "/slow", "/plain"), seen.map { it.path })
        // No header starting with __ reached the server.
        seen.forEach { request -> assertTrue(request.headers.keys.none { it.startsWith("__") }) }
    }

    @Test
    fun urlHelpers() {
        val base = "http://127.0.0.1:18080/assistant/"
        // getUrl puts the configured base in front and places vno and app_vno first in the query.
        assertEquals(base + "news?vno=1.0.0&app_vno=1.0.0", http.getUrl("news"))
        assertEquals(base + "?vno=1.0.0&app_vno=1.0.0", http.getUrl(null))
        // Extra parameters come after the version ones; an empty map adds nothing.
        assertEquals(base + "news?vno=1.0.0&app_vno=1.0.0&id=5", http.getUrl("news", hashMapOf("id" to 5)))
        assertEquals(base + "news?vno=1.0.0&app_vno=1.0.0", http.getUrl("news", HashMap<String, Int>()))
        // getUrl2 adds no base and no version: only the path and any parameters.
        assertEquals("news?id=5", http.getUrl2("news", hashMapOf("id" to 5)))
        assertEquals("news", http.getUrl2("news", null))
        // getPostUrl is the base plus the path, or the base alone for null.
        assertEquals(base + "intelligentChat", http.getPostUrl("intelligentChat"))
        assertEquals(base, http.getPostUrl(null))
    }

    @Test
    fun modesAreKeptInPrefsAndRecommendationsOffForcesTeenagerOff() {
        // With fresh prefs, teenager mode is closed and recommendations are open.
        assertEquals(HttpUtil.MODE_CLOSED, http.teenagerMode)
        assertEquals(HttpUtil.MODE_OPENED, http.recommendMode)
        http.setTeenagerMode(HttpUtil.MODE_OPENED)
        assertEquals("1", http.buildRequestMap(HashMap<String, Any>())["teen_mode"])
        resetHttpUtil()
        // The mode survives a rebuild because it was written to prefs.
        assertEquals(HttpUtil.MODE_OPENED, http.teenagerMode)

        http.setRecommendMode(HttpUtil.MODE_CLOSED)
        resetHttpUtil()
        assertEquals(HttpUtil.MODE_CLOSED, http.recommendMode)
        assertEquals(HttpUtil.MODE_CLOSED, http.teenagerMode)
        // Turning recommendations off also wrote teenager mode as closed to prefs.
        assertEquals(HttpUtil.MODE_CLOSED, prefs.getInt(http.PREF_TEENAGER_MODE, -1))
        val envelope = http.buildRequestMap(HashMap<String, Any>())
        assertEquals("0", envelope["teen_mode"])
        // Both closed modes show as "0" in the envelope.
        assertEquals("0", envelope["switch_suggest"])
    }

    @Test
    fun deviceIdHas41CharsIsStoredAndAShortStoredIdIsFinalised() {
        val key = app.getString(R.string.preference_device_id)
        clearCachedDeviceId()
        // With no cached id a new one is made, 41 characters long, and stored under the prefs key.
        val id = IdManagerFactory.getDeviceId(app)
        assertEquals(41, id.length)
        assertEquals(id, prefs.getString(key, null))
        // rebuilt from prefs, not from the (possibly random) device fields
        clearCachedDeviceId()
        assertEquals(id, IdManagerFactory.getDeviceId(app))

        // commit writes at once, so the next read sees the short id.
        prefs.edit().putString(key, "short-id").commit()
        clearCachedDeviceId()
        val finalised = IdManagerFactory.getDeviceId(app)
        // A stored id that is not final is passed through getFinalDeviceId, then stored and cached
        // in its place.
        assertEquals(SignFactory.getFinalDeviceId("short-id"), finalised)
        assertEquals(41, finalised.length)
        assertEquals(finalised, prefs.getString(key, null))
        assertEquals(finalised, IdManagerFactory.getDeviceId(app))
    }
}
