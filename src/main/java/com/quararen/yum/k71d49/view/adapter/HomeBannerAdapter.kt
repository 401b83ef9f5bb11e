/*
 * Feeds Draft items to a banner; each page shows the draft title and image and opens the draft
 * through `toDetail` when clicked. The image takes two Glide loads. The banner URL is loaded at
 * 1600x900, then a heavily blurred copy of that drawable is loaded. Both are stacked in an
 * off-screen FrameLayout, and a bitmap of that layout is drawn and set on the page's image view.
 * The image view's tag holds the current Glide target, so a reused page can clear it.
 */
package com.quararen.yum.k71d49.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.lordavex.toolkit.util.click
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.entity.toDetail
import com.youth.banner.adapter.BannerAdapter
import jp.wasabeef.glide.transformations.BlurTransformation

class HomeBannerAdapter(private val context: Context) : BannerAdapter<Draft, BaseViewHolder>(null) {
    /**
     * True while no data list has been set, since the adapter starts with null, or when the list
     * is empty.
     */
    val isNullOrEmpty: Boolean
        get() = mDatas.isNullOrEmpty()

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated without a parent, so layout params are set explicitly to make the page fill the
        // banner.
        val view: View = View.inflate(context, R.layout.home_item_banner, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(view)
    }

    override fun onBindView(holder: BaseViewHolder?, data: Draft?, position: Int, size: Int) {
        // A null holder or draft leaves the page unbound.
        if (holder != null && data != null) {
            holder.setText(R.id.text_view, data.title)
            load(holder.getView(R.id.rounded_image_view), data.metaInfo.bannerUrl)
            holder.getView<View>(R.id.rl_parent).click {
                data.toDetail(context)
            }
        }
    }

    private fun load(iv: ImageView, url: String?) {
        // A reused page drops the request started for its earlier item.
        (iv.tag as? CustomTarget<*>)?.let { Glide.with(iv.context).clear(it) }
        val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Sharp copy at 1600x900 with ImageView's default FIT_CENTER scaling, so the
                    // whole image stays visible.
                    val imageView = ImageView(iv.context).apply {
                        layoutParams = ViewGroup.LayoutParams(1600, 900)
                        setImageDrawable(resource)
                    }

                    // Blurred background with CENTER_CROP, so it fills the 1600x900 frame around
                    // the sharp copy.
                    val imageView1 = ImageView(iv.context).apply {
                        layoutParams = ViewGroup.LayoutParams(1600, 900)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    // The tag now points to the blur request's target, so the next `load` on this
                    // view clears the blur load.
                    iv.tag = Glide.with(iv.context)
                        .load(resource)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(200)))
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(res: Drawable, transition: Transition<in Drawable>?) {
                                imageView1.setImageDrawable(res)
                                val frameLayout = FrameLayout(iv.context).apply {
                                    layoutParams = ViewGroup.LayoutParams(1600, 900)
                                    addView(imageView1)
                                    // Added after the blurred view, so the sharp image is drawn on
                                    // top of the blurred background.
                                    addView(imageView)
                                    // The FrameLayout is never attached to a window. It is
                                    // measured and laid out by hand at exactly 1600x900 because
                                    // `drawToBitmap` needs a laid-out view.
                                    measure(
                                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY)
                                    )
                                    layout(0, 0, measuredWidth, measuredHeight)
                                }
                                // The page shows one flattened 1600x900 bitmap rather than the two
                                // layered views.
                                iv.setImageBitmap(frameLayout.drawToBitmap())
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Only a failure of the first load shows `ic_error`.
                    iv.setImageResource(R.drawable.ic_error)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
        // The tag is set before the load starts, so a rebind that happens while the image is still
        // loading can clear this target.
        iv.tag = target
        Glide.with(iv.context)
            .load(url)
            .override(1600, 900)
            .into(target)
    }

}
