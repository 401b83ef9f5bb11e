/*
 * Shows a list of attachment files, uploads each one and reports their totals, starting from a
 * list that holds one null entry. When a non-null item is bound for the first time, an upload
 * starts and its call is stored on the item. Progress, failure and the returned url are written
 * back to the item, with results posted to the main looper. Delete cancels the call and removes
 * the item, and reupload replaces the call. After adds, removes and successful responses, checkSum
 * reports image and video counts and whether all items are uploaded.
 */
package com.quararen.yum.k71d49.adapter

import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.FindApiHelper
import com.quararen.yum.k71d49.data.bean.UploadResult
import com.quararen.yum.k71d49.data.model.File
import com.quararen.yum.k71d49.databinding.FindItemAnnexBinding
import com.quararen.yum.k71d49.util.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The initial list holds a single null item, and addData always inserts before the last element,
 * so that null entry stays at the end until the size cap removes it.
 */
class FindAnnexAdapter : BaseQuickAdapter<File?, BaseViewHolder>(
    R.layout.find_item_annex, mutableListOf<File?>(null)
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the binding once per holder so that convert can fetch it with getBinding and
        // does not inflate it again.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: File?) {
        // With no binding attached, the item is left unbound and no click handlers or upload are
        // set up.
        val binding = DataBindingUtil.getBinding<FindItemAnnexBinding>(holder.itemView) ?: return
        binding.file = item
        //glide to iv
        if (item != null) {
            Glide.with(context)
                .load(item.media.path)
                .into(binding.ivThumb)
        }
        //事件绑定
        AppUtils.onClick(binding.rlParent) {
            // For the null entry the listener receives null, so callers must tell it apart from a
            // real file.
            onItemClickListener?.invoke(item)
        }
        //移除
        AppUtils.onClick(binding.ivDel) {
            //标记已删除
            item?.isRemoved = true
            //取消上传
            item?.call?.cancel()
            //移除
            remove(item)
            //计算
            checkSum()
        }
        //重传
        AppUtils.onClick(binding.tvReupload) {
            //上传
            item?.let { i ->
                //归零
                i.isFailure = false
                //重传
                item.call = FindApiHelper.uploadFile(item.media) { progress ->
                    //链接进度
                    i.progress = progress
                }?.also { call ->
                    val mainHandler = Handler(Looper.getMainLooper())
                    // The results are posted to the main looper, so the item fields and checkSum
                    // are only changed on the UI thread.
                    call.enqueue(object : Callback<List<UploadResult>> {
                        override fun onFailure(call: Call<List<UploadResult>>, error: Throwable) {
                            error.printStackTrace()
                            mainHandler.post {
                                // The isRemoved check keeps a call that ends after its item was
                                // deleted, including a cancelled one, from marking that removed
                                // item as failed.
                                if (!i.isRemoved) {
                                    i.isFailure = true
                                }
                            }
                        }

                        override fun onResponse(
                            call: Call<List<UploadResult>>, response: Response<List<UploadResult>>
                        ) {
                            //失败且未被删除
                            if (!response.isSuccessful) {
                                mainHandler.post {
                                    if (!i.isRemoved) {
                                        i.isFailure = true
                                    }
                                }
                            } else if (response.body() == null) {
                                //空返回按空列表处理
                                val emptyBody: List<UploadResult> = Gson().fromJson(
                                    "[]", object : TypeToken<List<UploadResult>>() {}.type
                                )
                                mainHandler.post {
                                    // A successful response with no body is treated as an empty
                                    // list, so firstOrNull gives null and the url becomes "".
                                    i.url = emptyBody.firstOrNull()?.url ?: ""
                                    checkSum()
                                }
                            } else {
                                mainHandler.post {
                                    // Only the first result's url is used. For example, [r1, r2]
                                    // sets url to r1.url, and an empty list sets it to "".
                                    i.url = response.body()!!.firstOrNull()?.url ?: ""
                                    checkSum()
                                }
                            }
                        }
                    })
                }
            }
        }
        //附件若未曾上传
        item?.let { i ->
            if (i.call == null) {
                //上传
                i.call = FindApiHelper.uploadFile(item.media) { progress ->
                    //链接进度
                    i.progress = progress
                }?.also { call ->
                    val mainHandler = Handler(Looper.getMainLooper())
                    // This runs only while call is null, so binding again after a scroll does not
                    // restart an upload. If uploadFile returns null, call stays null and the next
                    // bind tries again.
                    call.enqueue(object : Callback<List<UploadResult>> {
                        override fun onFailure(call: Call<List<UploadResult>>, error: Throwable) {
                            error.printStackTrace()
                            mainHandler.post {
                                if (!i.isRemoved) {
                                    i.isFailure = true
                                }
                            }
                        }

                        override fun onResponse(
                            call: Call<List<UploadResult>>, response: Response<List<UploadResult>>
                        ) {
                            //失败且未被删除
                            if (!response.isSuccessful) {
                                mainHandler.post {
                                    if (!i.isRemoved) {
                                        i.isFailure = true
                                    }
                                }
                            } else if (response.body() == null) {
                                //空返回按空列表处理
                                val emptyBody: List<UploadResult> = Gson().fromJson(
                                    "[]", object : TypeToken<List<UploadResult>>() {}.type
                                )
                                mainHandler.post {
                                    i.url = emptyBody.firstOrNull()?.url ?: ""
                                    checkSum()
                                }
                            } else {
                                mainHandler.post {
                                    i.url = response.body()!!.firstOrNull()?.url ?: ""
                                    checkSum()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    //添加数据
    override fun addData(newData: Collection<File?>) {
        // Captured before the insert. With data [A, null], lastIndex is 1, so adding [B, A] skips
        // A as already present and gives [A, B, null].
        val lastIndex = data.lastIndex
        // Only items already in the list are filtered out, so a duplicate inside newData itself is
        // still added twice.
        super.addData(lastIndex, newData.filterNot { data.contains(it) })
        // This caps the list at 9. For example, 9 files plus the trailing null make 10, and the
        // last element (the null entry) is dropped.
        if (data.size >= 10) removeAt(data.size - 1)
        checkSum()
    }

    //计数
    private var onSumChangeClickListener: ((i: Int, v: Int, u: Boolean) -> Unit)? = null

    /**
     * The listener gets the image count, the video count and whether every non-null item is
     * uploaded and not failed.
     */
    fun setOnSumChangeClickListener(onSumChangeClickListener: (i: Int, v: Int, u: Boolean) -> Unit) {
        this.onSumChangeClickListener = onSumChangeClickListener
    }

    //点击事件
    private var onItemClickListener: ((item: File?) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: (item: File?) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    //取消所有上传
    fun release() {
        // This only cancels calls and leaves the items in the list. Null entries and items with no
        // call are skipped.
        data.forEach {
            it?.call?.cancel()
        }
    }

    //结算
    private fun checkSum() {
        var i = 0
        var v = 0
        // Starts true, so an empty list or one holding only null reports (0, 0, true).
        var u = true

        data.forEach {
            if (it != null) {
                if (it.isImage()) {
                    i++
                } else if (it.isVideo()) {
                    v++
                }
                if (u) {
                    // Once any item is not uploaded or has failed, u stays false. For example, an
                    // uploaded image plus a video still uploading gives (1, 1, false).
                    if (!it.isUploaded || it.isFailure) {
                        u = false
                    }
                }
            }
        }
        onSumChangeClickListener?.invoke(i, v, u)
    }

}
