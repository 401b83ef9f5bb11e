package com.quararen.yum.k71d49

import android.os.Looper
import com.google.gson.Gson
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

/** What setDetailParams hands a page: javascript:getDetailsParams("<its JSON as a string literal>"). */
fun detailsParams(script: String): Map<*, *> {
    val literal = script.substringAfter("javascript:getDetailsParams(").substringBeforeLast(")")
    return Gson().fromJson(Gson().fromJson(literal, String::class.java), Map::class.java)
}

/** What consent sets up (ProtocolDialog), plus the server's public key the launcher fetches. */
fun consent() {
    Backend.server
    com.quararen.yum.k71d49.data.info.AppInfo.protocolVersionCode = 93
    TheApplication.initThird()
    com.quararen.yum.k71d49.viewmodel.AppViewModel().getPublicKey()
    waitUntil { com.quararen.yum.k71d49.data.info.AppInfo.publicKey.isNotEmpty() }
}

/** Signs in through AppViewModel.login, as LoginFragment does. */
fun signIn(mobile: String, pwd: String = "Test1234"): com.quararen.yum.k71d49.data.bean.Result {
    val vm = com.quararen.yum.k71d49.viewmodel.AppViewModel()
    vm.loginAccount.value!!.apply { phoneNum = mobile; this.pwd = pwd }
    var result: com.quararen.yum.k71d49.data.bean.Result? = null
    vm.login { result = it }
    waitUntil { result != null }
    return result!!
}

/** A new mobile, registered through the app's helpers, so tests that change an account leave the catalogue's alone. */
fun newAccount(): String {
    val mobile = "139" + kotlin.random.Random.nextInt(10_000_000, 99_999_999)
    kotlinx.coroutines.runBlocking {
        com.quararen.yum.k71d49.api.helper.LoginApiHelper.getVCode(2, mobile)
        com.quararen.yum.k71d49.api.helper.ApiHelper.register(com.quararen.yum.k71d49.data.model.Account().apply {
            phoneNum = mobile; vCode = StubServer.lastSmsCode(mobile)!!; pwd = "Test1234"
        })
    }
    return mobile
}

/** An anonymous account, as the launcher signs in on the first start (per-account settings need one). */
fun anonymous() {
    com.quararen.yum.k71d49.viewmodel.AppViewModel().loginAnonymously()
    val info = com.quararen.yum.k71d49.data.info.AppInfo
    waitUntil { info.anonymousAccountId.isNotEmpty() && com.quararen.yum.k71d49.data.info.UserInfo.user.accountId == info.anonymousAccountId }
}

fun <T : android.app.Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
    org.robolectric.Robolectric.buildActivity(cls, intent).setup().get()

fun nextStarted(): android.content.Intent =
    shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
fun idle() = shadowOf(Looper.getMainLooper()).idle()
/** The app drops a second click on one view within a second. */
fun later() = Thread.sleep(1100)
fun android.app.Activity.v(id: Int): android.view.View = findViewById<android.view.View>(id)!!
fun androidx.fragment.app.Fragment.v(id: Int): android.view.View = requireView().findViewById<android.view.View>(id)!!
fun android.view.View.click() = performClick().also { idle() }
fun android.view.View.type(text: String) = (this as android.widget.EditText).setText(text)
fun android.view.View.text() = (this as android.widget.TextView).text.toString()
fun toast() = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()
fun alert() = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
/** Null while the latest dialog is not an alert yet, so a wait for its text polls instead of failing. */
fun alertText() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
    ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
fun confirm() = alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).click()

/** Consent, then signed in as [accountId] the way a login leaves AppInfo/UserInfo. */
fun signInAs(accountId: String, mobile: String) {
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
