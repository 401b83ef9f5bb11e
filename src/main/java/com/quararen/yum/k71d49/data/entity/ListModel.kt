/*
 * Observable holder of a title; each assignment notifies bindings of the title property.
 */
package com.quararen.yum.k71d49.data.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.quararen.yum.k71d49.BR

class ListModel : BaseObservable() {
    @get:Bindable
    var title = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }
}
