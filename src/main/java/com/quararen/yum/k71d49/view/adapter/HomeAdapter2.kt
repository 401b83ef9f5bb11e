/*
 * Binds ArticleBean items to one of five registered layouts chosen by item type. For every type
 * except TYPE_NARROW_IMAGE, `convert` first fills the title, pinned marker, source, time and
 * audio/video marker. It then sets the special marker for all types and loads thumbnails with
 * Glide according to the type. `isSearch` and `isSpecial` turn the pinned marker off. `addData`
 * skips articles already present.
 */
package com.quararen.yum.k71d49.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.ArticleBean
import com.quararen.yum.k71d49.view.customization.SixteenNineImageView

class HomeAdapter2(val isSearch: Boolean = false, val isSpecial: Boolean = false, data: MutableList<ArticleBean>? = null) : BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder>(data) {
    /**
     * TYPE_NOIMAGE and TYPE_BIG_IMAGE share item_home_bottomimg; `convert` tells them apart by
     * hiding the image for TYPE_NOIMAGE.
     */
    init { //设置item各种布局type
        addItemType(ArticleBean.TYPE_NOIMAGE, R.layout.item_home_bottomimg)
        addItemType(ArticleBean.TYPE_MUTI_IMAGES, R.layout.item_home_threeimg)
        addItemType(ArticleBean.TYPE_LEFT, R.layout.item_home_leftimg)
        addItemType(ArticleBean.TYPE_BIG_IMAGE, R.layout.item_home_bottomimg)
        addItemType(ArticleBean.TYPE_NARROW_IMAGE, R.layout.item_home_narrowimg)

    }

    override fun addData(newData: Collection<ArticleBean>) {
        // Articles already in `data`, by ArticleBean's equality, are dropped before appending, so
        // repeated page loads do not duplicate rows.
        val filter = newData.filter { !data.contains(it) }
        super.addData(filter)
    }

    override fun convert(helper: BaseViewHolder, item: ArticleBean) {
        // Narrow-image items take the empty branch, so none of their text views are bound here.
        when (helper.itemViewType) {
            ArticleBean.TYPE_NARROW_IMAGE -> {

            }
            else -> {

                //标题
                if (item.docOrderPri >= 1 && !isSearch && !isSpecial) {
                    helper.getView<TextView>(R.id.tv_item_showtop).visibility = View.VISIBLE
                    helper.setText(R.id.tv_item_title, RETRACT + item.title)
                } else {
                    helper.getView<TextView>(R.id.tv_item_showtop).visibility = View.GONE
                    helper.setText(R.id.tv_item_title, item.title)
                }
                //来源
                helper.getView<TextView>(R.id.tv_item_source).visibility = if (item.metaInfo.groupName.isNullOrEmpty()) View.GONE else {
                    helper.setText(R.id.tv_item_source, item.metaInfo.groupName)
                    View.VISIBLE
                }
                helper.setText(R.id.tv_item_time, item.timeText)
                // Only `docType` 7 shows the audio/video marker.
                helper.getView<TextView>(R.id.tv_item_audiovis).visibility = if (item.docType == 7) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // This runs for every view type, narrow included, and shows `tv_item_special` only when
        // `docType` is 3.
        helper.setVisible(R.id.tv_item_special, item.docType == 3)

        when (helper.itemViewType) {
            // The three image slots take thumbnails 0, 1 and 2 in order, each with `ic_holder`
            // while loading.
            ArticleBean.TYPE_MUTI_IMAGES -> {
                Glide.with(context).load(
                    if (item.metaInfo.thumbnails?.isNotEmpty() == true) {
                        item.metaInfo.thumbnails!![0]
                    } else {
                        ""
                    }
                ).placeholder(R.drawable.ic_holder).into(helper.getView<ImageView>(R.id.iv_item_imgone))
                Glide.with(context).load(
                    if (item.metaInfo.thumbnails?.isNotEmpty() == true) {
                        item.metaInfo.thumbnails!![1]
                    } else {
                        ""
                    }
                ).placeholder(R.drawable.ic_holder).into(helper.getView<ImageView>(R.id.iv_item_imgtwo))
                Glide.with(context).load(
                    if (item.metaInfo.thumbnails?.isNotEmpty() == true) {
                        item.metaInfo.thumbnails!![2]
                    } else {
                        ""
                    }
                ).placeholder(R.drawable.ic_holder).into(helper.getView<ImageView>(R.id.iv_item_imgthree))
            }
            //无图
            ArticleBean.TYPE_NOIMAGE -> {
                // The no-image layout reuses the big-image layout, so its image view is hidden
                // here.
                helper.getView<SixteenNineImageView>(R.id.iv_item_img).visibility = View.GONE
            }
            ArticleBean.TYPE_NARROW_IMAGE -> {
                Glide.with(context).load(
                    if (item.metaInfo.thumbnails?.isNotEmpty() == true) {
                        item.metaInfo.thumbnails!![0]
                    } else {
                        ""
                    }
                ).placeholder(R.drawable.ic_holder).into(helper.getView<ImageView>(R.id.iv_item_img))
            }
            else -> {
                Glide.with(context).load(
                    if (item.metaInfo.thumbnails?.isNotEmpty() == true) {
                        item.metaInfo.thumbnails!![0]
                    } else {
                        ""
                    }
                ).placeholder(R.drawable.ic_holder).into(helper.getView<ImageView>(R.id.iv_item_img))
            }
        }
    }

    companion object {
        /**
         * Two ideographic spaces and a space, put in front of a pinned title whenever
         * `tv_item_showtop` is shown.
         */
        private const val RETRACT = "\u3000\u3000 "
    }
}
