/*
 * Builds the home screen: a tab indicator above a ViewPager2 that holds one ListFragment for each
 * channel that is both enabled and showed. The channel list comes from DraftViewModel and is
 * observed only after the fragment first resumes. Each time the list arrives, it replaces
 * showedChannels and rebuilds the tabs and pages. EventBus events ask the view model to reload
 * channels or update the location, or rebuild the pager from the cached list. Returning from
 * HomeManagerActivity also reloads the channels.
 */
package com.quararen.yum.k71d49.view.fragment

import android.graphics.Color
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.setIndicator
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Channel
import com.quararen.yum.k71d49.data.event.AppEvent
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.HomeFragmentBinding
import com.quararen.yum.k71d49.view.activity.HomeManagerActivity
import com.quararen.yum.k71d49.view.adapter.ChannelCommonNavigatorAdapter
import com.quararen.yum.k71d49.view.customization.NormalFragmentStateAdapter
import com.quararen.yum.k71d49.vm.DraftViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment: LazyFragment<HomeFragmentBinding>(R.layout.home_fragment) {

    /**
     * Scoped to this fragment and created on first access.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DraftViewModel::class.java] }
    private val commonNavigator by lazy { CommonNavigator(requireContext()) }
    /**
     * Read by initCommonNavigator, so an AppEvent rebuild reuses the last filtered list.
     */
    private var showedChannels = listOf<Channel>()

    override fun init() {
        // Stays registered until onDestroy, so the sticky subscribers get the last posted events
        // as soon as this runs.
        EventBus.getDefault().register(this)

        binding.run {
            magicIndicator.navigator = commonNavigator
            // Starting value, replaced by the page count once channels are shown.
            viewPager2.offscreenPageLimit = 5
            viewPager2.setIndicator(magicIndicator)

            // Reloads channels whatever result the manager screen returns.
            val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.updateHomeChannels()
            }
            tvPlus.click { HomeManagerActivity.go(requireContext(), launcher) }
        }
    }

    override fun onLazyInit() {
        // Each emission keeps only enabled and showed channels; for example, 4 channels with one
        // disabled give 3 tabs and 3 pages.
        viewModel.homeChannels.observe(this) { data ->
            showedChannels = data.filter { it.isEnabled && it.isShowed }
            initCommonNavigator()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUser(event: UserEvent) {
        // Only action 0 triggers a reload; other actions are ignored.
        if (event.action == 0) {
            viewModel.updateHomeChannels()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLocation(event: LocationEvent) {
        viewModel.updateLocation(event.district)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppEvent(event: AppEvent) {
        when (event.action) {
            // Rebuilds from the cached list without asking the view model.
            0 -> { initCommonNavigator() }
        }
    }

    private fun initCommonNavigator() {
        // Tab i and page i line up because both are built from showedChannels in the same order.
        val adapter = ChannelCommonNavigatorAdapter(showedChannels,true)
        adapter.setOnItemClickListener { binding.viewPager2.setCurrentItem(it) }
        commonNavigator.adapter = adapter

        val listOfFragments = arrayListOf<Fragment>()
        showedChannels.forEach {
            listOfFragments.add(ListFragment.newInstance(it.id, isHome = true))
        }
        binding.viewPager2.adapter = NormalFragmentStateAdapter(this, listOfFragments)
        // An empty list is skipped because ViewPager2 rejects 0 as a limit, so the previous limit
        // stays.
        if (listOfFragments.size>0) binding.viewPager2.offscreenPageLimit = listOfFragments.size

        //设置文字颜色
        if (AppInfo.skin?.colorPlus.isNullOrEmpty()) binding.setTextColor(requireContext().getColor(R.color.text_333))
        else runCatching {
            // A malformed color string fails quietly and leaves the text color unchanged.
            binding.setTextColor(Color.parseColor(AppInfo.skin!!.colorPlus))
        }
    }
}
