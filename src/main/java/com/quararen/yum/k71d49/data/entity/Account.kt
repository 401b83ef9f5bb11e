/*
 * Holds phone number, verification code, password, invitation code and two checkbox flags as
 * data-binding properties. Each setter stores the value and then notifies its bound views. Only
 * token is a constructor property, so the data-class equals, hashCode, copy and toString use token
 * alone.
 */
package com.quararen.yum.k71d49.data.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// The numbers passed to notifyPropertyChanged are the generated BR field ids
data class Account(
    val token: String = ""
) : BaseObservable() {

    @get:Bindable
    var phoneNum: String = ""
        set(value) {
            // The field is assigned before the notification, so a view that reads the getter on
            // notification gets the new value.
            field = value
            notifyPropertyChanged(46)
        }

    @get:Bindable
    var vCode: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(62)
        }

    @get:Bindable
    var pwdOriginal: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }

    @get:Bindable
    var pwd: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(49)
        }

    @get:Bindable
    var pwdAgain: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(50)
        }

    @get:Bindable
    var invitationCode: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(37)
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

    /**
     * Clears phoneNum, vCode, pwd and invitationCode through their setters, so bound views refresh
     * as well.
     */
    fun release() {
        phoneNum = ""
        vCode =""  //验证码
        pwd = ""
        invitationCode =""  //邀请码
    }
    companion object {
        const val STATUS_UNBOUND = 503
        const val STATUS_NEW = 510
    }
}
