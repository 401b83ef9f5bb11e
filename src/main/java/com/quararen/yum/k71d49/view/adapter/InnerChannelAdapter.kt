/*
 * Lists YChannelBean items in item_find_convenience. Each row shows the item title and its logo,
 * loaded with Glide. The logo view shows `ic_holder` while loading and `ic_error` if the load
 * fails.
 */
package com.quararen.yum.k71d49.view.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.YChannelBean

class InnerChannelAdapter : BaseQuickAdapter<YChannelBean, BaseViewHolder>(R.layout.item_find_convenience) {
    override fun convert(holder: BaseViewHolder, item: YChannelBean) {
        holder.setText(R.id.tv_text, item.title)
        // The same request and its placeholder and error drawables are used whether or not the
        // logo is empty.
        Glide.with(context).load(if (item.logo.isNotEmpty()) item.logo else "")
            .placeholder(R.drawable.ic_holder).error(R.drawable.ic_error)
            .into(holder.getView<ImageView>(R.id.iv_pic))
    }
}
