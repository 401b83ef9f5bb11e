/*
 * Shows one channel's paged list, with an optional banner, a strip of sub-channels and a header,
 * and caches what it loads in AppInfo. When the views are set up they are filled straight from
 * that cache. The first lazy init then triggers a refresh. A refresh sets the page back to 0 and
 * runs a chain: banner, then sub-channels, then the list. Each request passes on to the next step
 * whether it succeeds or fails, and steps this channel does not use are skipped. Load-more only
 * raises the page and asks for the list again. The page and district fields are shared by every
 * request in the chain.
 */
package com.quararen.yum.k71d49.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.decoration.SpacingGridItemDecoration
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.toPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Channel
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.databinding.FragmentListBinding
import com.quararen.yum.k71d49.view.adapter.ChannelAdapter
import com.quararen.yum.k71d49.view.adapter.HomeBannerAdapter
import com.quararen.yum.k71d49.view.adapter.ListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListFragment : LazyFragment<FragmentListBinding>(R.layout.fragment_list) {

    /**
     * Zero-based page sent with list requests. Refresh resets it to 0 and load-more adds one. A
     * later page that comes back empty or fails is stepped back down.
     */
    private var page = 0

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them. The id is
     * compared with fixed values to choose the header, layout, sub-channels and location handling.
     */
    private val channelId by lazy {
        requireArguments().getString(BUNDLE_CHANNEL_ID) ?: ""
    }
    private val needBanner by lazy {
        requireArguments().getBoolean(BUNDLE_NEED_BANNER)
    }

    private val bannerAdapter by lazy {
        HomeBannerAdapter(requireContext())
    }
    private val listAdapter by lazy {
        ListAdapter(requireArguments().getBoolean(BUNDLE_IS_HOME, false))
    }

    /**
     * Assigned only when the channel is "971", which is also the only case that reaches
     * initChannels.
     */
    private lateinit var channelAdapter: ChannelAdapter

    /**
     * Sent with banner and list requests. It stays unset until a LocationEvent arrives for channel
     * "1691".
     */
    private var district = ""

    /**
     * Registering last means a sticky LocationEvent, delivered at registration, finds the views
     * and adapters already set up.
     */
    override fun init() {
        initRefreshLayout()
        initBanner()
        initHeader()
        initRecyclerView()
        initListBackground()
        EventBus.getDefault().register(this)
    }

    /**
     * autoRefresh fires onRefresh, which starts the banner, sub-channel and list chain.
     */
    override fun onLazyInit() {
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Pairs with the register call in init, so the bus drops this fragment once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a location posted before this fragment registered is still received. Every
     * channel except "1691" ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLocationUpdate(event: LocationEvent) {
        if (channelId != "1691") {
            return
        }
        district = event.district
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Uses the skin's list colour when it is set, and the bg_fff resource otherwise. That same
     * colour is drawn into ivChannel with corners of 10 converted through toPx.
     */
    private fun initListBackground() {
        val skin = AppInfo.getSkin()
        binding.bgList = if (skin?.bgList.isNullOrEmpty()) {
            requireContext().getColor(R.color.bg_fff)
        } else {
            Color.parseColor(skin!!.bgList)
        }
        Glide.with(this)
            .load(ColorDrawable(binding.bgList))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10f.toPx())))
            .into(binding.ivChannel)
    }

    private fun initRefreshLayout() {
        // Only a refresh reloads the banner and sub-channels. Load-more leaves them as they are
        // and fetches just the next page.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                getBannerData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                getListData()
            }
        })
    }

    /**
     * Shows the cached banner straight away and hides it when nothing is cached. Network data
     * replaces it later in getBannerData.
     */
    private fun initBanner() {
        if (!needBanner) {
            return
        }
        val list = AppInfo.getChannelBanner(channelId)
        binding.banner.visibility =
            if (list.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        bannerAdapter.setDatas(list)
        binding.banner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter)
    }

    private fun initHeader() {
        if (channelId != "1641") {
            return
        }
        binding.tvHeader.setText(R.string.live_header)
        binding.tvHeader.visibility = View.VISIBLE
        binding.ivHeader.visibility = View.VISIBLE
    }

    /**
     * Channels "974", "1071" and "1641" get a two-column grid with padding and spacing. The rest
     * get a single column. The cached list is shown before any request returns.
     */
    private fun initRecyclerView() {
        if (channelId == "971") {
            channelAdapter = ChannelAdapter(null, true)
            binding.rvChannel.adapter = channelAdapter
        }
        binding.rvList.layoutManager = when(channelId) {
            "974", "1071" -> {
                binding.rvList.setPadding(10f.toPx(), 10f.toPx(), 10f.toPx(), 10f.toPx())
                binding.rvList.addItemDecoration(SpacingGridItemDecoration(2, 10f))
                GridLayoutManager(requireContext(), 2)
            }
            "1641" -> {
                binding.rvList.setPadding(10f.toPx(), 10f.toPx(), 10f.toPx(), 10f.toPx())
                binding.rvList.addItemDecoration(SpacingGridItemDecoration(2, 10f))
                GridLayoutManager(requireContext(), 2)
            }
            else -> {
                LinearLayoutManager(requireContext())
            }
        }
        binding.rvList.adapter = listAdapter
        listAdapter.setNewInstance(AppInfo.getChannelData(channelId).toMutableList())
        if (channelId == "971") {
            initChannels(AppInfo.getChannelChannels(channelId))
        }
    }

    /**
     * First step of the refresh chain. Without a banner it moves straight to the sub-channels.
     */
    private fun getBannerData() {
        if (!needBanner) {
            getChannelData()
            return
        }
        ApiService.Draft.getBanner(channelId, district)?.call(
            name = "获取${channelId}栏目轮播数据",
            success = { list ->
                binding.banner.visibility =
                    if (list.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                bannerAdapter.setDatas(list)
                AppInfo.setChannelBanner(channelId, list)
                if (!bannerAdapter.isNullOrEmpty()) {
                    // After new banner data arrives, jump back to the first slide.
                    binding.banner.setCurrentItem(0)
                }
                getChannelData()
            },
            failure = {
                getChannelData()
            }
        )
    }

    /**
     * Second step of the refresh chain. Only channel "971" loads sub-channels; the others go
     * straight to the list.
     */
    private fun getChannelData() {
        if (channelId != "971") {
            getListData()
            return
        }
        ApiService.appService.getChannels(channelId)?.call(
            name = "获取${channelId}栏目子栏目",
            success = { channels ->
                initChannels(channels)
                AppInfo.setChannelChannels(channelId, channels)
                getListData()
            },
            failure = {
                getListData()
            }
        )
    }

    /**
     * The column count is the number of sub-channels, capped at 5. For example, 3 channels give 3
     * columns and 8 give 5 columns over two rows. None hides the strip and clears the adapter.
     */
    private fun initChannels(channels: List<Channel>?) {
        binding.clChannel.visibility = if (channels.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (channels.isNullOrEmpty()) {
            binding.rvChannel.layoutManager = GridLayoutManager(requireContext(), 1)
            channelAdapter.setNewInstance(null)
        } else {
            binding.rvChannel.layoutManager =
                GridLayoutManager(requireContext(), if (channels.size < 5) {
                    channels.size
                } else {
                    5
                })
            channelAdapter.setNewInstance(channels.toMutableList())
        }
    }

    /**
     * On page 0, load-more is enabled only if the list has items; later pages keep it on. For
     * example, if page 2 comes back empty, page goes back to 1, so the next load-more asks for
     * page 2 again.
     */
    private fun getListData() {
        // Failure stops the spinners and rolls a later page back, so the next load-more asks for
        // the page that failed again.
        ApiService.Draft.getList(channelId, page, district)?.call(
            name = "获取${channelId}栏目列表",
            success = { list ->
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
                binding.smartRefreshLayout.setEnableLoadMore(
                    if (page <= 0) {
                        list.isNotEmpty()
                    } else {
                        true
                    }
                )
                if (list.isEmpty() && page > 0) {
                    page--
                    return@call
                }
                if (page == 0) {
                    listAdapter.setNewInstance(list.toMutableList())
                    AppInfo.setChannelData(channelId, list)
                    return@call
                }
                if (list.isNotEmpty() && page > 0) {
                    listAdapter.addData(list)
                }
            },
            failure = {
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
                if (page > 0) page--
            }
        )
    }

    /**
     * Enqueues the request and hands the outcome to the main thread, where it is logged and
     * passed on only while the fragment is active. A successful response without a body is
     * treated as an empty list or object.
     */
    private inline fun <reified T : Any> Call<T>.call(
        name: String,
        crossinline success: (T) -> Unit,
        crossinline failure: () -> Unit
    ) {
        // Each outcome is posted through this main-looper handler, so the view work in success and
        // failure runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                t.printStackTrace()
                handler.post {
                    // A transport failure has no HTTP status, so it is logged with the SERVER
                    // error code and the exception message.
                    val code = Error.SERVER.code
                    val message = t.message ?: ""
                    if (isActive) {
                        LogUtils.onFailure("${name}失败", code, message)
                        failure()
                    }
                }
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (!response.isSuccessful) {
                    handler.post {
                        val code = response.code()
                        val message = response.message()
                        if (isActive) {
                            LogUtils.onFailure("${name}失败", code, message)
                            failure()
                        }
                    }
                } else if (response.body() == null) {
                    // Because T is reified, a list type parses "[]" and any other type parses
                    // "{}". Success then always gets a non-null value.
                    val json = if (T::class == List::class) "[]" else "{}"
                    val empty = Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
                    handler.post {
                        if (isActive) {
                            LogUtils.onSuccessful("${name}成功")
                            success(empty)
                        }
                    }
                } else {
                    handler.post {
                        // Safe to assert here because this branch is reached only after the body
                        // was checked to be non-null.
                        val body = response.body()!!
                        if (isActive) {
                            LogUtils.onSuccessful("${name}成功")
                            success(body)
                        }
                    }
                }
            }
        })
    }

    companion object {

        private const val BUNDLE_CHANNEL_ID = "ChannelId"
        private const val BUNDLE_NEED_BANNER = "NeedBanner"
        private const val BUNDLE_IS_HOME = "IsHome"

        /**
         * By default the fragment shows a banner and is not the home variant. The lazy fields read
         * these values back from the bundle.
         */
        fun newInstance(
            channelId: String,
            needBanner: Boolean = true,
            isHome: Boolean = false
        ) = ListFragment().apply {
            val bundle = Bundle()
            bundle.putString(BUNDLE_CHANNEL_ID, channelId)
            bundle.putBoolean(BUNDLE_NEED_BANNER, needBanner)
            bundle.putBoolean(BUNDLE_IS_HOME, isHome)
            arguments = bundle
        }

    }

}
