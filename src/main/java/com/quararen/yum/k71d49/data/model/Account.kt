/*
 * Holds the fields of an account form as a data-binding observable, where each var setter stores
 * the value and notifies its bindable id so bound views refresh.
 */
package com.quararen.yum.k71d49.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Only token is a constructor property, so the generated equals, hashCode and copy consider token
 * alone and ignore every form field below.
 */
data class Account(
    val token: String = ""
) : BaseObservable() {
    companion object {
        const val STATUS_UNBOUND = 503
        const val STATUS_NEW = 510
    }

    // Setters notify observers with the generated data-binding field ids
    @get:Bindable
    var phoneNum: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    @get:Bindable
    var vCode: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }

    @get:Bindable
    var pwdOriginal: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(50)
        }

    @get:Bindable
    var pwd: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(48)
        }

    @get:Bindable
    var pwdAgain: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(49)
        }

    @get:Bindable
    var invitationCode: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @get:Bindable
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(15)
        }

    @get:Bindable
    var isBindNew: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(12)
        }
}
