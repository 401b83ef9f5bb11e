/*
 * Holds the channel lists and the user's paged lists for the news screens. Each channel list is a
 * LiveData that starts from the copy cached in AppInfo and is refreshed from ApiHelper.service in
 * a viewModelScope coroutine. A refreshed list is stored back into AppInfo and posted only when it
 * differs from the cached one. The collection, commentary and browsing-history loaders share the
 * page counter and report through a suspend callback, which gets null on failure.
 */
package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.bean.Commentary
import com.quararen.yum.k71d49.data.bean.Draft
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NewsViewModel : ViewModel() {

    /**
     * Page index shared by all three paged loaders; each failed load steps it back by one, never
     * below zero.
     */
    var page: Int = 0

    private val homeChannelsData: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData(AppInfo.homeChannels)
    }
    /**
     * Created on first read, with the cached list as its value, and that first read also starts
     * one fetch of id "987" that may replace it.
     */
    private val cloudChannelsData: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData(AppInfo.cloudChannels).apply {
            queryChannels("987")
        }
    }
    /**
     * Same pattern, but the fetch also loads each channel's children.
     */
    private val cloudAdministrationChannelListData: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData(AppInfo.cloudAdministrationChannels).apply {
            queryChannelListWithChildren("988")
        }
    }
    private val findChannelsData: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData(AppInfo.findChannels).apply {
            queryChannels("990")
        }
    }
    private val findConvenienceChannelListData: MutableLiveData<List<Channel>> by lazy {
        MutableLiveData(AppInfo.findConvenienceChannelList).apply {
            queryChannelListWithChildren("993")
        }
    }

    // Every read refreshes the home channels from the server
    val homeChannels: LiveData<List<Channel>>
        get() {
            // Unlike the other channel lists, this one starts a new fetch on every read, so
            // repeated reads start repeated requests.
            queryChannels("970")
            return homeChannelsData
        }

    val cloudChannels: LiveData<List<Channel>>
        get() = cloudChannelsData

    val cloudAdministrationChannelList: LiveData<List<Channel>>
        get() = cloudAdministrationChannelListData

    val findChannels: LiveData<List<Channel>>
        get() = findChannelsData

    val findConvenienceChannelList: LiveData<List<Channel>>
        get() = findConvenienceChannelListData

    /**
     * Runs inside viewModelScope, so the callback is called from the coroutine and is never called
     * once the ViewModel is cleared.
     */
    fun getMyCollectionList(onResult: suspend (list: List<Draft>?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiHelper.draftService.getMyCollectionList(page = page)
            }.onSuccess {
                onResult(it)
            }.onFailure {
                it.printStackTrace()
                // With page 0 nothing changes; with page 3 a failed request leaves page at 2.
                if (page > 0) page--
                onResult(null)
            }
        }
    }

    fun getMyCommentaryList(onResult: suspend (list: List<Commentary>?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiHelper.draftService.getMyCommentaryList(page = page)
            }.onSuccess {
                onResult(it)
            }.onFailure {
                it.printStackTrace()
                if (page > 0) page--
                onResult(null)
            }
        }
    }

    fun getBrowsingHistoryList(onResult: suspend (list: List<Draft>?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiHelper.draftService.getBrowsingHistoryList(page = page)
            }.onSuccess {
                onResult(it)
            }.onFailure {
                it.printStackTrace()
                if (page > 0) page--
                onResult(null)
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; observers see the user's list at
     * once.
     */
    fun updateHomeChannels() {
        homeChannelsData.value = UserInfo.homeChannels
    }

    // The channel with id "1691" is titled with the current district
    fun updateLocation(district: String) {
        viewModelScope.launch {
            // toMutableList copies only the list; the Channel objects are shared, so renaming them
            // also changes the instances held elsewhere. Setting the new list is what notifies
            // observers.
            homeChannelsData.value?.toMutableList()
                ?.onEach { if (it.id == "1691") it.channelName = district }
                ?.let { homeChannelsData.value = it }
        }
    }

    // Loads the channels under channelId and fetches each one's children in parallel
    fun queryChannelListWithChildren(channelId: String, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            runCatching {
                // coroutineScope waits for every child request, and if any one fails it cancels
                // the others and throws, so runCatching gets a single failure and no partial
                // result is published. Three root channels give three concurrent getChannels
                // calls, and each result becomes that channel's children.
                coroutineScope { ApiHelper.service.getChannels(channelId).also { channelList ->
                    channelList.associate { channel ->
                        channel to async { ApiHelper.service.getChannels(channel.id) }
                    }.onEach { (channel, list) ->
                        channel.children = list.await()
                    }
                } }
            }.onSuccess { rootChannelList ->
                onFinish?.invoke()
                // onFinish has already run on both paths. Only ids "988" and "993" publish
                // results; for any other id the children are loaded but nothing is stored or
                // posted.
                if (channelId == "988") {
                    // List equality compares element by element, so an unchanged server list
                    // causes no cache write and no observer update.
                    if (AppInfo.cloudAdministrationChannels != rootChannelList) {
                        AppInfo.cloudAdministrationChannels = rootChannelList
                        cloudAdministrationChannelListData.postValue(rootChannelList)
                    }
                } else if (channelId == "993") {
                    if (AppInfo.findConvenienceChannelList != rootChannelList) {
                        AppInfo.findConvenienceChannelList = rootChannelList
                        findConvenienceChannelListData.postValue(rootChannelList)
                    }
                }
            }.onFailure {
                it.printStackTrace()
                onFinish?.invoke()
            }
        }
    }

    private fun queryChannels(channelId: String) {
        viewModelScope.launch {
            runCatching {
                // Ids other than "970", "987" and "990" are fetched but the result is dropped by
                // the when below.
                ApiHelper.service.getChannels(channelId)
            }.onSuccess { list ->
                when (channelId) {
                    "970" -> {
                        if (AppInfo.homeChannels != list) {
                            // The version changes only when the home list really changes, so an
                            // identical reply leaves it alone.
                            AppInfo.homeChannelsVersion++
                            AppInfo.homeChannels = list
                            homeChannelsData.postValue(list)
                        }
                    }
                    "987" -> {
                        if (AppInfo.cloudChannels != list) {
                            AppInfo.cloudChannels = list
                            cloudChannelsData.postValue(list)
                        }
                    }
                    "990" -> {
                        if (AppInfo.findChannels != list) {
                            AppInfo.findChannels = list
                            findChannelsData.postValue(list)
                        }
                    }
                }
            }.onFailure {
                // On failure the LiveData keeps its cached value and the caller gets no signal.
                it.printStackTrace()
            }
        }
    }

}
