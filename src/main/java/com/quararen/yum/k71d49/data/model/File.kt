/*
 * Wraps a picked Media item as an observable upload entry. Its kind comes from the MIME type, and
 * it tracks upload progress, failure, the resulting URL and the Retrofit call in flight. Equality
 * and hashing use only media, so two wrappers of the same media match in sets and list lookups.
 */
package com.quararen.yum.k71d49.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lordavex.toolkit.util.Media
import com.quararen.yum.k71d49.data.bean.UploadResult
import retrofit2.Call

class File(val media: Media) : BaseObservable() {
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_FILE = 2

        /**
         * The extension below compiles to a static method with the same parameter, so this plain
         * variant needs a different JVM name to avoid a signature clash.
         */
        @JvmName("toMutableFileListOf")
        fun toMutableFileList(list: Collection<Media>) = list.toMutableFileList()

        /**
         * Builds a new File for each Media in iteration order and never reuses an existing
         * wrapper.
         */
        fun Collection<Media>.toMutableFileList(): MutableList<File> {
            val list = mutableListOf<File>()
            forEach {
                list.add(File(it))
            }
            return list
        }
    }

    fun getType() = when {
        // Uses a substring test with image checked first, so "image/png" gives TYPE_IMAGE and
        // "application/pdf" falls through to TYPE_FILE.
        media.mimeType.contains("image") -> {
            TYPE_IMAGE
        }
        media.mimeType.contains("video") -> {
            TYPE_VIDEO
        }
        else -> {
            TYPE_FILE
        }
    }

    fun isImage() = getType() == TYPE_IMAGE

    fun isVideo() = getType() == TYPE_VIDEO

    // Setters notify observers with the generated data-binding field ids
    @get:Bindable
    var isFailure = false
        set(value) {
            field = value
            notifyPropertyChanged(22)

            // Marking a failure also resets progress to 0, which triggers the progress
            // notifications as well.
            if (value) {
                progress = 0
            }
        }

    @get:Bindable
    var progress = 0
        set(value) {
            field = value
            // progressText is computed from progress, so 40 shows as "40%", and bound text updates
            // only when this setter notifies.
            notifyPropertyChanged(46)
            notifyPropertyChanged(47)
        }

    @get:Bindable
    val progressText: String
        get() = "${progress}%"

    var isRemoved = false

    @get:Bindable
    val isUploaded: Boolean
        get() = url.isNotEmpty()

    var url = ""
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    var call: Call<List<UploadResult>>? = null

    override fun equals(other: Any?): Boolean {
        if (other is File) {
            return other.media == media
        }
        // Any other type falls back to identity equality.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return media.hashCode()
    }
}
