/*
 * Fills banner pages with News items. Each page shows the title and a picture, and a tap opens the
 * item's detail and reports the item's channel, link and id. The picture is loaded at 800x450,
 * then loaded again with a blur applied. The sharp and blurred copies are stacked in an off-screen
 * FrameLayout and drawn into a single bitmap. A token stored in the view's tag makes results from
 * a superseded load be ignored. MyTarget sends each loaded drawable to a callback and shows the
 * error drawable when loading or the callback fails.
 */
package com.quararen.yum.k71d49.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.data.model.News.Companion.toDetail
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.AppUtils.onClick
import com.youth.banner.adapter.BannerAdapter
import jp.wasabeef.glide.transformations.BlurTransformation

class HomeBannerAdapter(private val context: Context) :
    BannerAdapter<News, BaseViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // With a null parent, inflate sets no layout params, so they are set below to fill the
        // page.
        val view = View.inflate(this.context, R.layout.home_item_banner, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(view)
    }

    override fun onBindView(holder: BaseViewHolder?, data: News?, position: Int, size: Int) {
        // A missing holder or item skips the whole binding.
        holder ?: return
        data ?: return
        holder.setText(R.id.text_view, data.title)
        val roundedImageView = holder.getView<ImageView>(R.id.rounded_image_view)
        load(roundedImageView, data.metaInfo.bannerUrl)
        holder.getView<View>(R.id.rl_parent).onClick {
            data.toDetail(this.context)
            // A null channel is sent as an empty string in both of the first two arguments.
            SensorsHelper.thirdService(data.metaInfo.channel ?: "", data.metaInfo.channel ?: "", data.metaInfo.link, data.id)
        }
    }

    // Draws the image over a blurred copy of itself and shows the result as one bitmap
    private fun load(imageView: ImageView, url: String?) {
        // The same size is used for both requests, both child views and the measure specs, so the
        // two layers line up exactly.
        val width = 800
        val height = 450
        // Marks the latest load for this view so results of earlier loads are ignored.
        val token = Any()
        imageView.setTag(R.id.rounded_image_view, token)
        Glide.with(imageView.context).load(url).override(width, height)
            .into(MyTarget(imageView) { first ->
                if (imageView.getTag(R.id.rounded_image_view) !== token) return@MyTarget
                // Foreground layer. It keeps the default scale type, so it fits inside the frame
                // over the background.
                val imageViewRCT = ImageView(imageView.context)
                imageViewRCT.layoutParams = ViewGroup.LayoutParams(width, height)
                imageViewRCT.setImageDrawable(first)

                val imageViewBG = ImageView(imageView.context)
                imageViewBG.layoutParams = ViewGroup.LayoutParams(width, height)
                imageViewBG.scaleType = ImageView.ScaleType.CENTER_CROP
                // The already decoded drawable goes back through Glide with
                // BlurTransformation(25); the blurred copy is center-cropped to fill the frame
                // behind the sharp image.
                Glide.with(imageView.context).load(first)
                    .apply(
                        RequestOptions.bitmapTransform(
                            BlurTransformation(25)
                        )
                    )
                    .into(MyTarget(imageView) { second ->
                        if (imageView.getTag(R.id.rounded_image_view) !== token) return@MyTarget
                        imageViewBG.setImageDrawable(second)

                        val bannerLayout = FrameLayout(imageView.context)
                        bannerLayout.layoutParams = ViewGroup.LayoutParams(width, height)
                        bannerLayout.addView(imageViewBG)
                        // Views are drawn in the order they are added, so the sharp image ends up
                        // on top.
                        bannerLayout.addView(imageViewRCT)
                        // The frame is never attached to a window, so it has to be measured and
                        // laid out by hand before drawToBitmap. drawToBitmap throws on a view that
                        // is not laid out, and MyTarget would then show the error drawable.
                        bannerLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        )
                        bannerLayout.layout(
                            0,
                            0,
                            bannerLayout.measuredWidth,
                            bannerLayout.measuredHeight
                        )
                        val bitmap = bannerLayout.drawToBitmap()
                        imageView.setImageBitmap(bitmap)
                    })
            })
    }


    private class MyTarget(
        private val imageView: ImageView,
        private val onResourceReady: (Drawable) -> Unit
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Any exception thrown while composing the bitmap is caught here, and the error
            // drawable is shown instead.
            runCatching {
                onResourceReady.invoke(resource)
            }.onFailure {
                imageView.setImageResource(R.drawable.ic_error)
            }
        }

        /**
         * Nothing is cleared, so the view keeps the last composed bitmap, which is a separate
         * bitmap rather than Glide's resource.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageView.setImageResource(R.drawable.ic_error)
        }
    }

    fun isNullOrEmpty(): Boolean {
        // True both when mDatas is null and when it has no items.
        return this.mDatas.isNullOrEmpty()
    }
}
