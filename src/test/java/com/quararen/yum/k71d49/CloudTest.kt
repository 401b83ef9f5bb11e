/*
 * Drives the Newspaper and Cloud tabs of MainActivity, the media account detail screen and the
 * subscriptions screen under Robolectric against the stub backend. Small helpers open main on a
 * tab, wait for RecyclerView rows to be bound, flatten the view tree to find tab titles, and check
 * the intent that was started. Most tests wait for server data to arrive, then click a row, tab or
 * button. They then assert the next intent's target and extra, a toast, a button label or the
 * adapter's row count. Signed-in tests call signInAs before they open a screen.
 */
package com.quararen.yum.k71d49

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.quararen.yum.k71d49.activity.DetailActivity
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.activity.HomeListActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.activity.MySubscriptionActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.adapter.ListAdapter
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.fragment.CloudAdministrationFragment
import com.quararen.yum.k71d49.fragment.CloudFragment
import com.quararen.yum.k71d49.fragment.ListFragment
import com.quararen.yum.k71d49.fragment.NewspaperFragment
import com.quararen.yum.k71d49.fragment.YuLinMediaDetailDraftFragment
import com.quararen.yum.k71d49.fragment.YuLinMediaFragment
import com.quararen.yum.k71d49.util.JSUtils
import com.quararen.yum.k71d49.view.BaseWebView
import com.quararen.yum.k71d49.view.DefaultTabTitleView
import com.umeng.socialize.ShareAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The Newspaper and Cloud tabs, media accounts and subscriptions. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {

    @Before
    fun backend() {
        Backend.server
        consent()
    }

    /**
     * This runs every task queued on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * tab is the view id of a bottom tab in MainActivity. Clicking it and idling lets the tab's
     * fragment attach before the caller looks for it.
     */
    private fun mainOn(tab: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.findViewById<View>(tab)!!.performClick()
        idle()
    }

    private fun started(): Intent =
        shadowOf(ApplicationProvider.getApplicationContext<TheApplication>()).nextStartedActivity

    private fun Intent.opens(activity: Class<out Activity>, extra: String, value: String?) {
        assertEquals(activity.name, component!!.className)
        assertEquals(value, getStringExtra(extra))
    }

    /**
     * Rows are bound only after an asynchronous load and layout, so this waits until position i
     * has a view holder and then returns its item view.
     */
    private fun RecyclerView.row(i: Int): View {
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Both v helpers throw at once if the id is missing, rather than returning null.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun View.text(id: Int) = v<TextView>(id).text.toString()

    /**
     * Returns the view and all its descendants depth-first, parent before children, so tabs()
     * yields titles in layout order.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.tabs() = all().filterIsInstance<DefaultTabTitleView>()

    private fun cloud(): CloudFragment {
        val cloud = mainOn(R.id.tvCloud).supportFragmentManager.fragments.filterIsInstance<CloudFragment>().single()
        // The three tabs are built from channels fetched from the server, so this wait is given a
        // longer limit than the default.
        waitUntil(30_000) { cloud.binding.magicIndicator.tabs().size == 3 }
        return cloud
    }

    @Test
    fun newspaperTabLoadsTheEpaperAndItsDetailSharesTheIssue() {
        val main = mainOn(R.id.tvNewspaper)
        val epaper = main.supportFragmentManager.fragments.filterIsInstance<NewspaperFragment>().single()
            .binding.baseWebView.webView
        assertEquals(Module.NEWSPAPER.url, shadowOf(epaper).lastLoadedUrl)

        (shadowOf(epaper).getJavascriptInterface("android") as JSUtils).goNewspaperDetail("html/node_2.htm")
        val web = Robolectric.buildActivity(WebActivity::class.java, started()).setup().get()
        val page = web.v<BaseWebView>(R.id.base_web_view).webView
        assertEquals(Module.NEWSPAPER.url + "html/node_2.htm", shadowOf(page).lastLoadedUrl)
        // The toolbar's end button asks the page for its issue details by running getDocDetails.
        web.v<View>(R.id.toolbar_rl_end).performClick()
        assertEquals("javascript:getDocDetails()", shadowOf(page).lastEvaluatedJavascript)
        // the page answers with its issue as a JSON string
        val issue = """{"docTitle":"玉林日报","fb":"第01版 要闻","ctpath":"pic/a.jpg;pic/b.jpg"}"""
        // evaluateJavascript hands back its result JSON-encoded, so the JSON text is wrapped once
        // more as a JSON string literal, and the app must decode both layers.
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(issue))
        idle()
        // Item 1 of the share dialog is chosen. The shared title comes from docTitle and the
        // description from fb. The thumbnail is only the first of the ';'-separated ctpath
        // entries, pic/a.jpg, joined onto the paper's site.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        val shared = ShareAction.lastShared
        assertEquals("玉林日报", shared.title)
        assertEquals("第01版 要闻", shared.description)
        assertEquals("https://www.paper.example/pic/a.jpg", shared.thumb.url)
    }

    @Test
    fun cloudTabsComeFromTheServerChannels() {
        val cloud = cloud()
        assertEquals(listOf("政务", "融媒", "直播"), cloud.binding.magicIndicator.tabs().map { it.text.toString() })
        val pages = cloud.binding.viewPager2.adapter!!
        assertEquals(3, pages.itemCount)
        cloud.binding.magicIndicator.tabs()[2].performClick()
        idle()
        assertEquals(2, cloud.binding.viewPager2.currentItem)
        // After switching to the third tab, the child fragments include both a ListFragment and
        // the administration grid.
        assertTrue(cloud.childFragmentManager.fragments.any { it is ListFragment })
        assertTrue(cloud.childFragmentManager.fragments.any { it is CloudAdministrationFragment })
    }

    /**
     * Waits until the administration grid has its two top-level rows, then returns its refresh
     * layout and grid.
     */
    private fun administration(): Pair<com.scwang.smartrefresh.layout.SmartRefreshLayout, RecyclerView> {
        val admin = cloud().childFragmentManager.fragments.filterIsInstance<CloudAdministrationFragment>().single()
        val grid = admin.binding.recyclerView
        waitUntil { grid.adapter!!.itemCount == 2 }
        return admin.binding.smartRefreshLayout to grid
    }

    @Test
    fun administrationGridListsChannelsWithChildrenRefreshesAndOpensOne() {
        val (refresh, grid) = administration()
        assertEquals("市直部门", grid.row(0).text(R.id.tv_title))
        assertEquals("县区", grid.row(1).text(R.id.tv_title))
        val county = grid.row(1).v<RecyclerView>(R.id.recycler_view)
        assertEquals("玉州区", county.row(0).text(R.id.text_view))
        // autoRefresh returns true when it starts a refresh.
        assertTrue(refresh.autoRefresh())
        waitUntil { refresh.autoRefresh() } // the refresh ended, so a new one may start
        // The refresh loads the same two rows again instead of adding to them.
        assertEquals(2, grid.adapter!!.itemCount)

        // The third child in the county row is a plain channel, so it opens HomeListActivity with
        // its ChannelId.
        county.row(2).v<View>(R.id.layout_parent).performClick()
        started().opens(HomeListActivity::class.java, "ChannelId", "98823")
    }

    @Test
    fun administrationRowsShowEightChildrenUntilExpandedAndOutLinksOpenTheWeb() {
        val (_, grid) = administration()
        val departments = grid.row(0).v<RecyclerView>(R.id.recycler_view)
        val more = grid.row(0).v<View>(R.id.iv_more)
        // The departments row shows 8 of its 10 children while collapsed, and iv_more switches
        // between 8 and 10. The second row hides that button.
        assertEquals(8, departments.adapter!!.itemCount)
        assertEquals(View.GONE, grid.row(1).v<View>(R.id.iv_more).visibility)
        more.performClick()
        assertEquals(10, departments.adapter!!.itemCount)
        more.performClick()
        assertEquals(8, departments.adapter!!.itemCount)

        departments.row(1).v<View>(R.id.layout_parent).performClick() // 市公安局, an out-link
        // An out-link channel opens WebActivity with its page URL instead of a channel list.
        started().opens(WebActivity::class.java, "Url", "${Backend.server.baseUrl()}/files/page/channel-98802.html")
    }

    @Test
    fun mediaAccountsListByCategoryAndOpenInTheDetail() {
        val cloud = cloud()
        cloud.binding.magicIndicator.tabs()[1].performClick()
        waitUntil { cloud.childFragmentManager.fragments.any { it is YuLinMediaFragment } }
        val media = cloud.childFragmentManager.fragments.filterIsInstance<YuLinMediaFragment>().single()
        waitUntil { media.binding.rvLeft.adapter!!.itemCount == 2 }
        // rvRight holds the category names, and each rvLeft row holds a category title with a
        // nested list of accounts.
        assertEquals(listOf("政务", "媒体"), (0..1).map { media.binding.rvRight.row(it).text(R.id.tv_right) })
        val second = media.binding.rvLeft.row(1)
        assertEquals("媒体号", second.text(R.id.tv_type))
        val accounts = second.v<RecyclerView>(R.id.rv_type_list)
        assertEquals("玉林日报", accounts.row(0).text(R.id.tv_media_name))
        accounts.row(1).performClick()
        // Tapping the second account in the 媒体号 group opens its detail screen with Id 2004.
        started().opens(DetailActivity::class.java, "Id", "2004")
    }

    private fun detail(id: String) = Robolectric.buildActivity(
        DetailActivity::class.java, Intent().putExtra("Id", id)
    ).setup().get()

    private val DetailActivity.subscribe get() = v<TextView>(R.id.tv_subscribe)

    @Test
    fun mediaAccountDetailShowsItsHeaderSubscribesAndUnsubscribes() {
        signInAs("10001", "13800000001")
        val detail = detail("2002")
        waitUntil { detail.window.decorView.all().any { it is TextView && it.text == "玉林市公安局官方账号" } }
        assertEquals("订阅", detail.subscribe.text)
        detail.subscribe.performClick()
        waitUntil { detail.subscribe.text == "已订阅" }
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast())
        // The server's own list must now contain exactly this account, which shows the
        // subscription was stored and not only shown.
        assertEquals(listOf("2002"), runBlocking {
            com.quararen.yum.k71d49.api.helper.ApiHelper.subscriptionService.getMySubscriptionList(page = 0)
        }.map { it.id })

        Thread.sleep(1100) // clicks within a second of the last are dropped
        detail.subscribe.performClick()
        waitUntil { detail.subscribe.text == "订阅" }
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedOutSubscribingIsRefusedAndTheButtonStays() {
        // No one is signed in here, so the subscribe request must fail with a toast and leave the
        // label unchanged.
        val detail = detail("2001")
        waitUntil { detail.window.decorView.all().any { it is TextView && it.text == "玉林市人民政府新闻办公室官方账号" } }
        detail.subscribe.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "订阅失败，请稍后重试" }
        assertEquals("订阅", detail.subscribe.text)
    }

    /**
     * Each detail tab's fragment is found by its "typename" argument. Fragments are created only
     * as tabs are shown, so the lookup waits first.
     */
    private fun DetailActivity.page(type: String): YuLinMediaDetailDraftFragment {
        waitUntil { supportFragmentManager.fragments.any { it.arguments?.getString("typename") == type } }
        return supportFragmentManager.fragments.filterIsInstance<YuLinMediaDetailDraftFragment>()
            .single { it.arguments?.getString("typename") == type }
    }

    private val YuLinMediaDetailDraftFragment.news get() = (binding.rvList.adapter as ListAdapter).data

    @Test
    fun detailPagesListAllVideosAndArticlesPageOnAndOpenAnArticle() {
        val detail = detail("971") // a channel with two pages of every type
        val tabs = detail.window.decorView.tabs()
        assertEquals(listOf("全部", "文章", "视频"), tabs.map { it.text.toString() })
        val all = detail.page("全部")
        // Channel 971 pages as 10 then 3. The first pull-up brings the list to 13, and a further
        // pull adds nothing and leaves all 13 rows in place.
        waitUntil { all.news.size == 10 }
        all.binding.smartLayout.pullUp(all.binding.rvList)
        waitUntil { all.news.size == 13 }
        all.binding.smartLayout.pullUp(all.binding.rvList)
        idle()
        assertEquals(13, all.news.size)

        tabs[2].performClick()
        val videos = detail.page("视频")
        waitUntil { videos.news.isNotEmpty() }
        assertEquals(listOf("5007"), videos.news.map { it.id })
        tabs[1].performClick()
        val articles = detail.page("文章")
        waitUntil { articles.news.isNotEmpty() }
        // The 文章 tab must hold only type 1 items.
        assertTrue(articles.news.all { it.type == 1 })

        articles.binding.rvList.row(0).performClick()
        // Articles open DraftDetailActivity under a lowercase "id" key, unlike the "Id" key used
        // for DetailActivity.
        started().opens(DraftDetailActivity::class.java, "id", articles.news[0].id)
    }

    @Test
    fun mySubscriptionsListPageOnAndOpenOne() {
        signInAs("10002", "13800000002")
        // Two accounts are subscribed through the API before the screen opens. In the list, the
        // later one (2003) comes first and 2001 comes second.
        runBlocking {
            com.quararen.yum.k71d49.api.helper.SubscriptionApiHelper.subscribe("2001", "玉林发布")
            com.quararen.yum.k71d49.api.helper.SubscriptionApiHelper.subscribe("2003", "玉林日报")
        }
        val mine = Robolectric.buildActivity(MySubscriptionActivity::class.java).setup().get()
        waitUntil { mine.adapter.data.size == 2 }
        val list = mine.v<RecyclerView>(R.id.recycler_view)
        assertEquals("玉林日报社官方账号", list.row(0).text(R.id.tv_media_name))
        // With only two subscriptions, pulling up must not add or repeat rows.
        mine.v<View>(R.id.smart_refresh_layout).pullUp(list)
        idle()
        assertEquals(2, mine.adapter.data.size)
        list.row(1).v<View>(R.id.cl_parent).performClick()
        started().opens(DetailActivity::class.java, "Id", "2001")
    }
}
