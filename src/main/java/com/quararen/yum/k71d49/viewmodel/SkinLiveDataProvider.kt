package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quararen.yum.k71d49.data.bean.Skin
import com.quararen.yum.k71d49.data.info.AppInfo

/**
 * Factory returning a new MutableLiveData seeded with AppInfo.skin at call time. Later
 * reassignments of AppInfo.skin don't update it.
 */
internal object SkinLiveDataProvider : () -> MutableLiveData<Skin> {
    override fun invoke(): MutableLiveData<Skin> {
        return MutableLiveData<Skin>().apply { value = AppInfo.skin }
    }

}
