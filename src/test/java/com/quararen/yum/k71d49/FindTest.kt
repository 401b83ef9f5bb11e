/*
 * Robolectric tests of the Find tab in MainActivity. They cover its server-supplied tabs, the
 * report form with uploaded attachments, and the convenience service grid. They also cover
 * revelations as they are listed, opened, added and shown with their audit states. Most tests open
 * the tab through find() and switch pages with page(). They open the attachment menu with add()
 * and hand files to PictureSelector's result listener with pick(). They then wait for uploads and
 * submissions and compare what StubServer stored. Tests that call no sign-in helper run signed
 * out. Sleeps before repeated taps keep clicks from being dropped.
 */
package com.quararen.yum.k71d49

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quararen.yum.k71d49.activity.FindMyRevelationActivity
import com.quararen.yum.k71d49.activity.FindRevelationAddActivity
import com.quararen.yum.k71d49.activity.FindRevelationDetailActivity
import com.quararen.yum.k71d49.activity.LoginActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.adapter.FindAnnexAdapter
import com.quararen.yum.k71d49.adapter.FindRevelationAdapter
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.info.LoginInfo
import com.quararen.yum.k71d49.fragment.FindConvenienceFragment
import com.quararen.yum.k71d49.fragment.FindFragment
import com.quararen.yum.k71d49.fragment.FindReportFragment
import com.quararen.yum.k71d49.fragment.FindRevelationFragment
import com.quararen.yum.k71d49.view.BaseWebView
import com.quararen.yum.k71d49.view.DefaultTabTitleView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** The Find tab, reports, convenience services and revelations. */
@RunWith(RobolectricTestRunner::class)
class FindTest {

    @Before
    fun backend() {
        // Read only for what evaluating it does; the value is discarded. Sticky EventBus events
        // are then cleared so none from an earlier test reach the new fragments, and consent()
        // runs before any activity is built.
        Backend.server
        EventBus.getDefault().removeAllStickyEvents()
        consent()
    }

    private val app get() = ApplicationProvider.getApplicationContext<TheApplication>()

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The next recorded start; Robolectric does not launch it, so tests build the activity from
     * this intent when they need it.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * The !! fails the test at once on a missing id instead of returning null.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /**
     * This view followed by all its descendants, depth first in child order.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Waits until position i has a bound view holder, then returns its item view.
     */
    private fun RecyclerView.row(i: Int): View {
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Builds MainActivity and taps the discovery tab. single() asserts that exactly one
     * FindFragment is attached. The four tab titles come from the server, and this wait is given
     * 30_000.
     */
    private fun find(): FindFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tvDiscovery)!!.performClick()
        val find = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        waitUntil(30_000) { find.tabs().size == 4 }
        return find
    }

    /**
     * Tab titles are all DefaultTabTitleView instances found anywhere under the magic indicator.
     */
    private fun FindFragment.tabs() = binding.magicIndicator.all().filterIsInstance<DefaultTabTitleView>()

    /**
     * Taps tab index, waits until a child fragment of type F is attached and returns it. reified F
     * allows the is-check at run time, and single() fails if two F fragments exist.
     */
    private inline fun <reified F> FindFragment.page(index: Int): F {
        tabs()[index].performClick()
        waitUntil { childFragmentManager.fragments.any { it is F } }
        return childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The user picks files in PictureSelector's gallery: (name, MIME type) each. */
    private fun pick(vararg files: Pair<String, String>, size: Int = 256) {
        // Calls PictureSelector's static result listener directly with LocalMedia built from files
        // written to the cache dir. Each file holds size bytes counting up from 0, wrapping past
        // 127 to -128. The default 256 gives 0..127 then -128..-1, and size = 0 writes an empty
        // file.
        PictureSelectionConfig.listener.onResult(files.map { (name, mime) ->
            val file = java.io.File(app.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }
            LocalMedia().apply { path = file.path; realPath = file.path; fileName = name; mimeType = mime }
        }.toMutableList())
        Thread.sleep(900) // the picker ignores a second opening within 800 ms
    }

    /** Taps the add tile of an attachment grid, then the menu's option (0 images, 1 videos). */
    private fun RecyclerView.add(option: Int) {
        // The add tile is the grid's last item. Clicking its rl_parent opens a popup, and single()
        // asserts that the popup holds exactly one RecyclerView, the menu.
        row(adapter!!.itemCount - 1).v<View>(R.id.rl_parent).performClick()
        idle()
        val menu = shadowOf(app).latestPopupWindow.contentView.all().filterIsInstance<RecyclerView>().single()
        menu.row(option).v<View>(R.id.text_view).performClick()
        idle()
    }

    /**
     * True only when at least one attachment exists and every one is uploaded; null entries are
     * dropped first, so an empty grid gives false.
     */
    private fun FindAnnexAdapter.uploaded() = data.filterNotNull().let { it.isNotEmpty() && it.all { f -> f.isUploaded } }

    @Test
    fun findTabsComeFromTheServerAndTheIndicatorFollowsThePages() {
        signInAs("10002", "13800000002")
        val find = find()
        assertEquals(listOf("举报", "爆料", "便民", "活动"), find.tabs().map { it.text.toString() })
        // Setting currentItem directly, as a swipe would, must move the highlight to tab 3.
        // Selection is read as the text colour matching the view's selectedColor, giving false,
        // false, false, true.
        find.binding.viewPager2.currentItem = 3
        idle()
        val selected = find.tabs().map { it.currentTextColor == it.selectedColor }
        assertEquals(listOf(false, false, false, true), selected)
    }

    @Test
    fun signedOutTheRevelationTabAsksForLoginAndTheTabsStay() {
        val find = find()
        // Signed out, tab 1 toasts and starts LoginActivity, and the pager stays on page 0. A
        // swipe to page 1 is turned back the same way.
        find.tabs()[1].performClick()
        idle()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertEquals(0, find.binding.viewPager2.currentItem)
        find.binding.viewPager2.currentItem = 1 // a swipe
        idle()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertEquals(0, find.binding.viewPager2.currentItem)
    }

    /**
     * The form's EditTexts in layout order: name, mobile, title, link, content. The values list is
     * zipped against them, and the stored keys below follow the same order.
     */
    private fun FindReportFragment.fields() = binding.root.all().filterIsInstance<EditText>()

    @Test
    fun reportWithTwoAttachmentsFromAPlainSignInIsStoredOnTheServer() {
        val mobile = newAccount()
        assertTrue(signIn(mobile).isSuccessful)
        val report = find().page<FindReportFragment>(0)
        val values = listOf("张三", mobile, "路面塌陷", "https://example.org/a", "人民路出现塌陷")
        report.fields().zip(values).forEach { (field, value) -> field.setText(value) }
        // Ticks the form's only CheckBox, the agreement submit requires.
        report.binding.root.all().filterIsInstance<CheckBox>().single().performClick()
        report.binding.recyclerView.add(0)
        pick("hole.png" to "image/png", "crack.png" to "image/png")
        val annex = report.binding.recyclerView.adapter as FindAnnexAdapter
        // Waits for both picked images to be listed and uploaded; progress 100 on each confirms
        // completion.
        waitUntil { annex.uploaded() && annex.data.filterNotNull().size == 2 }
        assertEquals(listOf(100, 100), annex.data.filterNotNull().map { it.progress })
        report.binding.btnSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功，感谢您的举报" }

        val stored = StubServer.reports().last()
        assertEquals(values, listOf("reportName", "mobile", "reportTitle", "reportWeb", "reportInfo").map { stored[it].asString })
        val pics = stored["picList"].asJsonArray.map { it.asString }
        // Each stored URL must be the upload host, digits, a dash and one of the two picked names;
        // the message prints the list on failure.
        assertTrue("$pics", pics.size == 2 && pics.all { it.matches(Regex("https://news\\.example/upload/\\d+-(hole|crack)\\.png")) })
        // After success the title field is empty again and the grid holds only one item.
        assertEquals("", report.fields()[2].text.toString()) // the form is cleared
        assertEquals(1, annex.itemCount)
    }

    @Test
    fun reportRefusesMissingTitleAgreementAndUnfinishedUploadsButNotAMissingContent() {
        // signed out, the report endpoint refuses it; the upload refuses an empty file
        val report = find().page<FindReportFragment>(0)
        val submit = report.binding.btnSubmit
        // Each refusal waits past the click window, taps submit and runs queued main-thread work,
        // then checks the newest toast. The refusals come in order: missing title, then the
        // unticked agreement, then an attachment that has not finished uploading.
        fun refused(toast: String) {
            Thread.sleep(1100) // clicks within a second of the last are dropped
            submit.performClick()
            idle()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        refused("请输入标题")
        report.fields()[2].setText("路面塌陷")
        refused("请先阅读并同意举报须知")
        report.binding.root.all().filterIsInstance<CheckBox>().single().performClick()
        report.binding.recyclerView.add(0)
        // An empty file fails to upload, and while the failed attachment remains, submit gives the
        // waiting toast.
        pick("hole.png" to "image/png", size = 0)
        val annex = report.binding.recyclerView.adapter as FindAnnexAdapter
        waitUntil { annex.data.filterNotNull().single().isFailure }
        refused("请等待附件上传完成")
        // With the failed attachment deleted, the form passes its own checks, so the request is
        // sent and refused because the reader is signed out.
        report.binding.recyclerView.row(0).v<View>(R.id.iv_del).performClick()
        Thread.sleep(1100)
        submit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交失败，请稍后重试" }

        // signed in, the title is enough: the form asks for no content
        assertTrue(signIn(newAccount()).isSuccessful)
        later()
        submit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功，感谢您的举报" }
        // Content was never filled in, so it is stored as an empty string next to the title.
        assertEquals("路面塌陷" to "", StubServer.reports().last().let { it["reportTitle"].asString to it["reportInfo"].asString })
    }

    @Test
    fun convenienceServicesListTheirChannelsAndOpenAService() {
        // Convenience is tab 2. Its grid has one row per channel, each with a nested grid of
        // services.
        val convenience = find().page<FindConvenienceFragment>(2)
        val grid = convenience.binding.recyclerView
        waitUntil { grid.adapter!!.itemCount == 2 }
        assertEquals("生活服务", grid.row(0).v<TextView>(R.id.tv_title).text.toString())
        val services = grid.row(0).v<RecyclerView>(R.id.recycler_view)
        assertEquals(4, services.adapter!!.itemCount)
        services.row(0).v<View>(R.id.layout_parent).performClick()
        val web = started()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // A service opens WebActivity with the channel page under the stub server's base in the
        // Url extra.
        assertEquals("${Backend.server.baseUrl()}/files/page/channel-99311.html", web.getStringExtra("Url"))
    }

    @Test
    fun revelationsSignInListTheAuditedOnesAndOpenOneWithTheTokens() {
        signInAs("10002", "13800000002")
        val revelations = find().page<FindRevelationFragment>(1)
        val list = revelations.binding.recyclerView
        val adapter = list.adapter as FindRevelationAdapter
        // The list shows only items with status 1, and at least three of them.
        waitUntil { adapter.data.size >= 3 }
        // Loading the list leaves LoginInfo marked as Mcn logged in.
        assertTrue(LoginInfo.isMcnLoggedIn)
        assertTrue(adapter.data.all { it.status == 1 })
        val count = adapter.data.size
        // Pulling up asks for another page; the unchanged count shows that no further page came.
        revelations.binding.smartRefreshLayout.pullUp(list)
        idle()
        assertEquals(count, adapter.data.size)

        val first = adapter.data[0]
        assertEquals(first.title, list.row(0).v<TextView>(R.id.tv_title).text.toString())
        list.row(0).v<View>(R.id.cl_parent).performClick()
        // The detail is built from the started intent. After onPageFinished, its script must carry
        // the item id, both parts of LoginInfo.wcnToken and a MCNWEBJSESSIONID cookie.
        val detail = Robolectric.buildActivity(FindRevelationDetailActivity::class.java, started()).setup().get()
        val page = detail.findViewById<BaseWebView>(R.id.base_web_view)!!.webView
        assertEquals(Module.FIND_REVELATION_DETAIL.url, shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.onPageFinished(page, Module.FIND_REVELATION_DETAIL.url)
        val script = shadowOf(page).lastEvaluatedJavascript
        val params = detailsParams(script)
        val token = LoginInfo.wcnToken
        assertEquals(first.id, params["id"])
        assertEquals(token.appToken, params["appToken"])
        assertEquals(token.requestToken, params["requestToken"])
        assertTrue((params["cookie"] as String).startsWith("MCNWEBJSESSIONID="))
    }

    /**
     * Opens the user's own revelations and waits until the list has at least one item.
     */
    private fun myRevelations(): RecyclerView {
        val mine = Robolectric.buildActivity(FindMyRevelationActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.adapter!!.itemCount > 0 }
        return list
    }

    /**
     * Data of the list's FindRevelationAdapter; any other adapter throws ClassCastException.
     */
    private val RecyclerView.revelations get() = (adapter as FindRevelationAdapter).data

    @Test
    fun addedRevelationWithPicturesAndVideosShowsInMyRevelations() {
        signInAs("10001", "13800000001")
        // The add button starts FindRevelationAddActivity, which is built from that intent.
        find().page<FindRevelationFragment>(1).binding.ivAdd.performClick()
        val add = Robolectric.buildActivity(FindRevelationAddActivity::class.java, started()).setup().get()
        val fields = add.binding.root.all().filterIsInstance<EditText>()
        fields[0].setText("井盖缺失")
        fields[1].setText("江滨路一处井盖缺失")
        // Two images through menu option 0, then one video through option 1; the sleep in pick
        // keeps the second opening of the picker from being ignored.
        add.binding.recyclerView.add(0)
        pick("a.png" to "image/png", "b.jpg" to "image/jpeg")
        add.binding.recyclerView.add(1)
        pick("c.mp4" to "video/mp4")
        // Submit waits until all three attachments are listed and uploaded.
        waitUntil { add.adapter.data.filterNotNull().size == 3 && add.adapter.uploaded() }
        add.binding.btnSubmit.performClick()
        waitUntil { add.isFinishing }
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast())

        // The stored revelation is found by its title; pictures and video are kept in separate
        // arrays, two and one.
        val stored = StubServer.revelations().last { it["articleTitle"].asString == "井盖缺失" }
        assertEquals("江滨路一处井盖缺失", stored["articleContent"].asString)
        assertEquals(2, stored["picInfo"].asJsonArray.size())
        assertEquals(1, stored["videoInfo"].asJsonArray.size())
        val added = myRevelations().revelations.first { it.title == "井盖缺失" }
        // The new item shows in the user's own list with status 0.
        assertEquals(0, added.status)
    }

    @Test
    fun myRevelationsShowTheirAuditStates() {
        signInAs("10001", "13800000001")
        val list = myRevelations()
        // Maps each row's title to its status text, or to an empty string when that label is
        // hidden. Titles must be distinct, or a later row overwrites an earlier one.
        val states = list.revelations.indices.associate { i ->
            val row = list.row(i)
            val status = row.v<TextView>(R.id.tv_item_status)
            row.v<TextView>(R.id.tv_title).text.toString() to
                if (status.visibility == View.VISIBLE) status.text.toString() else ""
        }
        // One item shows no label, and the other two show their own audit texts.
        assertEquals("", states["小区门口积水严重"])
        assertEquals("审核中", states["菜市场占道经营"])
        assertEquals("未通过", states["广告牌松动"])
    }
}
