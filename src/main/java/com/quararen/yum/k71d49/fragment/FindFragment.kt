/*
 * Builds the find screen: a MagicIndicator tab strip synced with a ViewPager2, both built from the
 * view model's channel list. onLazyInit keeps only enabled, shown channels in showedChannels and
 * builds the tabs and one page fragment per channel in that same order, so a tab index, a page
 * index and a showedChannels index name the same channel. The page callback forwards pager events
 * to the indicator. While no user is logged in, both the tab click and the page callback refuse
 * channel "992" by opening login and moving back to current.
 */
package com.quararen.yum.k71d49.fragment

import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.AppUtils
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.LoginActivity
import com.quararen.yum.k71d49.activity.SearchActivity
import com.quararen.yum.k71d49.adapter.ChannelCommonNavigatorAdapter
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.FindFragmentBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.view.NormalFragmentStateAdapter
import com.quararen.yum.k71d49.viewmodel.NewsViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FindFragment : LazyFragment<FindFragmentBinding>(R.layout.find_fragment) {
    /**
     * Holds the last page that was accepted, and is where the pager is sent back to when a gated
     * page is refused.
     */
    var current: Int = 0
    private val viewModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }
    private val commonNavigator by lazy { CommonNavigator(requireContext()) }
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Example: shown channels [991, 992, 993], logged out, swiping from 0 to 1 shows the
        // toast, opens login and calls setCurrentItem(0), so current stays 0 and the indicator is
        // not moved to 1.
        override fun onPageSelected(position: Int) {
            // 用户登录
            if (showedChannels[position].id == "992" && !AppInfo.isLoggedIn) {
                Toast.makeText(requireContext(), R.string.find_text_login, Toast.LENGTH_LONG).show()
                LoginActivity.go(requireContext())
                binding.viewPager2.setCurrentItem(current)
            } else {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                current = position
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.magicIndicator.onPageScrollStateChanged(state)
        }
    }
    /**
     * Empty until the first emission. Its indices must match the tabs and pages built from it.
     */
    var showedChannels: List<Channel> = listOf()

    override fun init() {
        // 顶部布局
        (binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            AppUtils.getStatusBarHeight(requireContext()) + com.quararen.yum.k71d49.util.AppUtils.toPx(10f)
        // The with block brings the util AppUtils into scope so its onClick extension can be used.
        with(com.quararen.yum.k71d49.util.AppUtils) {
            binding.viewSearch.onClick { SearchActivity.go(requireContext()) }
        }
        // magic indicator
        binding.magicIndicator.navigator = commonNavigator
        // Registered once here, while the pages and tabs are rebuilt on each channel emission.
        binding.viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onLazyInit() {
        viewModel.findChannels.observe(this) {
            // Recomputed on every emission, and the tab adapter and pages below are rebuilt from
            // it each time.
            showedChannels = it.filter { c -> c.isEnabled && c.isShowed }
            val adapter = ChannelCommonNavigatorAdapter(showedChannels).apply {
                setOnItemClickListener {
                    // 用户登录
                    if (showedChannels[it].id == "992" && !AppInfo.isLoggedIn) {
                        Toast.makeText(requireContext(), R.string.find_text_login, Toast.LENGTH_LONG).show()
                        LoginActivity.go(requireContext())
                        binding.viewPager2.setCurrentItem(current)
                    } else {
                        binding.viewPager2.setCurrentItem(it)
                    }
                    // 数据分析
                    SensorsHelper.thirdService(
                        showedChannels[it].channelName,
                        showedChannels[it].channelName,
                        showedChannels[it].metaInfo.outLink,
                        showedChannels[it].id
                    )
                }
            }
            commonNavigator.adapter = adapter
            // view pager
            val list = ArrayList<BaseBindingFragment<*>>()
            // Ids 991, 992 and 993 get their own fragments. Any other id gets a ListFragment made
            // for that channel id.
            showedChannels.forEach { channel ->
                list.add(
                    when (channel.id) {
                        "991" -> FindReportFragment()
                        "992" -> FindRevelationFragment()
                        "993" -> FindConvenienceFragment()
                        else -> ListFragment.newInstance(channel.id)
                    }
                )
            }
            binding.viewPager2.apply {
                // A new adapter on each emission replaces every page with the freshly built list.
                this.adapter = NormalFragmentStateAdapter(this@FindFragment, list)
            }
        }
    }
}
