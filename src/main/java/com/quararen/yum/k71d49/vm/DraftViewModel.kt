/*
 * Holds the channel lists and paged user lists shown by the UI. Each channel LiveData starts from
 * the list cached in AppInfo. A network query in viewModelScope then refreshes it, and a result is
 * written back to AppInfo and posted only when it differs from the cached list. The three paged
 * list methods read the shared page field and pass their data to a suspend callback, with null on
 * failure. queryChannelListWithChildren fetches a channel list and then every channel's children
 * concurrently, before anything is posted.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Channel
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Commentary
import com.quararen.yum.k71d49.data.model.Draft
import com.quararen.yum.k71d49.util.LogUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DraftViewModel : ViewModel() {

    // 页码
    var page = 0

    // 首页栏目
    private val homeChannels: MutableLiveData<List<Channel>> by lazy {
        // The backing LiveData is created on first access and seeded with setValue, so that first
        // access has to happen on the main thread, as LiveData requires.
        MutableLiveData<List<Channel>>().apply {
            value = AppInfo.homeChannels
        }
    }
    val homeChannelsData: LiveData<List<Channel>>
        get() {
            // Every read of this property launches a fresh query for id "970". The other channel
            // properties query only once, when their lazy value is created.
            queryChannels("970")
            return homeChannels
        }

    // 云栏目
    private val cloudChannels: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData<List<Channel>>().apply {
            value = AppInfo.cloudChannels
            // Runs once, on the first read of cloudChannelsData. The cached value stays visible
            // until the query posts a changed list.
            queryChannels("987")
        }
    }
    val cloudChannelsData: LiveData<List<Channel>>
        get() = cloudChannels

    // 云行政审批栏目列表
    private val cloudAdministrationChannelList: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData<List<Channel>>().apply {
            value = AppInfo.cloudAdministrationChannels
            // The result reaches this LiveData only through the "988" branch of
            // queryChannelListWithChildren, which also fills each channel's children.
            queryChannelListWithChildren("988")
        }
    }
    val cloudAdministrationChannelListData: LiveData<List<Channel>>
        get() = cloudAdministrationChannelList

    // 发现栏目
    private val findChannels: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData<List<Channel>>().apply {
            value = AppInfo.findChannels
            queryChannels("990")
        }
    }
    val findChannelsData: LiveData<List<Channel>>
        get() = findChannels

    // 发现便民栏目列表
    private val findConvenienceChannelList: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData<List<Channel>>().apply {
            value = AppInfo.findConvenienceChannelList
            // The result reaches this LiveData only through the "993" branch of
            // queryChannelListWithChildren.
            queryChannelListWithChildren("993")
        }
    }
    val findConvenienceChannelListData: LiveData<List<Channel>>
        get() = findConvenienceChannelList

    // 获取我的收藏列表
    fun getMyCollectionList(onResult: suspend (List<Draft>?) -> Unit) {
        viewModelScope.launch {
            kotlin.runCatching {
                // page is read when the request starts, and this method never increments it.
                ApiService.draftService.getMyCollectionList(
                    page = page
                )
            }
                .onSuccess {
                    LogUtils.log("获取我的收藏列表成功")
                    onResult(it)
                }
                .onFailure {
                    it.printStackTrace()
                    LogUtils.log("获取我的收藏列表失败")
                    // On failure page drops by one but never below zero. For example, a failed
                    // request at page 3 leaves page at 2, while a failure at page 0 leaves it at
                    // 0.
                    if (page > 0) {
                        page--
                    }
                    // The callback receives null when the request throws.
                    onResult(null)
                }
        }
    }

    // 获取我的评论列表
    fun getMyCommentaryList(onResult: suspend (List<Commentary>?) -> Unit) {
        // Follows the same paging and failure rule as getMyCollectionList.
        viewModelScope.launch {
            kotlin.runCatching {
                ApiService.draftService.getMyCommentaryList(
                    page
                )
            }
                .onSuccess {
                    LogUtils.log("获取我的评论列表成功")
                    onResult(it)
                }
                .onFailure {
                    it.printStackTrace()
                    LogUtils.log("获取我的评论列表失败")
                    if (page > 0) {
                        page--
                    }
                    onResult(null)
                }
        }
    }

    // 获取我的浏览历史列表
    fun getBrowsingHistoryList(onResult: suspend (List<Draft>?) -> Unit) {
        // Follows the same paging and failure rule as getMyCollectionList.
        viewModelScope.launch {
            kotlin.runCatching {
                ApiService.draftService.getBrowsingHistoryList(page)
            }
                .onSuccess {
                    LogUtils.log("获取浏览历史列表成功")
                    onResult(it)
                }
                .onFailure {
                    it.printStackTrace()
                    LogUtils.log("获取浏览历史列表失败")
                    if (page > 0) {
                        page--
                    }
                    onResult(null)
                }
        }
    }

    // 主动通知观察者，更新首页栏目
    fun updateHomeChannels() {
        // Posts UserInfo.homeChannels without changing AppInfo.homeChannels, so a later "970"
        // query still compares against the AppInfo cache.
        homeChannels.postValue(UserInfo.homeChannels)
    }

    // 更新区县
    fun updateLocation(district: String) {
        viewModelScope.launch {
            // Does nothing while the LiveData has no value. toMutableList copies the list but not
            // its Channel objects, so the rename below also changes the objects held by the
            // current value.
            val list = (homeChannels.value?.toMutableList()) ?: return@launch
            list.forEach {
                if (it.id == "1691") {
                    it.channelName = district
                }
            }
            // postValue delivers later on the main thread, so reading homeChannels.value right
            // after this still returns the previous list object.
            homeChannels.postValue(list)
        }
    }

    // 获取栏目列表及其子分类
    fun queryChannelListWithChildren(channelId: String, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            // coroutineScope binds the child requests to this block. If any of them fails, the
            // others are cancelled and the exception reaches onFailure, so no partly filled list
            // is posted.
            runCatching { coroutineScope {
                val channelList = ApiService.draftService.queryChannelList(channelId)
                // One async per channel starts all child requests at once. For example, a parent
                // list of three channels gives one request followed by three parallel ones.
                // associateWith keys by channel, so channels that compare equal share one entry.
                val childrenDeferredList = channelList.associateWith { async { ApiService.draftService.queryChannelList(it.id) } }

                for ((channel, deferail) in childrenDeferredList) {
                    // The requests are awaited in list order, but they all run in parallel, so the
                    // wait lasts about as long as the slowest child request.
                    channel.children = deferail.await()
                }

                channelList
                }
            }.onSuccess {
                // onFinish runs on both the success and failure paths, and before any LiveData
                // update.
                onFinish?.invoke()
                // Ids other than "988" and "993" are still fetched and still run onFinish, but
                // their result is dropped.
                if (channelId == "988") {
                    // 行政审批栏目
                    LogUtils.log("查询行政审批栏目成功")
                    // != uses equals, so a list equal to the cached one leaves both AppInfo and
                    // the observers untouched.
                    if (AppInfo.cloudAdministrationChannels != it) {
                        AppInfo.cloudAdministrationChannels = it
                        cloudAdministrationChannelList.postValue(it)
                    }
                } else if (channelId == "993"){
                    // 便民栏目
                    LogUtils.log("查询便民栏目成功")
                    if (AppInfo.findConvenienceChannelList != it) {
                        AppInfo.findConvenienceChannelList = it
                        findConvenienceChannelList.postValue(it)
                    }
                }
            }.onFailure {
                it.printStackTrace()
                onFinish?.invoke()
                if (channelId == "988") {
                    // 行政审批栏目
                    LogUtils.log("查询行政审批栏目失败")
                } else if (channelId == "993"){
                    // 便民栏目
                    LogUtils.log("查询便民栏目失败")
                }
            }
        }
    }

    /**
     * Fetches a flat list without children. Only "970", "987" and "990" update state; any other id
     * is fetched and its result ignored.
     */
    private fun queryChannels(channelId: String) {
        viewModelScope.launch {
            kotlin.runCatching {
                ApiService.draftService.queryChannelList(channelId)
            }.onSuccess {
                // 判断是哪个频道的栏目
                when (channelId) {
                    "970" -> {
                        // 首页栏目
                        LogUtils.log("查询首页栏目成功")
                        if (AppInfo.homeChannels != it) {
                            // The version counter rises only when the fetched home list differs
                            // from the cached one.
                            AppInfo.homeChannelsVersion++
                            AppInfo.homeChannels = it
                            homeChannels.postValue(it)
                        }
                    }
                    "987" -> {
                        // 云栏目
                        LogUtils.log("查询星河栏目成功")
                        if (AppInfo.cloudChannels != it) {
                            AppInfo.cloudChannels = it
                            cloudChannels.postValue(it)
                        }
                    }
                    "990" -> {
                        // 发现栏目
                        LogUtils.log("查询发现栏目成功")
                        if (AppInfo.findChannels != it) {
                            AppInfo.findChannels = it
                            findChannels.postValue(it)
                        }
                    }
                }
            }.onFailure {
                // Failures are only logged, so each LiveData keeps showing its cached list.
                it.printStackTrace()
                // 判断是哪个频道的栏目
                when (channelId) {
                    "970" -> {
                        // 首页栏目
                        LogUtils.log("查询首页栏目失败")
                    }
                    "987" -> {
                        // 云栏目
                        LogUtils.log("查询星河栏目失败")
                    }
                    "990" -> {
                        // 发现栏目
                        LogUtils.log("查询发现栏目失败")
                    }
                }
            }
        }
    }
}
