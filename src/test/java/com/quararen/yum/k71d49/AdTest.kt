/*
 * Drives the ad splash screen under Robolectric against the stub backend and checks where it
 * leads. Each test fetches or builds an ad, starts the screen through show, moves the main looper
 * clock, and reads the next started activity through opened. Image ads count down and then open
 * main, and skipping or an unusable ad opens main at once. Tapping an ad opens its page and the
 * stub server counts the visit. Video ads start muted and begin the countdown only after the
 * player is ready.
 */
package com.quararen.yum.k71d49

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quararen.yum.k71d49.activity.AdActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.info.AppInfo
import com.youth.banner.Banner
import java.time.Duration
import xyz.doikki.videoplayer.player.VideoView
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The ad screen. */
@RunWith(RobolectricTestRunner::class)
class AdTest {

    private val context get() = ApplicationProvider.getApplicationContext<TheApplication>()

    @Before
    fun backend() {
        // The value is thrown away; the read only makes sure Backend.server is initialised before
        // any API call is made.
        Backend.server
        AppInfo.protocolVersionCode = 93
        TheApplication.initThird()
    }

    /**
     * single() fails the test unless the catalogue returns exactly one ad.
     */
    private fun catalogueAd() = runBlocking { ApiHelper.getAds() }.single()

    /**
     * The ad goes in as an extra keyed by the name of String's class. setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private fun show(ads: Ads) = Robolectric.buildActivity(
        AdActivity::class.java, Intent(context, AdActivity::class.java).putExtra(String::class.java.name, ads)
    ).setup().get()

    /**
     * Robolectric removes the intent from its queue when it is read, so each started activity is
     * seen once; null means nothing was started.
     */
    private fun AdActivity.opened(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun anImageAdCountsDownThenOpensMain() {
        // The catalogue's ad must be type 1, which is the image banner case tested here.
        val ad = catalogueAd()
        assertEquals(1, ad.type)
        val screen = show(ad)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.banner).visibility)
        val pass = screen.requireViewById<TextView>(R.id.tv_pass)
        // Clock trace: at 0.5 s the label reads 3, at 1.5 s it reads 2 and nothing has opened; 3 s
        // more (4.5 s in all) is past the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("跳过 3", pass.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("跳过 2", pass.text.toString())
        assertNull(screen.opened())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, screen.opened())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun skippingOrAnUnusableAdGoesStraightToMain() {
        val skipped = show(catalogueAd())
        skipped.requireViewById<View>(R.id.tv_pass).performClick()
        assertEquals(MainActivity::class.java.name, skipped.opened())

        val media = listOf(Ads.Media("${Backend.server.baseUrl()}/files/img/x.png"))
        // There are four broken cases: an empty media list, a null third argument, type 3, and
        // type 2 with null media. Each one must open main at once and finish, and the message
        // names the ad that failed.
        listOf(Ads("x", 1, 3, emptyList()), Ads("x", 1, null, media), Ads("x", 3, 3, media), Ads("x", 2, 3, null)).forEach {
            val screen = show(it)
            assertEquals(it.toString(), MainActivity::class.java.name, screen.opened())
            assertTrue(screen.isFinishing)
        }

        // a video that fails to load goes on too
        val unplayable = Ads.Media("${Backend.server.baseUrl()}/files/video/none.mp4")
        // MediaInfo gives a 5000 ms duration and a 60 s preparation delay, so the video never gets
        // ready during the test and only the error forces the screen on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(unplayable.url), ShadowMediaPlayer.MediaInfo(5000, 60_000))
        var player: ShadowMediaPlayer? = null
        // The listener catches the shadow of the player the screen creates; player!! fails if no
        // player was made.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val video = show(Ads("x", 2, 3, listOf(unplayable)))
        player!!.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertEquals(MainActivity::class.java.name, video.opened())
    }

    @Test
    fun tappingTheAdCountsTheVisitAndOpensItsLink() {
        val ad = catalogueAd()
        val before = StubServer.adVisits("ad-1")
        val screen = show(ad)
        val banner = screen.requireViewById<Banner<*, *>>(R.id.banner)
        // The jump button is inside the banner's page view, which may not exist yet, so the lookup
        // is null-safe until it shows.
        waitUntil { banner.findViewById<View>(R.id.btn_jump)?.visibility == View.VISIBLE }
        banner.requireViewById<View>(R.id.btn_jump).performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertEquals(ad.mediaList!![0].srcUrl, next.getStringExtra("Url"))
        assertTrue(screen.isFinishing)
        // The visit is recorded asynchronously, so the test waits for the count to rise by exactly
        // one from its value before the tap.
        waitUntil { StubServer.adVisits("ad-1") == before + 1 }
        // back from the ad's page goes on to main
        val page = Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
        page.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVideoAdPlaysMutedAndCountsDownOnceReadyAndItsLinkCountsTheVisit() {
        val base = Backend.server.baseUrl()
        val video = Ads.Media("$base/files/video/ad-2.mp4", "$base/files/page/ad-2.html")
        // This time the preparation delay is 100 ms, so the 500 ms idle below lets the player get
        // ready and the countdown start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.url), ShadowMediaPlayer.MediaInfo(5000, 100))
        val before = StubServer.adVisits("ad-2")
        val screen = show(Ads("ad-2", 2, 3, listOf(video)))
        val player = screen.requireViewById<VideoView>(R.id.video_view)
        assertEquals(View.VISIBLE, player.visibility)
        // The skip label stays hidden while the video is not yet prepared.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.tv_pass).visibility)
        assertTrue(player.isMute)
        // The check box turns mute off.
        screen.requireViewById<View>(R.id.check_box).performClick()
        assertFalse(player.isMute)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("跳过 3", screen.requireViewById<TextView>(R.id.tv_pass).text.toString())
        screen.requireViewById<View>(R.id.btn_jump).performClick()
        assertEquals(video.srcUrl, shadowOf(screen).nextStartedActivity.getStringExtra("Url"))
        waitUntil { StubServer.adVisits("ad-2") == before + 1 }
    }
}
