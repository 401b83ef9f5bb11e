/*
 * Observable form state for a report submission: contact details, title, link, content, agreement
 * text and acceptance, upload completion, and image and video counts. Every setter notifies its
 * own binding property, so bound views follow each change. release returns the form to its
 * starting values through the setters, so bindings also see the reset.
 */
package com.quararen.yum.k71d49.data.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.quararen.yum.k71d49.BR

class Report : BaseObservable() {
    @get:Bindable
    var name = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    @get:Bindable
    var phoneNum = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.phoneNum)
        }

    @get:Bindable
    var title = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    var url = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.url)
        }

    @get:Bindable
    var content = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.content)
        }

    @get:Bindable
    var agreement = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.agreement)
        }

    @get:Bindable
    var isAgreed = false
        set(value) {
            field = value
            // The property id is BR.agreed, because data binding drops the "is" prefix of a
            // Boolean getter.
            notifyPropertyChanged(BR.agreed)
        }

    @get:Bindable
    var isAllUploaded = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.allUploaded)
        }

    @get:Bindable
    var imgSum = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.imgSum)
        }

    @get:Bindable
    var videoSum = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.videoSum)
        }

    /**
     * Resets each field except agreement, whose text is kept across resets.
     */
    fun release() {
        name = ""
        phoneNum = ""
        title = ""
        url = ""
        content = ""
        isAgreed = false
        imgSum = 0
        videoSum = 0
        isAllUploaded = true
    }
}
