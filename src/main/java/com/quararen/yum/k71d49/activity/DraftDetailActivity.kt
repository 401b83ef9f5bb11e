/*
 * Shows one draft, fetched by the id in its intent, in an embedded web view whose page depends on
 * the draft's type, and wires comment, collect, unfavorite and share actions to network calls.
 * getDetail runs on creation, and the draft property is assigned from outside this class before
 * initData builds the page, so the lifecycle hooks check isInitialized first. Actions that need a
 * login open the login screen through result launchers and rerun themselves when it returns OK. An
 * EventBus subscription, registered in onInitialize and unregistered in onDestroy, pushes user
 * info into the page after a login.
 */
package com.quararen.yum.k71d49.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.lordavex.toolkit.util.MediaUtils
import com.google.gson.Gson
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.News
import com.quararen.yum.k71d49.databinding.DraftActivityDetailBinding
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.util.JSUtils
import com.quararen.yum.k71d49.util.ShareUtils
import com.quararen.yum.k71d49.util.encode
import com.quararen.yum.k71d49.util.msgBoardGoBack
import com.quararen.yum.k71d49.util.setDetailParams
import com.quararen.yum.k71d49.util.setUserInfo
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.StandardVideoController

class DraftDetailActivity : BaseActivity<DraftActivityDetailBinding>(R.layout.draft_activity_detail, 1) {

    companion object {

        /**
         * Passes the id as the "id" extra, which the lazy id property reads back.
         */
        fun go(context: Context, id: String) {
            val intent = Intent(context, DraftDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }

    /**
     * Reading this before it is assigned throws, and the click handlers for comment, collect and
     * share read it unchecked, so they depend on the detail having loaded.
     */
    lateinit var draft: News

    /**
     * Falls back to an empty string when the extra is missing; lazy so the intent is read only on
     * first use.
     */
    private val id: String by lazy { intent.getStringExtra("id") ?: "" }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; comment() is retried only on RESULT_OK, so a cancelled login does nothing.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            comment()
        }
    }
    private val collectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            collect()
        }
    }
    /**
     * Set by initData according to the draft type and left empty until then.
     */
    private var url: String = ""

    override fun onInitialize() {
        EventBus.getDefault().register(this)
        binding.toolbar.setOnBackClickListener { onBackPressed() }
        // Mirrors focus into the binding's isFocused variable so the layout can react to it.
        binding.etComment.setOnFocusChangeListener { _, hasFocus -> binding.isFocused = hasFocus }
        AppUtils.onClick(binding.ivCommentary) {
            DraftCommentaryActivity.go(this, id)
        }
        AppUtils.onClick(binding.ivCollect) {
            // Toggles on draft.isCollected; unlike collect, unfavorite does no login check here.
            if (draft.isCollected) unfavorite() else collect()
        }
        AppUtils.onClick(binding.ivShare) { share() }
        AppUtils.onClick(binding.tvSend) { comment() }
        binding.baseWebView.textZoom = UserInfo.textSize
        getDetail()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
        binding.baseWebView.onResume()
        // Paired with the end call in onStop so tracking brackets each visible period, skipped
        // while the draft is not yet loaded.
        if (::draft.isInitialized) {
            SensorsHelper.start("文章详情", draft.metaInfo.metadataId, draft.title, draft.metaInfo.channel,
                draft.type, draft.metaInfo.link, draft.metaInfo.keyword, draft.metaInfo.shareUrl)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
        binding.baseWebView.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (::draft.isInitialized) {
            SensorsHelper.end("文章详情", draft.metaInfo.metadataId, draft.title, draft.metaInfo.channel,
                draft.type, draft.metaInfo.link, draft.metaInfo.keyword, draft.metaInfo.shareUrl)
        }
    }

    override fun onBackPressed() {
        // The video view gets the first chance at back; only if it declines does web history, then
        // the page's message board, get a turn.
        if (!binding.videoView.onBackPressed()) {
            if (binding.baseWebView.canGoBack()) {
                binding.baseWebView.goBack()
            } else {
                // Let the page's message board handle back first; leave only if it didn't
                binding.baseWebView.msgBoardGoBack { result ->
                    if (!result) {
                        super.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.release()
        binding.baseWebView.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK; the comment and collect launchers receive theirs
        // through the result API instead.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun getDetail() {
        showProgressDialog(R.string.text_loading)
        // DetailCallback receives a main-looper Handler plus this activity twice, as in the other
        // action calls.
        ApiHelper.draftService.getDetail(id)?.enqueue(DetailCallback(Handler(Looper.getMainLooper()), this, this))
    }

    internal fun initData() { binding.let { b ->
        b.draft = draft
        when(draft.type) {
            4 -> {
                // The page receives the logged-in user as an encoded JSON query parameter
                val userInfo = if (AppInfo.isLoggedIn) Gson().toJson(UserInfo.user).encode() else ""
                // For example, when logged out the URL ends in "?shareMedia=APP&userInfo=" with an
                // empty value.
                url = "${draft.metaInfo.link}?shareMedia=APP&userInfo=${userInfo}"
                b.baseWebView.loadUrl(url)
                // Routes the page's file-chooser requests to the media picker and returns the
                // selection through the callback.
                b.baseWebView.setOnShowFileListener { callback ->
                    MediaUtils.ImageBuilder(this).forResult(MediaSelectedCallback(callback))
                }
            }
            // Types 8 and 5 are handled identically: load the link as-is and add a share button to
            // the toolbar.
            8 -> {
                url = draft.metaInfo.link
                b.toolbar.setEndResource(R.mipmap.newspaper_ic_share)
                b.toolbar.setOnEndClickListener { share() }
                b.baseWebView.loadUrl(draft.metaInfo.link)
            }
            5 -> {
                url = draft.metaInfo.link
                b.toolbar.setEndResource(R.mipmap.newspaper_ic_share)
                b.toolbar.setOnEndClickListener { share() }
                b.baseWebView.loadUrl(draft.metaInfo.link)
            }
            else -> {
                url = Module.DRAFT_DETAIL.url
                // The listener is set before loadUrl so the id is pushed into the page once it has
                // finished loading.
                b.baseWebView.setOnFinishedListener { b.baseWebView.setDetailParams(Module.DRAFT_DETAIL, id) }
                b.baseWebView.loadUrl(Module.DRAFT_DETAIL.url)
            }
        }
        // Exposed to page scripts under the name "android"; a like reported by the page is sent to
        // tracking.
        b.baseWebView.addJavascriptInterface(JSUtils(this).onLiked {
            SensorsHelper.like(draft.metaInfo.channel, draft.metaInfo.metadataId, draft.title, draft.type, draft.metaInfo.link, draft.metaInfo.shareUrl)
        }, "android")
        // Type 7 falls into the else branch above, so it gets the module page plus this video
        // player.
        if (draft.type == 7) {
            b.videoView.setUrl(draft.metaInfo.video.url)
            b.videoView.setVideoController(StandardVideoController(this).also { it.addDefaultControlComponent(draft.title, false) })
        }
    }}

    private fun comment() {
        when {
            // The empty check comes before the login check, so an empty comment never prompts a
            // login.
            draft.commentary.isEmpty() -> Toast.makeText(this, R.string.draft_toast_empty_commentary, Toast.LENGTH_LONG).show()
            !AppInfo.isLoggedIn -> {
                Toast.makeText(this, R.string.draft_toast_login_to_comment, Toast.LENGTH_LONG).show()
                LoginActivity.go(this, commentLauncher)
            }
            else -> {
                SensorsHelper.comment(draft.metaInfo.channel, draft.metaInfo.metadataId, draft.title, draft.type, draft.metaInfo.link, draft.metaInfo.shareUrl)
                showProgressDialog()
                // The progress dialog shown above is left to CommentCallback.
                ApiHelper.Draft.comment(id, draft.commentary)?.enqueue(CommentCallback(Handler(Looper.getMainLooper()), this, this))
            }
        }
    }

    private fun collect() {
        if (AppInfo.isLoggedIn) {
            ApiHelper.Draft.collect(id)?.enqueue(CollectCallback(Handler(Looper.getMainLooper()), this, this))
        } else {
            Toast.makeText(this, R.string.draft_toast_login_to_collect, Toast.LENGTH_LONG).show()
            LoginActivity.go(this, collectLauncher)
        }
    }

    private fun unfavorite() {
        ApiHelper.draftService.unfavorite(id)
            ?.enqueue(UnfavoriteCallback(Handler(Looper.getMainLooper()), this))
    }

    private fun share() {
        ShareUtils.share(this, draft.metaInfo.shareUrl, draft.metaInfo.thumbnails.firstOrNull(),
            draft.title, draft.metaInfo.shareDesc, draft.type == 4) {
            // Maps the chosen platform to a tracking code, e.g. QQ gives 3 and any platform not
            // listed gives 5.
            val way = when (it) {
                SHARE_MEDIA.WEIXIN -> 1
                SHARE_MEDIA.WEIXIN_CIRCLE -> 2
                SHARE_MEDIA.QQ -> 3
                SHARE_MEDIA.SINA -> 4
                else -> 5
            }
            SensorsHelper.share(way, draft.metaInfo.channel, draft.metaInfo.metadataId, draft.title, draft.type, draft.metaInfo.link, draft.metaInfo.shareUrl)
            // Each completed share also reports a share count to the server for this id.
            ApiHelper.draftService.countShare(id)
                ?.enqueue(ShareCallback(Handler(Looper.getMainLooper())))
        }
    }

    /**
     * Delivered on the main thread because it touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: UserEvent) {
        // Only action 0 with a logged-in user updates the page; other events are ignored.
        if (event.action == 0 && AppInfo.isLoggedIn) {
            binding.baseWebView.setUserInfo()
        }
    }

}
