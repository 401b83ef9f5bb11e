/*
 * Shows the user's subscriptions in a paged list with pull-to-refresh. Opening the screen starts
 * an automatic refresh, which sets the view model's page to 0 and replaces the adapter data.
 * Loading more raises the page and appends the result. An EventBus event with action 0 starts the
 * same refresh, so the activity registers with the bus when it initializes and unregisters when it
 * is destroyed.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.MySubscriptionAdapter
import com.quararen.yum.k71d49.data.event.SubscriptionEvent
import com.quararen.yum.k71d49.databinding.SubscriptionActivityListBinding
import com.quararen.yum.k71d49.viewmodel.SubscriptionVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySubscriptionActivity : BaseActivity<SubscriptionActivityListBinding>(R.layout.subscription_activity_list), OnRefreshLoadMoreListener {

    private val viewModel by viewModels<SubscriptionVM>()

    internal val adapter = MySubscriptionAdapter()

    override fun onInitialize() {

        // This pairs with unregister in onDestroy; without it the bus would keep delivering events
        // to a finished activity.
        EventBus.getDefault().register(this)

        binding.toolbar.apply {
            titleText = getString(R.string.my_subscription)
            onBackClickListener = {
                finish()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // The first page loads through onRefresh rather than by calling the view model directly.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.page = 0
        viewModel.getMySubscriptionList { myChannel ->
            adapter.setNewInstance(myChannel?.toMutableList())
            refreshLayout.finishRefresh()
            // Load-more is enabled only when the refreshed page held items; a null or empty result
            // turns it off.
            refreshLayout.setEnableLoadMore(!adapter.data.isNullOrEmpty())
            // The hasEmptyView check stops the empty layout from being set again on every empty
            // refresh.
            if (!adapter.hasEmptyView() && adapter.data.isNullOrEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty_view)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page rises before the request, so the first load-more after a refresh asks for page
        // 1.
        viewModel.page++
        viewModel.getMySubscriptionList { myChannel ->
            myChannel?.let {
                // A null result appends nothing, but the load-more indicator still finishes.
                adapter.addData(it)
            }
            refreshLayout.finishLoadMore()
        }
    }

    // Action 0 means the subscription list changed and has to be reloaded
    @Subscribe(threadMode = ThreadMode.MAIN )
    fun onSubscriptionEvent(event: SubscriptionEvent){
        if(event.action == 0)
            binding.smartRefreshLayout.autoRefresh()
    }

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, MySubscriptionActivity::class.java))
        }
    }
}
