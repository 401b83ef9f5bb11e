package com.quararen.yum.k71d49

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The stub backend, started once per test class loader; the app's base-URL setting points at it.
 */
object Backend {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("app.server", it.baseUrl()) }
    }
}

/**
 * Runs the main looper until [condition] holds: network calls answer on other threads.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
