/*
 * Shows each draft as one row with thumbnail, title, source and relative release time, and tapping
 * a row opens its detail. A draft without info renders as an emptied row. Appending skips drafts
 * already present.
 */
package com.quararen.yum.k71d49.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Draft
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.util.toRelativeTime

/**
 * The given list is copied into a new mutable list, so later changes to the caller's list do not
 * reach the adapter.
 */
class MyCollectionAdapter(data: List<Draft>? = null) :
    BaseQuickAdapter<Draft, BaseViewHolder>(R.layout.draft_item_my_collection,data?.toMutableList()){
    override fun convert(holder: BaseViewHolder, item: Draft) {
        // A draft without info clears the row, so a recycled holder shows none of its previous content.
        val info = item.info ?: run {
            Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_thumb))
            holder.setImageResource(R.id.iv_thumb, R.drawable.ic_holder)
                .setText(R.id.tv_title, "")
                .setText(R.id.tv_src, "")
                .setText(R.id.tv_release_time, "")
            // An empty handler replaces the one left by a previous bind, so tapping an info-less
            // row does nothing.
            AppUtils.onClick(holder.getView<View>(R.id.cl_parent)) {}
            return
        }
        // Only the first thumb is shown; ic_holder appears while loading and ic_error if the load
        // fails.
        Glide.with(context).load(info.thumbs?.firstOrNull().orEmpty()).placeholder(R.drawable.ic_holder)
            .error(R.drawable.ic_error)
            .into(holder.getView<ImageView>(R.id.iv_thumb))
        holder.setText(R.id.tv_title, info.title)
            .setText(R.id.tv_src, info.src)
            .setText(R.id.tv_release_time, info.releaseTime.toRelativeTime())
            .apply {
            AppUtils.onClick(getView<View>(R.id.cl_parent)) {
                Draft.goDetail(item, context)
            }
        }
    }
    /**
     * Drafts that equal one already in data are dropped, but duplicates within newData itself are
     * kept. For example, data [a, b] plus [b, c, c] appends c twice.
     */
    override fun addData(newData: Collection<Draft>) {
        super.addData(newData.mapNotNull {
            if (it in data) null else it
        })
    }
}
