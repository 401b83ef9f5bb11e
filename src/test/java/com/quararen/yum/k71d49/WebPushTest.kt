/*
 * Drives the web screens, their JS bridge, the push receiver, the WeChat entry and the image
 * preview under Robolectric against the stub backend. Before each test the stub is started once,
 * the default EventBus is replaced and consent state is set. After each test, the sticky
 * MessageEvent is removed. Pages are opened the way the app opens them, through an activity's go
 * method, and the intent that starts is then built into the real screen. Robolectric's WebView
 * runs no page, so tests read the last loaded URL and last evaluated script from its shadow, call
 * its client's callbacks by hand, and parse the JSON handed to page functions.
 */
package com.quararen.yum.k71d49

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lordavex.toolkit.activity.ImagePreviewActivity
import com.lordavex.toolkit.util.Media
import com.lordavex.toolkit.view.Toolbar
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.activity.FindRevelationAddActivity
import com.quararen.yum.k71d49.activity.LoginActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.event.MessageEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.File
import com.quararen.yum.k71d49.util.JSUtils
import com.quararen.yum.k71d49.view.BaseWebView
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.quararen.yum.k71d49.wxapi.WXEntryActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Web pages and their JS bridge, push, the WeChat entry, image preview. */
@RunWith(RobolectricTestRunner::class)
class WebPushTest {

    private val context get() = ApplicationProvider.getApplicationContext<TheApplication>()
    /**
     * The application's shadow; each nextStartedActivity call takes one intent off its queue of
     * started screens.
     */
    private val app get() = shadowOf(context)

    @Before
    fun backend() {
        Backend.server
        // Screens built by earlier tests would otherwise still receive events posted on the
        // default bus.
        freshEventBus()
        AppInfo.protocolVersionCode = 93
        TheApplication.initThird()
    }

    @After
    fun clearPush() {
        // Without this, a push posted as a sticky event in one test would reach the main screen of
        // the next.
        EventBus.getDefault().removeStickyEvent(MessageEvent::class.java)
    }

    private fun signIn() {
        val vm = AppViewModel()
        // login is started only once the public key is stored, and the test fails unless the stub
        // accepts this account.
        vm.getPublicKey()
        waitUntil { AppInfo.publicKey.isNotEmpty() }
        vm.loginAccount.value!!.apply { phoneNum = "13800000001"; pwd = "Test1234" }
        var result: Result? = null
        vm.login { result = it }
        waitUntil { result != null }
        assertTrue(result!!.isSuccessful)
    }

    /** Opens the web page the way the app does (WebActivity.go) and builds the started screen. */
    private fun web(module: Module? = null, url: String? = null): WebActivity {
        WebActivity.go(context, module, url)
        // The intent that go started is taken off the queue, so it does not show up in later
        // checks of started screens.
        return Robolectric.buildActivity(WebActivity::class.java, app.nextStartedActivity).setup().get()
    }

    /**
     * BaseWebView wraps the WebView, and the shadows below need the inner one.
     */
    private val Activity.webView: WebView get() = requireViewById<BaseWebView>(R.id.base_web_view).webView

    /**
     * Drains every started intent in order; generateSequence stops at the first null, so
     * afterwards the queue is empty.
     */
    private fun started(): List<Intent> = generateSequence { app.nextStartedActivity }.toList()

    /**
     * Robolectric loads nothing, so the page's finish is reported to the app's client by hand with
     * the last loaded URL.
     */
    private fun WebView.loaded() = shadowOf(this).webViewClient.onPageFinished(this, shadowOf(this).lastLoadedUrl)

    /** The JSON a page function was called with: javascript:name('json'). */
    private fun WebView.evaluated(function: String): Map<*, *> {
        val script = shadowOf(this).lastEvaluatedJavascript
        // The script is the assertion's message, so a failure shows what was actually evaluated.
        assertTrue(script, script.startsWith("javascript:$function('"))
        // Takes the text between the first (' and the last ') and percent-decodes it:
        // javascript:goToNewMsg('%7B%22accountId%22%3A%2210001%22%7D') gives {accountId=10001}.
        val argument = script.substringAfter("('").substringBeforeLast("')")
        return Gson().fromJson(Uri.decode(argument), Map::class.java)
    }

    @Test
    fun eachModuleLoadsItsPageUnderItsTitle() {
        Module.values().forEach {
            val page = web(it)
            assertEquals(it.url, shadowOf(page.webView).lastLoadedUrl)
            // the portal page comes from the stub that the app.server setting names
            val answer = URL(it.url).openConnection() as HttpURLConnection
            assertTrue(it.url.startsWith(Backend.server.baseUrl() + "/"))
            assertEquals(200 to "text/html;charset=UTF-8", answer.responseCode to answer.contentType)
            assertTrue(page.webView.settings.javaScriptEnabled)
            assertEquals(it.chinese, page.requireViewById<Toolbar>(R.id.toolbar).titleText)
        }
        val link = "${Backend.server.baseUrl()}/files/page/p.html"
        // A free URL with no module is loaded unchanged.
        assertEquals(link, shadowOf(web(url = link).webView).lastLoadedUrl)
    }

    @Test
    fun aPageWithNothingToLoadClosesAndTheAgreementsOpenOtherLinksOutside() {
        val nothing = web()
        // With neither a module nor a URL, the screen closes at once and toasts a load failure.
        assertTrue(nothing.isFinishing)
        assertEquals(context.getString(R.string.toast_load_failure), ShadowToast.getTextOfLatestToast())

        // True means the app handled the link itself rather than letting the WebView follow it.
        fun WebView.follow(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request(url))
        val agreement = web(Module.SERVICE_AGREEMENT).webView
        assertFalse(agreement.follow(Module.SERVICE_AGREEMENT.url))
        // An agreement page keeps its own URL in place but hands other links to an outside viewer
        // through ACTION_VIEW.
        assertTrue(agreement.follow("https://other.example/page"))
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        // Other pages, such as the scores page, keep foreign links inside the WebView.
        assertFalse(web(Module.MY_SCORES).webView.follow("https://other.example/page"))
    }

    @Test
    fun pagesGetTheParamsTheyAskForAndTheDetailPageTheUserOnSignIn() {
        DraftDetailActivity.go(context, "5001")
        val detail = Robolectric.buildActivity(DraftDetailActivity::class.java, app.nextStartedActivity).setup().get()
        // The detail page loads its URL asynchronously, so the test waits for it before finishing
        // the page.
        waitUntil { shadowOf(detail.webView).lastLoadedUrl == Module.DRAFT_DETAIL.url }
        detail.webView.loaded()
        val params = detailsParams(shadowOf(detail.webView).lastEvaluatedJavascript)
        assertEquals("5001", params["id"])
        assertEquals(AppInfo.token, params["token"])
        // Only the presence of appToken is checked, not its value.
        assertTrue(params.containsKey("appToken"))

        signIn()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After a sign-in, the already open detail page is told the new account through
        // goToNewMsg.
        assertEquals("10001", detail.webView.evaluated("goToNewMsg")["accountId"])

        val scores = web(Module.MY_SCORES).webView
        scores.loaded()
        // The scores page gets exactly these two entries and nothing else.
        assertEquals(mapOf("token" to AppInfo.token, "userName" to UserInfo.user.userName), detailsParams(shadowOf(scores).lastEvaluatedJavascript))
    }

    @Test
    fun theJsInterfaceOpensLoginRulesAndNewspaperPagesAndReportsLikes() {
        // The bridge object the page reaches under JSUtils.NAME.
        val js = shadowOf(web(Module.NEWSPAPER).webView).getJavascriptInterface(JSUtils.NAME) as JSUtils
        // Without a signed-in user, goLogin toasts a prompt and opens the login screen.
        js.goLogin()
        assertEquals(context.getString(R.string.msg_board_toast_login), ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        js.goScoresRules()
        assertEquals(Module.SCORES_RULES, app.nextStartedActivity.getSerializableExtra("Module"))
        js.goNewspaperDetail("2024-05/20/node_1.htm")
        // A newspaper path is appended to the newspaper module's URL and passed in the Url extra.
        assertEquals(Module.NEWSPAPER.url + "2024-05/20/node_1.htm", app.nextStartedActivity.getStringExtra("Url"))

        var likes = 0
        js.onLiked { likes++ }
        js.clickLikeButtonHandle("""{"isLike":true,"channelName":"推荐","title":"标题"}""")
        js.clickLikeButtonHandle("""{"isLike":false,"channelName":"推荐","title":"标题"}""")
        // Only a like counts: the second call, with isLike false, leaves the counter at one.
        assertEquals(1, likes)
    }

    @Test
    fun aNewspaperPageSharesWhatThePageDescribes() {
        val page = web(url = Module.NEWSPAPER.url + "2024-05/20/node_1.htm")
        val share = page.requireViewById<View>(R.id.toolbar_rl_end)

        share.performClick()
        assertEquals("javascript:getDocDetails()", shadowOf(page.webView).lastEvaluatedJavascript)
        // A page that answers null gets no share board.
        shadowOf(page.webView).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        share.performClick()
        val newspaper = """{"docTitle":"玉林日报 5月20日","fb":"今日导读","ctpath":"a.jpg;b.jpg"}"""
        // evaluateJavascript hands back a JSON value, so the page's object arrives as a JSON
        // string literal holding its text.
        shadowOf(page.webView).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(newspaper))
        val board = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(board.isShowing)
        // The share board here lists five choices.
        assertEquals(5, board.listView.adapter.count)
        val other = web(url = "${Backend.server.baseUrl()}/files/page/p.html")
        other.requireViewById<View>(R.id.toolbar_rl_end).performClick()
        // A page outside the newspaper's URL runs no script when share is clicked.
        assertNull(shadowOf(other.webView).lastEvaluatedJavascript)
    }

    @Test
    fun anOpenedNotificationOpensItsArticleWhetherMainRunsOrNot() {
        // The JPushMessageReceiver stub takes any broadcast it receives as an opened notification
        // whose extras name the article.
        fun notify(id: String) = context.sendBroadcast(
            Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(context.packageName)
                .putExtra("title", "推送").putExtra("extras", """{"targetType":"article","type":1,"id":"$id"}""")
        )
        fun opened() = started().filter { it.component?.className == DraftDetailActivity::class.java.name }
            .map { it.getStringExtra("id") }

        notify("5002")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Clears earlier intents, so only what the main screen opens afterwards is checked.
        started()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A notification opened before main ran is held until main starts, then opens its article.
        assertTrue("5002" in opened())

        notify("5003")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With main running, the article opens at once.
        assertTrue("5003" in opened())
        // an opened notification is spent: a new main screen does not open it again
        main.recreate()
        assertEquals(emptyList<String>(), opened())
        main.destroy()
    }

    @Test
    fun pushFollowsTheSignedInAccount() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val push = context.getSharedPreferences("jpush", 0)
        // Sign-in sets the push alias to the account id and resumes push; the default of true
        // means the stopped key must have been written.
        assertEquals("10001", push.getString("alias", null))
        assertFalse(push.getBoolean("stopped", true))
        main.destroy()
    }

    @Test
    fun theWeChatEntryIsRegisteredAndRuns() {
        val entry = Intent().setClassName(context, "${context.packageName}.wxapi.WXEntryActivity")
        // Found by class name and exported, so an outside app can start the entry.
        assertTrue(context.packageManager.resolveActivity(entry, 0)!!.activityInfo.exported)
        // Started without any payload from the outside app, the entry closes by itself.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, entry).setup().get().isFinishing)
    }

    @Test
    fun anAttachedImageOpensInThePreview() {
        val add = Robolectric.buildActivity(FindRevelationAddActivity::class.java).setup().get()
        // A one-byte file, so the attached path exists on disk.
        val image = Media(java.io.File(context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1)) }.path, "photo.png", "image/png")
        add.adapter.addData(File.toMutableFileList(listOf(image)))
        val list = add.requireViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        // Measuring and laying out the list creates the view holder that the click needs.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_parent)!!.performClick()

        val preview = started().single()
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(image, preview.getParcelableExtra<Media>("Media"))
        // A resolved intent shows that the preview screen is declared in the manifest.
        assertNotNull(context.packageManager.resolveActivity(preview, 0))
    }

    /**
     * A main-frame GET with a user gesture, the minimum that shouldOverrideUrlLoading reads.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
