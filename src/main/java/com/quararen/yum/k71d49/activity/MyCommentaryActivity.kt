/*
 * Shows the user's commentaries in a RecyclerView with pull-to-refresh and paging. The shared page
 * counter lives in NewsViewModel: refresh sets it to zero and replaces the adapter's data, while
 * load-more increments it and appends. Each fetch result arrives in a callback.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.MyCommentaryAdapter
import com.quararen.yum.k71d49.databinding.DraftActivityListBinding
import com.quararen.yum.k71d49.viewmodel.NewsViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MyCommentaryActivity : BaseActivity<DraftActivityListBinding>(R.layout.draft_activity_list),
    OnRefreshLoadMoreListener {

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, MyCommentaryActivity::class.java))
        }
    }

    private val viewModel by viewModels<NewsViewModel>()

    private val adapter = MyCommentaryAdapter()

    override fun onInitialize() {
        binding.toolbar.setTitleText(getString(R.string.my_commentary))
        binding.toolbar.setOnBackClickListener {
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Runs onRefresh programmatically, which performs the first page-0 fetch.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.page = 0
        viewModel.getMyCommentaryList {
            adapter.setNewInstance(it?.toMutableList())
            refreshLayout.finishRefresh()
            // Load-more is disabled when the first page is null or empty, so onLoadMore runs only
            // after a non-empty page.
            refreshLayout.setEnableLoadMore(!adapter.data.isNullOrEmpty())
            // The hasEmptyView check attaches the empty layout once rather than on every empty
            // refresh.
            if (!adapter.hasEmptyView() && adapter.data.isNullOrEmpty())
                adapter.setEmptyView(R.layout.layout_empty_view)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments before fetching, so after a refresh the first load-more requests page 1.
        viewModel.page++
        viewModel.getMyCommentaryList {
            // A null result appends nothing, but the load-more indicator is still finished.
            if (it != null)
                adapter.addData(it)
            refreshLayout.finishLoadMore()
        }
    }
}
