/*
 * Shows the channel list for id "993" in a vertical RecyclerView with pull-to-refresh. init wires
 * the refresh gesture and the list, and onLazyInit observes the view model's convenience channel
 * list and replaces the adapter's items with each new emission.
 */
package com.quararen.yum.k71d49.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.Channel2Adapter
import com.quararen.yum.k71d49.databinding.FindFragmentConvenienceBinding
import com.quararen.yum.k71d49.viewmodel.NewsViewModel

// 便民查看页面
class FindConvenienceFragment : LazyFragment<FindFragmentConvenienceBinding>(R.layout.find_fragment_convenience) {
    private val viewModel by viewModels<NewsViewModel>()
    private val adapter = Channel2Adapter()

    override fun init() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // A pull asks the view model to reload channel "993" with children, and the callback
            // stops the refresh spinner.
            viewModel.queryChannelListWithChildren("993") { binding.smartRefreshLayout.finishRefresh() }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FindConvenienceFragment.adapter
        }
    }

    override fun onLazyInit() {
        viewModel.findConvenienceChannelList.observe(this) {
            binding.smartRefreshLayout.finishRefresh()
            // The list is copied into a mutable list before the adapter's items are replaced by
            // it.
            adapter.setNewInstance(it.toMutableList())
        }
    }
}
