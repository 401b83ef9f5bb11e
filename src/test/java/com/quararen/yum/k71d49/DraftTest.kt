/*
 * Robolectric tests of the draft screens: the detail activity for several document types,
 * commenting and favouriting from a signed-out start, the commentary page, and the topic page with
 * its group chips and pager. Each test builds activities with Robolectric and waits with waitUntil
 * for asynchronous loads. It then checks the rendered views and what StubServer recorded. setUp
 * clears sticky EventBus events and installs an anonymous UserInfo, so every test starts signed
 * out. signIn fills AppInfo and UserInfo by hand, and the tests then deliver RESULT_OK to the
 * activity, after which the action that needed login goes through with no further tap.
 */
package com.quararen.yum.k71d49

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.quararen.yum.k71d49.activity.DraftCommentaryActivity
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.activity.DraftTopicDetailActivity
import com.quararen.yum.k71d49.activity.LoginActivity
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.view.BaseWebView
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class DraftTest {

    /**
     * A getter rather than a stored value, so each access returns the application of the current
     * Robolectric run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<TheApplication>()
    /**
     * Base URL of the running stub server; the !! fails the test at once if no server is current.
     * Static draft pages are expected under this base.
     */
    private val base get() = StubServer.current()!!.baseUrl()

    @Before
    fun setUp() {
        // Read only for what evaluating it does; the value is discarded, and this happens before
        // the other setup steps.
        Backend.server
        // Sticky events left by an earlier test would otherwise be delivered to subscribers in the
        // activities built here.
        EventBus.getDefault().removeAllStickyEvents()
        AppInfo.protocolVersionCode = 93
        TheApplication.initThird()
        // The anonymous account makes comment and favourite taps ask for login first.
        UserInfo.init(User(accountId = "anonymous"))
    }

    /** What a login leaves behind. */
    private fun signIn(accountId: String) = runBlocking {
        // The token comes from the stub server and is then used to fetch the user. AppInfo and
        // UserInfo are both filled before the test delivers RESULT_OK, so the activity sees a
        // logged-in state when the result arrives.
        val token = StubServer.tokenFor(accountId)
        val user = ApiHelper.getUserInfo(token)
        AppInfo.token = token
        AppInfo.isLoggedIn = true
        // The account id is taken from the server's answer, not from the argument; the !! fails if
        // the server sent none.
        AppInfo.currentAccountId = user.accountId!!
        UserInfo.init(user)
    }

    /**
     * Builds and resumes a detail activity for one id, then waits until reading d.draft stops
     * throwing, which is how these tests tell that the draft has loaded.
     */
    private fun detail(id: String) = Robolectric.buildActivity(DraftDetailActivity::class.java,
        Intent(app, DraftDetailActivity::class.java).putExtra("id", id)).setup().get()
        .also { d -> waitUntil { runCatching { d.draft }.isSuccess } }

    /**
     * The WebView inside the activity's BaseWebView; its Robolectric shadow records loaded URLs
     * and evaluated scripts.
     */
    private fun Activity.web() = findViewById<BaseWebView>(R.id.base_web_view)!!.webView

    /**
     * Texts of every TextView under this view, depth first in child order; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Depth-first search for the TextView showing exactly text. A non-matching leaf fails the
     * ViewGroup cast, and runCatching turns that into null so siblings are still searched; if
     * nothing matches, firstNotNullOf throws NoSuchElementException.
     */
    private fun View.textView(text: String): View =
        if (this is TextView && this.text.toString() == text) this
        else (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).textView(text) }.getOrNull() } }

    private fun shareToWeChat() {
        // Clicks item 1 of the most recent AlertDialog; the callers then expect the draft's share
        // count on the stub server to rise by one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun detailShowsEachDocTypeItsWayAndGivesTheVideoToThePlayer() {
        // Draft 5001 uses the module page: the activity loads Module.DRAFT_DETAIL.url, and the
        // draft id reaches the page only through the script evaluated after onPageFinished.
        val article = detail("5001")
        assertEquals("玉林市召开全市经济工作会议", article.draft.title)
        assertTrue(article.draft.content.contains("玉林市召开全市经济工作会议"))
        val page = shadowOf(article.web())
        assertEquals(Module.DRAFT_DETAIL.url, page.lastLoadedUrl)
        // The test calls onPageFinished itself, because the shadow WebView only records the load;
        // the evaluated script is read afterwards.
        page.webViewClient.onPageFinished(article.web(), Module.DRAFT_DETAIL.url)
        assertEquals("5001", detailsParams(page.lastEvaluatedJavascript)["id"])

        // Other drafts load the server's static page directly. 5008 carries shareMedia and an
        // empty userInfo query. 5010 gets the bare page and also shows the toolbar's end button.
        assertEquals("$base/files/page/5008.html?shareMedia=APP&userInfo=", shadowOf(detail("5008").web()).lastLoadedUrl)
        val live = detail("5010")
        assertEquals("$base/files/page/5010.html", shadowOf(live.web()).lastLoadedUrl)
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.toolbar_rl_end)!!.visibility)

        // Built without detail() because this id never loads; the activity is expected to finish
        // itself and show the load-failure toast.
        val missing = Robolectric.buildActivity(DraftDetailActivity::class.java,
            Intent(app, DraftDetailActivity::class.java).putExtra("id", "9999")).setup().get()
        waitUntil { missing.isFinishing }
        assertEquals(app.getString(R.string.toast_load_failure), toast())

        // A video draft shows the VideoView. The private mUrl field declared on BaseVideoView is
        // read by reflection to check which file the player was handed.
        val player = detail("5007").findViewById<VideoView>(R.id.video_view)!!
        assertEquals(View.VISIBLE, player.visibility)
        val url = BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player)
        assertEquals("$base/files/video/5007.mp4", url)
    }

    @Test
    fun commentAsksASignedOutReaderToLogInThenPostsAndSaysPendingOrPassed() {
        val d = detail("5002")
        val input = d.findViewById<EditText>(R.id.et_comment)!!
        val send = d.findViewById<View>(R.id.tv_send)!!
        // With an empty box, the tap is refused before any login check.
        send.performClick()
        assertEquals(app.getString(R.string.draft_toast_empty_commentary), toast())

        input.setText("玉林越来越好")
        // Waits just over a second before tapping the same button again, the same spacing FindTest
        // uses against dropped rapid clicks.
        Thread.sleep(1100)
        send.performClick()
        assertEquals(app.getString(R.string.draft_toast_login_to_comment), toast())
        // Login is started for a result. Delivering RESULT_OK after signIn makes the activity post
        // the comment already in the box.
        val login = shadowOf(d).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        signIn("10001")
        shadowOf(d).receiveResult(login.intent, Activity.RESULT_OK, null)
        // The first comment comes back pending and is stored with status 0. The second, in the
        // same session, comes back passed with status 1. In both cases the box is emptied.
        waitUntil { toast() == app.getString(R.string.draft_toast_comment_pending) }
        assertEquals("", input.text.toString())
        // The stub server's last stored comment is compared field by field as strings.
        val mine = StubServer.comments().last()
        assertEquals(listOf("10001", "5002", "玉林越来越好", "0"),
            listOf("accountId", "articleId", "content", "status").map { mine.get(it).asString })

        input.setText("好评")
        Thread.sleep(1100)
        send.performClick()
        waitUntil { toast() == app.getString(R.string.draft_toast_comment_passed) }
        assertEquals("1", StubServer.comments().last().get("status").asString)
    }

    @Test
    fun favouriteAsksASignedOutReaderToLogInThenUnfavouriteShareAndReadingHistory() {
        // Favouriting goes through the same login round trip. After RESULT_OK the favourite is
        // stored without another tap.
        val d = detail("5004")
        val collect = d.findViewById<View>(R.id.iv_collect)!!
        collect.performClick()
        assertEquals(app.getString(R.string.draft_toast_login_to_collect), toast())
        val login = shadowOf(d).nextStartedActivityForResult
        signIn("10001")
        shadowOf(d).receiveResult(login.intent, Activity.RESULT_OK, null)
        waitUntil { d.draft.isCollected }
        assertEquals(app.getString(R.string.draft_toast_collect_successful), toast())
        // A freshly built detail for the same id reads the flag back from the server. This checks
        // that it was stored, not only set in memory.
        assertTrue(detail("5004").draft.isCollected)
        Thread.sleep(1100)
        collect.performClick()
        waitUntil { !d.draft.isCollected }
        assertEquals(app.getString(R.string.draft_toast_unfavorite_successful), toast())
        assertFalse(detail("5004").draft.isCollected)

        // The share count is read before sharing, so the wait checks for exactly one new share.
        val shared = StubServer.shareCount("5004")
        d.findViewById<View>(R.id.iv_share)!!.performClick()
        shareToWeChat()
        waitUntil { StubServer.shareCount("5004") == shared + 1 }

        // Page 0 of reading history has 5004 first, the draft whose detail was opened last.
        val read = runBlocking { ApiHelper.draftService.getBrowsingHistoryList(page = 0) }
        assertEquals("5004", read.first().info!!.id)
    }

    @Test
    fun commentaryPageShowsTheArticlesComments() {
        // Signed in first, so the commentary page can pass the token to its web page.
        signIn("10002")
        val d = detail("5003")
        // Robolectric only records the started intent, so the test builds DraftCommentaryActivity
        // from it.
        d.findViewById<View>(R.id.iv_commentary)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DraftCommentaryActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(DraftCommentaryActivity::class.java, intent).setup().get()
        assertEquals(listOf(app.getString(R.string.draft_title_commentary)), page.findViewById<View>(R.id.toolbar_tv_title)!!.texts())
        val web = shadowOf(page.web())
        assertEquals(Module.DRAFT_COMMENTARY.url, web.lastLoadedUrl)
        web.webViewClient.onPageFinished(page.web(), Module.DRAFT_COMMENTARY.url)
        // The injected script must carry both the draft id and the current AppInfo.token.
        val params = detailsParams(web.lastEvaluatedJavascript)
        assertEquals("5003", params["id"])
        assertEquals(AppInfo.token, params["token"])
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun topicShowsItsGroupsSwitchesTabsOpensArticlesAndShares() {
        val t = Robolectric.buildActivity(DraftTopicDetailActivity::class.java,
            Intent(app, DraftTopicDetailActivity::class.java).putExtra("id", "5005")).setup().get()
        // Waits for the topic draft to load, as detail() does for articles.
        waitUntil { runCatching { t.draft }.isSuccess }
        val chips = t.findViewById<RecyclerView>(R.id.recycler_view)!!
        val pager = t.findViewById<ViewPager2>(R.id.view_pager_2)!!
        // One chip per topic group, in server order; the pager's first page lists the first
        // group's articles.
        waitUntil { chips.texts() == listOf("要闻", "视频") }
        // each page lists its group's articles (the first fits on this small screen)
        waitUntil { pager.texts().contains("玉林发布今夏防汛工作提示") }

        // Tapping the second chip moves the pager to page 1.
        chips.textView("视频").performClick()
        waitUntil { pager.currentItem == 1 }
        // Idles the main looper one more second so page 1 can finish binding; the assertion
        // message prints the texts actually found.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(pager.texts().toString(), pager.texts().contains("视频：玉林早茶文化"))
        // Selection is kept on the loaded draft's group objects, and only the tapped group is
        // selected.
        assertEquals(listOf(false, true), t.draft.metaInfo.topic.groups.map { it.isSelected })
        // Walks up from the title's TextView through its parents to the row with id layout_parent,
        // whose click opens the article. first throws if no ancestor has that id.
        pager.textView("视频：玉林早茶文化").let { generateSequence(it) { v -> v.parent as? View } }
            .first { it.id == R.id.layout_parent }.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DraftDetailActivity::class.java.name to "5007", opened.component!!.className to opened.getStringExtra("id"))

        val shared = StubServer.shareCount("5005")
        // The toolbar's end icon must be set before its slot is tapped to share the topic.
        assertTrue(t.findViewById<android.widget.ImageView>(R.id.toolbar_iv_end)!!.drawable != null)
        t.findViewById<View>(R.id.toolbar_rl_end)!!.performClick()
        shareToWeChat()
        waitUntil { StubServer.shareCount("5005") == shared + 1 }
    }
}
