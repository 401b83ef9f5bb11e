/*
 * Title, logo and chnlName are plain fields. Only hasSubscribe is bindable, so only subscription
 * changes refresh bound views.
 */
package com.quararen.yum.k71d49.data.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.quararen.yum.k71d49.BR

class MediaDetail : BaseObservable() {
    var title = ""

    var logo = ""

    var chnlName = ""

    @get:Bindable
    var hasSubscribe = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasSubscribe)
        }
}
