/*
 * Callable object that builds a MutableLiveData holding a new Account, prefilled with the saved
 * AppInfo.phoneNum.
 */
package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.Account

/*
 * 登录账号 Account
 */
internal object LoginAccount : () -> MutableLiveData<Account> {
    /**
     * Each call makes a separate holder, so nothing is shared between calls.
     */
    override fun invoke(): MutableLiveData<Account> {
        return MutableLiveData<Account>().apply {
            this.value = Account().apply {
                this.phoneNum = AppInfo.phoneNum
            }
        }
    }
}
