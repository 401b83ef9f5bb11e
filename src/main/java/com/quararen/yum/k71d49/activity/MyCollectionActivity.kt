/*
 * Shows a paged list of collected items, fetched through NewsViewModel into MyCollectionAdapter.
 * Pull-to-refresh resets the shared page counter to 0 and replaces the list, while load-more
 * increments it and appends. The activity listens on the default EventBus from initialization
 * until destruction, and reloads the list for qualifying DraftEvents.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.MyCollectionAdapter
import com.quararen.yum.k71d49.data.event.DraftEvent
import com.quararen.yum.k71d49.databinding.DraftActivityListBinding
import com.quararen.yum.k71d49.viewmodel.NewsViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCollectionActivity : BaseActivity<DraftActivityListBinding>(R.layout.draft_activity_list),
    OnRefreshLoadMoreListener {

    private val viewModel by viewModels<NewsViewModel>()

    val adapter = MyCollectionAdapter()

    override fun onInitialize() {
        // Must stay paired with the unregister in onDestroy so a finished activity stops receiving
        // events.
        EventBus.getDefault().register(this)

        binding.toolbar.setTitleText(getString(R.string.my_collection))
        binding.toolbar.setOnBackClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Triggers onRefresh, so page 0 loads as soon as the screen opens.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page lives in the view model; after two load-mores it is 2, and a refresh starts over
        // from 0.
        viewModel.page = 0
        viewModel.getMyCollectionList { list ->
            adapter.setNewInstance(list?.toMutableList())
            refreshLayout.finishRefresh()
            // A null or empty first page turns load-more off.
            refreshLayout.setEnableLoadMore(!adapter.data.isNullOrEmpty())

            // The hasEmptyView check keeps repeated empty refreshes from setting the empty view
            // again.
            if (!adapter.hasEmptyView() && adapter.data.isNullOrEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty_view)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.page += 1
        viewModel.getMyCollectionList { list ->
            list?.let { adapter.addData(it) }
            refreshLayout.finishLoadMore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDraftEvent(event: DraftEvent) {
        // Events with any other action value are ignored.
        if (event.action == 0) {
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    companion object {

        fun go(context: Context) {
            context.startActivity(Intent(context, MyCollectionActivity::class.java))
        }
    }
}
