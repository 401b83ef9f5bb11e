/*
 * Shows one channel's news feed in a pull-to-refresh list, with an optional banner carousel and,
 * for channel "971", a grid of sub-channels. Each refresh runs a fixed chain: getBanner, then
 * getChannel, then getListData, and each step starts the next on success or failure while isActive
 * holds. Load-more calls getListData alone with the next page. The page counter and district are
 * shared state that the requests read. For channel "971", delayed runnables fill the banner, list
 * and channel grid from AppInfo's cache if the network answers late, and each successful response
 * cancels its runnable and updates that cache.
 */
package com.quararen.yum.k71d49.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.decoration.SpacingGridItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.TheApplication
import com.quararen.yum.k71d49.adapter.ChannelAdapter
import com.quararen.yum.k71d49.adapter.HomeBannerAdapter
import com.quararen.yum.k71d49.adapter.ListAdapter
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.api.helper.NewsApiHelper
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.FragmentListBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListFragment : LazyFragment<FragmentListBinding>(R.layout.fragment_list) {

    private val appViewModel: AppViewModel by viewModels()

    companion object {

        private const val BUNDLE_CHANNEL_ID = "ChannelId"
        private const val BUNDLE_NEED_BANNER = "NeedBanner"
        private const val BUNDLE_IS_HOME = "IsHome"

        // Arguments live in the Bundle so they survive fragment recreation; needBanner defaults to
        // true and isHome to false, and isHome is read only by listAdapter.
        fun newInstance(channelId: String, isNeedBanner: Boolean = true, isHome: Boolean = false) = ListFragment().apply {
            arguments = Bundle().apply {
                putString(BUNDLE_CHANNEL_ID, channelId)
                putBoolean(BUNDLE_NEED_BANNER, isNeedBanner)
                putBoolean(BUNDLE_IS_HOME, isHome)
            }
        }

        // Delays before the cached banner and cached list are shown for channel "971".
        private const val DELAY_MILLIS_BANNER = 5000L
        private const val DELAY_MILLIS_LIST = 10000L

    }

    /**
     * A missing id falls back to an empty string, so the fragment takes the default linear-list
     * path.
     */
    private val channelId: String by lazy {
        requireArguments().getString(BUNDLE_CHANNEL_ID) ?: ""
    }

    private val needBanner: Boolean by lazy {
        requireArguments().getBoolean(BUNDLE_NEED_BANNER)
    }

    /**
     * Assigned only for channel "971" in initRecyclerView; initChannels uses it and is reached
     * only on that channel's paths.
     */
    private lateinit var channelAdapter: ChannelAdapter
    private val bannerAdapter: HomeBannerAdapter by lazy {
        HomeBannerAdapter(requireContext())
    }
    private val listAdapter: ListAdapter by lazy {
        ListAdapter(requireArguments().getBoolean(BUNDLE_IS_HOME, false))
    }

    /**
     * Zero-based list page: onRefresh resets it, onLoadMore advances it before the request, and
     * getListData steps it back when a later page is empty or fails.
     */
    private var page = 0
    /**
     * Set only by onLocationUpdate; sent with every banner request and, for channel "1691", with
     * the list request.
     */
    private var district = ""

    /**
     * EventBus registration here pairs with unregister in onDestroy; because the subscriber is
     * sticky, a LocationEvent posted earlier is delivered right at registration.
     */
    override fun init() {
        initRefreshLayout()
        initHeader()
        initRecyclerView()
        initListBackground()
        EventBus.getDefault().register(this)
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter)
        if (channelId == "971") {
            handler.postDelayed(bannerRunnable, DELAY_MILLIS_BANNER)
        }
    }

    /**
     * The first lazy display triggers autoRefresh, which calls onRefresh and so starts the banner,
     * channel and list chain.
     */
    override fun onLazyInit() {
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Both delayed runnables are removed so neither fires after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(bannerRunnable)
        handler.removeCallbacks(listRunnable)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only channel "1691" reacts: it stores the district and refreshes so the banner and list
     * requests both use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLocationUpdate(event: LocationEvent) {
        if (channelId != "1691") return
        this.district = event.district
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * A null or empty skin color falls back to bg_fff, while a non-empty one goes through
     * Color.parseColor, which throws on a malformed string; the chosen color is drawn into
     * ivChannel with corners rounded by AppUtils.toPx(10f).
     */
    private fun initListBackground() {
        val skin = AppInfo.skin
        val color = if (skin?.bgList.isNullOrEmpty()) {
            requireContext().getColor(R.color.bg_fff)
        } else {
            Color.parseColor(skin!!.bgList)
        }
        binding.bgList = color
        Glide.with(this)
            .load(ColorDrawable(binding.bgList))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.toPx(10f))))
            .into(binding.ivChannel)
    }

    /**
     * Because load-more increments page before calling getListData, the request always carries the
     * page it must fetch.
     */
    private fun initRefreshLayout() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                getListData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                getBanner()
            }
        })
    }

    private fun initHeader() {
        if (channelId != "1641") return
        binding.tvHeader.setText(R.string.live_header)
        binding.tvHeader.isVisible = true
        binding.ivHeader.isVisible = true
    }

    private fun initRecyclerView() {
        if (channelId == "971") {
            channelAdapter = ChannelAdapter(isHome = true)
            binding.rvChannel.adapter = channelAdapter
        }
        // Channels "974", "1071" and "1641" get a padded two-column grid with spacing; every other
        // channel gets a single-column list.
        binding.rvList.layoutManager = when (channelId) {
            "974", "1071", "1641" -> {
                binding.rvList.setPadding(AppUtils.toPx(10f), AppUtils.toPx(10f), AppUtils.toPx(10f), AppUtils.toPx(10f))
                binding.rvList.addItemDecoration(SpacingGridItemDecoration(2, 10f))
                GridLayoutManager(requireContext(), 2)
            }
            else -> LinearLayoutManager(requireContext())
        }
        binding.rvList.adapter = listAdapter
        // Posted after the adapter is set, because listRunnable fills listAdapter from the cache.
        if (channelId == "971") {
            handler.postDelayed(listRunnable, DELAY_MILLIS_LIST)
        }
    }

    /**
     * Without a banner the chain skips straight to getChannel; every callback step is posted to a
     * main-looper Handler before it touches views.
     */
    private fun getBanner() {
        if (!needBanner) {
            getChannel()
            return
        }

        // If getBanner returns null, nothing is enqueued and the rest of the chain is not reached
        // on this refresh.
        ApiHelper.Draft.getBanner(channelId, district)?.enqueue(object : Callback<List<News>> {

            val handler = Handler(Looper.getMainLooper())

            // A failed banner request still continues the chain.
            override fun onFailure(call: Call<List<News>>, t: Throwable) {
                t.printStackTrace()
                handler.post {
                    if (isActive) {
                        getChannel()
                    }
                }
            }

            override fun onResponse(call: Call<List<News>>, response: Response<List<News>>) {
                if (!response.isSuccessful) {
                    handler.post {
                        if (isActive) {
                            getChannel()
                        }
                    }
                } else if (response.body() == null) {
                    // An empty body is handled as an empty list
                    val jsonArray = if (List::class.java == List::class.java) "[]" else "{}"
                    // Gson turns the empty JSON array into an empty List<News>, so the banner is
                    // hidden and the same steps as for a normal body run.
                    val typeToken = object : TypeToken<List<News>>() {}.type
                    val result = Gson().fromJson<List<News>>(jsonArray, typeToken)
                    handler.post {
                        if (isActive) {
                            // Real data cancels the cached-banner fallback; only channel "971"
                            // writes the AppInfo cache, the same channel that reads it back.
                            this@ListFragment.handler.removeCallbacks(bannerRunnable)
                            if (channelId == "971") AppInfo.setChannelBanner(channelId, result ?: listOf())
                            bannerAdapter.setDatas(result)
                            binding.banner.isVisible = !result.isNullOrEmpty()
                            if (!bannerAdapter.isNullOrEmpty()) binding.banner.setCurrentItem(0)
                            getChannel()
                        }
                    }
                } else {
                    handler.post {
                        // The body was checked for null in the branch above, so the assertion
                        // holds here.
                        val result = response.body()!!
                        if (isActive) {
                            this@ListFragment.handler.removeCallbacks(bannerRunnable)
                            if (channelId == "971") AppInfo.setChannelBanner(channelId, result ?: listOf())
                            bannerAdapter.setDatas(result)
                            binding.banner.isVisible = !result.isNullOrEmpty()
                            if (!bannerAdapter.isNullOrEmpty()) binding.banner.setCurrentItem(0)
                            getChannel()
                        }
                    }
                }
            }

        })
    }

    /**
     * Main-looper handler that holds bannerRunnable and listRunnable; onDestroy removes both from
     * it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * For channel "971", the sub-channel grid and its AppInfo cache are refreshed first, a null
     * result counts as an empty list, and the list loads after either outcome.
     */
    fun getChannel() {
        if (channelId != "971") {
            getListData()
            return
        }

        appViewModel.getChannels(channelId)
            .onSuccessful {
                if (!isActive) return@onSuccessful
                initChannels(it ?: listOf())
                AppInfo.setChannelChannels(channelId, it ?: listOf())
                getListData()
            }
            .onFailure {
                if (isActive) getListData()
            }

    }

    private fun initChannels(result: List<Channel>) {
        binding.clChannel.isVisible = result.isNotEmpty()
        // Columns equal the item count up to five, with a floor of one: 3 channels give 3 columns,
        // 7 give 5, and 0 give 1 while the section is hidden.
        binding.rvChannel.layoutManager = GridLayoutManager(TheApplication.getContext(), if (result.size < 5) result.size.coerceAtLeast(1) else 5)
        channelAdapter.setNewInstance(result.toMutableList())
    }

    /**
     * Shows the cached banner if no banner response arrives within DELAY_MILLIS_BANNER; a banner
     * response that has data removes it first.
     */
    private val bannerRunnable = Runnable {
        if (!isActive) return@Runnable
        AppInfo.getChannelBanner(channelId).let {
            bannerAdapter.setDatas(it)
            binding.banner.isVisible = it.isNotEmpty()
        }
    }

    /**
     * Restores both the list and the channel grid from cache after DELAY_MILLIS_LIST; only a
     * successful list response cancels it, not a channel response.
     */
    private val listRunnable = Runnable {
        if (!isActive) return@Runnable
        listAdapter.setNewInstance(AppInfo.getChannelData(channelId).toMutableList())
        initChannels(AppInfo.getChannelChannels(channelId))
    }

    /**
     * runCatching routes any request exception to onFailure; channel "1691" fetches by district
     * and every other channel by page alone.
     */
    private fun getListData() = lifecycleScope.launch {
        runCatching {
            when (channelId) {
                "1691" -> NewsApiHelper.service.getListByDistrict(channelId, page, district)
                else -> NewsApiHelper.service.getList(channelId, page)
            }
        }.onSuccess { result ->
            if (!isActive) return@onSuccess
            handler.removeCallbacks(listRunnable)
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // Load-more stays enabled past page 0, and on page 0 only when results came back, so
            // an empty first page disables it.
            binding.smartRefreshLayout.setEnableLoadMore(page > 0 || (result?.isNotEmpty() == true))
            if (result.isNullOrEmpty())  {
                // An empty page is stepped back, so the next load-more asks for the same page
                // again. An empty first page clears the list.
                if (page > 0) page-- else listAdapter.setNewInstance(null)
                return@onSuccess
            }
            // Page 0 replaces the list and, for channel "971", refreshes the cache listRunnable
            // reads; later pages append.
            when (page) {
                0 -> {
                    listAdapter.setNewInstance(result.toMutableList())
                    if (channelId == "971") AppInfo.setChannelData(channelId, result)
                }
                else -> if (page > 0) listAdapter.addData(result)
            }
        }.onFailure {
            // A failed later page is stepped back so the next load-more retries it, even when
            // isActive no longer holds.
            if (page > 0) page--
            if (!isActive) return@launch
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
        }
    }

}
