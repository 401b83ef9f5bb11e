/*
 * Shows the browsing history in a paged list with pull-to-refresh and load-more. onInitialize sets
 * up the toolbar and list, registers this activity as the refresh listener, and starts an
 * automatic refresh that runs onRefresh. Refresh sets viewModel.page back to 0 and replaces the
 * adapter's data, while load-more increments page and appends the results. The page counter in
 * NewsViewModel is the state shared between the two paths.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.MyCollectionAdapter
import com.quararen.yum.k71d49.databinding.DraftActivityListBinding
import com.quararen.yum.k71d49.viewmodel.NewsViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class BrowsingHistoryActivity :
    BaseActivity<DraftActivityListBinding>(R.layout.draft_activity_list),
    OnRefreshLoadMoreListener {

    companion object {
        fun go(context: Context) {
            // Uses an explicit intent with no extras, so the screen needs no arguments from the
            // caller.
            context.startActivity(Intent(context, BrowsingHistoryActivity::class.java))
        }
    }

    private val viewModel: NewsViewModel by viewModels()

    val adapter = MyCollectionAdapter()
    override fun onInitialize() {
        binding.toolbar.setTitleText(getString(R.string.browsing_history))
        binding.toolbar.setOnBackClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // autoRefresh invokes onRefresh, so the first page loads without the user pulling down.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before fetching so the next onLoadMore moves page from 0 to 1.
        viewModel.page = 0
        viewModel.getBrowsingHistoryList {
            adapter.setNewInstance(it?.toMutableList())
            refreshLayout.finishRefresh()
            // If the first fetch returns null or an empty list, load-more stays disabled, so no
            // later pages are requested.
            refreshLayout.setEnableLoadMore(!adapter.data.isNullOrEmpty())
            // The hasEmptyView check adds the empty layout only once, not again on every empty
            // refresh.
            if (!adapter.hasEmptyView() && adapter.data.isNullOrEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty_view)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.page++
        viewModel.getBrowsingHistoryList {
            // A null result appends nothing, but finishLoadMore still runs so the loading footer
            // stops.
            if (it != null) {
                adapter.addData(it)
            }
            refreshLayout.finishLoadMore()
        }
    }
}
