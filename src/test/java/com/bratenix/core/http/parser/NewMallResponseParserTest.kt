/*
 * Tests RxHttp's toResponse parsing against a JDK HttpServer on a free loopback port. Each path
 * answers a fixed JSON envelope of code, msg and data. The handler also keeps the last request
 * body, so the JSON request encoding can be checked. Code 000000 yields the data, with null data
 * becoming an empty string for a String type, while another code reaches the flow as an error
 * carrying that code and message.
 */
package com.bratenix.core.http.parser

import com.bradafen.common.extension.errorCode
import com.bradafen.common.extension.msg
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

@RunWith(RobolectricTestRunner::class)
class NewMallResponseParserTest {
    /**
     * A data class, so assertEquals compares the parsed list by value.
     */
    data class Goods(val name: String, val count: Int)

    private lateinit var server: HttpServer
    /**
     * Overwritten by every request the server handles, so it holds only the latest body.
     */
    private var lastBody = ""
    /**
     * A getter, because the port is only known after the server binds port 0.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Each request on the path gets status 200 and the given JSON. The length header uses the
     * UTF-8 byte count, not the character count, since the bodies hold Chinese text.
     */
    private fun answer(path: String, json: String) = server.createContext(path) { ex: HttpExchange ->
        lastBody = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val bytes = json.toByteArray()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        answer("/ok", """{"code":"000000","msg":"成功","data":[{"name":"茶","count":2},{"name":"米","count":5}]}""")
        answer("/empty", """{"code":"000000","msg":"成功","data":null}""")
        answer("/fail", """{"code":"USER_ALREADY_LOGIN","msg":"用户已登录","data":null}""")
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun successCodeGivesTheData() = runBlocking {
        // postJson sends the added params as one JSON object body, which the handler records in
        // lastBody.
        val goods = RxHttp.postJson("$base/ok").add("page", 2).toResponse<List<Goods>>().asFlow().first()
        assertEquals(listOf(Goods("茶", 2), Goods("米", 5)), goods)
        assertEquals("""{"page":2}""", lastBody)
        assertEquals("", RxHttp.get("$base/empty").toResponse<String>().asFlow().first())
    }

    @Test
    fun otherCodeReachesTheCallerAsError() = runBlocking {
        val error = RxHttp.get("$base/fail").toResponse<String>().asFlow()
            .map<String, Throwable?> { null }.catch { emit(it) }.first()
        assertEquals("USER_ALREADY_LOGIN", error?.errorCode)
        assertEquals("用户已登录", error?.msg)
    }
}
