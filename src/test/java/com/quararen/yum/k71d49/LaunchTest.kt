/*
 * Robolectric tests of the app's first screens: the launcher's privacy dialog, what declining or
 * agreeing to it does, and the main screen's five-tab pager. Before each test, Backend.server is
 * read and its value discarded, so whatever that read sets up happens before any activity is
 * built. The two dialog tests share a launch helper and a lookup for the dialog fragment. The tab
 * test builds MainActivity directly and does not go through the launcher.
 */
package com.quararen.yum.k71d49

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.quararen.yum.k71d49.activity.AdActivity
import com.quararen.yum.k71d49.activity.LauncherActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.dialog.ProtocolDialog
import com.lordavex.toolkit.Toolkit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun backend() {
        Backend.server
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards lets posted work, such as showing the dialog, run before the activity is
     * returned.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get().also {
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * single() fails unless exactly one ProtocolDialog fragment is attached, so every lookup also
     * checks that the launcher added only one.
     */
    private fun LauncherActivity.protocolDialog() =
        supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().single()

    @Test
    fun decliningThePrivacyDialogClosesTheApp() {
        val launcher = launch()
        val dialog = launcher.protocolDialog()
        assertTrue(dialog.dialog!!.isShowing)
        // The button is looked up through the dialog's own view. The !! turns a layout without
        // tv_negative into a test failure.
        dialog.requireView().findViewById<View>(R.id.tv_negative)!!.performClick()
        assertTrue(launcher.isFinishing)
        // Declining must finish the launcher and leave the consent flag unset.
        assertFalse(AppInfo.isProtocolAgreed)
    }

    @Test
    fun agreeingRecordsConsentSetsUpAndGoesOn() {
        val launcher = launch()
        launcher.protocolDialog().requireView().findViewById<View>(R.id.tv_positive)!!.performClick()

        assertTrue(AppInfo.isProtocolAgreed)
        // initThird set up the toolkit's client
        Toolkit.getService(com.quararen.yum.k71d49.api.service.LoginApiService::class.java)
        val app = shadowOf(ApplicationProvider.getApplicationContext<TheApplication>())
        // Which screen follows the launcher depends on app state, so the test waits for the
        // launcher to finish and accepts either AdActivity or MainActivity. The class name is the
        // failure message if it is neither.
        waitUntil { launcher.isFinishing }
        val next = app.nextStartedActivity.component!!.className
        assertTrue(next, next == AdActivity::class.java.name || next == MainActivity::class.java.name)
    }

    @Test
    fun mainShowsFiveTabsAndSwitchesBetweenThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager_2)!!
        assertEquals(5, pager.adapter!!.itemCount)
        val tabs = listOf(R.id.tvHome, R.id.tvNewspaper, R.id.tvCloud, R.id.tvDiscovery, R.id.tvI)
        // Tabs are listed in page order, so clicking the tab at index i must move the pager to
        // page i. Idling after each click lets the page change settle before it is checked.
        tabs.forEachIndexed { index, id ->
            main.findViewById<TextView>(id)!!.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(index, pager.currentItem)
        }
    }
}
