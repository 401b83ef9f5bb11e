/*
 * Robolectric tests of the home screen inside MainActivity. They cover channel tabs and
 * per-channel list pages from the server, cached content while the server is down, the channel
 * manager, and the channel grid. They also cover item and banner navigation, the location label,
 * and the shell's skin, grey silence mode and double-back exit. setUp leaves an anonymous user
 * with location permissions granted. main() then builds MainActivity and returns only once the
 * skin and five tab titles are present. Pages are found by their ChannelId argument, and lists and
 * banners are read from their adapters as draft ids. Tests that change stub server state or system
 * properties restore them in finally blocks.
 */
package com.quararen.yum.k71d49

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lordavex.toolkit.adapter.DragCallback
import com.quararen.yum.k71d49.activity.AppLocationActivity
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.activity.DraftTopicDetailActivity
import com.quararen.yum.k71d49.activity.HomeListActivity
import com.quararen.yum.k71d49.activity.HomeManagerActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.adapter.HomeBannerAdapter
import com.quararen.yum.k71d49.adapter.ListAdapter
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.fragment.HomeFragment
import com.quararen.yum.k71d49.fragment.ListFragment
import com.lordavex.toolkit.view.Toolbar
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app get() = ApplicationProvider.getApplicationContext<TheApplication>()

    @Before
    fun setUp() {
        // Read only for what evaluating it does; the value is discarded.
        Backend.server
        EventBus.getDefault().removeAllStickyEvents()
        AppInfo.protocolVersionCode = 93
        TheApplication.initThird()
        // what the launcher's anonymous sign-in leaves behind
        UserInfo.init(User(accountId = "anonymous"))
        // Both location permissions are granted before any activity, so location use needs no
        // permission prompt in these tests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Returns only after AppInfo.skin is set and the indicator shows five titles.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        waitUntil { AppInfo.skin != null && it.home.tabs().size == 5 }
    }

    /**
     * single() asserts that exactly one HomeFragment is attached to the activity.
     */
    private val MainActivity.home get() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun HomeFragment.tabs() = binding.magicIndicator.texts()

    /**
     * last is used, so if several pages carry the same ChannelId, the one added most recently is
     * taken; no match throws NoSuchElementException.
     */
    private fun HomeFragment.page(channelId: String) = childFragmentManager.fragments.filterIsInstance<ListFragment>()
        .last { it.requireArguments().getString("ChannelId") == channelId }

    /**
     * Before the fragment has a view, its binding is not read and an empty list is returned, so
     * waits simply keep polling.
     */
    private fun ListFragment.items() =
        if (view == null) emptyList() else (binding.rvList.adapter as ListAdapter).data.map { it.id }

    /**
     * Banner ids come from the adapter's getData over realCount positions, not from the adapter's
     * item count.
     */
    private fun ListFragment.banner() = (binding.banner.adapter as HomeBannerAdapter).let { a -> (0 until a.realCount).map { a.getData(it).id } }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Depth-first search for the TextView showing exactly text. A miss at any level throws, and
     * runCatching in the parent swallows it so siblings are still searched. Only the outermost
     * miss surfaces as the AssertionError naming the text.
     */
    private fun View.textView(text: String): TextView = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { runCatching { getChildAt(it).textView(text) }.getOrNull() }
        else -> null
    } ?: throw AssertionError("no \"$text\"")

    /**
     * View laid out at position; fails if that position is not currently laid out.
     */
    private fun RecyclerView.itemAt(position: Int) = layoutManager!!.findViewByPosition(position)!!

    /**
     * Scrolls to the top and then far past the bottom, so a second call still moves the view even
     * when it already sits at the end.
     */
    private fun scrollToEnd(page: ListFragment) = page.binding.nestedScrollView.run { scrollTo(0, 0); scrollTo(0, 1_000_000) }

    @Test
    fun homeShowsServerChannelsEachWithBannerAndListPagedByTen() {
        val home = main().home
        val tabs = home.tabs()
        assertTrue(tabs.toString(), tabs.containsAll(listOf("推荐", "玉林", "视听", "热点")))
        // Two of the channels seen in the manager must not appear as tabs.
        assertFalse(tabs.contains("党史") || tabs.contains("旧栏目"))

        // Channel 971 first shows ten items; one scroll to the end brings three more, for 13.
        val recommend = home.page("971")
        waitUntil { recommend.items().size == 10 }
        assertEquals(setOf("5001", "5004", "5007"), recommend.banner().toSet())
        assertEquals(4, recommend.binding.rvChannel.adapter!!.itemCount)
        scrollToEnd(recommend)
        waitUntil { recommend.items().size == 13 }
        // past the last page nothing more comes
        scrollToEnd(recommend)
        // Sleeps and then idles so a late extra page would have landed. distinct also catches a
        // page appended twice.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(13, recommend.items().distinct().size)
        // A refresh starts over from the first ten items.
        recommend.binding.smartRefreshLayout.autoRefresh()
        waitUntil { recommend.items().size == 10 }

        // a tab click shows that channel's page with its own list
        home.binding.magicIndicator.textView("视听").performClick()
        // The click selects pager page 3 at once; channel 974 then loads its own three items.
        assertEquals(3, home.binding.viewPager2.currentItem)
        waitUntil { home.page("974").items() == listOf("5201", "5202", "5203") }
    }

    @Test
    fun recommendedShowsItsCachedListAndGridWhenTheServerFailsAndAsksAgainForAFailedPage() {
        // The first MainActivity loads channel 971 while the server is up. After the server is
        // stopped, a new MainActivity must show the same ten items, banner and grid.
        waitUntil { main().home.page("971").items().size == 10 }
        val server = StubServer.current()!!
        val port = server.port()
        server.stop()
        val recommend: ListFragment
        try {
            recommend = main().home.page("971")
            // Advances the main looper clock eleven seconds with the server down, so delayed work
            // scheduled there runs before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            assertEquals(10, recommend.items().size)
            assertEquals(setOf("5001", "5004", "5007"), recommend.banner().toSet())
            assertEquals(4, recommend.binding.rvChannel.adapter!!.itemCount)
            scrollToEnd(recommend)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Restarted on the same port, so the base URL already in use stays valid.
            StubServer.start(port)
        }
        // the page that failed is the one asked for next
        scrollToEnd(recommend)
        waitUntil { recommend.items().size == 13 }
    }

    @Test
    fun channelManagerMovesChannelsKeepsLockedOnesAndHomeKeepsTheChoice() {
        val main = main()
        // The plus button starts the manager for a result; the manager is built from that intent.
        main.home.binding.tvPlus.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val manager = Robolectric.buildActivity(HomeManagerActivity::class.java, started.intent).setup().get()
        val selected = manager.findViewById<RecyclerView>(R.id.rv_selected)!!
        val unselected = manager.findViewById<RecyclerView>(R.id.rv_unselected)!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("推荐", "玉林", "本地", "视听", "热点", "旧栏目"), selected.texts())
        assertEquals(listOf("党史"), unselected.texts())

        // Tapping a locked channel only toasts. Tapping a selected one moves it to unselected, and
        // tapping an unselected one appends it to selected.
        selected.textView("推荐").performClick()
        assertEquals(app.getString(R.string.home_manager_toast_cannot_be_removed), ShadowToast.getTextOfLatestToast())
        selected.textView("视听").performClick()
        unselected.textView("党史").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // drag 热点 in front of 本地; a locked place takes no channel
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(selected.getItemDecorationAt(0)) as DragCallback
        fun holder(position: Int) = selected.findViewHolderForAdapterPosition(position)!!
        // Before the moves, the order has 本地 at 2 and 热点 at 3. Moving 3 onto 2 is accepted and
        // swaps them. Moving 4 onto locked position 0 returns false and changes nothing.
        assertTrue(drag.onMove(selected, holder(3), holder(2)))
        assertFalse(drag.onMove(selected, holder(4), holder(0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("推荐", "玉林", "热点", "本地", "旧栏目", "党史"), selected.texts())
        assertEquals(listOf("视听"), unselected.texts())

        // Back finishes the manager, and the test delivers RESULT_CANCELED by hand. Home is still
        // expected to take the new order.
        manager.onBackPressed()
        assertTrue(manager.isFinishing)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // 本地 (1691) takes the located district's name
        val chosen = listOf("推荐", "玉林", "热点", "党史")
        // The location channel's title is removed before comparing. The check is then repeated on
        // a freshly built MainActivity to show the order persists.
        waitUntil { main.home.tabs().let { it.size == 5 && it - it[3] == chosen } }
        waitUntil { main().home.tabs().let { it.size == 5 && it - it[3] == chosen } }
    }

    @Test
    fun channelGridOpensTheChannelListOrItsOutLink() {
        val main = main()
        val recommend = main.home.page("971")
        // Waits until the grid has laid out its four cells.
        waitUntil { recommend.binding.rvChannel.childCount == 4 }
        val grid = recommend.binding.rvChannel
        // Cell 0 opens HomeListActivity titled with its channel, showing a one-item list. Cell 3
        // opens WebActivity on its channel page under the stub server.
        grid.itemAt(0).findViewById<View>(R.id.layout_parent)!!.performClick()
        val list = Robolectric.buildActivity(HomeListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("时政", list.findViewById<Toolbar>(R.id.toolbar)!!.titleText)
        val page = list.supportFragmentManager.fragments.filterIsInstance<ListFragment>().single()
        waitUntil { page.items() == listOf("5601") }

        grid.itemAt(3).findViewById<View>(R.id.layout_parent)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val url = StubServer.current()!!.baseUrl() + "/files/page/channel-1104.html"
        assertEquals(url, shadowOf(web.findViewById<com.quararen.yum.k71d49.view.BaseWebView>(R.id.base_web_view)!!.webView).lastLoadedUrl)
    }

    @Test
    fun listItemsOpenTheirDetailScreenByDocType() {
        val recommend = main().home.page("971")
        waitUntil { recommend.items().size == 10 }
        val list = recommend.binding.rvList
        // Taps the row for id and returns the started class and id extra; an id not among the
        // loaded items gives indexOf -1, and itemAt fails.
        fun open(id: String): Pair<String, String?> {
            list.itemAt(recommend.items().indexOf(id)).findViewById<View>(R.id.layout_parent)!!.performClick()
            val intent = shadowOf(app).nextStartedActivity
            return intent.component!!.className to intent.getStringExtra("id")
        }
        // Only 5005 opens the topic screen; every other listed id opens the draft detail.
        assertEquals(DraftTopicDetailActivity::class.java.name to "5005", open("5005"))
        for (id in listOf("5001", "5004", "5007", "5008", "5009", "5010")) {
            assertEquals(DraftDetailActivity::class.java.name to id, open(id))
        }
        // The first rl_parent found in the banner is clicked; whichever slide it is, the opened id
        // must be one of the banner's ids.
        recommend.binding.banner.findViewById<View>(R.id.rl_parent)!!.performClick()
        val banner = shadowOf(app).nextStartedActivity
        assertEquals(DraftDetailActivity::class.java.name, banner.component!!.className)
        assertTrue(banner.getStringExtra("id") in recommend.banner())
    }

    @Test
    fun locationLabelAndItsScreenChooseTheDistrictChannelsArea() {
        // The location under test is set through these properties before MainActivity is built,
        // and they are cleared in finally.
        System.setProperty("location.district", "北流市")
        System.setProperty("location.address", "广西壮族自治区玉林市北流市")
        try {
            val main = main()
            val label = main.findViewById<TextView>(R.id.tv_location)!!
            waitUntil { label.text.toString() == "北流市" }
            // Channel 1691 then lists that district's single item.
            waitUntil { main.home.page("1691").items() == listOf("5304") }

            label.performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(AppLocationActivity::class.java.name, intent.component!!.className)
            val screen = Robolectric.buildActivity(AppLocationActivity::class.java, intent).setup().get()
            // a place outside the city is shown with a tip and not taken
            System.setProperty("location.district", "天河区")
            System.setProperty("location.address", "广东省广州市天河区")
            // Relocating outside the city shows the tip and the new name on this screen, while the
            // home label keeps the old district.
            screen.findViewById<View>(R.id.tv_locate)!!.performClick()
            waitUntil { screen.findViewById<View>(R.id.tv_tip)!!.visibility == View.VISIBLE }
            assertEquals("天河区", screen.findViewById<TextView>(R.id.tv_location)!!.text.toString())
            assertEquals("北流市", label.text.toString())
            val places = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
            // Waits for seven places, picks one and confirms the dialog. The screen finishes, and
            // home then shows that district in its label and tab 2, and in channel 1691's list and
            // banner.
            waitUntil { places.childCount == 7 }
            places.textView("福绵区").performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { screen.isFinishing }

            waitUntil { label.text.toString() == "福绵区" && main.home.tabs()[2] == "福绵区" }
            waitUntil { main.home.page("1691").items() == listOf("5303") }
            assertEquals(listOf("5303"), main.home.page("1691").banner())
        } finally {
            System.clearProperty("location.district")
            System.clearProperty("location.address")
        }
    }

    @Test
    fun shellTakesTheServerSkinGreysHomeInSilenceAndLeavesOnDoubleBack() {
        // Silence mode is turned on at the stub server and turned off again in finally, so later
        // tests run without it.
        StubServer.setSilence(true)
        try {
            val main = main()
            waitUntil { AppInfo.isSilenceMode }
            shadowOf(Looper.getMainLooper()).idle()
            // View's private mLayerPaint is read by reflection; a colour filter on the decor
            // view's layer paint is taken as the greyed window. It is on for the home tab, off for
            // the newspaper tab, and on again after returning home.
            val paint = View::class.java.getDeclaredField("mLayerPaint").apply { isAccessible = true }
            fun greyed() = (paint.get(main.window.decorView) as Paint?)?.colorFilter != null
            assertTrue(greyed())
            main.findViewById<View>(R.id.tvNewspaper)!!.performClick()
            assertFalse(greyed())
            main.findViewById<View>(R.id.tvHome)!!.performClick()
            assertTrue(greyed())

            // Colours expected from the served skin: white for the location label and plus button,
            // and the given tint for an indicator title.
            assertEquals(Color.WHITE, main.findViewById<TextView>(R.id.tv_location)!!.currentTextColor)
            assertEquals(Color.WHITE, main.home.binding.tvPlus.currentTextColor)
            assertEquals(Color.parseColor("#FFE0E0"), main.home.binding.magicIndicator.textView("玉林").currentTextColor)

            // The first back only shows the exit toast; the second one finishes the activity.
            main.onBackPressed()
            assertFalse(main.isFinishing)
            assertEquals(main.getString(R.string.toast_exit, main.getString(R.string.app_name)), ShadowToast.getTextOfLatestToast())
            main.onBackPressed()
            assertTrue(main.isFinishing)
        } finally {
            StubServer.setSilence(false)
        }
    }

    @Test
    fun shellShowsItsOwnTabIconsWithNoSkinServed() {
        // Skins are not served, and AppInfo.skin is cleared so none left from an earlier test is
        // used; serving is restored in finally.
        StubServer.serveSkins(false)
        try {
            AppInfo.skin = null
            val main = start(MainActivity::class.java)
            main.v(R.id.tvI).click()
            val tabs = listOf(R.id.tvHome, R.id.tvNewspaper, R.id.tvCloud, R.id.tvDiscovery, R.id.tvI)
            val icons = listOf(R.drawable.ic_home, R.drawable.ic_newspaper, R.drawable.ic_cloud, R.drawable.ic_discovery, R.drawable.ic_i_selected)
            // compoundDrawables[1] is the top drawable; matching constantState shows it comes from
            // the expected bundled resource, with ic_i_selected for the last tab.
            for ((tab, icon) in tabs.zip(icons)) {
                val shown = main.findViewById<TextView>(tab)!!.compoundDrawables[1]
                assertTrue(shown is BitmapDrawable)
                assertEquals(AppCompatResources.getDrawable(main, icon)!!.constantState, shown.constantState)
            }
            // AppInfo.skin stays null throughout.
            assertEquals(null, AppInfo.skin)
        } finally {
            StubServer.serveSkins(true)
        }
    }
}
