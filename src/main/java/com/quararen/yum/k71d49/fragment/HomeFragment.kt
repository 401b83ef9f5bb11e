/*
 * Shows the home screen's channel tabs: a magic indicator bound to a ViewPager2 that holds one
 * ListFragment for each channel that is both enabled and showed. init wires the indicator and the
 * channel-manager button. The channel observer is registered only on the first resume, through
 * onLazyInit, and every emission rebuilds the navigator adapter and the pager. EventBus user,
 * location and app events reload channels, update the location or rebuild the tabs. The EventBus
 * registration made in init is released in onDestroy.
 */
package com.quararen.yum.k71d49.fragment

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lordavex.toolkit.util.setIndicator
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.HomeManagerActivity
import com.quararen.yum.k71d49.adapter.ChannelCommonNavigatorAdapter
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.event.AppEvent
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.HomeFragmentBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.view.NormalFragmentStateAdapter
import com.quararen.yum.k71d49.viewmodel.NewsViewModel
import androidx.activity.result.contract.ActivityResultContracts
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : LazyFragment<HomeFragmentBinding>(R.layout.home_fragment) {

    private val viewModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }
    private val commonNavigator by lazy { CommonNavigator(requireContext()) }
    /**
     * Indexes in this filtered list line up with both the navigator tabs and the pager pages, so
     * the list is replaced before each rebuild.
     */
    private var showedChannels = mutableListOf<Channel>()

    override fun init() {
        EventBus.getDefault().register(this)

        binding.magicIndicator.navigator = commonNavigator
        // 设置保留页数为5页
        binding.apply {
            viewPager2.offscreenPageLimit = 5
            viewPager2.setIndicator(magicIndicator)
        }

        // Whatever result HomeManagerActivity returns, the channels are reloaded, which re-emits
        // homeChannels and rebuilds the tabs.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.updateHomeChannels()
        }

        AppUtils.onClick(binding.tvPlus) {
            HomeManagerActivity.go(requireContext(), launcher)
        }

    }

    override fun onLazyInit() {
        viewModel.homeChannels.observe(this) {
            showedChannels = it.filter { channel ->
                channel.isEnabled && channel.isShowed
            }.toMutableList()
            initCommonNavigator()
        }
    }

    override fun onResume() {
        super.onResume()
        SensorsHelper.start("首页")
    }

    override fun onPause() {
        super.onPause()
        SensorsHelper.end("首页")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //更新导航
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUser(event: UserEvent) {
        if (event.action == 0) {
            viewModel.updateHomeChannels()
        }
    }

    /**
     * Because the subscription is sticky, the last posted location is delivered as soon as init
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLocation(event: LocationEvent) {
        viewModel.updateLocation(event.district)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppEvent(event: AppEvent) {
        if (event.action == 0) {
            initCommonNavigator()
        }
    }

    private fun initCommonNavigator() {
        val channelCommonNavigatorAdapter = ChannelCommonNavigatorAdapter(showedChannels,true)

        channelCommonNavigatorAdapter.setOnItemClickListener { position ->
            binding.viewPager2.currentItem = position
            // A tab click selects the matching page and reports that channel's name, link and id
            // through SensorsHelper.
            SensorsHelper.thirdService(showedChannels[position].channelName, showedChannels[position].channelName,showedChannels[position].metaInfo.outLink,showedChannels[position].id )
        }
        commonNavigator.adapter = channelCommonNavigatorAdapter

        val fragments = ArrayList<Fragment>()
        showedChannels.forEach { nav ->
            fragments.add(ListFragment.newInstance(nav.id, isHome = true))
        }

        binding.viewPager2.adapter = NormalFragmentStateAdapter(this, fragments)
        if (fragments.size > 0) {
            // With 8 channels, for example, all 8 pages stay alive, overriding the 5 set in init.
            // With no channels the earlier limit stays, since ViewPager2 rejects 0.
            binding.viewPager2.offscreenPageLimit = fragments.size
        }

        val skin = AppInfo.skin
        // A missing or empty skin colour falls back to text_333. A colorPlus string that
        // parseColor rejects is swallowed, which leaves the current text colour.
        if (skin?.colorPlus.isNullOrEmpty()) {
            binding.setTextColor(
                requireContext().getColor(R.color.text_333)
            )
        } else {
            runCatching {
                binding.setTextColor(
                    Color.parseColor(skin!!.colorPlus)
                )
            }.onFailure {
            }
        }
    }



}
