/*
 * Shows a two-column channel browser: the left list holds each top-level channel of the given id
 * with its sub-channels nested inside, and the right list holds a short index label for each of
 * the same channels. getMediaList loads the top-level channels, fetches every channel's children
 * in parallel, waits for all of them, and only then fills both adapters with copies of one list,
 * so index i means the same channel on both sides. Dragging on the right list maps the touch
 * height to an index and scrolls the left list there. Scrolling the left list moves the right
 * highlight to its first visible item. Pull-to-refresh reruns the same load.
 */
package com.quararen.yum.k71d49.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.DetailActivity
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.databinding.FragmentYulinMediaBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class YuLinMediaFragment : BaseBindingFragment<FragmentYulinMediaBinding>(R.layout.fragment_yulin_media) {

    private val viewModel: AppViewModel by viewModels()

    companion object {
        private const val BUNDLE_KEY_CHL_ID = "ChlId"

        // The id stored here is read back lazily through cId and is the parent whose channels
        // getMediaList requests.
        fun newInstance(id: String): YuLinMediaFragment {
            return YuLinMediaFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_CHL_ID, id)
                }
            }
        }
    }

    private val mTypesAdapter = YuLinMediaTypesAdapter()
    private val mRightAdapter = YuLinMediaRightAdapter()

    /**
     * Pixel height of one index slot on the right list, used to turn a touch y into an item index;
     * for example, if the division gives 100, a touch at y = 350 selects index 3. It is computed
     * once, on first use.
     */
    private val perTextHeight: Int by lazy {
        resources.displayMetrics.heightPixels / AppUtils.toPx(7f)
    }

    /**
     * When the fragment has no arguments the ?. chain yields null and toString() turns it into the
     * text "null", which is then sent as the channel id.
     */
    private val cId by lazy {
        arguments?.getString(BUNDLE_KEY_CHL_ID,"").toString()
    }

    override fun init() {
        binding.rvLeft.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvLeft.isNestedScrollingEnabled = false
        binding.rvLeft.adapter = mTypesAdapter
        binding.rvRight.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvRight.isNestedScrollingEnabled = false
        binding.rvRight.adapter = mRightAdapter

        // Only pull-to-refresh is offered; every path through getMediaList ends with finishRefresh
        // so the spinner stops.
        binding.smartLayout.setEnableLoadMore(false)
        binding.smartLayout.setEnableRefresh(true)

        binding.smartLayout.setOnRefreshListener {
            getMediaList()
        }

        // Tapping an index entry highlights only that entry and pins the matching group to the top
        // of the left list, which relies on both adapters holding the same order.
        mRightAdapter.setOnItemClickListener { adapter, view, position ->
            mRightAdapter.data.forEach {
                it.isSelected = false
            }
            mRightAdapter.getItem(position).isSelected = true
            mRightAdapter.notifyDataSetChanged()
            moveToPosition(position)
        }
        setScroll()
        getMediaList()
    }

    private fun setScroll() {
        //右部适配器触摸事件
        binding.rvRight.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Stops parent views from intercepting the gesture, so dragging along the index
                // keeps feeding this listener instead of being taken over by the parent layouts.
                binding.rvRight.parent.requestDisallowInterceptTouchEvent(true)
            }

            // Clamps the index to the list; with an empty list it ends at -1, which setRightSelect
            // skips through its empty check and moveToPosition skips through its -1 check.
            var i = (event.y / perTextHeight).toInt()
            if (i < 0) {
                i = 0
            } else if (i >= mRightAdapter.itemCount) {
                i = mRightAdapter.itemCount - 1
            }
            setRightSelect(i)
            moveToPosition(i)
            // Returning true consumes the event, so the list's own touch handling does not run for
            // touches that reach this listener.
            true
        }

        //左边列表滚动事件
        binding.rvLeft.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            // Also fires for scrolls started by moveToPosition, so the right highlight finally
            // settles on whichever group is first visible in the left list.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = binding.rvLeft.layoutManager as LinearLayoutManager
                val first = manager.findFirstVisibleItemPosition()
                setRightSelect(first)
            }
        })
    }

    /**
     * 设置右边选中
     */
    private fun setRightSelect(pos: Int) {
        // Clears every flag first so at most one entry is highlighted; pos must be a valid index
        // whenever the list is not empty.
        mRightAdapter.data.forEach {
            it.isSelected = false
        }
        if (mRightAdapter.data.isNotEmpty()){
            //右边滚动至对应item
            binding.rvRight.smoothScrollToPosition(pos)
            mRightAdapter.getItem(pos).isSelected = true
            mRightAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 左边滚动至指定位置
     * @param position
     */
    private fun moveToPosition(position: Int) {
        if (position != -1) {
            binding.rvLeft.scrollToPosition(position)
            val manager = binding.rvLeft.layoutManager as LinearLayoutManager
            //使滚动到指定位置后还能置顶
            manager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 类型列表
     */
    private fun getMediaList() {
        viewModel.getChannels(cId)
            .onSuccessful {
            // A null or empty result leaves the lists as they are and shows the empty view on the
            // left; the hasEmptyView check keeps it from being set again on each refresh.
            if (it.isNullOrEmpty()){
                binding.smartLayout.finishRefresh()
                if (!mTypesAdapter.hasEmptyView()){
                    mTypesAdapter.setEmptyView(R.layout.layout_empty_view)
                }
                return@onSuccessful
            }
            lifecycleScope.launch(Dispatchers.Main){
                // Child launches inherit this IO job, so join below returns only after every
                // channel's children request has resumed.
                val job = launch(Dispatchers.IO) {
                    for (i in it){
                        launch {
                            // Each coroutine writes only its own channel's children field.
                            i.children = getList(i.id)
                        }
                    }
                }
                job.join()
                binding.smartLayout.finishRefresh()
                // Both adapters get separate list copies that share the same Channel objects. Item
                // 0 exists because the empty case returned earlier.
                mRightAdapter.setList(it.toMutableList())
                mTypesAdapter.setList(it.toMutableList())
                mRightAdapter.getItem(0).isSelected = true
                mRightAdapter.notifyDataSetChanged()
            }
        }.onFailure {
            binding.smartLayout.finishRefresh()
            if (!mTypesAdapter.hasEmptyView()){
                mTypesAdapter.setEmptyView(R.layout.layout_empty_view)
            }
        }
    }

    /**
     * Bridges the callback-style getChannels into a suspend call; a failure and an empty reply
     * both resume with an empty list, so a failed child request yields a group with no children
     * rather than an exception.
     */
    private suspend fun getList(id:String):List<Channel> = suspendCancellableCoroutine { continuation ->
        viewModel.getChannels(id).onSuccessful { channels ->
            if (channels.isNullOrEmpty()) continuation.resume(emptyList())
            else continuation.resume(channels)
        }.onFailure {
            continuation.resume(emptyList())
        }
    }

    /**
     * 右边列表
     */
    inner class YuLinMediaRightAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(
        R.layout.item_yulin_media_right
    ) {

        /**
         * Selected entries use white text on the selected background; all others use the grey
         * color and the cancel background.
         */
        override fun convert(holder: BaseViewHolder, item: Channel) {
            // At most the first two characters of channelName.
            val substring = item.channelName.take(2)
            holder.setText(R.id.tv_right, substring)
            if (item.isSelected) {
                holder.setTextColor(
                    R.id.tv_right,
                    context.resources.getColor(R.color.text_white, null)
                )
                holder.setBackgroundResource(R.id.tv_right, R.drawable.yulin_bg_media_right)
            } else {
                holder.setTextColor(
                    R.id.tv_right,
                    context.resources.getColor(R.color.color_999, null)
                )
                holder.setBackgroundResource(
                    R.id.tv_right,
                    R.drawable.yulin_bg_media_right_cancel
                )
            }
        }
    }

    /**
     * 左边列表
     */
    inner class YuLinMediaTypesAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(
        R.layout.item_yulin_media_type
    ) {

        /**
         * Each bind creates a fresh nested adapter and layout manager for this group's children,
         * so a recycled row shows only the new group's sub-channels.
         */
        override fun convert(holder: BaseViewHolder, item: Channel) {
            holder.setText(R.id.tv_type, item.channelName)
            val adpter = YuLinMediaAdpter()
            holder.getView<RecyclerView>(R.id.rv_type_list).layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            holder.getView<RecyclerView>(R.id.rv_type_list).isNestedScrollingEnabled = false
            holder.getView<RecyclerView>(R.id.rv_type_list).adapter = adpter
            adpter.setList(item.children)
            // A tap on a sub-channel opens DetailActivity with its id, then passes its name twice,
            // its outLink and its id to SensorsHelper.thirdService; item1 to item4 are all the
            // same child.
            adpter.setOnItemClickListener { adapter, view, position ->
                val channel = adapter.getItem(position) as Channel
                DetailActivity.go(context, channel.id)
                val item1 = adapter.getItem(position) as Channel
                val item2 = adapter.getItem(position) as Channel
                val item3 = adapter.getItem(position) as Channel
                val item4 = adapter.getItem(position) as Channel
                SensorsHelper.thirdService(item1.channelName,item2.channelName,item4.metaInfo.outLink,item3.id)
            }
        }
    }


    /**
     * Renders one sub-channel row: its name and its logo loaded with Glide, showing ic_holder
     * while loading and ic_error if the load fails.
     */
    private inner class YuLinMediaAdpter : BaseQuickAdapter<Channel,BaseViewHolder>(R.layout.item_yulin_media){

        override fun convert(holder: BaseViewHolder, item: Channel) {
            holder.setText(R.id.tv_media_name, item.channelName)
            Glide.with(context).load(item.logoUrl)
                .placeholder(R.drawable.ic_holder)
                .error(R.drawable.ic_error)
                .into(holder.getView<ImageView>(R.id.iv_media_pic))

        }

    }

}
