/*
 * Checks the shared HTTP client against a local server whose /page handler sets a numbered theme
 * cookie on each call. After two requests, the cookie store must hold only the second value. The
 * client's log must show neither the bearer token nor the cookie.
 */
package com.lordavex.toolkit

import com.sun.net.httpserver.HttpServer
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {

    interface Page {
        @GET("page")
        fun get(@Header("Authorization") token: String): Call<ResponseBody>
    }

    @Test
    fun aCookieSetAgainReplacesTheStoredOneAndTokensStayOutOfTheLog() {
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var sent = 0
        server.createContext("/page") {
            // ++sent makes the first response carry v1 and the second v2.
            it.responseHeaders.add("Set-Cookie", "theme=v${++sent}; Path=/")
            it.sendResponseHeaders(200, -1)
            it.close()
        }
        server.start()
        try {
            com.quararen.yum.k71d49.TheApplication.initThird()
            val page = Toolkit.getService(Page::class.java, "http://localhost:${server.address.port}/")
            repeat(2) { page.get("Bearer secret-token").execute() }

            assertEquals(listOf("v2"), Toolkit.getCookies().filter { it.name == "theme" }.map { it.value })
            assertTrue(ShadowLog.getLogsForTag("RetrofitClient").none { "secret-token" in it.msg || "theme=v" in it.msg })
        } finally {
            // stop(0) shuts the server down at once, so a failed assertion does not leave the port
            // bound.
            server.stop(0)
        }
    }
}
