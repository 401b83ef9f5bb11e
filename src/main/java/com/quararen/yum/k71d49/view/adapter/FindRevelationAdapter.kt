/*
 * Shows Draft items through data binding. Each item view gets its binding once, when its holder is
 * created. `convert` then fetches that binding, fills it with the draft and a relative creation
 * time, and attaches a click that opens `FindRevelationDetailActivity` with the draft id.
 * `addData` drops drafts already listed before appending.
 */
package com.quararen.yum.k71d49.view.adapter

import android.text.format.DateUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lordavex.toolkit.util.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.databinding.FindItemRevelationBinding
import com.quararen.yum.k71d49.view.activity.FindRevelationDetailActivity
import java.text.SimpleDateFormat
import java.util.Locale

class FindRevelationAdapter : BaseQuickAdapter<Draft, BaseViewHolder>(R.layout.find_item_revelation) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Binding once per created holder lets `convert` fetch the existing binding with
        // `getBinding` on every rebind instead of binding again.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: Draft) {
        // If the item view carries no `FindItemRevelationBinding`, `convert` returns without
        // binding anything.
        val binding: FindItemRevelationBinding =
            DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) as FindItemRevelationBinding?
                ?: return
        binding.draft = item
        // The value is tried first as epoch milliseconds, e.g. "1600000000000". On a parse
        // exception it is read as "yyyy-MM-dd HH:mm:ss", e.g. "2020-01-01 12:00:00". If both fail,
        // the result is null.
        val creationTime = try {
            item.creationTime.toLong()
        } catch (e: java.lang.Exception) {
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(item.creationTime)?.time
            } catch (e: java.text.ParseException) {
                null
            }
        }
        // A null time leaves `tvCreationTime` untouched by this method, so it keeps whatever text
        // it already had.
        creationTime?.let {
            binding.tvCreationTime.text = DateUtils.getRelativeTimeSpanString(it)
        }
        binding.clParent.click {
            FindRevelationDetailActivity.go(context, item.id)
        }
    }

    override fun addData(newData: Collection<Draft>) {
        // Drafts already in `data`, by Draft's own equality, are skipped so a reloaded page does
        // not list an item twice.
        val filter = newData.filter { !data.contains(it) }
        super.addData(filter)
    }
}
