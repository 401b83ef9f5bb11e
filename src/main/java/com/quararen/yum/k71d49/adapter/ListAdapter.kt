/*
 * Binds news items of several item types to rows, choosing a layout per type in the init block and
 * filling each row by chaining holder extension functions in convert. Which parts get filled
 * depends on the type: thumbnail, title, source, time and a sign label. Skin colours are read once
 * at construction when isHome is true; otherwise the layouts keep their own colours. Thumbnails
 * come from two chained Glide loads, the image and then a blurred copy of it, composited offscreen
 * into one bitmap. The targets are kept in the view's tag so the next bind can cancel them first.
 */
package com.quararen.yum.k71d49.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.drawToBitmap
import com.lordavex.toolkit.custom.TextSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.util.AppUtils
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The base adapter starts with no data; items are added later through the base adapter's data
 * methods.
 */
class ListAdapter(private val isHome: Boolean = false) : BaseMultiItemQuickAdapter<News, BaseViewHolder>(null) {
    companion object {
        /**
         * Values that item.itemType is matched against; each one picks a layout below and a branch
         * in convert.
         */
        const val ITEM_SINGLE_IMAGE = 0
        const val ITEM_MULTI_IMAGE = 1
        const val ITEM_TEXT = 2
        const val ITEM_BIG_IMAGE = 3
        const val ITEM_NARROW_IMAGE = 4
        const val ITEM_AUDIO = 5
        const val ITEM_VIDEO = 6
    }

    /**
     * These stay null unless initSkin ran, and each setter only overrides a layout colour when its
     * value is non-null.
     */
    private var textColorTitle: Int? = null
    private var textColorSource: Int? = null
    private var textColorTime: Int? = null

    init {
        addItemType(ITEM_SINGLE_IMAGE, R.layout.item_single_image)
        addItemType(ITEM_MULTI_IMAGE, R.layout.item_multi_image)
        addItemType(ITEM_TEXT, R.layout.item_text)
        addItemType(ITEM_BIG_IMAGE, R.layout.item_big_image)
        addItemType(ITEM_NARROW_IMAGE, R.layout.item_narrow_image)
        addItemType(ITEM_AUDIO, R.layout.item_audiovisual)
        // Audio and video share one layout, but convert fills them differently.
        addItemType(ITEM_VIDEO, R.layout.item_audiovisual)
        // This runs once, so a skin that changes after construction is not picked up by this
        // adapter.
        if (isHome) initSkin()
    }

    override fun convert(holder: BaseViewHolder, item: News) {
        when (item.itemType) {
            // Narrow rows get only a thumbnail and sign, and video rows only a thumbnail and
            // title. Audio rows set the title as plain text, so they never show the live or top
            // prefix.
            ITEM_SINGLE_IMAGE -> holder.setThumb(item).setTitle(item).setGroup(item).setTime(item).setSign(item)
            ITEM_MULTI_IMAGE -> holder.setThumb(item).setTitle(item).setGroup(item).setTime(item).setSign(item)
            ITEM_TEXT -> holder.setTitle(item).setGroup(item).setTime(item).setSign(item)
            ITEM_BIG_IMAGE -> holder.setThumb(item).setTitle(item).setGroup(item).setTime(item).setSign(item)
            ITEM_NARROW_IMAGE -> holder.setThumb(item).setSign(item)
            ITEM_AUDIO -> {
                holder.setThumb(item).setText(R.id.tv_title, item.title)
                textColorTitle?.let { holder.setTextColor(R.id.tv_title, it) }
            }
            ITEM_VIDEO -> holder.setThumb(item).setTitle(item)
        }
        // The click handler is installed for every type, so each registered layout needs a
        // layout_parent view.
        AppUtils.onClick(holder.getView<View>(R.id.layout_parent)) {
            News.toDetail(item,context)
        }
    }

    private fun initSkin() {
        val skin = AppInfo.skin
        // A null skin or empty field falls back to the default hex. A non-empty but malformed
        // value makes Color.parseColor throw during construction.
        textColorTitle = Color.parseColor(skin?.textColorListTitle.orEmpty().ifEmpty { "#333333" })
        textColorSource = Color.parseColor(skin?.textColorListSource.orEmpty().ifEmpty { "#999999" })
        textColorTime = Color.parseColor(skin?.textColorListTime.orEmpty().ifEmpty { "#999999" })
    }

    private fun BaseViewHolder.setThumb(news: News): BaseViewHolder {
        // Multi-image rows also load two more thumbnails, each into its own view with its own
        // target list.
        load(getView(R.id.iv_thumb), news.thumb, news.itemType)
        if (news.itemType == ITEM_MULTI_IMAGE) {
            load(getView(R.id.iv_thumb_b), news.thumbB, news.itemType)
            load(getView(R.id.iv_thumb_c), news.thumbC, news.itemType)
        }
        return this
    }

    // Shows the image over a blurred copy of itself, drawn into one bitmap
    private fun load(img: ImageView, url: String?, type: Int) {
        // Target size by type: big is 800x450, narrow is 690x190, audio and video are 400x300, and
        // every other type is 300x225.
        val w =
            if (type != ITEM_NARROW_IMAGE) if (type == ITEM_BIG_IMAGE) 800 else if (type == ITEM_AUDIO || type == ITEM_VIDEO) 400 else 300 else 690
        val h =
            if (type == ITEM_NARROW_IMAGE) 190 else if (type != ITEM_BIG_IMAGE) if (type == ITEM_AUDIO || type == ITEM_VIDEO) 300 else 225 else 450

        val requests = Glide.with(img.context)
        (img.getTag(R.id.iv_thumb) as? List<*>)?.reversed()?.forEach { if (it is MyTarget) requests.clear(it) }
        val targets = mutableListOf<MyTarget>()
        // The new list is stored before either load starts, so a rebind can cancel these loads
        // even if they are still in flight.
        img.setTag(R.id.iv_thumb, targets)
        targets.add(requests.load(url).override(w, h).into(MyTarget(img) {
            // This copy keeps ImageView's default FIT_CENTER scaling, so any area it leaves empty
            // shows the CENTER_CROP blur drawn underneath.
            val imageview = ImageView(img.context).apply {
                layoutParams = ViewGroup.LayoutParams(w, h)
                setImageDrawable(it)
            }
            val imageviewBlur = ImageView(img.context).apply {
                layoutParams = ViewGroup.LayoutParams(w, h)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // The blur load uses the drawable from the first load as its model. Its target joins
            // the same list, so a single clear cancels both stages.
            targets.add(requests.load(it).apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                .into(MyTarget(img) {
                    imageviewBlur.setImageDrawable(it)
                    val frameLayout = FrameLayout(img.context).apply {
                        layoutParams = ViewGroup.LayoutParams(w, h)
                        addView(imageviewBlur)
                        addView(imageview)
                        // The frame is never attached to a window, so it has to be measured and
                        // laid out by hand at exactly w by h. drawToBitmap throws on a view that
                        // is not laid out.
                        measure(
                            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                        )
                        layout(0, 0, measuredWidth, measuredHeight)
                    }
                    // Each finished load allocates a new bitmap; a failure here is caught by
                    // MyTarget and shows the error image.
                    val bitmap = frameLayout.drawToBitmap()
                    img.setImageBitmap(bitmap)
                }))
        }))
    }

    private fun BaseViewHolder.setTitle(news: News): BaseViewHolder {
        getView<AppCompatTextView>(R.id.tv_title).apply {
            textColorTitle?.let { setTextColor(it) }
            // Type 8 rows are prefixed with a hint chosen by the live type. An unknown or missing
            // live type leaves the title unprefixed.
            if (news.type == 8) {
                val liveTypeHint = when (news.metaInfo.live?.type) {
                    1 -> context.getString(R.string.live_type_video)
                    2 -> context.getString(R.string.live_type_image_text)
                    else -> ""
                }
                if (liveTypeHint.isEmpty())
                    text = news.title
                else {
                    text = SpannableString("$liveTypeHint${news.title}").apply {
                        // Both spans cover characters 0 to 2, so only the first two characters of
                        // the prefix are resized and badged.
                        setSpan(
                            AbsoluteSizeSpan(AppUtils.toPx(12f)),
                            0,
                            2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            TextSpan(
                                context.getColor(R.color.text_999),
                                context.getColor(R.color.bg_f1),
                                5f,
                                5f,
                                5f
                            ), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                // Every branch assigns text, so a recycled view never keeps the spans from a
                // previous item.
                if (news.isTop) text = SpannableString(context.getString(R.string.home_sign_top) + news.title).apply {
                    setSpan(
                        AbsoluteSizeSpan(AppUtils.toPx(12f)),
                        0,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        TextSpan(
                            context.getColor(R.color.text_white),
                            context.getColor(R.color.bg_red),
                            5f,
                            5f,
                            360f
                        ),
                        0,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else text = news.title
            }
        }
        return this
    }

    private fun BaseViewHolder.setGroup(news: News): BaseViewHolder {
        val groupName = news.metaInfo.source.orEmpty()
        // An empty or null source hides the view but still sets its text to the empty string.
        setGone(R.id.tv_group_name, groupName.isEmpty()).setText(R.id.tv_group_name, groupName).apply {
            textColorSource?.let {
                setTextColor(R.id.tv_group_name, it)
            }
        }
        return this
    }

    private fun BaseViewHolder.setTime(news: News): BaseViewHolder {
        setText(R.id.tv_time, news.timeText).apply {
            textColorTime?.let { setTextColor(R.id.tv_time, it) }
        }
        return this
    }

    private fun BaseViewHolder.setSign(news: News): BaseViewHolder {
        val tipString =
            when (news.type) {
                3 -> context.getString(R.string.home_sign_topic)
                5 -> context.getString(R.string.home_sign_activity)
                7 -> context.getString(R.string.home_sign_audiovisual)
                else -> ""
            }
        setGone(R.id.tv_sign, news.type != 3 && news.type != 5 && news.type != 7).setText(R.id.tv_sign, tipString)
        return this
    }

    /**
     * Glide target that hands the loaded drawable to a callback. A load failure, or any throwable
     * raised by the callback, puts ic_error in the view.
     */
    class MyTarget(private val imageView: ImageView, private val onResourceReady: (Drawable) -> Unit) :
        CustomTarget<Drawable>() {
        /**
         * Left empty, so clearing a load keeps whatever image the view already shows.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageView.setImageResource(R.drawable.ic_error)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            try {
                onResourceReady.invoke(resource)
            } catch (e: Throwable) {
                imageView.setImageResource(R.drawable.ic_error)
            }
        }

    }
}
