/*
 * Builds the top-level cloud screen: a header pushed below the status bar, a search entry, and a
 * tab strip linked to a ViewPager2. When the view model's channel list arrives, it keeps only
 * channels that are both enabled and shown. It then rebuilds the tab adapter and the page adapter
 * from that one list, so tab i and page i always refer to the same channel.
 */
package com.quararen.yum.k71d49.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.AppUtils
import com.lordavex.toolkit.util.setIndicator
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.SearchActivity
import com.quararen.yum.k71d49.adapter.ChannelCommonNavigatorAdapter
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.databinding.CloudFragmentBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.view.NormalFragmentStateAdapter
import com.quararen.yum.k71d49.viewmodel.NewsViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CloudFragment : LazyFragment<CloudFragmentBinding>(R.layout.cloud_fragment) {
    private val viewModel: NewsViewModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val commonNavigator: CommonNavigator by lazy { CommonNavigator(requireContext()) }
    /**
     * The filtered channels, shared by the tab click listener and the page builder. It is
     * reassigned on each emission.
     */
    private var showedChannels: List<Channel> = listOf()

    /**
     * The logo's top margin is the status bar height plus 10 converted to px; for example, 72 px
     * plus 30 px gives 102 px.
     */
    override fun init() {
        (binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            AppUtils.getStatusBarHeight(requireContext()) + com.quararen.yum.k71d49.util.AppUtils.toPx(10F)

        // The with block puts the project's AppUtils object in scope for the onClick call.
        with(com.quararen.yum.k71d49.util.AppUtils) {
            binding.viewSearch.onClick {
                SearchActivity.go(requireContext())
            }
        }

        // The navigator is attached once here; later emissions only swap its adapter.
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager2.setIndicator(binding.magicIndicator)
    }

    override fun onLazyInit() {
        viewModel.cloudChannels.observe(this) {
            // A channel missing either flag gets neither a tab nor a page.
            showedChannels = it.filter { channel -> channel.isEnabled && channel.isShowed }
            commonNavigator.adapter = with(ChannelCommonNavigatorAdapter(showedChannels)) {
                setOnItemClickListener { index ->
                    binding.viewPager2.currentItem = index
                    // Every tab click moves the pager and reports the channel's name (passed
                    // twice), outLink and id.
                    SensorsHelper.thirdService(
                        showedChannels[index].channelName,
                        showedChannels[index].channelName,
                        showedChannels[index].metaInfo.outLink,
                        showedChannels[index].id
                    )
                }
                // Returns the configured adapter as the result of with.
                this
            }
            // Every emission builds a new pager adapter with new child fragments.
            binding.viewPager2.adapter =
                NormalFragmentStateAdapter(this,
                    ArrayList<BaseBindingFragment<*>>().apply {
                        // The page type is picked by channel id: "988" gets
                        // CloudAdministrationFragment, "1093" gets YuLinMediaFragment, and any
                        // other id gets ListFragment. For example, filtered ids [988, 500] give an
                        // administration page followed by a list page for 500.
                        showedChannels.forEach { channel ->
                            add(
                                when (channel.id) {
                                    "988" -> {
                                        CloudAdministrationFragment()
                                    }

                                    "1093" -> {
                                        YuLinMediaFragment.newInstance(channel.id)
                                    }

                                    else -> {
                                        ListFragment.newInstance(channel.id)
                                    }
                                }
                            )
                        }
                    })
        }
    }
}
