/*
 * Shows collected drafts as rows with the first thumbnail, title, source and relative release
 * time, and a click opens the draft's detail. Appended data is filtered so items already in the
 * list are not added again.
 */
package com.quararen.yum.k71d49.view.adapter

import android.view.View
import android.widget.ImageView

import com.lordavex.toolkit.util.click
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.model.Draft
import com.quararen.yum.k71d49.data.model.goDetail
import com.quararen.yum.k71d49.util.toRelativeTime

//收藏适配器
class MyCollectionAdapter(data: List<Draft>? = null) : BaseQuickAdapter<Draft, BaseViewHolder>(
    R.layout.draft_item_my_collection, data?.toMutableList()
) {

    override fun convert(holder: BaseViewHolder, item: Draft) {
        // Rows whose info is null get no binding and no click handler.
        val info = item.info ?: return

        //设置缩略图
        Glide.with(context).load(info.thumbs?.firstOrNull() ?: "")
            .placeholder(R.drawable.ic_holder).error(R.drawable.ic_error).into(holder.getView<ImageView>(R.id.iv_thumb))

        //设置标题
        holder.setText(R.id.tv_title, info.title)
            .setText(R.id.tv_src, info.src)
            .setText(R.id.tv_release_time, info.releaseTime.toRelativeTime()).getView<View>(R.id.cl_parent)
            .click {
                goDetail(item, context)
            }
    }

    // 查收藏数据，防止重复
    override fun addData(newData: Collection<Draft>) {
        // Items are compared with data.contains, so this depends on Draft equality. Duplicates
        // inside newData itself are both kept, because each is checked only against the existing
        // list.
        val source = ArrayList<Draft>()
        newData.forEach {
            if (data.contains(it).not()) {
                source.add(it)
            }
        }
        super.addData(source)
    }
}
