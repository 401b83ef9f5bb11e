/*
 * Runs the launch screens under Robolectric against the stub backend and checks what a start
 * leaves in AppInfo, UserInfo and the sticky UserEvent. Each test first touches Backend.server,
 * which starts the stub once and points the app.server setting at it. The first test consents by
 * clicking the protocol dialog itself, while the others call consented() to set up the same state
 * directly. Network answers arrive on other threads, so each check polls with waitUntil, which
 * idles the main looper between tries.
 */
package com.quararen.yum.k71d49

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quararen.yum.k71d49.activity.AdActivity
import com.quararen.yum.k71d49.activity.LauncherActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.dialog.ProtocolDialog
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** The launch flow against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * The application's shadow, whose queue of started intents records what the launcher opens
     * next.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<TheApplication>())

    @Before
    fun backend() {
        Backend.server
    }

    private fun consented() {
        // Sets the protocol version and makes the initThird call that TestSupport's consent() also
        // makes, as if the dialog had been accepted.
        AppInfo.protocolVersionCode = 93
        TheApplication.initThird()
    }

    @Test
    fun firstLaunchSignsInAnonymouslyStoresTheKeyAndShowsTheCataloguesAd() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Idling lets the launcher show its protocol dialog first; single() fails unless exactly
        // one is showing.
        shadowOf(Looper.getMainLooper()).idle()
        launcher.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().single()
            .requireView().requireViewById<View>(R.id.tv_positive).performClick()

        // the anonymous account id is stored just before its user, on another thread
        waitUntil {
            launcher.isFinishing && AppInfo.anonymousAccountId.isNotEmpty() && AppInfo.publicKey.isNotEmpty() &&
                UserInfo.user.accountId == AppInfo.anonymousAccountId
        }
        assertTrue(AppInfo.deviceId.isNotEmpty())
        assertTrue(AppInfo.token.isNotEmpty())
        // the stored key is the server's RSA key
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getMimeDecoder().decode(AppInfo.publicKey)))
        val next = app.nextStartedActivity
        assertEquals(AdActivity::class.java.name, next.component!!.className)
        // The ad travels under the key java.lang.String, the name of String's class.
        assertEquals("ad-1", next.getParcelableExtra<Ads>(String::class.java.name)!!.id)
    }

    @Test
    fun aStoredTokenIsRefreshedAnExpiredOneReplacedAndAnyOtherRejectionKept() {
        consented()
        AppInfo.deviceId = "device-startup"
        fun launchWith(token: String): String {
            AppInfo.token = token
            // Dropping the sticky UserEvent makes the wait below see only the event this launch
            // posts.
            EventBus.getDefault().removeStickyEvent(UserEvent::class.java)
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            waitUntil { launcher.isFinishing && EventBus.getDefault().getStickyEvent(UserEvent::class.java) != null }
            return AppInfo.token
        }
        val valid = StubServer.tokenFor("10001")
        // A token the stub signed for account 10001 must come back replaced by a different,
        // non-empty one.
        assertNotEquals(valid, launchWith(valid).also { assertTrue(it.isNotEmpty()) })

        val expired = StubServer.expiredTokenFor("10001")
        val replaced = launchWith(expired)
        assertNotEquals(expired, replaced)
        assertTrue(replaced.isNotEmpty())
        assertTrue(AppInfo.anonymousAccountId.isNotEmpty())

        // A token that is not a JWT at all is left exactly as it was.
        assertEquals("not-a-jwt", launchWith("not-a-jwt"))
    }

    @Test
    fun mainShowsTheHomeChannelsAndArticlesOfTheCatalogue() {
        consented()
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // Main is built only after the launcher's anonymous sign-in has stored its account.
        waitUntil { AppInfo.anonymousAccountId.isNotEmpty() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.texts().containsAll(listOf("推荐", "视听", "玉林三地联动推进乡村振兴")) }
    }

    /**
     * Collects the text of every TextView under the window's decor view, depth first, so a wait
     * can look for words anywhere on screen.
     */
    private fun android.app.Activity.texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return found
    }
}
