/*
 * Describes a subscription entry read from JSON with Gson, which fills the backing fields
 * directly, so the private setters keep the other fields read-only in Kotlin. Only isSubscribed
 * can be changed publicly, and it notifies bound views when it does.
 */
package com.quararen.yum.k71d49.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName

class Subscription : BaseObservable() {
    var logo: String? = null
        private set
    var title: String? = null
        private set

    /**
     * The JSON key is chnlName.
     */
    @SerializedName("chnlName")
    var channelName: String? = null
        private set

    var id: String? = null
        private set

    @get:Bindable
    @SerializedName("hasSubscribe")
    var isSubscribed = false
        set(value) {
            field = value
            // Generated data-binding field id
            notifyPropertyChanged(52)
        }
}
