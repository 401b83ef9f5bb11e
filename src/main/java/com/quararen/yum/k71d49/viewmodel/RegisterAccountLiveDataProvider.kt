package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quararen.yum.k71d49.data.model.Account

/**
 * Factory returning a new MutableLiveData that starts with a freshly built default Account, so its
 * value begins non-null.
 */
internal object RegisterAccountLiveDataProvider : () -> MutableLiveData<Account> {
    override fun invoke(): MutableLiveData<Account> {
        return MutableLiveData<Account>().apply {
            value = Account()
        }
    }
}
