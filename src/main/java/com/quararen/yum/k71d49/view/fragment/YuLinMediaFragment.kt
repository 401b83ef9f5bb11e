/*
 * Shows a two-column channel browser: a left list of channel groups, each holding its own nested
 * list of child channels, and a right strip of short labels used as an index into those groups.
 * `getMediaList` fetches the groups for `cId`, and `getList` fetches each group's children
 * concurrently. Both adapters are filled only after every child request has finished. Touching the
 * right strip picks a label from the finger's height, highlights it and scrolls the left list to
 * that group. Scrolling the left list moves the highlight to its first visible group.
 */
package com.quararen.yum.k71d49.view.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.toPx
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiListener
import com.quararen.yum.k71d49.api.ApiServiceJ
import com.quararen.yum.k71d49.data.entity.YChannelBean
import com.quararen.yum.k71d49.databinding.FragmentYulinMediaBinding
import com.quararen.yum.k71d49.view.activity.DetailActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class YuLinMediaFragment : BaseBindingFragment<FragmentYulinMediaBinding>(R.layout.fragment_yulin_media) {
    private val mTypesAdapter = YuLinMediaTypesAdapter()
    private val mRightAdapter = YuLinMediaRightAdapter()
    private var mLoadJob: Job? = null
    /**
     * Row height used to turn a touch's y into a right-hand index: the screen height in pixels
     * divided by `toPx(7f)`. It is lazy so that resources are read only once the fragment is
     * attached.
     */
    private val perTextHeight by lazy { this.resources.displayMetrics.heightPixels / toPx(7f) }

    override fun init() {
        binding.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLeft.isNestedScrollingEnabled = false
        binding.rvLeft.adapter = mTypesAdapter
        binding.rvRight.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRight.isNestedScrollingEnabled = false
        binding.rvRight.adapter = mRightAdapter

        binding.smartLayout.setEnableLoadMore(false)
        binding.smartLayout.setEnableRefresh(true)
        binding.smartLayout.setOnRefreshListener {
            getMediaList()
        }

        // Positions match across both lists because both adapters are filled from the same fetched
        // list. The click clears every flag, marks one label, and brings that group to the top of
        // the left list.
        mRightAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in mRightAdapter.data) {
                i.isSelect = false
            }
            mRightAdapter.getItem(position).isSelect = true
            mRightAdapter.notifyDataSetChanged()
            moveToPosition(position)
        }

        setScroll()

        getMediaList();
    }

    private fun setScroll() {
        // Returns true, so the strip's own handling never sees the events.
        binding.rvRight.setOnTouchListener { v, e ->
            if (MotionEvent.ACTION_DOWN == e.action || MotionEvent.ACTION_MOVE == e.action) {
                // Stops the parent, such as the refresh layout, from taking over a drag that
                // starts on the strip.
                binding.rvRight.parent.requestDisallowInterceptTouchEvent(true)
            }
            // For example, with a row height of 40 and a touch at y = 130, the index is 3. Values
            // above the list are clamped to 0 and values past the end to the last item.
            var y: Int = (e.y / perTextHeight).toInt()
            if(y < 0) y = 0
            else if(y >= mRightAdapter.itemCount) y = mRightAdapter.itemCount - 1
            setRightSelect(y)
            moveToPosition(y)
            true;
        }

        // Keeps the right highlight in step with whichever group is at the top of the left list.
        binding.rvLeft.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager = binding.rvLeft.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                setRightSelect(findFirstVisibleItemPosition)
            }
        })
    }


    /***
     * 右侧选中变色
     * @param pos
     */
    private fun setRightSelect(pos: Int) {
        // Scrolls the strip so that the highlighted label stays in view.
        binding.rvRight.smoothScrollToPosition(pos);
        for (i in mRightAdapter.data) {
            i.isSelect = false
        }
        // Guards `getItem`, which would fail on an empty list.
        if (mRightAdapter.data.size > 0) {
            mRightAdapter.getItem(pos).isSelect = true
            mRightAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 左侧列表滚动到指定位置
     *
     * @param position
     */
    private fun moveToPosition(position: Int) {
        // Skips -1, which the touch clamp produces when the strip is empty.
        if (position != -1) {
            binding.rvLeft.scrollToPosition(position)
            val layoutManager: LinearLayoutManager = binding.rvLeft.layoutManager as LinearLayoutManager
            // `scrollToPosition` alone only makes the item visible. An offset of 0 also aligns the
            // item's top with the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }



    private fun getMediaList() {
        ApiServiceJ.getChannels(cId, object : ApiListener<List<YChannelBean>>{
            override fun onFailure(code: Int, msg: String) {
                LogUtils.onFailure("获取云媒号列表失败", code, msg)
                binding.smartLayout.finishRefresh()
                // Checked first so that repeated failures don't attach the empty view again.
                if (!mTypesAdapter.hasEmptyView()) {
                    mTypesAdapter.setEmptyView(R.layout.layout_empty_view)
                }
            }

            override fun onSuccessful(obj: List<YChannelBean>) {
                if(obj.isEmpty()) {
                    LogUtils.onSuccessful("获取云媒号列表为空")
                    binding.smartLayout.finishRefresh()
                    if (!mTypesAdapter.hasEmptyView()) {
                        mTypesAdapter.setEmptyView(R.layout.layout_empty_view)
                    }
                }else{
                    // Cancels any earlier load, so an older refresh can't later overwrite the
                    // adapters with stale data.
                    mLoadJob?.cancel()
                    mLoadJob = GlobalScope.launch(Dispatchers.Main) {
                        // Starts one child coroutine per group, and these inherit
                        // `Dispatchers.IO`. Each child writes only its own bean's `childList`.
                        // `join` returns only after every child has finished, so with 3 groups,
                        // all 3 `getList` calls complete before the adapters are filled on Main.
                        val job = launch(Dispatchers.IO) {
                            for(i in obj){
                                launch {
                                    i.childList = getList(i.id)
                                }
                            }
                        }
                        job.join()
                        binding.smartLayout.finishRefresh()
                        mRightAdapter.setList(obj.toMutableList())
                        mTypesAdapter.setList(obj.toMutableList())
                        // Safe to index 0 here, because this branch runs only for a non-empty
                        // result.
                        mRightAdapter.getItem(0).isSelect = true
                        mRightAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // The job runs in `GlobalScope`, so it is cancelled here to stop it touching `binding`
        // after the view is gone.
        mLoadJob?.cancel()
        mLoadJob = null
        super.onDestroyView()
    }

    private val cId: String by lazy {
        // If there are no arguments, the null result's `toString()` gives the text "null" rather
        // than an empty id.
        arguments?.getString(BUNDLE_KEY_CHL_ID, "").toString()
    }

    /**
     * Turns the callback API into a suspend call. A failure and an empty result both resume with
     * an empty list, so the caller always receives a list and never an exception from the request.
     */
    suspend fun getList(id: String): List<YChannelBean> {
        val coroutine = suspendCancellableCoroutine<List<YChannelBean>> {
            ApiServiceJ.getChannels(id, object : ApiListener<List<YChannelBean>> {
                override fun onFailure(code: Int, msg: String) {
                    LogUtils.onFailure("获取云媒号子列表失败", code, msg)
                    it.resume(emptyList())
                }

                override fun onSuccessful(obj: List<YChannelBean>) {
                    if (obj.isEmpty()) {
                        LogUtils.onSuccessful("获取云媒号子列表为空")
                        it.resume(emptyList())
                    } else {
                        it.resume(obj)
                    }
                }
            })
        }
        return coroutine
    }



    companion object {
        private const val BUNDLE_KEY_CHL_ID = "ChlId"
        /**
         * Stores the id under `BUNDLE_KEY_CHL_ID`, which is where `cId` reads it.
         */
        fun newInstance(id: String): YuLinMediaFragment {
            val fragment = YuLinMediaFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_CHL_ID, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class YuLinMediaRightAdapter: BaseQuickAdapter<YChannelBean, BaseViewHolder>(R.layout.item_yulin_media_right) {
        override fun convert(holder: BaseViewHolder, item: YChannelBean) {
            // Keeps at most the first two characters, so shorter names are shown whole.
            val s = item.chnlName.take(2)
            holder.setText(R.id.tv_right, s)
            // The selected label gets white text and the selected background. All others get gray
            // text and the cancelled background.
            if (item.isSelect) {
                holder.setTextColor(R.id.tv_right, context.resources.getColor(R.color.text_white, null))
                holder.setBackgroundResource(R.id.tv_right, R.drawable.yulin_bg_media_right)
            }else {
                holder.setTextColor(R.id.tv_right, context.resources.getColor(R.color.color_999, null))
                holder.setBackgroundResource(R.id.tv_right, R.drawable.yulin_bg_media_right_cancel)
            }
        }
    }

    inner class YuLinMediaTypesAdapter: BaseQuickAdapter<YChannelBean, BaseViewHolder>(R.layout.item_yulin_media_type) {
        override fun convert(holder: BaseViewHolder, item: YChannelBean) {
            holder.setText(R.id.tv_type, item.chnlName)
            // A new nested adapter is built on every bind, and it is fed the `childList` filled
            // earlier by `getList`.
            val adpter = YuLinMediaAdpter()
            holder.getView<RecyclerView>(R.id.rv_type_list).layoutManager = LinearLayoutManager(context)
            holder.getView<RecyclerView>(R.id.rv_type_list).isNestedScrollingEnabled = false
            holder.getView<RecyclerView>(R.id.rv_type_list).adapter = adpter
            adpter.setList(item.childList)
            // Opens the detail screen for the tapped child channel's id.
            adpter.setOnItemClickListener { a, _, position ->
                val data = a.getItem(position) as YChannelBean
                DetailActivity.go(context, data.id)
            }
        }
    }

    private inner class YuLinMediaAdpter: BaseQuickAdapter<YChannelBean, BaseViewHolder>(R.layout.item_yulin_media) {
        override fun convert(holder: BaseViewHolder, item: YChannelBean) {
            holder.setText(R.id.tv_media_name, item.chnlName)
            // Shows a placeholder while the logo loads and an error image if the load fails.
            Glide.with(context)
                .load(item.logo)
                .placeholder(R.drawable.ic_holder)
                .error(R.drawable.ic_error)
                .into(holder.getView<ImageView>(R.id.iv_media_pic))
        }
    }
}
