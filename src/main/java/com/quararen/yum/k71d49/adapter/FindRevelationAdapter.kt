/*
 * Shows News items as list rows through data binding. Each row's binding is created once when its
 * holder is made, then fetched again each time a row is filled. Filling a row sets the item, shows
 * its creation time relative to now, and makes a tap open the detail screen for the item's id.
 * Added data skips items that are already in the list.
 */
package com.quararen.yum.k71d49.adapter

import android.text.format.DateUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.FindRevelationDetailActivity
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.FindItemRevelationBinding
import com.quararen.yum.k71d49.util.AppUtils.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class FindRevelationAdapter : BaseQuickAdapter<News, BaseViewHolder>(R.layout.find_item_revelation) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The binding is attached here so that convert can fetch it with getBinding; if no binding
        // is found there, convert returns and the row stays empty.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: News) {
        val binding: FindItemRevelationBinding = DataBindingUtil.getBinding(holder.itemView) ?: return
        binding.draft = item
        // The creation time is either epoch milliseconds or a formatted date string
        try {
            // A value that is not a number makes toLong throw, and control goes to the catch
            // branch, which parses it as a date instead.
            val t = item.creationTime.toLong()
            binding.tvCreationTime.text = DateUtils.getRelativeTimeSpanString(t)
        } catch (e: Exception) {
            // If this parse also fails, getOrNull gives null and the time text is left as it was.
            runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(item.creationTime) }.getOrNull()?.time?.let {
                binding.tvCreationTime.text = DateUtils.getRelativeTimeSpanString(
                    it
                )
            }
        }
        binding.clParent.onClick {
            FindRevelationDetailActivity.go(context, item.id)
        }
    }

    override fun addData(newData: Collection<News>) {
        // contains uses News equality against the current list only, so duplicates inside newData
        // itself are still added.
        super.addData(newData.filter { !data.contains(it) })
    }
}
