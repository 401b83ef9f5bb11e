/*
 * Robolectric test of the search screen: keyword search, paging of results, the stored search
 * history and a blank keyword. setUp reads Backend.server, sets AppInfo.protocolVersionCode, runs
 * TheApplication.initThird and sets an anonymous UserInfo before any activity is built. Helpers
 * type a keyword and fire the search action, read result titles from ListAdapter, and copy the
 * history strings from the history adapter. Each open() builds a new SearchActivity, which is how
 * the test checks that history persists across screens.
 */
package com.quararen.yum.k71d49

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quararen.yum.k71d49.activity.SearchActivity
import com.quararen.yum.k71d49.adapter.ListAdapter
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() {
        Backend.server
        AppInfo.protocolVersionCode = 93
        TheApplication.initThird()
        UserInfo.init(User(accountId = "anonymous"))
    }

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * setText alone starts no search. onEditorAction with IME_ACTION_SEARCH sends the keyboard's
     * search action to the field's listener.
     */
    private fun SearchActivity.search(keyword: String) = findViewById<EditText>(R.id.edit_text)!!.run {
        setText(keyword)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private val SearchActivity.results get() = findViewById<RecyclerView>(R.id.rv_data)!!
    /**
     * Maps the results to their titles, so the assertions compare strings rather than items.
     */
    private fun SearchActivity.found() = (results.adapter as ListAdapter).data.map { it.title }
    @Suppress("UNCHECKED_CAST")
    private fun SearchActivity.history() = (findViewById<RecyclerView>(R.id.rv_history)!!.adapter as BaseQuickAdapter<String, *>).data.toList()

    @Test
    fun searchPagesResultsKeepsHistoryAndRefusesAnEmptyKeyword() {
        val search = open()
        search.search("玉林")
        waitUntil { search.found().size == 10 }
        // more pages follow the searched keyword, not a later edit of the box
        search.findViewById<EditText>(R.id.edit_text)!!.setText("南宁")
        // Scrolling far past the end reaches the bottom and loads the next page. Pages add 10, 10
        // and then 7, for 27 results, all distinct and all containing 玉林 even though the box now
        // reads 南宁.
        search.results.scrollBy(0, 1_000_000)
        waitUntil { search.found().size == 20 }
        search.results.scrollBy(0, 1_000_000)
        waitUntil { search.found().size == 27 }
        assertEquals(27, search.found().filter { it.contains("玉林") }.distinct().size)

        // A blank keyword must leave no results. A search with no matches must show
        // layout_include, and history must hold only the two real keywords, newest first.
        search.search("  ")
        waitUntil { search.found().isEmpty() }
        search.search("没有这样的新闻")
        waitUntil { search.findViewById<View>(R.id.layout_include)?.visibility == View.VISIBLE }
        assertEquals(listOf("没有这样的新闻", "玉林"), search.history())

        // history stays for the next search screen, and a tap searches it again
        val again = open()
        waitUntil { again.history() == listOf("没有这样的新闻", "玉林") }
        again.findViewById<RecyclerView>(R.id.rv_history)!!.getChildAt(1).findViewById<View>(R.id.text_view)!!.performClick()
        waitUntil { again.found().size == 10 && again.history() == listOf("玉林", "没有这样的新闻") }
        again.findViewById<View>(R.id.iv_clear_history)!!.performClick()
        waitUntil { again.history().isEmpty() }
        assertEquals(View.GONE, again.findViewById<View>(R.id.iv_clear_history)!!.visibility)
        // After clearing, the clear icon must hide, and a later screen must start with empty
        // history.
        assertEquals(emptyList<String>(), open().history())
    }
}
