/*
 * Screen for composing a revelation post with a title, content and attached images and videos,
 * then submitting it. The News draft is bound to the layout, and the adapter reports its image
 * count, video count and upload state back into it through a callback. onAdd uses those counts to
 * limit the media picker, and onSubmit checks them before sending. onSubmit enqueues an
 * asynchronous request whose callbacks post to the main thread and touch the UI only while
 * isActive holds.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.decoration.SpacingGridItemDecoration
import com.lordavex.toolkit.entity.Option
import com.lordavex.toolkit.popup.BottomMenu
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.MediaUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.showToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.FindAnnexAdapter
import com.quararen.yum.k71d49.api.helper.FindApiHelper
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.model.File
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.FindActivityRevelationAddBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FindRevelationAddActivity :
    BaseActivity<FindActivityRevelationAddBinding>(R.layout.find_activity_revelation_add) {

    companion object {
        /**
         * Caps the images per post, and MAX_IMAGE / 2 also sets the grid's column count.
         */
        private const val MAX_IMAGE = 6
        private const val MAX_VIDEO = 3

        fun go(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    FindRevelationAddActivity::class.java
                )
            )
        }
    }

    /**
     * Bound to the layout in onInitialize; imgSum, videoSum and isAllUploaded are written only by
     * the adapter's sum callback.
     */
    private val draft = News()
    val adapter = FindAnnexAdapter()

    override fun onInitialize() {
        binding.draft = draft
        binding.toolbar.setOnBackClickListener { finish() }
        // 6 / 2 gives 3 columns, the same 3 passed to the spacing decoration below.
        binding.recyclerView.layoutManager = GridLayoutManager(this, MAX_IMAGE / 2)
        binding.recyclerView.addItemDecoration(
            SpacingGridItemDecoration(
                3,
                10.toFloat()
            )
        )
        binding.recyclerView.adapter = adapter
        // Keeps the draft's counters in step with the adapter, so the remaining slots in onAdd and
        // the upload check in onSubmit use current values.
        adapter.setOnSumChangeClickListener { imgSum, videoSum, allUploaded ->
            draft.imgSum = imgSum
            draft.videoSum = videoSum
            draft.isAllUploaded = allUploaded
        }
        adapter.setOnItemClickListener { data ->
            when {
                // A null item opens the add menu; an item that is neither image nor video is
                // ignored.
                data == null -> onAdd()
                data.isImage() -> MediaUtils(this).previewImage(data.media)
                data.isVideo() -> MediaUtils(this).previewVideo(data.media)
                else -> {
                }
            }
        }
        binding.btnSubmit.click { onSubmit() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the adapter's resources when the screen is destroyed.
        adapter.release()
    }

    private fun onAdd() {
        hideSoftInput()
        // Remaining slots, for example 4 images already attached gives 6 - 4 = 2, and that number
        // is shown in the menu text.
        val maxImage = MAX_IMAGE - draft.imgSum
        val maxVideo = MAX_VIDEO - draft.videoSum
        val options = arrayOf(
            Option(String.format(getString(R.string.find_option_img), maxImage)),
            Option(String.format(getString(R.string.find_option_video), maxVideo))
        )
        BottomMenu(this)
            .setData(options.asList())
            .setOnItemClickListener { _, pos ->
                when {
                    // Position 0 is the image option and position 1 the video option, in the order
                    // of the options array; with no slot left a toast is shown instead of a
                    // picker.
                    pos == 0 && maxImage <= 0 ->
                        ToastUtils.show(R.string.find_toast_img_max)
                    pos == 0 ->
                        MediaUtils.ImageBuilder(this)
                            .setMax(maxImage)
                            .forResult { adapter.addData(File.toMutableFileList(it)) }
                    pos == 1 && maxVideo <= 0 ->
                        ToastUtils.show(R.string.find_toast_video_max)
                    pos == 1 ->
                        MediaUtils.VideoBuilder(this)
                            .setMax(maxVideo)
                            .setMaxSize(100 * 1024 * 1024)
                            .forResult { adapter.addData(File.toMutableFileList(it)) }
                    else -> {
                    }
                }
            }
            .show()
    }

    private fun onSubmit() {
        // The checks run in order, title, then content, then uploads, and only the first one that
        // fails shows its hint.
        when {
            draft.title.isEmpty() ->
                ToastUtils.show(R.string.find_revelation_hint_title)
            draft.content.isEmpty() ->
                ToastUtils.show(R.string.find_revelation_hint_content)
            !draft.isAllUploaded ->
                ToastUtils.show(R.string.find_toast_annex)
            else -> {
                showProgressDialog(R.string.text_processing)
                // If addRevelation returns null, run is skipped and nothing is enqueued.
                FindApiHelper.addRevelation(draft, adapter.data)?.run {
                    // Each callback posts its handling through this main-looper handler, so
                    // dialogs and toasts are touched only on the main thread.
                    val handler = Handler(Looper.getMainLooper())
                    enqueue(object : Callback<Result> {
                        override fun onFailure(call: Call<Result>, t: Throwable) {
                            t.printStackTrace()
                            handler.post {
                                // A transport failure has no HTTP status, so it is logged with the
                                // server error code and the throwable's message, or an empty
                                // string if that is null.
                                val code = Error.SERVER.code
                                val message = t.message ?: ""
                                // If the screen is no longer active when the post runs, the result
                                // is dropped without touching the UI.
                                if (isActive) {
                                    dismissProgressDialog()
                                    LogUtils.onFailure("新建爆料失败", code, message)
                                    ToastUtils.show(R.string.find_revelation_toast_add_failure)
                                }
                            }
                        }

                        override fun onResponse(call: Call<Result>, response: Response<Result>) {
                            when {
                                // A non-2xx status is logged with the HTTP code and reason and
                                // shown as the generic failure toast.
                                !response.isSuccessful -> {
                                    handler.post {
                                        val code = response.code()
                                        val message = response.message()
                                        if (isActive) {
                                            dismissProgressDialog()
                                            LogUtils.onFailure(
                                                "新建爆料失败",
                                                code,
                                                message
                                            )
                                            ToastUtils.show(R.string.find_revelation_toast_add_failure)
                                        }
                                    }
                                }
                                response.body() == null -> {
                                    // A missing body is read as an empty JSON value so the result check still runs
                                    @Suppress("USELESS_CAST")
                                    val emptyBeanText =
                                        if (Result::class.java == List::class.java) "[]" else "{}"
                                    // Because Result is not List, the text parsed is "{}", so
                                    // success depends on the values a Result gets when no JSON
                                    // fields are set.
                                    val emptyBean =
                                        Gson().fromJson<Result>(
                                            emptyBeanText,
                                            object : TypeToken<Result>() {}.type
                                        )
                                    handler.post {
                                        if (isActive) {
                                            dismissProgressDialog()
                                            // Handled the same way as a parsed body: success
                                            // closes the screen, otherwise the bean's message is
                                            // logged and shown.
                                            if (emptyBean.isSuccessful) {
                                                LogUtils.onSuccessful("新建爆料成功")
                                                ToastUtils.show(R.string.find_revelation_toast_add_successful)
                                                finish()
                                            } else {
                                                LogUtils.onFailure(
                                                    "新建爆料失败",
                                                    0,
                                                    emptyBean.message
                                                )
                                                emptyBean.message.showToast()
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    handler.post {
                                        // Safe to unwrap here because the null-body case is taken
                                        // by the branch above.
                                        val bean = response.body()!!
                                        if (isActive) {
                                            dismissProgressDialog()
                                            if (bean.isSuccessful) {
                                                LogUtils.onSuccessful("新建爆料成功")
                                                ToastUtils.show(R.string.find_revelation_toast_add_successful)
                                                finish()
                                            } else {
                                                // The HTTP call succeeded but the result reports
                                                // failure, so the code is logged as 0 and the
                                                // server's message is shown as a toast.
                                                LogUtils.onFailure("新建爆料失败", 0, bean.message)
                                                bean.message.showToast()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
