/*
 * Shows a paged, pull-to-refresh list of news items for one id, filtered by a channel name passed
 * in through the fragment arguments. init sets up the RecyclerView, the refresh/load-more listener
 * and item taps, then loads the first page. The listener only changes the shared page counter and
 * calls getList again. getList picks the API call from the channel name, then either replaces the
 * adapter data on page 0 or appends to it.
 */
package com.quararen.yum.k71d49.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.DraftDetailActivity
import com.quararen.yum.k71d49.adapter.ListAdapter
import com.quararen.yum.k71d49.api.helper.NewsApiHelper
import com.quararen.yum.k71d49.data.enumeration.ChannelEnum
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.FragmentDraftListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class YuLinMediaDetailDraftFragment :
    BaseBindingFragment<FragmentDraftListBinding>(R.layout.fragment_draft_list) {

    companion object {
        private const val ALLTYPE = -1
        private const val VIDEOTYPE = 7
        private const val ID = "id"
        private const val TYPENAME = "typename"

        /**
         * Both values go into the arguments Bundle so they survive fragment recreation; cId and
         * typeName read them lazily on first use.
         */
        fun newInstance(id: String, cName: String): YuLinMediaDetailDraftFragment =
            YuLinMediaDetailDraftFragment().apply {
                arguments = Bundle().apply {
                    putString(ID, id)
                    putString(TYPENAME, cName)
                }
            }
    }

    private val cId by lazy { arguments?.getString(ID, "").toString() }
    private val typeName by lazy { arguments?.getString(TYPENAME, "").toString() }
    /**
     * Zero-based page index sent to the API; 0 means results replace the list, any higher value
     * means they are appended.
     */
    var page = 0
    private val mAdapter = ListAdapter()

    override fun init() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = mAdapter
        binding.smartLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener)
        // Each item is cast to News and its id opens the detail screen.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            DraftDetailActivity.go(requireContext(), (adapter.getItem(position) as News).id)
        }
        getList()
    }

    private val onRefreshLoadMoreListener = object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            page = 0
            getList()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            page++
            getList()
        }
    }

    private fun getList() {
        lifecycleScope.launch {
            runCatching {
                // The name is matched against ChannelEnum's chinese labels. All uses the
                // unfiltered call, video passes type VIDEOTYPE (7), and article passes type 1. Any
                // other name returns without loading and without touching the refresh layout.
                when (typeName) {
                    ChannelEnum.ALL.chinese -> {
                        NewsApiHelper.service.getList(cId, page)
                    }
                    ChannelEnum.VIDEO.chinese -> {
                        NewsApiHelper.service.getListByType(cId, page, VIDEOTYPE)
                    }
                    ChannelEnum.ARTICLE.chinese -> {
                        NewsApiHelper.service.getListByType(cId, page, 1)
                    }
                    else -> return@launch
                }
            }.onSuccess {
                // Stops before touching binding if the scope is no longer active.
                if (!isActive) {
                    return@launch
                }
                // Both finish calls run because the same getList serves refresh and load-more.
                binding.smartLayout.finishRefresh()
                binding.smartLayout.finishLoadMore()
                if (it.isNullOrEmpty()) {
                    // An empty page undoes the increment from onLoadMore, so the next load-more
                    // asks for the same page again; an empty page 0 clears the list.
                    if (page > 0) page-- else mAdapter.setNewInstance(null)
                    if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
                    return@launch
                }
                // For example, a refresh returning 10 items replaces the list, while load-more on
                // page 2 appends its items.
                if (page == 0) mAdapter.setNewInstance(it.toMutableList())
                else mAdapter.addData(it)
                // The empty view is set once, and the adapter shows it whenever its data is empty.
                if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
            }.onFailure {
                if (!isActive) {
                    return@launch
                }
                binding.smartLayout.finishRefresh()
                binding.smartLayout.finishLoadMore()
                // A failure on page 3 rolls back to 2, so the next load-more asks for page 3
                // again. On page 0 the counter stays 0 and the existing list is kept.
                if (page > 0) page--
                if (!mAdapter.hasEmptyView()) mAdapter.setEmptyView(R.layout.layout_empty_view)
            }
        }
    }
}
