/*
 * Backs a subscription list and a subscription detail screen: list pages go to a callback, while
 * the detail flows through one shared LiveData that requestDetail fills and subscribe/unsubscribe
 * update. subscribeOrUnsubscribe acts on the last posted detail, so getDetail must have delivered
 * a value first. All network calls run in viewModelScope and are cancelled when the ViewModel is
 * cleared.
 */
package com.quararen.yum.k71d49.viewmodel

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.TheApplication
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.api.helper.SubscriptionApiHelper
import com.quararen.yum.k71d49.data.model.Subscription
import com.quararen.yum.k71d49.fragment.YuLinMediaDetailDraftFragment
import kotlinx.coroutines.launch

class SubscriptionVM : ViewModel() {

    companion object {
        private const val CHANNEL_ALL = "全部"
        private const val CHANNEL_DRAFT = "文章"
        private const val CHANNEL_VDO = "视频"
    }

    /**
     * Page index sent with the next list request; callers advance it, and a failed request steps
     * it back, never below 0.
     */
    var page = 0
    val channels = listOf(CHANNEL_ALL, CHANNEL_DRAFT, CHANNEL_VDO)

    /**
     * The one detail holder; every detail method returns or mutates this same instance.
     */
    private val subscriptionLiveData = MutableLiveData<Subscription>()

    /**
     * Passes the current page's list, or null on any failure so callers can tell an error from an
     * empty page.
     */
    fun getMySubscriptionList(onResult: suspend (List<Subscription>?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiHelper.subscriptionService.getMySubscriptionList(page = page)
            }
                .onSuccess {
                    onResult.invoke(it)
                }
                .onFailure {
                    it.printStackTrace()
                    // roll back the page so the same page is requested again
                    if (page > 0) page--
                    onResult.invoke(null)
                }
        }
    }

    /**
     * Starts a new fetch on each call and returns at once; a failed fetch leaves the previous
     * value in place.
     */
    fun getDetail(id: String): LiveData<Subscription> {
        requestDetail(id)
        return subscriptionLiveData
    }

    /**
     * One fragment per entry of channels, in the same order, so three pages for the given id.
     */
    fun getFragments(id: String): List<Fragment> {
        val result = mutableListOf<Fragment>()
        for (channel in channels) {
            result.add(YuLinMediaDetailDraftFragment.newInstance(id, channel))
        }
        return result
    }

    fun subscribeOrUnsubscribe(): LiveData<Subscription> {
        // Before any detail has loaded, nothing is sent and the LiveData is returned unchanged.
        val subscription = subscriptionLiveData.value ?: return subscriptionLiveData
        val isSubscribed = subscription.isSubscribed
        val owner = subscription.id
        val channel = subscription.channelName

        if (isSubscribed) {
            unsubscribe(owner)
        } else {
            subscribe(owner, channel)
        }

        return subscriptionLiveData
    }

    private fun requestDetail(id: String) {
        viewModelScope.launch {
            runCatching {
                SubscriptionApiHelper.service.getDetail(id)
            }
                .onSuccess {
                    subscriptionLiveData.postValue(it)
                }
                .onFailure { it.printStackTrace() }
        }
    }

    private fun subscribe(id: String?, channel: String?) {
        // A missing id or channel ends silently, with no request and no toast.
        if (id.isNullOrEmpty()) return
        if (channel.isNullOrEmpty()) return

        viewModelScope.launch {
            runCatching {
                SubscriptionApiHelper.subscribe(id, channel)
            }
                .onSuccess {
                    // Flips the flag on the object already held, then posts that same object so
                    // observers see the change.
                    subscriptionLiveData.value?.isSubscribed = true
                    subscriptionLiveData.postValue(subscriptionLiveData.value)
                    Toast.makeText(
                        TheApplication.getContext(),
                        R.string.subscribe_successful,
                        Toast.LENGTH_LONG
                    ).show()
                }
                .onFailure {
                    it.printStackTrace()
                    Toast.makeText(
                        TheApplication.getContext(),
                        R.string.subscribe_failure,
                        Toast.LENGTH_LONG
                    ).show()
                }
        }
    }

    private fun unsubscribe(id: String?) {
        // An empty id ends silently, with no request and no toast.
        if (id.isNullOrEmpty()) return

        viewModelScope.launch {
            runCatching {
                SubscriptionApiHelper.unsubscribe(id)
            }
                .onSuccess {
                    subscriptionLiveData.value?.isSubscribed = false
                    subscriptionLiveData.postValue(subscriptionLiveData.value)
                    Toast.makeText(
                        TheApplication.getContext(),
                        R.string.unsubscribe_successful,
                        Toast.LENGTH_LONG
                    ).show()
                }
                .onFailure {
                    it.printStackTrace()
                    Toast.makeText(
                        TheApplication.getContext(),
                        R.string.unsubscribe_failure,
                        Toast.LENGTH_LONG
                    ).show()
                }
        }
    }

}
