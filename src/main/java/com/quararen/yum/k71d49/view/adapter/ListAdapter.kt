/*
 * Binds a feed of Draft items into seven view types, with one layout per type and types 5 and 6
 * sharing a layout. Each bind chains holder extensions (thumbnail, title, group, time, sign)
 * chosen by itemType, then makes the row open its detail screen. Thumbnails come through Glide and
 * are redrawn as a composite bitmap over a blurred copy of themselves. Skin colours are read once
 * at construction, and only for the home list. Until then they stay null, so the layouts' own
 * colours are kept.
 */
package com.quararen.yum.k71d49.view.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.drawToBitmap

import com.lordavex.toolkit.custom.TextSpan
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.toPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.entity.toDetail
import com.quararen.yum.k71d49.data.info.AppInfo

import jp.wasabeef.glide.transformations.BlurTransformation

class ListAdapter(private val isHome: Boolean = false) :
    BaseMultiItemQuickAdapter<Draft, BaseViewHolder>(null) {

    //标题字体颜色
    private var textColorTitle: Int? = null

    /**
     * Like textColorTitle, this stays null unless isHome, and a null colour leaves the layout's
     * text colour untouched.
     */
    private var textColorSource: Int? = null
    private var textColorTime: Int? = null

    /**
     * The ids passed here must match Draft.itemType values, since convert and load branch on the
     * same numbers.
     */
    init {
        addItemType(0, R.layout.item_single_image)
        addItemType(1, R.layout.item_multi_image)
        addItemType(2, R.layout.item_text)
        addItemType(3, R.layout.item_big_image)
        addItemType(4, R.layout.item_narrow_image)
        addItemType(5, R.layout.item_audiovisual)
        addItemType(6, R.layout.item_audiovisual)
        if (isHome) {
            initSkin()
        }

    }

    /**
     * Type 4 shows only a thumbnail and a sign. Type 5 sets its title as plain text, so it never
     * gets the live or top prefix that setTitle adds.
     */
    override fun convert(holder: BaseViewHolder, item: Draft) {
        when (item.itemType) {
            0, 1, 3 -> holder.setThumb(item).setTitle(item).setGroup(item).setTime(item).setSign(item)

            2 -> holder.setTitle(item).setGroup(item).setTime(item).setSign(item)

            4 -> holder.setThumb(item).setSign(item)

            5 -> {
                holder.setThumb(item).setText(R.id.tv_title, item.title)
                textColorTitle?.let {
                    holder.setTextColor(R.id.tv_title, it)
                }
            }

            6 -> {
                holder.setThumb(item).setTitle(item)
            }
        }

        // This runs for every item type, so each registered layout is expected to contain a
        // layout_parent view.
        holder.getView<View>(R.id.layout_parent).click {
            item.toDetail(context)
        }
    }

    /**
     * A missing skin or an empty field falls back to the literal default. A malformed non-empty
     * value makes Color.parseColor throw IllegalArgumentException from the constructor.
     */
    private fun initSkin() {
        val skinInfo = AppInfo.skin
        textColorTitle = Color.parseColor(skinInfo?.textColorListTitle.orEmpty().ifEmpty { "#333333" })
        textColorSource = Color.parseColor(skinInfo?.textColorListSource.orEmpty().ifEmpty { "#999999" })
        textColorTime = Color.parseColor(skinInfo?.textColorListTime.orEmpty().ifEmpty { "#999999" })
    }

    /**
     * Only type 1 has three image slots; every other type loads just iv_thumb.
     */
    private fun BaseViewHolder.setThumb(item: Draft): BaseViewHolder {
        load(getView(R.id.iv_thumb), item.thumb, item.itemType)
        if (item.itemType == 1) {
            load(getView(R.id.iv_thumb_b), item.thumbB, item.itemType)
            load(getView(R.id.iv_thumb_c), item.thumbC, item.itemType)
        }
        return this
    }

    /**
     * The size is picked from the item type: type 3 gives 1600x900, type 4 gives 690x190, types 5
     * and 6 give 400x300, and anything else, such as 0 or 1, gives 300x225. The same pair sizes
     * the Glide decode, both ImageViews, the FrameLayout and the final bitmap.
     */
    private fun load(view: ImageView, url: String?, type: Int) {
        val width = when (type) {
            3 -> 1600
            4 -> 690
            5, 6 -> 400
            else -> 300
        }
        val height = when (type) {
            3 -> 900
            4 -> 190
            5, 6 -> 300
            else -> 225
        }
        Glide.with(view.context)
            .load(url)
            .override(width, height)
            .into(object : CustomViewTarget<ImageView, Drawable?>(view) {
                // 原图居中叠在同尺寸的模糊背景上，合成为一张位图
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // The outer request is captured here so the nested blur callback can tell
                    // whether this view's load was cleared, for example after recycling, before
                    // the blur finished.
                    val outerRequest = request
                    val contentView = ImageView(view.context).also { view ->
                        view.layoutParams = ViewGroup.LayoutParams(width, height)
                        view.setImageDrawable(resource)
                    }
                    // CENTER_CROP makes the blurred copy fill the whole frame. The content view
                    // keeps the default scale type, so the original is fitted inside it.
                    val blurView = ImageView(view.context).also { view ->
                        view.layoutParams = ViewGroup.LayoutParams(width, height)
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    Glide.with(view.context)
                        .load(resource)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(200)))
                        .into(object : CustomTarget<Drawable>() {

                            override fun onResourceReady(
                                resource: Drawable, transition: Transition<in Drawable?>?
                            ) {

                                // When the view has moved on to another request, the composite is
                                // dropped so an old thumbnail is not painted into a reused row.
                                if (outerRequest?.isCleared == true) return
                                blurView.setImageDrawable(resource)
                                FrameLayout(view.context).also { layout ->
                                    layout.layoutParams = ViewGroup.LayoutParams(width, height)
                                    layout.addView(blurView)
                                    layout.addView(contentView)
                                    // The FrameLayout is never attached to a window, so it has no
                                    // size until it is measured and laid out by hand. drawToBitmap
                                    // throws if the view has not been laid out.
                                    layout.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            width, View.MeasureSpec.EXACTLY
                                        ), View.MeasureSpec.makeMeasureSpec(
                                            height, View.MeasureSpec.EXACTLY
                                        )
                                    )
                                    layout.layout(
                                        0, 0, layout.measuredWidth, layout.measuredHeight
                                    )
                                    val bitmap = layout.drawToBitmap()
                                    view.setImageBitmap(bitmap)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
                }
                // Nothing is reset on clear; the last composite stays until the next load replaces
                // it.
                override fun onResourceCleared(placeholder: Drawable?) {}

                // Only a failure of the outer load shows the error drawable. A failed blur load
                // leaves the view as it was.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setImageResource(R.drawable.ic_error)
                }
            })
    }

    /**
     * Type 8 is checked before isTop, so a pinned live item gets the live prefix and no top label.
     * For type 8, a live type other than 1 or 2, or a null live, gives an empty prefix and the
     * plain title.
     */
    private fun BaseViewHolder.setTitle(item: Draft): BaseViewHolder {
        val tv = getView<AppCompatTextView>(R.id.tv_title)
        textColorTitle?.let {
            tv.setTextColor(it)
        }
        if (item.type == 8) {
            when (item.metaInfo.live?.type) {
                1 -> context.getString(R.string.live_type_video)
                2 -> context.getString(R.string.live_type_image_text)
                else -> ""
            }.let {
                if (it.isEmpty()) {
                    tv.text = item.title
                } else {
                    // Both spans cover indices 0 to 2, which is the first two characters of the
                    // prefixed text.
                    SpannableString(it + item.title).let { content ->
                        //对类型字体样式应用
                        content.setSpan(AbsoluteSizeSpan(12f.toPx()), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val color1 = context.getColor(R.color.text_999)
                        val color2 = context.getColor(R.color.bg_f1)
                        TextSpan(color1, color2, 5.0f, 5.0f, 5.0f).let { span ->
                            content.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        tv.text = content
                    }
                }
            }
        } else if (item.isTop()) {
            // This uses the same two-character span range as the live prefix, but with different
            // colours and a different last TextSpan argument.
            SpannableString(context.getString(R.string.home_sign_top) + item.title).let {
                it.setSpan(AbsoluteSizeSpan(12f.toPx()), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val color1 = context.getColor(R.color.text_white)
                val color2 = context.getColor(R.color.bg_red)
                TextSpan(color1, color2, 5.0f, 5.0f, 360f).let { span ->
                    it.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tv.text = it
            }
        } else {
            tv.text = item.title
        }
        return this
    }

    /**
     * A null source is treated as empty, which hides tv_group_name and leaves it with empty text.
     */
    private fun BaseViewHolder.setGroup(item: Draft): BaseViewHolder {
        val src = item.metaInfo.source ?: ""
        setGone(R.id.tv_group_name, src.isEmpty())
            .setText(R.id.tv_group_name, src)
        textColorSource?.let {
            setTextColor(R.id.tv_group_name, it)
        }
        return this
    }

    private fun BaseViewHolder.setSign(item: Draft): BaseViewHolder {
        val sign = when (item.type) {
            3 -> context.getString(R.string.home_sign_topic)
            5 -> context.getString(R.string.home_sign_activity)
            7 -> context.getString(R.string.home_sign_audiovisual)
            else -> ""
        }
        // This condition mirrors the branches above, so only types 3, 5 and 7 show tv_sign; any
        // other type hides it with empty text.
        setGone(R.id.tv_sign, item.type != 3 && item.type != 5 && item.type != 7)
            .setText(R.id.tv_sign, sign)
        return this
    }

    private fun BaseViewHolder.setTime(item: Draft): BaseViewHolder {
        setText(R.id.tv_time, item.timeText)
        textColorTime?.let {
            setTextColor(R.id.tv_time, it)
        }
        return this
    }

}
