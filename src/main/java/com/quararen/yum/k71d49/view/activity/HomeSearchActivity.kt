/*
 * Runs a keyword search screen with a saved-keyword history. A search key on the keyboard, or a
 * tap on a history chip, runs search(). search() stores the trimmed keyword, clears old results
 * and starts a refresh, which resets page to 0 and calls getData(). getData() sends a paged
 * Retrofit request and posts the result back through a main-looper Handler. There it updates the
 * list and page and calls setEmptyView() to finish the refresh or load-more state. The page and
 * keyword fields are shared by all of these steps, so load more always continues the last
 * submitted search.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.util.AppUtils
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.toPx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.HomeActivitySearchBinding
import com.quararen.yum.k71d49.view.adapter.ListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeSearchActivity : BaseActivity<HomeActivitySearchBinding>(R.layout.home_activity_search){

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, HomeSearchActivity::class.java))
        }
    }

    /**
     * Zero-based page index sent with each request; load more raises it before the request, and a
     * failed or empty further page lowers it again.
     */
    var page = 0
    private val historyAdapter = MyHistoryAdapter()
    val adapter = ListAdapter()
    /**
     * Last submitted keyword, trimmed; getData() reads only this, never the live text field.
     */
    private var keyword = ""

    override fun onInitialize() {
        // Pushes the field below the status bar: the top margin is the status bar height plus 10
        // converted to pixels.
        binding.editText.layoutParams = (binding.editText.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, AppUtils.getStatusBarHeight(this@HomeSearchActivity) + 10f.toPx(), 0, 0)
        }
        binding.editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event?.keyCode == KeyEvent.KEYCODE_SEARCH) && (event.action == KeyEvent.ACTION_DOWN))) {
                search()
            }
            // Returning false leaves the event unconsumed, so the editor still handles it as
            // usual.
            false
        }
        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Only clearing the field to empty hides the results area and the empty view;
                    // other edits leave the current results on screen.
                    if (s.isEmpty()) {
                        binding.layoutInclude.rlEmpty.visibility = View.GONE
                        binding.isDataShowing = false
                    }
                }
            }

        })
        binding.ivClear.setOnClickListener { binding.editText.text?.clear() }
        binding.tvNegative.setOnClickListener { finish() }
        binding.ivClearHistory.setOnClickListener {
            UserInfo.clearHistoryKeywords()
            historyAdapter.refresh()
        }
        binding.rvHistory.layoutManager = FlexboxLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        historyAdapter.refresh()
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = adapter
    }

    private val onRefreshLoadMoreListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            page = 0
            getData()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // Incremented before getData(), so the request asks for the next page; for example,
            // page 1 becomes 2.
            page++
            getData()
        }
    }

    fun search() {
        hideSoftInput()
        binding.layoutInclude.rlEmpty.visibility = View.GONE
        // Old results are cleared even when the new keyword turns out blank.
        adapter.setNewInstance(null)
        keyword = binding.editText.text.toString().trim()
        // With a blank keyword the list stays cleared, but no request is sent and no history is
        // saved.
        if (keyword.isNotEmpty()) {
            binding.isDataShowing = true
            // Pull-to-refresh is turned on only here so autoRefresh() can fire onRefresh;
            // setEmptyView() turns it off again after each result.
            binding.smartRefreshLayout.setEnableRefresh(true)
            binding.smartRefreshLayout.autoRefresh()
            UserInfo.addHistoryKeyword(keyword)
            historyAdapter.refresh()
        }
    }

    private fun getData() {
        // Uses the keyword stored by search(), so refresh and load more follow the last search.
        // A blank keyword sends no request.
        val keyword = this.keyword
        if (keyword.isEmpty()) {
            return
        }

        // Runs on the main thread; a failed page is stepped back so it can be loaded again
        fun failed(code: Int, message: String) {
            // Results are applied only while isActive() is true.
            if (isActive()) {
                LogUtils.onFailure("获取搜索失败", code, message)
                // On page 0 the list was already cleared by search(), so setEmptyView() ends the
                // refresh and shows the empty view.
                if (page == 0) {
                    setEmptyView()
                } else {
                    page--
                    binding.smartRefreshLayout.finishLoadMore()
                }
            }
        }

        // Runs on the main thread; an empty further page is stepped back
        fun succeeded(list: List<Draft>?) {
            if (isActive()) {
                LogUtils.onSuccessful("搜索成功")
                // Example: page 2 returns nothing, so page drops back to 1 and the next load more
                // asks for 2 again. An empty page 0 leaves the cleared list as it is, which shows
                // the empty view.
                if ((list.isNullOrEmpty()) && (page > 0)) {
                    page--
                } else if (!list.isNullOrEmpty() && (page == 0)) {
                    adapter.setNewInstance(list.toMutableList())
                } else if (!list.isNullOrEmpty() && (page > 0)) {
                    adapter.addData(list)
                }
                setEmptyView()
            }
        }

        val searchCall = ApiService.home.search(keyword, page)
        if (searchCall != null) {
            // Each callback posts its work to the main looper, so all UI and page changes run on
            // the main thread.
            val handler = Handler(Looper.getMainLooper())
            searchCall.enqueue(object : Callback<List<Draft>> {
                override fun onFailure(call: Call<List<Draft>>, t: Throwable) {
                    t.printStackTrace()
                    handler.post {
                        failed(Error.SERVER.code, t.message ?: "")
                    }
                }

                override fun onResponse(call: Call<List<Draft>>, response: Response<List<Draft>>) {
                    if (!response.isSuccessful) {
                        handler.post {
                            failed(response.code(), response.message())
                        }
                    } else if (response.body() == null) {
                        // A missing body is treated as an empty list
                        val emptyList: List<Draft>? = Gson().fromJson("[]", object : TypeToken<List<Draft>>() {}.type)
                        handler.post {
                            succeeded(emptyList)
                        }
                    } else {
                        handler.post {
                            // The body was checked for null in the branch above.
                            succeeded(response.body()!!)
                        }
                    }
                }
            })
        }
    }

    fun setEmptyView() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        // Refresh stays off until the next search() enables it again.
        binding.smartRefreshLayout.setEnableRefresh(false)
        // Load more is allowed only once the list has items; an empty first page offers no further
        // pages.
        binding.smartRefreshLayout.setEnableLoadMore(!adapter.data.isEmpty())
        // The empty view is only shown here, never hidden; search() and clearing the text field
        // hide it.
        if (adapter.data.isNullOrEmpty()) {
            binding.layoutInclude.rlEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Inner class, so each chip can write to the activity's text field and call search().
     */
    inner class MyHistoryAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_search_history) {
        override fun convert(holder: BaseViewHolder, item: String) {
            (holder.getView<AppCompatTextView>(R.id.text_view) as AppCompatTextView).apply {
                text = item
                click{
                    binding.editText.setText(item)
                    // Places the cursor at the end of the filled-in keyword.
                    binding.editText.setSelection(item.length)
                    search()
                }
            }
        }

        fun refresh() {
            // Reloads the whole list from UserInfo each time, so adds and clears show up right
            // away.
            setNewInstance(UserInfo.getHistoryKeywords().toMutableList())
            // The clear-history button is shown only while at least one saved keyword exists.
            binding.ivClearHistory.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
