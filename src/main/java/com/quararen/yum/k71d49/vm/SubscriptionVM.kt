/*
 * Fetches a page of the user's subscriptions, loads one subscription's detail and toggles
 * subscribing to it, each as a coroutine in viewModelScope. getDetail fills subscriptionLiveData,
 * and subscribeOrUnsubscribe later reads it to choose the call, so the detail must arrive first. A
 * toggle result is written into that same object and posted again, so getDetail observers see it.
 */
package com.quararen.yum.k71d49.vm

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.toolkit.util.ToastUtils
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.api.SubscriptionApiService
import com.quararen.yum.k71d49.data.model.Subscription
import com.quararen.yum.k71d49.util.LogUtils
import com.quararen.yum.k71d49.view.fragment.YuLinMediaDetailDraftFragment
import kotlinx.coroutines.launch
import com.lordavex.toolkit.util.LogUtils as ToolkitLogUtils

class SubscriptionVM : ViewModel() {
    /**
     * Page sent by getMySubscriptionList; this class only lowers it, by one on failure, so callers
     * must raise it themselves.
     */
    var page = 0
    val channels = listOf(CHANNEL_ALL, CHANNEL_DRAFT, CHANNEL_VDO)
    private val subscriptionLiveData = MutableLiveData<Subscription>()

    /**
     * onResult gets the list on success or null on any exception, and runs inside the coroutine,
     * so it may suspend.
     */
    fun getMySubscriptionList(onResult: suspend (List<Subscription>?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiService.subscriptionService.getMySubscriptionList(page = page)
            }.onSuccess {
                LogUtils.log("获取我的订阅列表成功")
                onResult(it)
            }.onFailure {
                it.printStackTrace()
                LogUtils.log("获取我的订阅列表失败")
                // Step the page back so the failed page is requested again
                if (page > 0) page--
                onResult(null)
            }
        }
    }

    /**
     * Each call starts a new request but returns the same shared LiveData, which keeps its old
     * value until the reply; a failure posts nothing.
     */
    fun getDetail(id: String): LiveData<Subscription> {
        requestDetail(id)
        return subscriptionLiveData
    }

    /**
     * One fragment per entry of channels, in that order, all for the same id.
     */
    fun getFragments(id: String): List<Fragment> {
        val list = mutableListOf<Fragment>()
        for (channel in channels) {
            list.add(YuLinMediaDetailDraftFragment.newInstance(id, channel))
        }
        return list
    }

    /**
     * Returns at once if no detail has arrived; otherwise isSubscribed picks the call, and the
     * returned LiveData updates only on success.
     */
    fun subscribeOrUnsubscribe(): LiveData<Subscription> {
        val subscription = subscriptionLiveData.value ?: return subscriptionLiveData
        val isSubscribed = subscription.isSubscribed
        val id = subscription.id
        val channelName = subscription.channelName
        if (isSubscribed) {
            unsubscribe(id)
        } else {
            subscribe(id, channelName)
        }
        return subscriptionLiveData
    }

    private fun requestDetail(id: String) {
        viewModelScope.launch {
            runCatching {
                SubscriptionApiService.service.getDetail(id)
            }.onSuccess {
                subscriptionLiveData.postValue(it)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun subscribe(id: String?, channelName: String?) {
        // A null or empty id or channel name skips the request without any toast.
        if (id.isNullOrEmpty() || channelName.isNullOrEmpty()) return
        viewModelScope.launch {
            runCatching {
                SubscriptionApiService.subscribe(id, channelName)
            }.onSuccess {
                // The flag changes on the held object itself, so posting the same reference is
                // what notifies observers.
                subscriptionLiveData.value?.isSubscribed = true
                subscriptionLiveData.postValue(subscriptionLiveData.value)
                ToastUtils.show(R.string.subscribe_successful)
                ToolkitLogUtils.i("订阅成功")
            }.onFailure {
                it.printStackTrace()
                ToastUtils.show(R.string.subscribe_failure)
                ToolkitLogUtils.i("订阅失败")
            }
        }
    }

    private fun unsubscribe(id: String?) {
        if (id.isNullOrEmpty()) return
        viewModelScope.launch {
            runCatching {
                SubscriptionApiService.unsubscribe(id)
            }.onSuccess {
                subscriptionLiveData.value?.isSubscribed = false
                subscriptionLiveData.postValue(subscriptionLiveData.value)
                ToastUtils.show(R.string.unsubscribe_successful)
                ToolkitLogUtils.i("取消订阅成功")
            }.onFailure {
                it.printStackTrace()
                ToolkitLogUtils.i("取消订阅失败")
                ToastUtils.show(R.string.unsubscribe_failure)
            }
        }
    }

    companion object {
        private const val CHANNEL_ALL = "全部"
        private const val CHANNEL_DRAFT = "文章"
        private const val CHANNEL_VDO = "视频"
    }
}
