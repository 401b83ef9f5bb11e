/*
 * Wraps a picked Media item as an observable upload entry for data binding. Its MIME type picks a
 * display type. Upload progress, the result URL and the failure flag each raise binding
 * notifications so dependent views refresh. Equality and hashing go through the media alone.
 */
package com.quararen.yum.k71d49.data.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lordavex.toolkit.util.Media
import com.quararen.yum.k71d49.BR
import retrofit2.Call

class File(val media: Media) : BaseObservable() {
    /**
     * Computed on each read, and the image check runs first: "image/png" gives 0, "video/mp4"
     * gives 1, and anything else gives 2.
     */
    val type: Int
        get() = when {
            media.mimeType.contains("image") -> TYPE_IMAGE
            media.mimeType.contains("video") -> TYPE_VIDEO
            else -> TYPE_FILE
        }

    fun isImage() = type == TYPE_IMAGE

    fun isVideo() = type == TYPE_VIDEO

    var url = ""
        set(value) {
            field = value
            // Notifies the uploaded property, so isUploaded is re-read once a URL arrives.
            notifyPropertyChanged(BR.uploaded)
        }

    @get:Bindable
    var progress = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.progress)
            notifyPropertyChanged(BR.progressText)
        }

    @get:Bindable
    val progressText: String
        get() = "$progress%"

    @get:Bindable
    val isUploaded: Boolean
        get() = url.isNotEmpty()

    var call: Call<List<UploadResult>>? = null

    @get:Bindable
    var isFailure = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.failure)
            // Marking a failure resets progress through its setter, which also refreshes
            // progressText.
            if (value) progress = 0
        }

    var isRemoved = false

    override fun equals(other: Any?) =
            if (other is File) other.media == media
            else super.equals(other)

    override fun hashCode(): Int {
        return media.hashCode()
    }

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_FILE = 2
    }
}
