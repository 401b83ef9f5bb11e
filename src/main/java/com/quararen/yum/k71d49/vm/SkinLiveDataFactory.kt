/*
 * Each invoke builds a new MutableLiveData seeded with whatever AppInfo.skin holds at that moment,
 * so observers start from the current skin.
 */
package com.quararen.yum.k71d49.vm

import androidx.lifecycle.MutableLiveData

import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.Skin

internal object SkinLiveDataFactory : () -> MutableLiveData<Skin> {
    override operator fun invoke(): MutableLiveData<Skin> {
        return MutableLiveData<Skin>().apply { value = AppInfo.skin }
    }
}
