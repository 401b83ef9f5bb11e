/*
 * Runs at a fixed w411dp-h891dp screen, so the visible-area checks see a phone-sized window. After
 * consent, it follows whichever activity the launcher recorded. If AdActivity comes first, it is
 * passed with its tv_pass button and the next recorded start is used for MainActivity. The home
 * screen is printed only after waitUntil, given 30_000, sees more than 25 visible texts. Texts are
 * gathered only from views that are shown and have part of their area on screen.
 */
package com.quararen.yum.k71d49

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quararen.yum.k71d49.activity.AdActivity
import com.quararen.yum.k71d49.activity.LauncherActivity
import com.quararen.yum.k71d49.activity.MainActivity
import com.quararen.yum.k71d49.dialog.ProtocolDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start command (README), not part of the test suite: starts the stub backend and the app from
 * LauncherActivity, agrees to the privacy dialog, and prints the text each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        println("Stub backend: ${Backend.server.baseUrl()}")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = launcher.supportFragmentManager.fragments.filterIsInstance<ProtocolDialog>().single()
        show("隐私协议 (LauncherActivity)", dialog.requireView())
        dialog.requireView().findViewById<View>(R.id.tv_positive)!!.performClick()
        waitUntil { launcher.isFinishing }

        val app = shadowOf(ApplicationProvider.getApplicationContext<TheApplication>())
        var next = app.nextStartedActivity
        // When the ad page comes first, clicking tv_pass records the next start, which then
        // replaces next.
        if (next.component!!.className == AdActivity::class.java.name) {
            val ad = Robolectric.buildActivity(AdActivity::class.java, next).setup().get()
            show("AdActivity", ad.window.decorView)
            ad.findViewById<View>(R.id.tv_pass)!!.performClick()
            next = app.nextStartedActivity
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home tab shows once its channels and the first channel's articles have loaded.
        waitUntil(30_000) { main.texts().size > 25 }
        show("MainActivity", main.window.decorView)
    }

    /**
     * Collects the visible texts under the window's decor view, in the order collectTexts finds
     * them, for the wait below.
     */
    private fun Activity.texts() = mutableListOf<String>().also { window.decorView.collectTexts(it) }

    private fun View.collectTexts(into: MutableList<String>) {
        // A view that is not shown or has no part on screen is skipped along with its whole
        // subtree, which keeps off-screen pages and scrolled-away rows out of the output.
        if (!isShown || !getGlobalVisibleRect(Rect())) return
        // Blank texts are skipped, and line breaks become spaces so each text prints on one line.
        if (this is TextView && text.isNotBlank()) into.add(text.toString().replace('\n', ' '))
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).collectTexts(into)
    }

    /**
     * Prints a heading and then one indented line per visible text under root.
     */
    private fun show(title: String, root: View) {
        println("==== $title")
        mutableListOf<String>().also { root.collectTexts(it) }.forEach { println("  $it") }
    }
}
