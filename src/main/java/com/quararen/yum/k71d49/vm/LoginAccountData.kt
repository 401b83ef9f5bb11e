/*
 * Builds LiveData holding a new Account prefilled with the phone number saved in AppInfo.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.MutableLiveData
import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.data.info.AppInfo

/**
 * 登录账号数据，预填已保存的手机号
 */
fun loginAccountData(): MutableLiveData<Account> {
    return MutableLiveData<Account>().apply {
        this.value = Account().apply {
            this.phoneNum = AppInfo.phoneNum
        }
    }
}
