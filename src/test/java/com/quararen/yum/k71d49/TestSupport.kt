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

/** What agreeing to the privacy dialog does; most screens need it. */
fun consent() {
    com.quararen.yum.k71d49.data.info.AppInfo.protocolVersionCode = 93
    TheApplication.initThird()
}

/** Consent, then signed in as [accountId] the way a login leaves AppInfo/UserInfo. */
fun signIn(accountId: String, mobile: String) {
    consent()
    com.quararen.yum.k71d49.data.info.AppInfo.token = StubServer.tokenFor(accountId)
    com.quararen.yum.k71d49.data.info.AppInfo.isLoggedIn = true
    com.quararen.yum.k71d49.data.info.AppInfo.currentAccountId = accountId
    com.quararen.yum.k71d49.data.info.UserInfo.init(com.quararen.yum.k71d49.data.bean.User(accountId, mobile, mobile))
}

/** Scrolls [list] to its end, then pulls this refresh layout up with touch events: a load of more. */
fun android.view.View.pullUp(list: android.view.View) {
    list.scrollBy(0, 1 shl 20)
    val t = android.os.SystemClock.uptimeMillis()
    val y = height / 2f
    listOf(0 to 0f, 2 to -80f, 2 to -800f, 1 to -800f).forEach { (action, d) ->
        val e = android.view.MotionEvent.obtain(t, t, action, width / 2f, y + d, 0)
        dispatchTouchEvent(e)
        e.recycle()
    }
}

/** Screens left by earlier tests stay subscribed to the default EventBus: this starts a new one. */
fun freshEventBus() {
    org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance")
        .apply { isAccessible = true }.set(null, null)
}
