/*
 * Exposes login state and the current user as LiveData, refreshed only when onLoginStateChanged or
 * onUserChanged re-read AppInfo and UserInfo.
 */
package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo

class UserViewModel : ViewModel() {

    /**
     * Seeded with AppInfo.isLoggedIn on first access.
     */
    private val isLoggedIn by lazy { MutableLiveData<Boolean>().apply { value = AppInfo.isLoggedIn } }

    val loginState: LiveData<Boolean>
        get() = isLoggedIn

    fun onLoginStateChanged() {
        isLoggedIn.postValue(AppInfo.isLoggedIn)
    }

    /**
     * Holds no value until onUserChanged is first called.
     */
    private val userLiveData = MutableLiveData<User>()

    val user: LiveData<User> = userLiveData

    fun onUserChanged() {
        userLiveData.postValue(UserInfo.user)
    }

}
