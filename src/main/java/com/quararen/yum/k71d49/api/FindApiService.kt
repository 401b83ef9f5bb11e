/*
 * Builds request bodies for FindApi and hands them to one shared service. report and addRevelation
 * sort the non-null attachments into image and video lists and send them as JSON, and uploadFile
 * wraps a local file in a multipart body that reports progress. Each helper returns its Call
 * unexecuted.
 */
package com.quararen.yum.k71d49.api

import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.ProgressRequestBody
import com.lordavex.toolkit.api.asJsonBody
import com.lordavex.toolkit.util.Media
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.entity.File
import com.quararen.yum.k71d49.data.entity.Report
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.entity.UploadResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class FindApiService {

    companion object {
        /**
         * Created once, when the companion object is first used, and reused by every helper.
         */
        val service = Toolkit.getService(FindApi::class.java)

        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; the L suffix makes the product a Long.
         */
        const val FILE_MAX_SIZE = 100 * 1024 * 1024L

        fun report(report: Report, files: List<File?>): Call<ResponseBody> {
            val pic = arrayListOf<String>()
            val video = arrayListOf<String>()
            val homePage = "https://www.app-host.example/"
            // Files that are neither image nor video are dropped. Each kept url must be non-empty,
            // because substring(1) throws on an empty string.
            files.forEach {
                // return@forEach skips only this element, like continue.
                if (it == null) return@forEach
                // the stored url starts with '/', which the home page already ends with
                if (it.isImage()) pic.add(
                    homePage + it.url.substring(
                        1
                    )
                )
                else if (it.isVideo()) video.add(homePage + it.url.substring(1))
            }
            val body = asJsonBody(
                mapOf(
                    "reportName" to report.name,
                    "mobile" to report.phoneNum,
                    "reportTitle" to report.title,
                    "reportWeb" to report.url,
                    "reportInfo" to report.content,
                    "picList" to pic,
                    "videoList" to video
                )
            )
            return service.report(body)
        }

        /**
         * Unlike report, urls are kept as stored, without the home page prefix, and each one is
         * wrapped in Annex so it goes out as an object holding src.
         */
        fun addRevelation(draft: Draft, files: List<File?>): Call<Result> {
            val pic = arrayListOf<Annex>()
            val video = arrayListOf<Annex>()
            files.forEach {
                if (it == null) return@forEach
                if (it.isImage()) pic.add(Annex(it.url))
                else if (it.isVideo()) video.add(Annex(it.url))
            }
            // id 0 and the fixed type and class ids are sent on every post. firstClassId matches
            // the default in FindApi.getMyRevelation.
            val body = asJsonBody(
                mapOf(
                    "id" to 0,
                    "articleTitle" to draft.title,
                    "articleContent" to draft.content,
                    "picInfo" to pic,
                    "videoInfo" to video,
                    "remark" to "",
                    "articleType" to 1,
                    "bPub" to true,
                    "firstClassId" to 48,
                    "secondClassId" to 49
                )
            )
            return service.addRevelation(body)
        }

        private data class Annex(val src: String)


        fun uploadFile(media: Media, onProgress: (Int) -> Unit): Call<List<UploadResult>> {
            val f = java.io.File(media.path)
            /**
             * asRequestBody reads the file only when the body is written, so a missing or
             * unreadable path fails when the call runs, not here. toMediaType throws on a
             * malformed mime type.
             */
            val body = f.asRequestBody(media.mimeType.toMediaType())
            val multipartBody = MultipartBody.Builder()
                .addFormDataPart("File", media.name, body)
                .build()
            return service.uploadFile(ProgressRequestBody(multipartBody, onProgress))
        }
    }
}
