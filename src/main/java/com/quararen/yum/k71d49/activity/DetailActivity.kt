/*
 * Shows the detail screen for one subscription, picked by the id passed in the launch intent, with
 * a subscribe toggle and a tabbed pager of channel fragments. onInitialize observes the view
 * model's detail LiveData to fill the header binding. It also wires the subscribe button to the
 * view model and connects a tab navigator to a ViewPager2. Both the tab titles and the pages come
 * from the same activity-scoped SubscriptionVM.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.toolkit.util.setIndicator
import com.bumptech.glide.Glide
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.event.SubscriptionEvent
import com.quararen.yum.k71d49.databinding.SubscriptionActivityDetailBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.view.DefaultTabIndicator
import com.quararen.yum.k71d49.view.DefaultTabTitleView
import com.quararen.yum.k71d49.viewmodel.SubscriptionVM
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

class DetailActivity : BaseActivity<SubscriptionActivityDetailBinding>(R.layout.subscription_activity_detail) {

    companion object {
        /**
         * Extra key shared by go and the lazy id read, so both must use the same string.
         */
        private const val INTENT_ID = "Id"
        fun go(context: Context, id: String) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra(INTENT_ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first use; it falls back to an empty string when the activity starts without
     * the extra, and that value is then passed to getDetail and getFragments.
     */
    private val id by lazy { intent.getStringExtra(INTENT_ID) ?: "" }

    /**
     * Scoped to this activity, so one SubscriptionVM instance serves the header, the tabs and the
     * fragment list.
     */
    private val viewModel by viewModels<SubscriptionVM>()

    override fun onInitialize() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Each emission replaces the bound subscription; the logo shows the avatar image both
        // while loading and when loading fails.
        viewModel.getDetail(id).observe(this) {
            Glide.with(this).load(it.logo)
                .placeholder(R.mipmap.ic_avatar)
                .error(R.mipmap.ic_avatar)
                .into(binding.ivLogo)
            binding.subscription = it
        }
        AppUtils.onClick(binding.tvSubscribe) {
            // Each click registers a new observer on the LiveData returned for that request, tied
            // to this activity's lifecycle.
            viewModel.subscribeOrUnsubscribe().observe(this) {
                // If the detail has not arrived yet, binding.subscription is null and the flag is
                // not updated.
                binding.subscription?.isSubscribed = it.isSubscribed
                if (!it.isSubscribed) {
                    // The event is posted only when the result reports not subscribed; a
                    // successful subscribe posts nothing.
                    EventBus.getDefault().post(SubscriptionEvent(0))
                }
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = MyCommonNavigatorAdapter()
        binding.magicIndicator.navigator = commonNavigator
        binding.viewPager2.apply {
            adapter = MyFragmentStateAdapter()
            // Ties the pager to the magic indicator through the toolkit's setIndicator extension;
            // tab clicks move the pager separately in getTitleView.
            setIndicator(binding.magicIndicator)
        }
    }

    private inner class MyCommonNavigatorAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // Tab count comes from channels, while page count comes from getFragments, so the two
            // sizes are taken from separate lists.
            return viewModel.channels.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return DefaultTabTitleView(context).apply {
                text = viewModel.channels[index]
                setOnClickListener {
                    // The tab index is used directly as the pager position, so tab 2 selects
                    // fragments[2].
                    binding.viewPager2.currentItem = index
                }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return DefaultTabIndicator(context)
        }

    }


    private inner class MyFragmentStateAdapter : FragmentStateAdapter(this@DetailActivity) {
        /**
         * Built once when the adapter is created; createFragment returns these same instances
         * rather than making new ones.
         */
        private val fragments = viewModel.getFragments(id)
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

}
