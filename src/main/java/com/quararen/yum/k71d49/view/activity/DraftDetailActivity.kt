/*
 * Shows one draft, named by an id passed in the launching intent, and fetches it over Retrofit
 * before rendering it in a web view and, for one draft type, also in a video player. Every network
 * call is enqueued asynchronously, and its outcome is posted to the main looper, where it is
 * applied only while isActive holds. The loaded draft is the shared state: getDetail assigns it,
 * initData sets up the views from it, and comment, collect, unfavorite and share read or change
 * its fields. Comment and collect send a logged-out user to the login screen and run again when
 * that screen returns RESULT_OK. The activity is registered with EventBus from onInitialize until
 * onDestroy, and it forwards activity results to UMShareAPI.
 */
package com.quararen.yum.k71d49.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.MediaUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.data.entity.Draft
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.event.DraftEvent
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.DraftActivityDetailBinding
import com.quararen.yum.k71d49.util.JSUtils
import com.quararen.yum.k71d49.util.ShareUtils
import com.quararen.yum.k71d49.util.encode
import com.quararen.yum.k71d49.util.msgBoardGoBack
import com.quararen.yum.k71d49.util.setDetailParams
import com.quararen.yum.k71d49.util.setUserInfo
import com.umeng.socialize.UMShareAPI
import java.io.File
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import xyz.doikki.videocontroller.StandardVideoController

/**
 * Started through go, which puts the draft id in the intent; the layout binds to the draft and
 * isFocused variables set below.
 */
class DraftDetailActivity : BaseActivity<DraftActivityDetailBinding>(R.layout.draft_activity_detail, 1) {

    /**
     * Read on first use. A missing extra gives an empty string, and that empty string is then sent
     * as the id in every request this screen makes.
     */
    private val id by lazy { intent.getStringExtra(INTENT_ID).orEmpty() }

    /**
     * Assigned only on the main thread after getDetail receives a successful response. Reading it
     * before then throws UninitializedPropertyAccessException, so the click handlers that use it
     * depend on the detail having loaded.
     */
    private lateinit var draft: Draft

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. A RESULT_OK from the login screen retries the comment that was stopped for
     * lack of login.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) comment()
    }

    /**
     * Same pattern as commentLauncher: after a successful login, collect runs again with the same
     * id.
     */
    private val collectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) collect()
    }

    override fun onInitialize() {
        // Paired with unregister in onDestroy; onLogin receives nothing without this registration.
        EventBus.getDefault().register(this)
        binding.toolbar.setOnBackClickListener { onBackPressed() }
        // Copies focus into the binding so the layout can respond when the comment box gains or
        // loses focus.
        binding.etComment.setOnFocusChangeListener { _, hasFocus ->
            binding.isFocused = hasFocus
        }
        binding.ivCommentary.click { DraftCommentaryActivity.go(this, id) }
        // The choice follows the current flag, and collect and unfavorite change that flag only
        // after a successful response.
        binding.ivCollect.click { if (draft.isCollected) unfavorite() else collect() }
        binding.ivShare.click { share() }
        binding.tvSend.click { comment() }
        // The stored text size is applied before any page loads, so the first page already uses
        // it.
        binding.baseWebView.setTextZoom(UserInfo.textSize)
        // Called after all listeners are attached; the detail request is the only thing that fills
        // draft.
        getDetail()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
        binding.baseWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
        binding.baseWebView.onPause()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back is handled in this order: the video player first, then the web view's history, then
        // msgBoardGoBack. The activity closes only when that last callback reports false, which is
        // why the missing super call is suppressed.
        if (!binding.videoView.onBackPressed()) {
            if (binding.baseWebView.canGoBack()) {
                binding.baseWebView.goBack()
            } else {
                msgBoardGoBack(binding.baseWebView) { if (it.not()) super.onBackPressed() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and the web view destroyed here, so neither is usable after this
        // point.
        binding.videoView.release()
        binding.baseWebView.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to this activity are also handed to UMShareAPI so it receives the
        // outcome of flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The progress dialog stays up until one of three outcomes arrives: a transport failure, an
     * HTTP error, or a success that may have an empty body.
     */
    private fun getDetail() {
        showProgressDialog(R.string.text_loading)
        ApiService.draftService.getDetail(id)?.enqueue(object : Callback<Draft> {
            override fun onFailure(call: Call<Draft>, t: Throwable) {
                t.printStackTrace()
                // Posting to the main looper keeps view and field updates on the UI thread,
                // whatever thread the callback runs on.
                Handler(Looper.getMainLooper()).post {
                    val code = com.lordavex.toolkit.api.Error.SERVER.code
                    val msg = t.message.orEmpty()
                    // If isActive is false when the post runs, the result is dropped entirely,
                    // including the dialog dismissal.
                    if (isActive) {
                        dismissProgressDialog()
                        LogUtils.onFailure("获取详情失败", code, msg)
                        ToastUtils.show(R.string.toast_load_failure)
                        // Load failures close the screen because every action here needs draft.
                        finish()
                    }
                }
            }

            override fun onResponse(call: Call<Draft>, response: Response<Draft>) {
                // Covers any response outside the 2xx range. Its code and message are logged
                // before the screen closes, the same way as a transport failure.
                if (response.isSuccessful.not()) {
                    Handler(Looper.getMainLooper()).post {
                        val code = response.code()
                        val msg = response.message()
                        if (isActive) {
                            dismissProgressDialog()
                            LogUtils.onFailure("获取详情失败", code, msg)
                            ToastUtils.show(R.string.toast_load_failure)
                            finish()
                        }
                    }
                } else if (response.body() == null) {
                    // Draft is not List, so json is "{}". Gson then builds a Draft with default
                    // field values, and the screen renders that draft instead of closing.
                    val json = if (Draft::class.java == List::class.java) "[]" else "{}"
                    val body = Gson().fromJson<Draft>(json, object : TypeToken<Draft>() {}.type)
                    Handler(Looper.getMainLooper()).post {
                        if (isActive) {
                            dismissProgressDialog()
                            LogUtils.onSuccessful("获取详情成功")
                            draft = body
                            initData()
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        if (isActive) {
                            dismissProgressDialog()
                            // This branch is reached only when the body was non-null on the check
                            // above.
                            val body = response.body()!!
                            LogUtils.onSuccessful("获取详情成功")
                            draft = body
                            initData()
                        }
                    }
                }
            }
        })
    }

    /**
     * Chooses what the web view loads from draft.type. Video setup is a separate check afterwards,
     * so a type can get both.
     */
    private fun initData() {
        binding.draft = draft
        when (draft.type) {
            // Types 5 and 8 load the draft's own link and add a share button to the toolbar.
            5 -> {
                binding.toolbar.setEndResource(R.mipmap.newspaper_ic_share)
                binding.toolbar.setOnEndClickListener { share() }
                binding.baseWebView.loadUrl(draft.metaInfo.link)
            }
            4 -> {
                // When the user is logged out, userInfo is empty, so the URL still carries
                // userInfo= but with a blank value; when logged in, it carries the encoded JSON of
                // UserInfo.user.
                val userInfo = if (AppInfo.isLoggedIn) encode(Gson().toJson(UserInfo.user)) else ""
                val url = "${draft.metaInfo.link}?shareMedia=APP&userInfo=$userInfo"
                binding.baseWebView.loadUrl(url)
                // The page's file chooser is served by the image picker. Picked paths become file
                // URIs. An empty selection returns without calling the callback.
                binding.baseWebView.setOnShowFileListener { callback ->
                    MediaUtils.ImageBuilder(this).forResult {
                        if (it.isEmpty()) return@forResult
                        val uris = it.map { media -> Uri.fromFile(File(media.path)) }.toTypedArray()
                        callback?.onReceiveValue(uris)
                    }
                }
            }
            8 -> {
                binding.toolbar.setEndResource(R.mipmap.newspaper_ic_share)
                binding.toolbar.setOnEndClickListener { share() }
                binding.baseWebView.loadUrl(draft.metaInfo.link)
            }
            else -> {
                // The listener is set before loadUrl so that the first finished load already
                // receives the module and id through setDetailParams.
                binding.baseWebView.setOnFinishedListener {
                    binding.baseWebView.setDetailParams(Module.DRAFT_DETAIL, id)
                }
                binding.baseWebView.loadUrl(Module.DRAFT_DETAIL.url)
            }
        }
        // Added for every draft type under the name "android" after loadUrl has been called.
        binding.baseWebView.addJavascriptInterface(JSUtils(this), "android")
        // Type 7 is none of 4, 5 or 8, so it takes the else branch. For example, a type 7 draft
        // loads Module.DRAFT_DETAIL.url with its id parameters and also gets the video player,
        // titled with draft.title.
        if (draft.type == 7) {
            binding.videoView.setUrl(draft.metaInfo.video.url)
            val videoController = StandardVideoController(this)
            videoController.addDefaultControlComponent(draft.title, false)
            binding.videoView.setVideoController(videoController)
        }
    }

    /**
     * The empty-text check comes before the login check. The text stays in draft.commentary while
     * the user logs in, so the retry from commentLauncher sends the same text.
     */
    private fun comment() {
        if (draft.commentary.isEmpty()) {
            ToastUtils.show(R.string.draft_toast_empty_commentary)
            return
        }
        if (!AppInfo.isLoggedIn) {
            ToastUtils.show(R.string.draft_toast_login_to_comment)
            LoginActivity.go(this, commentLauncher)
            return
        }
        // Dismissed in every branch below, but only while isActive holds.
        showProgressDialog()
        ApiService.Draft.comment(id, draft.commentary)?.enqueue(object : Callback<Result> {
            override fun onFailure(call: Call<Result>, t: Throwable) {
                t.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    val code = com.lordavex.toolkit.api.Error.SERVER.code
                    val msg = t.message.orEmpty()
                    if (isActive) {
                        dismissProgressDialog()
                        LogUtils.onFailure("评论失败", code, msg)
                        ToastUtils.show(R.string.draft_toast_comment_failure)
                    }
                }
            }

            override fun onResponse(call: Call<Result>, response: Response<Result>) {
                if (response.isSuccessful.not()) {
                    Handler(Looper.getMainLooper()).post {
                        val code = response.code()
                        val msg = response.message()
                        if (isActive) {
                            dismissProgressDialog()
                            LogUtils.onFailure("评论失败", code, msg)
                            ToastUtils.show(R.string.draft_toast_comment_failure)
                        }
                    }
                } else if (response.body() == null) {
                    val json = if (Result::class.java == List::class.java) "[]" else "{}"
                    val body = Gson().fromJson<Result>(json, object : TypeToken<Result>() {}.type)
                    Handler(Looper.getMainLooper()).post {
                        if (isActive) {
                            dismissProgressDialog()
                            LogUtils.onSuccessful("评论成功")
                            // The text is cleared and the keyboard hidden on any successful
                            // response, whatever the status.
                            draft.commentary = ""
                            hideSoftInput()
                            // Status 0 and 1 choose between the pending and passed toasts; any
                            // other value shows no toast.
                            when (body.status) {
                                0 -> ToastUtils.show(R.string.draft_toast_comment_pending)
                                1 -> ToastUtils.show(R.string.draft_toast_comment_passed)
                            }
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        if (isActive) {
                            dismissProgressDialog()
                            val body = response.body()!!
                            LogUtils.onSuccessful("评论成功")
                            draft.commentary = ""
                            hideSoftInput()
                            // Same handling as the empty-body branch, but using the server's
                            // Result.
                            when (body.status) {
                                0 -> ToastUtils.show(R.string.draft_toast_comment_pending)
                                1 -> ToastUtils.show(R.string.draft_toast_comment_passed)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Unlike comment, no progress dialog is shown. A logged-out user is sent to login, and collect
     * runs again through collectLauncher.
     */
    private fun collect() {
        if (AppInfo.isLoggedIn) {
            ApiService.Draft.collect(id)?.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        val code = com.lordavex.toolkit.api.Error.SERVER.code
                        val msg = t.message.orEmpty()
                        if (isActive) {
                            LogUtils.onFailure("收藏失败", code, msg)
                            ToastUtils.show(R.string.draft_toast_collect_failure)
                        }
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful.not()) {
                        Handler(Looper.getMainLooper()).post {
                            val code = response.code()
                            val msg = response.message()
                            if (isActive) {
                                LogUtils.onFailure("收藏失败", code, msg)
                                ToastUtils.show(R.string.draft_toast_collect_failure)
                            }
                        }
                    } else if (response.body() == null) {
                        val json = if (ResponseBody::class.java == List::class.java) "[]" else "{}"
                        val body = ResponseBody.create(null, json)
                        Handler(Looper.getMainLooper()).post {
                            if (isActive) {
                                LogUtils.onSuccessful("收藏成功")
                                // The response body is not read; any 2xx response marks the draft
                                // as collected.
                                draft.isCollected = true
                                ToastUtils.show(R.string.draft_toast_collect_successful)
                            }
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            if (isActive) {
                                val body = response.body()!!
                                LogUtils.onSuccessful("收藏成功")
                                // Same state change as the empty-body branch above.
                                draft.isCollected = true
                                ToastUtils.show(R.string.draft_toast_collect_successful)
                            }
                        }
                    }
                }
            })
        } else {
            ToastUtils.show(R.string.draft_toast_login_to_collect)
            LoginActivity.go(this, collectLauncher)
        }
    }

    /**
     * There is no login check here; it is reached only from the collect icon when isCollected is
     * already true.
     */
    private fun unfavorite() {
        ApiService.draftService.unfavorite(id)?.enqueue(object : Callback<Result> {
            override fun onFailure(call: Call<Result>, t: Throwable) {
                t.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    val code = com.lordavex.toolkit.api.Error.SERVER.code
                    val msg = t.message.orEmpty()
                    if (isActive) {
                        LogUtils.onFailure("取消收藏失败", code, msg)
                        ToastUtils.show(R.string.draft_toast_unfavorite_failure)
                    }
                }
            }

            override fun onResponse(call: Call<Result>, response: Response<Result>) {
                if (response.isSuccessful.not()) {
                    Handler(Looper.getMainLooper()).post {
                        val code = response.code()
                        val msg = response.message()
                        if (isActive) {
                            LogUtils.onFailure("取消收藏失败", code, msg)
                            ToastUtils.show(R.string.draft_toast_unfavorite_failure)
                        }
                    }
                } else if (response.body() == null) {
                    val json = if (Result::class.java == List::class.java) "[]" else "{}"
                    val body = Gson().fromJson<Result>(json, object : TypeToken<Result>() {}.type)
                    Handler(Looper.getMainLooper()).post {
                        if (isActive) {
                            LogUtils.onSuccessful("收藏成功")
                            // Clears the flag, then posts DraftEvent(0) so other EventBus
                            // subscribers can react to the removal.
                            draft.isCollected = false
                            ToastUtils.show(R.string.draft_toast_unfavorite_successful)
                            EventBus.getDefault().post(DraftEvent(0))
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        if (isActive) {
                            val body = response.body()!!
                            LogUtils.onSuccessful("收藏成功")
                            // Same effects as the empty-body branch: clears the flag, shows the
                            // toast, and posts DraftEvent(0).
                            draft.isCollected = false
                            ToastUtils.show(R.string.draft_toast_unfavorite_successful)
                            EventBus.getDefault().post(DraftEvent(0))
                        }
                    }
                }
            }
        })
    }

    /**
     * Passes the first thumbnail, or null when the list is empty. The last argument is true only
     * for type 4. The lambda reports the share to the server and only logs the outcome; nothing in
     * the UI changes.
     */
    private fun share() {
        ShareUtils.share(
            this,
            draft.metaInfo.shareUrl,
            draft.metaInfo.thumbnails.firstOrNull(),
            draft.title,
            draft.metaInfo.shareDesc,
            draft.type == 4
        ) {
            // The share count request is sent only when ShareUtils calls back, and it uses the
            // same id as every other request here.
            ApiService.draftService.countShare(id)?.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        val code = com.lordavex.toolkit.api.Error.SERVER.code
                        val msg = t.message.orEmpty()
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful.not()) {
                        Handler(Looper.getMainLooper()).post {
                            val code = response.code()
                            val msg = response.message()
                        }
                    } else if (response.body() == null) {
                        val json = if (ResponseBody::class.java == List::class.java) "[]" else "{}"
                        val body = ResponseBody.create(null, json)
                        Handler(Looper.getMainLooper()).post {
                            LogUtils.onSuccessful("统计分享成功")
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            val body = response.body()!!
                            LogUtils.onSuccessful("统计分享成功")
                        }
                    }
                }
            })
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the web view can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: UserEvent) {
        // Only action 0 with a logged-in user pushes the user's info into the open page; other
        // actions are ignored.
        if (event.action == 0 && AppInfo.isLoggedIn) {
            binding.baseWebView.setUserInfo()
        }
    }

    companion object {

        /**
         * Key shared by go, which writes the id, and the lazy id property, which reads it.
         */
        private const val INTENT_ID = "ID"

        /**
         * The only entry point shown; the id becomes the one used in every request this screen
         * makes.
         */
        fun go(context: Context, id: String) {
            val intent = Intent(context, DraftDetailActivity::class.java)
            intent.putExtra(INTENT_ID, id)
            context.startActivity(intent)
        }
    }
}
