/*
 * Lets the user sort the stored home channels into a shown grid and a hidden grid, four columns
 * each, by tapping items and by dragging in the shown grid. Both adapters start from
 * UserInfo.homeChannels, split on isShowed. A tap moves a channel from one adapter's list to the
 * other, but locked channels stay put and show a toast. On back, both lists are written to
 * UserInfo.homeChannels in their current order, with selected channels first.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.lordavex.toolkit.adapter.BaseDragAdapter
import com.lordavex.toolkit.adapter.DragCallback
import com.lordavex.toolkit.adapter.setDragCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.HomeActivityManagerBinding
import com.quararen.yum.k71d49.databinding.HomeItemManagerBinding
import com.quararen.yum.k71d49.util.AppUtils

@Suppress("unused")
class HomeManagerActivity : BaseActivity<HomeActivityManagerBinding>(R.layout.home_activity_manager) {

    /**
     * Both lists are built when the activity object is constructed, so they reflect
     * UserInfo.homeChannels as it was at that moment.
     */
    private val selectedAdapter = MyAdapter(UserInfo.homeChannels.filter { it.isShowed }.toMutableList())
    private val unselectedAdapter = MyAdapter(UserInfo.homeChannels.filter { !it.isShowed }.toMutableList())

    companion object {
        fun go(context: Context, launcher: ActivityResultLauncher<Intent>) =
            launcher.launch(Intent(context, HomeManagerActivity::class.java))
    }

    /**
     * One grid adapter class serves both lists; the click listener is supplied from outside after
     * construction.
     */
    private inner class MyAdapter(data: List<Channel>) : BaseDragAdapter<Channel, BaseViewHolder>(R.layout.home_item_manager, data) {

        private var onItemClickListener: ((Channel) -> Unit)? = null

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: Channel) {
            DataBindingUtil.bind<HomeItemManagerBinding>(holder.itemView)?.let { binding ->
                binding.channel = item

                AppUtils.onClick(binding.textView) {
                    // For locked channels the listener is never called, so they cannot leave the
                    // selected list by tapping.
                    if (item.isLocked) Toast
                        .makeText(
                            this@HomeManagerActivity,
                            R.string.home_manager_toast_cannot_be_removed,
                            Toast.LENGTH_LONG)
                        .show()
                    else onItemClickListener?.invoke(item)
                }
            }
        }

        fun setOnItemClickListener(onItemClickListener: (Channel) -> Unit) {
            this.onItemClickListener = onItemClickListener
        }

        // Range from the first to the last locked channel, or null if none is locked
        val lockedRange: IntRange?
            get() {
                // begin counts forward until the first locked item; running off the end without
                // finding one sets it to -1.
                var begin = 0
                val iterator = this.data.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        begin = -1
                        break
                    }
                    if (iterator.next().isLocked) break
                    else begin++
                }
                var end = -1
                // Starting the iterator at size lets previous() walk backwards from the last item,
                // and after previous() nextIndex() is that item's index. For [locked, locked,
                // open, open], begin stops at 0, the backward walk stops at the second item and
                // end becomes 1, giving 0..1.
                val listIterator = this.data.listIterator(this.data.size)
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().isLocked) {
                        end = listIterator.nextIndex()
                        break
                    }
                }
                // end stays -1 only when nothing is locked, and then begin is -1 too, so a
                // non-null range always has real bounds.
                return if (begin < 0) null else IntRange(begin, end)
            }
    }

    override fun onInitialize() {
        binding.toolbar.setOnBackClickListener { onBackPressed() }

        binding.rvSelected.layoutManager = GridLayoutManager(this, 4)
        binding.rvSelected.adapter = selectedAdapter
        selectedAdapter.setOnItemClickListener {
            // The same Channel object is changed and then moved: it is added to the other list
            // before it is removed from this one.
            it.defaultPosition = 2
            unselectedAdapter.addData(it)
            selectedAdapter.remove(it)
        }

        // lockedRange is read once here from the initial selected list; later moves between the
        // lists do not recompute it.
        binding.rvSelected.setDragCallback(DragCallback(selectedAdapter, selectedAdapter.lockedRange))

        binding.rvUnselected.layoutManager = GridLayoutManager(this, 4)
        binding.rvUnselected.adapter = unselectedAdapter
        unselectedAdapter.setOnItemClickListener {
            // Mirrors the selected-list handler, appending the channel to the end of the selected
            // list.
            it.defaultPosition = 1
            selectedAdapter.addData(it)
            unselectedAdapter.remove(it)
        }
    }

    override fun onBackPressed() {
        // Selected channels come first, then unselected ones, each in its adapter's current order,
        // including any drag reordering. The toolbar back button also routes here, so both back
        // paths save the lists.
        UserInfo.homeChannels = listOf<Channel>()
            .toMutableList()
            .also {
                it.addAll(selectedAdapter.data)
                it.addAll(unselectedAdapter.data)
            }

        // Saving runs before super, so the lists are stored before the activity closes.
        super.onBackPressed()
    }
}
