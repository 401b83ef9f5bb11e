/*
 * Opens PictureSelector screens for an Activity or Fragment and turns the user's picks into Media
 * values. MediaUtils previews a single Media: images go through ImagePreviewActivity and videos
 * through the library's external player. ImageBuilder and VideoBuilder collect options through
 * chained setters. forResult then builds and launches the gallery at once, so setters called after
 * it do not affect that launch. Both builders map each returned LocalMedia to a Media and hand the
 * whole list to the caller's callback.
 */
package com.lordavex.toolkit.util

import android.app.Activity
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.lordavex.toolkit.R
import com.lordavex.toolkit.activity.ImagePreviewActivity
import com.lordavex.toolkit.engine.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class MediaUtils(private val activity: Activity) {
    fun previewImage(media: Media) {
        ImagePreviewActivity.go(activity, media)
    }

    fun previewVideo(media: Media) {
        PictureSelector.create(activity).externalPictureVideo(media.path)
    }

    /**
     * Exactly one of activity and fragment is non-null, because each public constructor below
     * passes one host and null for the other.
     */
    class ImageBuilder private constructor(
        private val activity: Activity? = null,
        private val fragment: Fragment? = null
    ) {
        private var max = DEFAULT_MAX

        // crop and circle crop force single selection, whatever max is
        private var isCrop = false
        private var isCircle = false

        constructor(activity: Activity) : this(activity, null)
        constructor(fragment: Fragment) : this(null, fragment)

        fun setMax(max: Int): ImageBuilder {
            // Zero or negative values fall back to DEFAULT_MAX, so setMax(0) leaves nine
            // selectable images.
            this.max = if (max > 0) max else DEFAULT_MAX
            return this
        }

        fun setCrop(isCrop: Boolean): ImageBuilder {
            this.isCrop = isCrop
            return this
        }

        fun setCircle(isCircle: Boolean): ImageBuilder {
            this.isCircle = isCircle
            return this
        }

        fun forResult(onResult: (List<Media>) -> Unit): ImageBuilder {
            // A fragment host is preferred when present; the else branch only returns without
            // launching anything.
            val selector = when {
                fragment != null -> PictureSelector.create(fragment)
                activity != null -> PictureSelector.create(activity)
                else -> return this
            }

            // Cropping works on a single image, so any crop option overrides max. For example,
            // setMax(5).setCrop(true) gives max 1, single mode, the default theme and no
            // maxSelectNum call.
            val max = if (this.isCircle || this.isCrop) 1 else this.max

            // selection mode: 1 = single, 2 = multiple
            val model = selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine())
                .selectionMode(if (max == 1) 1 else 2)
                .theme(if (max == 1) R.style.picture_default_style else R.style.picture_WeChat_style)

            // The count limit is set only in multiple mode; single mode needs no count.
            if (max > 1) model.maxSelectNum(max)

            // Plain crop gets a free-style crop box with rotation off and the bottom controls
            // still shown. Circle crop hides those controls and then replaces several of these
            // settings.
            if (isCircle || isCrop) {
                model.isEnableCrop(true)
                // free style crop mode: 1 = enabled, 0 = disabled
                model.freeStyleCropMode(1)
                model.rotateEnabled(false)
                model.hideBottomControls(isCircle)
                if (isCircle) {
                    // This overrides the free-style value set just above. Circle crop uses a fixed
                    // square frame under a round dimmed overlay, with the frame and grid hidden.
                    model.freeStyleCropMode(0)
                    model.withAspectRatio(1, 1)
                    model.circleDimmedLayer(true)
                    model.showCropFrame(false)
                    model.showCropGrid(false)
                    model.setCropDimmedColor(Color.parseColor("#60000000"))
                }
            }

            model.forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling does nothing, so the caller's callback is never invoked and gets no
                // signal.
                override fun onCancel() {}

                override fun onResult(result: MutableList<LocalMedia>?) {
                    val list = mutableListOf<Media>()
                    // A null result still calls the callback, passing an empty list.
                    result?.forEach { reMedia ->
                        with(reMedia) {
                            // Cropped items are reported by their cut path and others by their
                            // real path, so the caller receives the cropped file when one exists.
                            val path = if (isCut) {
                                this.cutPath
                            } else {
                                this.realPath
                            }
                            list.add(
                                Media(
                                    path,
                                    this.fileName,
                                    this.mimeType,
                                    this.size,
                                    this.width,
                                    this.height,
                                    this.duration
                                )
                            )
                        }
                    }
                    onResult(list)
                }

            })

            // Returns the builder, not the selection; results arrive later through onResult.
            return this
        }

        companion object {
            private const val DEFAULT_MAX = 9
        }
    }

    class VideoBuilder private constructor(
        private val activity: Activity? = null,
        private val fragment: Fragment? = null
    ) {
        private var max = DEFAULT_MAX
        /**
         * Null means no file-size filter. setMaxSize stores the value unchecked, and forResult
         * forwards it to filterMaxFileSize only when it is set.
         */
        private var maxSize: Long? = null

        constructor(activity: Activity) : this(activity, null)
        constructor(fragment: Fragment) : this(null, fragment)

        fun setMax(max: Int): VideoBuilder {
            // As in ImageBuilder, values of zero or below reset to DEFAULT_MAX.
            this.max = if (max > 0) max else DEFAULT_MAX
            return this
        }

        fun setMaxSize(maxSize: Long): VideoBuilder {
            this.maxSize = maxSize
            return this
        }

        /**
         * Follows the same flow as ImageBuilder.forResult but without cropping. The video count
         * limit is passed even in single mode, and each result uses its real path.
         */
        fun forResult(onResult: (List<Media>) -> Unit): VideoBuilder {
            val selector = when {
                fragment != null -> PictureSelector.create(fragment)
                activity != null -> PictureSelector.create(activity)
                else -> return this
            }

            // selection mode: 1 = single, 2 = multiple
            val model = selector.openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine())
                .selectionMode(if (max == 1) 1 else 2)
                .theme(if (max == 1) R.style.picture_default_style else R.style.picture_WeChat_style)
                .maxVideoSelectNum(max)

            maxSize?.let { model.filterMaxFileSize(it) }

            model.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(result: MutableList<LocalMedia>?) {
                    val list = mutableListOf<Media>()
                    result?.forEach { reMedia ->
                        with(reMedia) {
                            list.add(
                                Media(
                                    this.realPath,
                                    this.fileName,
                                    this.mimeType,
                                    this.size,
                                    this.width,
                                    this.height,
                                    this.duration
                                )
                            )
                        }
                    }
                    onResult(list)
                }
            })

            return this
        }

        companion object {
            private const val DEFAULT_MAX = 9
        }
    }
}
