/*
 * Creates a new MutableLiveData on each invoke, already holding a freshly constructed default
 * Account so observers get an initial value.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.MutableLiveData

import com.quararen.yum.k71d49.data.entity.Account

internal object RegisterAccountLiveDataFactory : () -> MutableLiveData<Account> {
    override operator fun invoke(): MutableLiveData<Account> {
    return MutableLiveData<Account>().apply { value = Account() }
    }
}
