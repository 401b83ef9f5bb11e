/*
 * Bottom-sliding menu that lists Option names in a RecyclerView and closes after any choice.
 * setData and setOnItemClickListener return this so they can be chained before show. Tapping an
 * item calls the listener with the option and its position; tapping the outer area or the negative
 * view just dismisses.
 */
package com.lordavex.toolkit.popup

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.toolkit.R
import com.lordavex.toolkit.databinding.ToolkitPopupBottomMenuBinding
import com.lordavex.toolkit.entity.Option
import com.lordavex.toolkit.util.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Menu that pops up from the bottom
 * 底部弹出菜单
 */
class BottomMenu(private val activity: Activity) :
    BasePopup(
        activity, R.layout.toolkit_popup_bottom_menu,
        PopupAnimationStyle.BOTTOM, activity.getColor(R.color.toolkit_bg_fff)
    ) {

    private val binding: ToolkitPopupBottomMenuBinding

    private val adapter = MyAdapter()

    private var onItemClickListener: ((option: Option, position: Int) -> Unit)? = null

    init {
        // contentView is already inflated here because BasePopup's init runs before this one.
        binding = ToolkitPopupBottomMenuBinding.bind(contentView)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@BottomMenu.adapter
        }

        binding.rlParent.setOnClickListener { this.dismiss() }

        binding.tvNegative.setOnClickListener { this.dismiss() }
    }

    fun setData(data: Collection<Option>): BottomMenu {
        // Copies the collection into a new mutable list, replacing any earlier items.
        adapter.setNewInstance(data.toMutableList())
        return this
    }

    fun setOnItemClickListener(onItemClickListener: (option: Option, position: Int) -> Unit): BottomMenu {
        this.onItemClickListener = onItemClickListener
        return this
    }

    private inner class MyAdapter : BaseQuickAdapter<Option, BaseViewHolder>(R.layout.toolkit_popup_item_bottom_menu) {

        override fun convert(holder: BaseViewHolder, item: Option) {
            holder.setText(R.id.text_view, item.name)
                .getView<View>(R.id.text_view)
                .click {
                    // The listener is read at tap time, so it can be set after setData. The
                    // position is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    onItemClickListener?.invoke(item, holder.bindingAdapterPosition)
                    this@BottomMenu.dismiss()
                }
        }
    }
}
