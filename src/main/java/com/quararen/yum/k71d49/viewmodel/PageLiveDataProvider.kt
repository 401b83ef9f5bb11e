/*
 * Factory returning a new MutableLiveData of Int, seeded with 0 on every call.
 */
package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.MutableLiveData

internal object PageLiveDataProvider : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>().apply {
            value = 0
        }
    }
}
