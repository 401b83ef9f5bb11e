package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Factory returning a new Boolean MutableLiveData whose value stays null until first set.
 */
internal object SilenceModeLiveDataProvider : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
