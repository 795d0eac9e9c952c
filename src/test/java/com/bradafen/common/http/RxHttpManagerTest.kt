/*
 * Checks the headers RxHttpManager adds to requests. RxHttp is pointed at a local HttpServer that
 * records each request's headers and answers with a session cookie and a success body. start sets
 * the app context and MMKV before init, because the test writes the session id through SpUtils.
 * request posts one JSON body and waits for the parsed reply, so that request's headers are
 * recorded by the time it returns.
 */
package com.bradafen.common.http

import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.model.XClient
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxhttp.asFlow
import rxhttp.wrapper.param.ParamKeys
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.utils.GsonUtil

@RunWith(RobolectricTestRunner::class)
class RxHttpManagerTest {
    private lateinit var server: HttpServer
    /**
     * Headers of each request the server receives, in arrival order.
     */
    private val received = mutableListOf<Headers>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free loopback port, which request reads back from
        // server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            received.add(ex.requestHeaders)
            // This cookie must come back on the next request.
            ex.responseHeaders.add("Set-Cookie", "JSESSIONID=abc; Path=/")
            val bytes = """{"code":"000000","msg":"成功","data":"ok"}""".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        SpUtils.initMMKV(app)
        RxHttpManager.init(app)
    }

    @After
    fun stop() {
        server.stop(0)
        stopKoin()
    }

    private fun request(decrypt: String? = null) = runBlocking {
        val http = RxHttp.postJson("http://127.0.0.1:${server.address.port}/uc-api/test").add("a", 1)
        // The test sets the decrypt header only when given one; otherwise the check below sees the
        // default.
        if (decrypt != null) http.addHeader(ParamKeys.DATA_DECRYPT, decrypt)
        http.toResponse<String>().asFlow().first()
    }

    @Test
    fun everyRequestCarriesTheClientHeaders() {
        // With an empty session id, no sessionId header is sent.
        SpUtils.putString("Sp_SessionId", "")
        request()
        SpUtils.putString("Sp_SessionId", "s-42")
        request(decrypt = "true")
        // Takes the first two recorded requests, in order.
        val (first, second) = received
        assertNull(first.getFirst("sessionId"))
        // Without the test's header, the request still carries DATA_DECRYPT false.
        assertEquals("false", first.getFirst(ParamKeys.DATA_DECRYPT))
        assertEquals("s-42", second.getFirst("sessionId"))
        assertEquals("true", second.getFirst(ParamKeys.DATA_DECRYPT))
        // The cookie from the first reply is sent back.
        assertEquals("JSESSIONID=abc", second.getFirst("Cookie"))
        // X-Client is JSON with the same session id plus the app id and channel.
        val client = GsonUtil.fromJson<XClient>(second.getFirst("X-Client"), XClient::class.java)
        assertEquals("s-42", client.sessionId)
        assertEquals(1008, client.appId)
        assertEquals("android", client.channelCode)
    }
}
