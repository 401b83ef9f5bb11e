/*
 * Supplies a new MutableLiveData starting at zero on every invoke, usable as a function.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.MutableLiveData

internal object PageLiveDataFactory : () -> MutableLiveData<Int> {
    override operator fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply { value = 0 }
    }
}
