/*
 * Shows the child channels of channel "988" in a pull-to-refresh list. init() wires the refresh
 * gesture and the RecyclerView. onLazyInit() observes the view model's
 * cloudAdministrationChannelList, and each value replaces the list and stops the refresh spinner.
 */
package com.quararen.yum.k71d49.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.Channel2Adapter
import com.quararen.yum.k71d49.databinding.CloudFragmentAdministrationBinding
import com.quararen.yum.k71d49.viewmodel.NewsViewModel

class CloudAdministrationFragment : LazyFragment<CloudFragmentAdministrationBinding>(R.layout.cloud_fragment_administration) {
    private val viewModel: NewsViewModel by viewModels()
    private val adapter: Channel2Adapter = Channel2Adapter()
    override fun init() {
        binding.smartRefreshLayout.setOnRefreshListener {
            // The completion callback stops the spinner even when no new list is emitted. The
            // observer below also stops it when one is emitted.
            viewModel.queryChannelListWithChildren("988") {
                binding.smartRefreshLayout.finishRefresh()
            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The this@ label is needed because inside run the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@CloudAdministrationFragment.adapter
        }
    }

    override fun onLazyInit() {
        viewModel.cloudAdministrationChannelList.observe(this) {
            binding.smartRefreshLayout.finishRefresh()
            // Each emission replaces the whole content with a fresh mutable copy of the emitted
            // list.
            adapter.setNewInstance(it.toMutableList())
        }
    }
}
