/*
 * Tests three toolkit UI pieces under Robolectric: the bottom menu's list and its click callback,
 * a popup's progress dialog label across two calls, and the image preview screen's title, image
 * and back button. Work posted to the main looper does not run on its own here, so the tests
 * advance it by hand with shadowOf(...).idle().
 */
package com.lordavex.toolkit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lordavex.toolkit.activity.ImagePreviewActivity
import com.lordavex.toolkit.entity.Option
import com.lordavex.toolkit.popup.BasePopup
import com.lordavex.toolkit.popup.BottomMenu
import com.lordavex.toolkit.util.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolkitViewsTest {

    @Test
    fun bottomMenuShowsItsOptionsAndHandsBackTheChosenOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen: Pair<Option, Int>? = null
        val menu = BottomMenu(activity)
            .setData(listOf(Option("拍照"), Option("从相册选择", 2)))
            .setOnItemClickListener { option, position -> chosen = option to position }
        menu.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isShowing)

        val list = menu.contentView.requireViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out by hand gives the RecyclerView a size, so it creates the view
        // holders that findViewHolderForAdapterPosition returns.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("从相册选择", (second as android.widget.TextView).text.toString())
        second.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The option comes back with its 0-based position: the second entry is position 1, which
        // matches the holder that was clicked.
        assertEquals(Option("从相册选择", 2) to 1, chosen)
        // Choosing an item also closes the menu.
        assertFalse(menu.isShowing)
    }

    @Test
    fun aPopupsProgressDialogShowsItsMessageAndTheNextOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = object : BasePopup(activity, R.layout.toolkit_progress_dialog) {
            fun load(msg: String) = showProgressDialog(msg)
        }
        // The latest dialog is read on each call, so the check holds whether the popup reuses one
        // dialog or shows a new one.
        fun label() = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.progress_dialog_tv)?.text?.toString()

        popup.load("加载中")
        assertEquals("加载中", label())
        popup.load("上传中")
        assertEquals("上传中", label())
    }

    @Test
    fun imagePreviewShowsTheImageAndItsName() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val file = File(context.cacheDir, "preview.png")
        file.outputStream().use {
            // A solid red 20 by 20 bitmap gives the loader a real PNG to decode.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(context, ImagePreviewActivity::class.java)
            .putExtra("Media", Media(path = file.path, name = "preview.png"))
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()

        val title = activity.requireViewById<android.widget.TextView>(R.id.tv_title)
        assertEquals("preview.png", title.text.toString())
        val photo = activity.requireViewById<android.widget.ImageView>(R.id.photo_view)
        // The image arrives asynchronously, so the test checks up to 50 times, 50 ms apart, which
        // is about 2.5 seconds, and idles the looper each time so the result can be delivered.
        repeat(50) {
            if (photo.drawable == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertNotNull(photo.drawable)

        activity.requireViewById<View>(R.id.iv_back).performClick()
        // The back button finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
