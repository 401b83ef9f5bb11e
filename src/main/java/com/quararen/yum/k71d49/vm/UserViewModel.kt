/*
 * Holds login state and the current user as LiveData that change only when a caller reports it;
 * each notify method re-reads the shared value and posts it.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quararen.yum.k71d49.data.entity.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo

class UserViewModel : ViewModel() {
    /**
     * Seeded from AppInfo on first access, so loginState has a value before any notify call.
     */
    private val isLoggedIn by lazy {
        MutableLiveData<Boolean>().apply {
            value = AppInfo.isLoggedIn
        }
    }
    private val _user = MutableLiveData<User>()

    val loginState: LiveData<Boolean>
        get() = isLoggedIn

    fun onLoginStateChanged() {
        isLoggedIn.postValue(AppInfo.isLoggedIn)
    }

    val user: LiveData<User>
        get() = _user

    fun onUserChanged() {
        _user.postValue(UserInfo.user)
    }
}
