/*
 * Creates a MutableLiveData with no initial value, so observers receive nothing until set.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.MutableLiveData

internal object SilenceModeLiveDataFactory : () -> MutableLiveData<Boolean> {
    override operator fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
