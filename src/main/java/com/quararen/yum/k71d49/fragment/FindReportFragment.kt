/*
 * Lets the user fill in a report with a title, an agreement checkbox and image or video
 * attachments, then submit it. init binds one shared Report to the layout. It also wires the
 * attachment grid adapter, whose sum callback keeps the image and video counts and the upload
 * state on that Report. onAdd reads those counts to limit how many more items the media pickers
 * may return. onSubmit checks the Report, sends it with the adapter's items through FindApiHelper,
 * and on the main thread either shows a failure toast or clears the form.
 */
package com.quararen.yum.k71d49.fragment

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.decoration.SpacingGridItemDecoration
import com.lordavex.toolkit.entity.Option
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.popup.BottomMenu
import com.lordavex.toolkit.util.MediaUtils
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.adapter.FindAnnexAdapter
import com.quararen.yum.k71d49.api.helper.FindApiHelper
import com.quararen.yum.k71d49.data.model.File
import com.quararen.yum.k71d49.data.model.Report
import com.quararen.yum.k71d49.databinding.FindFragmentReportBinding
import com.quararen.yum.k71d49.util.AppUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FindReportFragment : BaseBindingFragment<FindFragmentReportBinding>(R.layout.find_fragment_report) {

    private val adapter = FindAnnexAdapter()
    /**
     * The one Report instance bound to the layout, written by the adapter callback and cleared by
     * release after a successful submit.
     */
    private val report = Report()

    override fun init() {
        val agreement = getString(R.string.find_report_text_agreement)
        binding.report = report.apply {
            val fontColor1 = ForegroundColorSpan(requireContext().getColor(R.color.text_333))
            val fontColor2 = ForegroundColorSpan(requireContext().getColor(R.color.text_red))
            this.agreement = SpannableString(agreement).apply {
                setSpan(fontColor1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(fontColor2, 3, agreement.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.toString()
        }

        // Keeps the Report in step with the grid: onAdd uses the sums to compute free slots, and
        // onSubmit blocks until isAllUploaded is true.
        adapter.setOnSumChangeClickListener { imgSum, videoSum, isAllUploaded ->
            report.imgSum = imgSum
            report.videoSum = videoSum
            report.isAllUploaded = isAllUploaded
        }

        // A null item is the add slot, which is why a reset after success leaves a list holding
        // only null.
        adapter.setOnItemClickListener {
            if (it == null) {
                onAdd()
            } else if (it.isImage()) {
                MediaUtils(requireActivity()).previewImage(it.media)
            } else if (it.isVideo()) {
                MediaUtils(requireActivity()).previewVideo(it.media)
            }
        }

        // The grid has three columns, and the decoration is given the same column count so the
        // spacing matches.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(SpacingGridItemDecoration(3, 10f))
        binding.recyclerView.adapter = adapter
        AppUtils.onClick(binding.btnSubmit) { onSubmit() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter's resources only when the fragment itself is destroyed.
        adapter.release()
    }

    private fun onAdd() {
        hideSoftInput()
        // Free slots are the cap minus what is already attached; with 4 images attached this gives
        // 6 - 4 = 2. That number appears in the option text and is passed to setMax.
        val imgCount = MAX_IMAGE.minus(report.imgSum)
        val videoCount = MAX_VIDEO.minus(report.videoSum)
        val options: List<Option> = listOf(
            Option(getString(R.string.find_option_img).format(imgCount)),
            Option(getString(R.string.find_option_video).format(videoCount))
        )
        BottomMenu(requireActivity())
            .setData(options)
            .setOnItemClickListener { _, i ->
                if (i == 0 && imgCount <= 0) {
                    Toast.makeText(requireContext(), R.string.find_toast_img_max, Toast.LENGTH_LONG).show()
                } else if (i == 0) {
                    MediaUtils.ImageBuilder(this@FindReportFragment).setMax(imgCount).forResult {
                        adapter.addData(File.toMutableFileList(it))
                    }
                } else if (i == 1 && videoCount <= 0) {
                    Toast.makeText(requireContext(), R.string.find_toast_video_max, Toast.LENGTH_LONG).show()
                } else if (i == 1) {
                    // 104857600 equals 100 × 1024 × 1024. The picker's result is converted and
                    // appended to the grid just like the image results.
                    MediaUtils.VideoBuilder(this@FindReportFragment).setMax(videoCount).setMaxSize(104857600L).forResult {
                        adapter.addData(File.toMutableFileList(it))
                    }
                }
            }
            .show()
    }

    private fun onSubmit() {
        // The checks run in order: title, then agreement, then uploads. Only the first one that
        // fails shows its toast before returning.
        if (report.title.isEmpty()) {
            Toast.makeText(requireContext(), (R.string.find_revelation_hint_title), Toast.LENGTH_LONG).show()
            return
        } else if (!report.isAgreed) {
            Toast.makeText(requireContext(), R.string.find_report_toast_agreement, Toast.LENGTH_LONG).show()
            return
        } else if (!report.isAllUploaded) {
            Toast.makeText(requireContext(), R.string.find_toast_annex, Toast.LENGTH_LONG).show()
            return
        }

        hideSoftInput()
        showProgressDialog(R.string.text_processing)

        // The request is built from the Report fields plus the grid items, and it is enqueued only
        // if the helper returns a call.
        val api = FindApiHelper.report(report, adapter.data)

        api?.enqueue(object : Callback<ResponseBody> {

            // All UI work from the callbacks is posted to the main looper.
            val handler = Handler(Looper.getMainLooper())

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    handler.post {
                        val responseCode = response.code()
                        val responseMessage = response.message()
                        // Checking isActive skips the dialog and toast work when the fragment is
                        // no longer active.
                        if (isActive) {
                            dismissProgressDialog()
                            Toast.makeText(requireContext(), R.string.find_report_toast_failure, Toast.LENGTH_LONG).show()
                        }
                    }
                } else if (response.body() == null) {
                    // A successful response with no body is treated the same as one with a body.
                    handler.post {
                        if (isActive) {
                            dismissProgressDialog()
                            Toast.makeText(requireContext(), R.string.find_report_toast_successful, Toast.LENGTH_LONG).show()
                            // Resetting the form clears the Report, puts the grid back to a lone
                            // add slot and scrolls to the top.
                            report.release()
                            adapter.setNewInstance(mutableListOf(null))
                            binding.nestedScrollView.scrollTo(0, 0) // 回到顶部
                        }
                    }
                } else {
                    handler.post {
                        val body = response.body()!!
                        if (isActive) {
                            dismissProgressDialog()
                            Toast.makeText(requireContext(), R.string.find_report_toast_successful, Toast.LENGTH_LONG).show()
                            report.release()
                            adapter.setNewInstance(mutableListOf(null))
                            binding.nestedScrollView.scrollTo(0, 0) // 回到顶部
                        }
                    }
                }
            }

            // A transport failure prints the stack trace and then shows the same failure toast as
            // an unsuccessful response.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
                handler.post {
                    val code = Error.SERVER.code
                    val error = t.message
                    if (isActive) {
                        dismissProgressDialog()
                        Toast.makeText(requireContext(), R.string.find_report_toast_failure, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Per-report caps that onAdd subtracts the current counts from.
         */
        private const val MAX_IMAGE = 6
        private const val MAX_VIDEO = 3
    }
}
