/*
 * Runs a screen for submitting a report with a title, an agreement checkbox and up to six images
 * and three videos. The `report` model is bound to the layout, and the attachment adapter's sum
 * listener keeps its image count, video count and upload flag current. `onAdd` reads those counts
 * to work out how many more files of each kind may be picked. `onSubmit` checks the same flag
 * before it sends the report and the adapter's list. Each network result is posted to the main
 * looper and only touches the UI while the fragment is active.
 */
package com.quararen.yum.k71d49.view.fragment

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.GridLayoutManager
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.decoration.SpacingGridItemDecoration
import com.lordavex.toolkit.entity.Option
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.popup.BottomMenu
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.MediaUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.FindApiService
import com.quararen.yum.k71d49.data.entity.File
import com.quararen.yum.k71d49.data.entity.Report
import com.quararen.yum.k71d49.data.entity.toMutableFileList
import com.quararen.yum.k71d49.databinding.FindFragmentReportBinding
import com.quararen.yum.k71d49.view.adapter.FindAnnexAdapter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FindReportFragment : BaseBindingFragment<FindFragmentReportBinding>(R.layout.find_fragment_report) {
    companion object {
        /**
         * Caps on attachments per report; `onAdd` subtracts the current counts from these to get
         * the remaining quota.
         */
        private const val MAX_IMAGE = 6
        private const val MAX_VIDEO = 3
    }

    /**
     * Only the adapter's sum listener writes `imgSum`, `videoSum` and `isAllUploaded`; `onAdd` and
     * `onSubmit` read them.
     */
    private val report = Report()

    /**
     * A null entry acts as the add tile: clicking it calls `onAdd`, and a successful submit resets
     * the list to just that entry.
     */
    private val adapter = FindAnnexAdapter()

    override fun init() {
        // Characters 0 and 1 get the `text_333` color and the span from index 3 gets the red
        // color, so index 2 has no color span.
        val spannable = getString(R.string.find_report_text_agreement)
            .let {
                val span1 = requireContext().getColor(R.color.text_333).let { color -> ForegroundColorSpan(color) }
                val span2 = requireContext().getColor(R.color.text_red).let { color -> ForegroundColorSpan(color) }
                SpannableString(it).also { s ->
                    s.setSpan(span1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    s.setSpan(span2, 3, it.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        // Only the plain text reaches the model; the spans stay on the local `SpannableString`.
        report.agreement = spannable.toString()
        binding.report = report

        // Keeps the model in step with the adapter, so the quota in `onAdd` and the upload check
        // in `onSubmit` see current values.
        adapter.setOnSumChangeClickListener { imgSum, videoSum, allUploaded ->
            report.imgSum = imgSum
            report.videoSum = videoSum
            report.isAllUploaded = allUploaded
        }
        adapter.setOnItemClickListener {
            if (it == null) {
                onAdd()
            } else if (it.isImage) {
                MediaUtils(requireActivity()).previewImage(it.media)
            } else if (it.isVideo) {
                MediaUtils(requireActivity()).previewVideo(it.media)
            }
        }
        // Three columns, with a decoration sized for the same span count of 3.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(SpacingGridItemDecoration(3, 10f))
        binding.recyclerView.adapter = adapter

        binding.btnSubmit.click {
            onSubmit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    private fun onAdd() {
        hideSoftInput()
        // With 4 images already attached, `imgMax` is 6 - 4 = 2; this number is shown in the menu
        // label and passed to the picker as its limit.
        val imgMax = MAX_IMAGE - report.imgSum
        val videoMax = MAX_VIDEO - report.videoSum
        val options = arrayOf(
            Option(String.format(getString(R.string.find_option_img), imgMax)),
            Option(String.format(getString(R.string.find_option_video), videoMax)),
        )
        BottomMenu(requireActivity())
            .setData(options.toList())
            .setOnItemClickListener { _, position ->
                if (position == 0 && imgMax <= 0) {
                    ToastUtils.show(R.string.find_toast_img_max)
                } else if (position == 0) {
                    MediaUtils.ImageBuilder(this@FindReportFragment)
                        .setMax(imgMax)
                        .forResult {
                            // Picked media are converted and appended, which fires the sum
                            // listener and updates the counts.
                            adapter.addData(it.toMutableFileList())
                        }
                } else if (position == 1 && videoMax <= 0) {
                    ToastUtils.show(R.string.find_toast_video_max)
                } else if (position == 1) {
                    MediaUtils.VideoBuilder(this@FindReportFragment)
                        .setMax(videoMax)
                        .setMaxSize(100 * 1024 * 1024L)
                        .forResult {
                            adapter.addData(it.toMutableFileList())
                        }
                }
            }
            .show()
    }

    private fun onSubmit() {
        // The checks run in order and stop at the first failure: title first, then agreement, then
        // attachment uploads.
        if (report.title.isEmpty()) {
            ToastUtils.show(R.string.find_revelation_hint_title)
        } else if (!report.isAgreed) {
            ToastUtils.show(R.string.find_report_toast_agreement)
        } else if (!report.isAllUploaded) {
            ToastUtils.show(R.string.find_toast_annex)
        } else {
            hideSoftInput()
            showProgressDialog(R.string.text_processing)
            // Sends the model together with the adapter's current list, which may still contain
            // the null add tile.
            FindApiService.report(report, adapter.data)
                ?.enqueue(object : Callback<ResponseBody> {
                    // Each UI step below is posted through this main-looper handler rather than
                    // run directly in the callback.
                    private val handler = Handler(Looper.getMainLooper())

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            if (response.body() == null) {
                                // An empty body is replaced by an object parsed from an empty JSON value
                                val bodyClass: Class<*> = ResponseBody::class.java
                                val json = if (bodyClass == List::class.java) "[]" else "{}"
                                Gson().fromJson<ResponseBody>(json, object : TypeToken<ResponseBody>() {}.type)
                                handler.post {
                                    // When the fragment is no longer active, the response is
                                    // dropped, so no dialog, toast or view is touched.
                                    if (isActive()) {
                                        dismissProgressDialog()
                                        LogUtils.onSuccessful("举报成功")
                                        ToastUtils.show(R.string.find_report_toast_successful)

                                        // Clears the form after success: resets the model,
                                        // restores the list to the lone add tile and scrolls back
                                        // to the top.
                                        report.release()
                                        adapter.setNewInstance(mutableListOf<File?>(null))
                                        binding.nestedScrollView.scrollTo(0, 0)
                                    }
                                }
                            } else {
                                // The non-null body takes the same success path as the empty-body
                                // case above.
                                handler.post {
                                    response.body()!!
                                    if (isActive()) {
                                        dismissProgressDialog()
                                        LogUtils.onSuccessful("举报成功")
                                        ToastUtils.show(R.string.find_report_toast_successful)

                                        report.release()
                                        adapter.setNewInstance(mutableListOf<File?>(null))
                                        binding.nestedScrollView.scrollTo(0, 0)
                                    }
                                }
                            }
                        } else {
                            handler.post {
                                // For a non-2xx response, the HTTP status code and reason phrase
                                // are read for logging.
                                val code = response.code()
                                val message = response.message()
                                if (isActive()) {
                                    dismissProgressDialog()
                                    LogUtils.onFailure("举报失败", code, message)
                                    ToastUtils.show(R.string.find_report_toast_failure)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        t.printStackTrace()
                        handler.post {
                            // A transport failure has no HTTP status, so the toolkit's `SERVER`
                            // error code is logged instead, with an empty message if the throwable
                            // has none.
                            val code = Error.SERVER.code
                            val message = t.message ?: ""
                            if (isActive()) {
                                dismissProgressDialog()
                                LogUtils.onFailure("举报失败", code, message)
                                ToastUtils.show(R.string.find_report_toast_failure)
                            }
                        }
                    }
                })
        }
    }
}
