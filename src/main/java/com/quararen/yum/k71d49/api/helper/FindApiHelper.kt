/*
 * Builds upload and submission requests for the find features and returns them as unexecuted
 * Retrofit calls from a FindApiService obtained through Toolkit. uploadFile sends one media file
 * and reports progress. report and addRevelation take File entries, split them into image and
 * video groups and put their urls in the JSON body: report sends them as rewritten absolute
 * strings, addRevelation as objects with a src field. Everything lives in the companion object, so
 * no instance is needed.
 */
package com.quararen.yum.k71d49.api.helper

import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.ProgressRequestBody
import com.lordavex.toolkit.api.asJsonBody
import com.lordavex.toolkit.util.Media
import com.quararen.yum.k71d49.api.service.FindApiService
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.bean.UploadResult
import com.quararen.yum.k71d49.data.model.File
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.data.model.Report
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class FindApiHelper {

    companion object {

        // 上传文件限制大小
        const val FILE_MAX_SIZE = 100L * 1024 * 1024

        val service = Toolkit.getService(FindApiService::class.java)

        // 上传爆料附件地址
        private data class Annex(val src: String)

        /**
         * 上传文件
         */
        fun uploadFile(media: Media, onProgress: (Int) -> Unit): Call<List<UploadResult>> {
            val file = java.io.File(media.path)
            val requestFile = file.asRequestBody(media.mimeType.toMediaType())
            // There is no setType call, so OkHttp's default multipart/mixed type applies. The
            // single part is named File, and the wrapper passes progress to onProgress as an Int
            // while the body is written.
            val body = MultipartBody.Builder()
                    .addFormDataPart("File", media.name, requestFile)
                    .build()
                    .let { ProgressRequestBody(it, onProgress) }

            return service.uploadFile(body)
        }

        /**
         * 提交爆料
         */
        fun report(report: Report, files: List<File?>): Call<ResponseBody> {
            val imgList = ArrayList<String>()
            val videoList = ArrayList<String>()
            for (file in files) {
                // Null entries are skipped, and so are files that are neither image nor video.
                if (file == null) continue
                when {
                    file.isImage() -> {
                        // substring(1) drops the first character before the fixed prefix is added,
                        // so "/u/a.jpg" becomes "u/a.jpg". An empty url throws at this point.
                        val real = file.url.substring(1)
                        imgList.add("https://news.example/" + real)
                    }
                    file.isVideo() -> {
                        val real = file.url.substring(1)
                        videoList.add("https://news.example/" + real)
                    }
                }

            }
            val param = mapOf(
                    "reportName" to report.name,
                    "mobile" to report.phoneNum,
                    "reportTitle" to report.title,
                    "reportWeb" to report.url,
                    "reportInfo" to report.content,
                    "picList" to imgList,
                    "videoList" to videoList
            )
            return service.report(param.asJsonBody())
        }

        /**
         * 投稿
         */
        fun addRevelation(draft: News, files: List<File?>): Call<Result> {
            // Unlike report, the url is kept unchanged and wrapped in Annex.
            val img = ArrayList<Annex>()
            val video = ArrayList<Annex>()
            for (file in files) {
                if (file == null) continue
                when {
                    file.isImage() -> img.add(Annex(file.url))
                    file.isVideo() -> video.add(Annex(file.url))
                }
            }

            // id 0, articleType 1, bPub true and both class ids are the same on every call. Only
            // the title, the content and the attachment lists vary.
            val param = mapOf(
                    "id" to 0,
                    "articleTitle" to draft.title,
                    "articleContent" to draft.content,
                    "picInfo" to img,
                    "videoInfo" to video,
                    "remark" to "",
                    "articleType" to 1,
                    "bPub" to true,
                    "firstClassId" to 48,
                    "secondClassId" to 49
            )
            return service.addRevelation(param.asJsonBody())
        }

    }
}
