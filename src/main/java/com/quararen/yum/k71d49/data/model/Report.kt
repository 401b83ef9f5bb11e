/*
 * Holds the state of a report form as a data-binding observable: text fields, the agreement flag,
 * counts of attached images and videos, and whether every attachment is uploaded. Each setter
 * stores its value and notifies its bindable id, and release() puts the form back to its starting
 * values.
 */
package com.quararen.yum.k71d49.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class Report : BaseObservable() {
    // Setters notify observers with the generated data-binding field ids
    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }

    @get:Bindable
    var phoneNum: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    @get:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(57)
        }

    @get:Bindable
    var url: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(59)
        }

    @get:Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var agreement: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var isAgreed: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    @get:Bindable
    var imgSum: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(35)
        }

    @get:Bindable
    var videoSum: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(62)
        }

    @get:Bindable
    var isAllUploaded: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(5)
        }

    /**
     * Resets every field except agreement, which keeps its current value, and each assignment
     * notifies bound views.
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
