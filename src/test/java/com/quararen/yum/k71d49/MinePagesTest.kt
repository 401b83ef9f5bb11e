/*
 * Robolectric tests of the personal pages: settings, app update, about, feedback, favourites,
 * comments, browsing history and district choice, each driven through real activities. setUp gives
 * consent and removes EventBus sticky events, so state posted in one test, such as a download,
 * does not reach the next one. @After clears the two location system properties that the district
 * tests set. Small extension helpers find a page's list, the row view at a position, the adapter's
 * data and all texts under a view. detail opens an article page and returns it once its draft can
 * be read.
 */
package com.quararen.yum.k71d49

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.filedownloader.services.FileDownloadService
import com.quararen.yum.k71d49.activity.*
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.App
import com.quararen.yum.k71d49.data.bean.Commentary
import com.quararen.yum.k71d49.data.bean.Draft
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.dialog.UpdateDialog
import com.quararen.yum.k71d49.fragment.ListFragment
import com.quararen.yum.k71d49.receiver.UpdateReceiver
import com.quararen.yum.k71d49.service.UpdateService
import com.quararen.yum.k71d49.view.BaseWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MinePagesTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        consent()
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents() // e.g. a download another test started
    }

    @After
    fun locationBackToItsDefault() = listOf("location.address", "location.district").forEach { System.clearProperty(it) }

    /**
     * The cast fails the test if the page's recycler_view is not a RecyclerView.
     */
    private fun FragmentActivity.list() = v(R.id.recycler_view) as RecyclerView
    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers scroll or idle first. The !! turns a missing row into a test failure.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView
    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as BaseQuickAdapter<T, *>).data

    /**
     * Reading d.draft throws until the page has its article. runCatching turns that into a failed
     * result, and the wait ends once the read succeeds.
     */
    private fun detail(id: String) = start(DraftDetailActivity::class.java, Intent(app, DraftDetailActivity::class.java).putExtra("id", id))
        .also { d -> waitUntil { runCatching { d.draft }.isSuccess } }

    /**
     * Collects texts depth-first. A ViewGroup yields its children's texts in child order, a
     * TextView yields its own text, and any other view yields nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? android.widget.TextView)?.text?.toString())

    // ---- 1. settings

    @Test
    fun settingsKeepTheTextSizeForArticlesAndSwitchPush() {
        anonymous()
        val setting = start(SettingActivity::class.java)
        setting.v(R.id.view_text_size_selector_large).click()
        // Choosing large stores 140 in UserInfo.textSize. A freshly started settings page must
        // then show the large option as selected, and an opened article must use the same value as
        // its WebView textZoom.
        assertEquals(140, UserInfo.textSize)
        assertTrue(start(SettingActivity::class.java).v(R.id.view_text_size_selector_iv_large).isSelected)
        assertEquals(140, (detail("5001").v(R.id.base_web_view) as BaseWebView).textZoom)

        // The push switch is checked against the "stopped" flag in the "jpush" preferences. Each
        // read passes a default opposite to the expected value, so a missing key also fails the
        // assertion.
        val push = app.getSharedPreferences("jpush", Context.MODE_PRIVATE)
        (setting.v(R.id.switch_compat) as SwitchCompat).click()
        assertFalse(UserInfo.isNotice)
        assertTrue(push.getBoolean("stopped", false))
        (setting.v(R.id.switch_compat) as SwitchCompat).click()
        assertTrue(UserInfo.isNotice)
        assertFalse(push.getBoolean("stopped", true))
    }

    @Test
    fun settingsShowAndClearTheCacheAndCheckForUpdates() {
        // 3072 bytes in the cache directory must show as 3.00KB (3072 / 1024 = 3). After the
        // confirmed clear, the label must read 0KB.
        File(app.cacheDir, "page").writeBytes(ByteArray(3072))
        val setting = start(SettingActivity::class.java)
        assertEquals("3.00KB", setting.v(R.id.tv_cache).text())
        setting.v(R.id.tv_cache).click()
        assertEquals(setting.getString(R.string.mine_setting_alert_cache), alertText())
        confirm()
        waitUntil { setting.v(R.id.tv_cache).text() == "0KB" }

        setting.v(R.id.tv_update).click()
        // With no newer version known, the update row only shows a toast. After AppInfo.newApp is
        // set to version code 200, the same row must start AppUpdateActivity.
        assertEquals(setting.getString(R.string.mine_setting_toast_no_update), toast())
        AppInfo.newApp = App("2.0.0", 200, "", "")
        later()
        setting.v(R.id.tv_update).click()
        assertEquals(AppUpdateActivity::class.java.name, nextStarted().component!!.className)
    }

    // ---- 2. update

    @Test
    fun aNewerVersionPromptsAndIsDownloadedForInstall() {
        // Storage permissions are granted because the downloaded APK is checked for in external
        // storage's Download folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = start(MainActivity::class.java)
        // The test only gets past this wait if MainActivity adds an UpdateDialog by itself, and
        // the dialog's text must mention 2.0.0.
        waitUntil { main.supportFragmentManager.fragments.any { it is UpdateDialog } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        assertTrue(dialog.requireView().texts().any { "2.0.0" in it })
        dialog.v(R.id.tv_update).click()

        // Clicking update only records the UpdateService start intent; Robolectric does not run
        // the service. The test takes that intent and builds the service with it below.
        val download = shadowOf(app).nextStartedService
        assertEquals(UpdateService::class.java.name, download.component!!.className)
        // the host binds FileDownloader's download service in-process
        val downloader = FileDownloadService.SeparateProcessService::class.java
        // Registering the binder of a locally created SeparateProcessService lets a bindService
        // call for that component connect inside this test.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, downloader),
            Robolectric.buildService(downloader).create().get().onBind(Intent()))
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(UpdateService::class.java, download).create().startCommand(0, 1)
        waitUntil {  // FileDownloader hands its callbacks to the main thread with a delay
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // The wait ends once an ACTION_VIEW activity is queued. peek leaves that intent in
            // place for nextStarted below.
            shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
        }
        val install = nextStarted()
        // The install intent must carry the APK MIME type, and 2.0.0.apk in the Download folder
        // must not be empty.
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(android.os.Environment.getExternalStorageDirectory(), "Download/2.0.0.apk")
        assertTrue(apk.length() > 0)
    }

    @Test
    fun anIgnoredVersionStaysQuietAndAMandatoryOneCannotBeDismissed() {
        val main = start(MainActivity::class.java)
        waitUntil { main.supportFragmentManager.fragments.any { it is UpdateDialog } }
        main.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single().v(R.id.tv_ignore).click()
        // Ignoring the dialog stores the offered version code, 200. newApp is then cleared and
        // MainActivity started again; once the version is known again, no dialog may appear for
        // the ignored code.
        assertEquals(200, AppInfo.ignoreVersionCode)
        AppInfo.newApp = null
        val again = start(MainActivity::class.java)
        waitUntil { AppInfo.newApp != null }
        idle()
        assertTrue(again.supportFragmentManager.fragments.none { it is UpdateDialog })

        // A mandatory update is shown by hand. Closing it raises a warning alert while the dialog
        // stays shown, and the alert's negative button must call the exit listener.
        AppInfo.newApp = App("2.0.0", 200, "", "", isMandatory = true)
        var exited = false
        val mandatory = UpdateDialog().setOnExitListener { exited = true }
        mandatory.show(again.supportFragmentManager, null)
        idle()
        mandatory.v(R.id.iv_negative).click()
        assertEquals(again.getString(R.string.dialog_update_alert_mandatory), alertText())
        assertTrue(mandatory.dialog!!.isShowing)
        alert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).click()
        assertTrue(exited)
    }

    @Test
    fun theUpdateScreenDownloadsAndTheNotificationStopsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppInfo.newApp = App("2.0.0", 200, "全新首页", "")
        val update = start(AppUpdateActivity::class.java)
        // The text passed as App's third argument must appear somewhere on the update screen.
        assertTrue(update.window.decorView.texts().any { "全新首页" in it })
        update.v(R.id.tv_update).click()
        assertEquals(UpdateService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // After the download starts, the button label must switch to the downloading text.
        assertEquals(update.getString(R.string.dialog_update_downloading), update.v(R.id.tv_update).text())

        // Calling UpdateReceiver directly must stop UpdateService and put the button label back to
        // the update text.
        UpdateReceiver().onReceive(app, Intent(app, UpdateReceiver::class.java))
        idle()
        assertEquals(UpdateService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(update.getString(R.string.dialog_update_update), update.v(R.id.tv_update).text())
    }

    // ---- 3. about

    @Test
    fun aboutShowsTheVersionOpensAgreementAndPolicyAndShares() {
        val about = start(AppAboutActivity::class.java)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The version line must be "v" followed by versionName from the package manager.
        assertTrue(about.window.decorView.texts().contains("v$version"))
        val links = about.v(R.id.tv_agreement_policy).let { it as android.widget.TextView }.text as Spanned
        // zip pairs the clickable spans with modules in order: the first span with the service
        // agreement, the second with the privacy policy. Each span's text must equal that module's
        // chinese name, and clicking it must start a page carrying that Module extra.
        for ((span, module) in links.getSpans(0, links.length, ClickableSpan::class.java).zip(listOf(Module.SERVICE_AGREEMENT, Module.PRIVACY_POLICY))) {
            assertEquals(module.chinese, links.substring(links.getSpanStart(span), links.getSpanEnd(span)))
            span.onClick(about.v(R.id.tv_agreement_policy))
            assertEquals(module, nextStarted().getSerializableExtra("Module"))
        }
        about.v(R.id.tv_share).click()
        // The share board is read as the latest shown dialog, cast to a platform AlertDialog, and
        // must list five items.
        val board = shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
        assertEquals(5, board.items.size)
    }

    // ---- 4. feedback

    @Test
    fun feedbackIsSentAndAnEmptyOneRefused() {
        anonymous()
        val suggestion = start(SuggestionActivity::class.java)
        // Submitting with empty content only shows the hint toast. After typing, submit must
        // finish the page and toast success, and the stub server's last recorded feedback must
        // carry the typed content.
        suggestion.v(R.id.tv_submit).click()
        assertEquals(suggestion.getString(R.string.hint_feedback_content), toast())
        suggestion.v(R.id.et_content).type("希望增加夜间模式")
        later()
        suggestion.v(R.id.tv_submit).click()
        waitUntil { suggestion.isFinishing }
        assertEquals(suggestion.getString(R.string.submit_suggestion_successful), toast())
        assertEquals("希望增加夜间模式", StubServer.feedbacks().last().get("content").asString)
    }

    // ---- 5. favourites

    @Test
    fun myFavouritesPageOpenAndUnfavourite() {
        assertTrue(signIn(newAccount()).isSuccessful)
        // The range 5001 to 5013 without 5005 leaves twelve articles for the new account to
        // favourite.
        val ids = (5001..5013).map { it.toString() } - "5005"
        ids.forEach { ApiHelper.Draft.collect(it).execute() }
        val mine = start(MyCollectionActivity::class.java)
        val list = mine.list()
        // The first page holds ten favourites with 5013 first, so the newest favourite leads.
        // Loading more must bring the list to all twelve.
        waitUntil { list.items<Draft>().size == 10 }
        assertEquals("5013", list.items<Draft>().first().info!!.id)
        mine.onLoadMore(mine.v(R.id.smart_refresh_layout) as com.scwang.smartrefresh.layout.api.RefreshLayout)
        waitUntil { list.items<Draft>().size == 12 }

        // After scrolling to the top, row 1 is the second newest favourite, 5012, because 5013 is
        // row 0 and 5005 was never favourited.
        list.scrollToPosition(0); idle()
        assertEquals("容县沙田柚喜获丰收", list.row(1).findViewById<View>(R.id.tv_title)!!.text())
        list.row(1).findViewById<View>(R.id.cl_parent)!!.click()
        val open = nextStarted()
        assertEquals("5012", open.getStringExtra("id"))
        val detail = start(DraftDetailActivity::class.java, open)
        // Reading isCollected may throw before the page loads, and getOrDefault turns that into
        // false. Once the article shows as favourited, tapping the star must unfavourite it, and
        // the list, still open, must end at ten items without 5012.
        waitUntil { runCatching { detail.draft.isCollected }.getOrDefault(false) }
        detail.v(R.id.iv_collect).click()
        waitUntil { list.items<Draft>().size == 10 && list.items<Draft>().none { it.info!!.id == "5012" } }
        assertEquals(detail.getString(R.string.draft_toast_unfavorite_successful), toast())
    }

    // ---- 6. comments

    @Test
    fun myCommentsShowTheirReviewStates() {
        assertTrue(signIn(newAccount()).isSuccessful)
        // A fresh account comments on three articles. The list must show the comment on 5003 in
        // row 0.
        for ((id, text) in listOf("5001" to "写得好评一下", "5002" to "加微信广告", "5003" to "期待后续")) ApiHelper.Draft.comment(id, text).execute()
        val mine = start(MyCommentaryActivity::class.java)
        val list = mine.list()
        waitUntil { list.items<Commentary>().size == 3 }
        // A hidden tv_state counts as empty text, so a row without a review label compares equal
        // to "".
        fun state(row: Int) = list.row(row).findViewById<View>(R.id.tv_state)!!.let { if (it.isShown) it.text() else "" }
        assertEquals(listOf(mine.getString(R.string.pending), mine.getString(R.string.not_passed), ""), (0..2).map(::state))
        assertEquals("评论《玉林发布今夏防汛工作提示》", list.row(0).findViewById<View>(R.id.tv_nick_name)!!.text())
        list.row(0).findViewById<View>(R.id.cl_parent)!!.click()
        assertEquals("5003", nextStarted().getStringExtra("id"))

        // a comment whose article was deleted opens no article
        list.items<Commentary>().add(0, Commentary(type = 2, id = "5004", title = "旧稿", state = 1, draftState = 0))
        // notifyDataSetChanged plus idle lays out the inserted row so row(0) can find it. With
        // draftState 0, the click still starts an activity, but its id extra must be empty.
        list.adapter!!.notifyDataSetChanged(); idle()
        list.row(0).findViewById<View>(R.id.cl_parent)!!.click()
        assertEquals("", nextStarted().getStringExtra("id"))
    }

    // ---- 7. history

    @Test
    fun browsingHistoryListsWhatWasRead() {
        assertTrue(signIn(newAccount()).isSuccessful)
        // Opening 5002 and then 5003 as a signed-in user must list them in history most recent
        // first.
        detail("5002")
        detail("5003")
        val history = start(BrowsingHistoryActivity::class.java).list()
        waitUntil { history.items<Draft>().size == 2 }
        assertEquals(listOf("5003", "5002"), history.items<Draft>().map { it.info!!.id })
    }

    // ---- 8. location

    @Test
    fun aChosenDistrictIsUsedByTheHomeDistrictChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The address and district given here must appear as the district label on the home
        // screen.
        System.setProperty("location.address", "中国广西壮族自治区玉林市福绵区福绵大道")
        System.setProperty("location.district", "福绵区")
        val main = start(MainActivity::class.java)
        waitUntil { main.v(R.id.tv_location).text() == "福绵区" }
        main.v(R.id.tv_location).click()
        // The location page is built from the intent that the home label's click recorded.
        val location = start(AppLocationActivity::class.java, nextStarted())
        assertEquals("福绵区", location.v(R.id.tv_location).text())
        val districts = location.list()
        // Seven districts must be listed. Tapping row 2, 北流市, must ask for confirmation with the
        // alert text formatted with that name, and confirming must close the page.
        waitUntil { districts.items<com.quararen.yum.k71d49.data.bean.Location>().size == 7 }
        districts.row(2).findViewById<View>(R.id.text_view)!!.click()
        assertEquals(location.getString(R.string.app_location_alert).format("北流市"), alertText())
        confirm()
        assertTrue(location.isFinishing)

        waitUntil { main.v(R.id.tv_location).text() == "北流市" }
        // The district channel is the ListFragment nested one level down in a main-screen
        // fragment, found by its ChannelId argument. After the label changes, that channel must
        // list only article 5304.
        val district = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ListFragment>().single { it.requireArguments().getString("ChannelId") == "1691" }
        val news = district.v(R.id.rv_list) as RecyclerView
        waitUntil { news.items<News>().map { it.id } == listOf("5304") }
    }

    @Test
    fun aLocationOutsideYulinShowsATipAndIsNotUsed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // For this address the page must show the district and a tip. Because setUp removed sticky
        // events, finding no LocationEvent means none was posted in this test.
        System.setProperty("location.address", "中国广西壮族自治区南宁市青秀区民族大道")
        System.setProperty("location.district", "青秀区")
        val location = start(AppLocationActivity::class.java)
        waitUntil { location.v(R.id.tv_location).text() == "青秀区" }
        assertTrue(location.v(R.id.tv_tip).isShown)
        assertEquals(null, org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(com.quararen.yum.k71d49.data.event.LocationEvent::class.java))
    }
}
