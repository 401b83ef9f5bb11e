/*
 * Binds Subscription items to rows that show a logo and a title, and opens DetailActivity when a
 * row is tapped. addData skips any item already in the adapter before passing the rest to the base
 * adapter.
 */
package com.quararen.yum.k71d49.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.DetailActivity
import com.quararen.yum.k71d49.data.model.Subscription
import com.quararen.yum.k71d49.util.AppUtils

/**
 * 我的订阅的适配器
 */
class MySubscriptionAdapter(data: List<Subscription>? = null) :
    BaseQuickAdapter<Subscription, BaseViewHolder>(R.layout.subscription_item_my_subscription, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Subscription) {
        // Glide loads item.logo into the row image.
        Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.iv_media_pic))
        AppUtils.onClick(holder.setText(R.id.tv_media_name, item.title)
            .getView<View>(R.id.cl_parent)) {
            // A null subscription id is sent to DetailActivity as an empty string.
            DetailActivity.go(context, item.id ?: "")
        }
    }

    /**
     * 对象可能发生重复，防止加入到适配器
     */
    override fun addData(newData: Collection<Subscription>) {
        val list = ArrayList<Subscription>()
        newData.forEach {
            // Duplicates are found through Subscription equality against the current data only, so
            // the same item twice in one batch is not filtered.
            if (!data.contains(it)) list.add(it)
        }
        super.addData(list)
    }

}
