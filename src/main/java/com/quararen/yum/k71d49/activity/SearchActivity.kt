/*
 * Runs a keyword search with paged results and keeps a tappable list of past keywords. search()
 * trims the text in the edit field into keyword, clears the old results, saves the keyword to
 * history and starts a refresh. The refresh listener resets page to 0 and load-more increments it,
 * and both then call getData(). getData() fetches that page and either replaces the results,
 * appends to them or rolls page back. setEmptyView() then ends both loading indicators and sets
 * which gestures stay enabled.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.ListAdapter
import com.quararen.yum.k71d49.api.helper.NewsApiHelper
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.ActivitySearchBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.AppUtils.onClick
import com.quararen.yum.k71d49.util.AppUtils.toPx
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity<ActivitySearchBinding>(R.layout.activity_search) {

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * Index of the page being requested. Load-more increments it before fetching, and getData()
     * decrements it if that page is empty or fails, so it points back at the last page that
     * loaded.
     */
    private var page = 0
    private val historyAdapter = MyHistoryAdapter()
    private val adapter = ListAdapter()
    /**
     * getData() reads this field, not the edit text, so paging keeps using the keyword of the last
     * search even after the user edits the field.
     */
    private var keyword = ""

    override fun onInitialize() {
        // 状态栏间距
        binding.editText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The top margin is the status bar height plus 10 converted by toPx, which places the
            // edit field below the status bar.
            setMargins(0, AppUtils.getStatusBarHeight(this@SearchActivity) + toPx(10f), 0, 0)
        }
        // 点击事件
        binding.editText.setOnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_SEARCH && keyEvent.action == KeyEvent.ACTION_DOWN) {
                search()
                true
            } else false
        }
        // 监听输入事件
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Emptying the field hides the empty view and sets isDataShowing to false.
                if (p0.isNullOrEmpty()) {
                    binding.layoutInclude.rlEmpty.visibility = View.GONE
                    binding.isDataShowing = false
                }
            }
        })
        // 清空搜索框
        binding.ivClear.setOnClickListener {
            binding.editText.text?.clear()
        }
        // 退出
        binding.tvNegative.setOnClickListener {
            finish()
        }
        // 清除历史记录
        binding.ivClearHistory.setOnClickListener {
            UserInfo.clearHistoryKeywords()
            historyAdapter.refresh()
        }
        // 历史记录
        binding.rvHistory.layoutManager = FlexboxLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        historyAdapter.refresh()
        // 刷新
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = adapter
    }

    private fun search() {
        hideSoftInput()
        binding.layoutInclude.rlEmpty.visibility = View.GONE
        // Clears the old results before the new keyword is read, so an empty keyword leaves an
        // empty list.
        adapter.setNewInstance(null)
        // 搜索关键字
        keyword = binding.editText.text.toString().trim()
        SensorsHelper.search(keyword)
        if (keyword.isNotEmpty()) {
            binding.isDataShowing = true
            // 加载数据
            binding.smartRefreshLayout.setEnableRefresh(true)
            binding.smartRefreshLayout.autoRefresh()
            // 添加历史记录
            UserInfo.addHistoryKeyword(keyword)
            historyAdapter.refresh()
        }
    }

    private fun getData() {
        // 搜索关键字
        val keyword = this.keyword
        if (keyword.isEmpty())
            return
        lifecycleScope.launch {
            runCatching {
                NewsApiHelper.service.search(keyword, page)
            }.onSuccess {
                if (!this@SearchActivity.isActive) return@launch
                // If page 2 comes back empty, page drops back to 1 and the next load-more asks for
                // 2 again. An empty page 0 adds nothing, so setEmptyView() shows the empty view.
                if (it.isNullOrEmpty() && page > 0) {
                    page--
                } else if (!it.isNullOrEmpty() && page == 0) {
                    adapter.setNewInstance(it.toMutableList())
                } else if (!it.isNullOrEmpty() && page > 0) {
                    adapter.addData(it)
                }
                setEmptyView()
            }.onFailure {
                if (!this@SearchActivity.isActive) return@launch
                // A failed later page only rolls page back and stops the load-more spinner.
                if (page == 0) {
                    setEmptyView()
                } else {
                    page--
                    binding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun setEmptyView() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        // Refresh is turned off after each load, so only search() starts a new one. Load-more
        // stays enabled only while there are results.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(adapter.data.isNotEmpty())
        if (adapter.data.isNullOrEmpty())
            binding.layoutInclude.rlEmpty.visibility = View.VISIBLE
    }

    private val onRefreshLoadMoreListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            page = 0
            getData()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            page++
            getData()
        }

    }

    inner class MyHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_search_history) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<AppCompatTextView>(R.id.text_view).apply {
                text = item
                onClick {
                    // The cursor goes to the end of the text. search() then runs again, which adds
                    // the keyword to history once more.
                    binding.editText.setText(item)
                    binding.editText.setSelection(item.length)
                    search()
                }
            }
        }

        fun refresh() {
            // 加载历史记录
            setNewInstance(UserInfo.historyKeywords.toMutableList())
            // The clear-history button is shown only when there is at least one saved keyword.
            binding.ivClearHistory.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
