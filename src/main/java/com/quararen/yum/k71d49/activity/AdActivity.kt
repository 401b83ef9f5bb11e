/*
 * Shows a full-screen advert passed in the launch intent, either as an image banner (type 1) or a
 * video (type 2), and moves on to MainActivity when the user skips, the countdown ends, playback
 * fails or the ad data is incomplete. onInitialize picks the path from the ad type, and each path
 * starts a MyCountDownTimer that feeds the bound countdown value and then navigates on. Any media
 * item with a source URL gets a jump button that reports through the view model, opens WebActivity
 * and finishes. Lifecycle callbacks drive the video only for type 2, and onDestroy cancels the
 * timer kept in countDownTimer.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.databinding.ActivityAdBinding
import com.quararen.yum.k71d49.util.AppUtils.onClick
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import kotlin.math.ceil

class AdActivity : BaseActivity<ActivityAdBinding>(R.layout.activity_ad, 4) {

    companion object {
        /**
         * The ad is stored under the key String::class.java.name, the same key onInitialize reads,
         * so both sides must change together.
         */
        fun go(context: Context, ads: Ads) {
            context.startActivity(Intent(context, AdActivity::class.java).apply {
                putExtra(String::class.java.name, ads)
            })
        }
    }

    private var countDownTimer: MyCountDownTimer? = null

    private val viewModel by viewModels<AppViewModel>()

    override fun onInitialize() {
        // If the extra is missing, type is null and the else branch skips straight to the main
        // screen.
        binding.ads = intent.getParcelableExtra<Ads?>(String::class.java.name)
        when (binding.ads?.type) {
            1 -> {
                initImg()
            }
            2 -> {
                initVdo()
            }
            else -> {
                goMain()
            }
        }
    }

    private fun initImg() {
        val mediaList = binding.ads?.mediaList
        val duration = binding.ads?.duration
        val id = binding.ads?.id
        // An empty media list or a missing duration means there is nothing to show or count down,
        // so the ad is skipped.
        if (mediaList.isNullOrEmpty() || duration == null) {
            goMain()
            return
        }
        // Auto-loop is off, so the images change only when the user swipes.
        binding.banner.addBannerLifecycleObserver(this)
            .isAutoLoop(false)
            .setIndicator(RectangleIndicator(this), true)
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setAdapter(ImgAdapter(mediaList.toMutableList(), id))
        // The timer is kept in countDownTimer so onDestroy can cancel it; for images it starts at
        // once, unlike the video path.
        MyCountDownTimer(duration).apply { start() }.also { countDownTimer = it }
        binding.tvPass.setOnClickListener {
            goMain()
        }
    }

    private fun initVdo() {
        // Only the first media item is used for a video ad.
        val getUrl = binding.ads?.mediaList?.firstOrNull()?.url
        val getSrcUrl = binding.ads?.mediaList?.firstOrNull()?.srcUrl
        val duration = binding.ads?.duration
        val id = binding.ads?.id
        if (getUrl.isNullOrEmpty() || duration == null) {
            goMain()
            return
        }
        // Checking the box turns sound on; playback begins muted below.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.videoView.setMute(!isChecked)
        }
        binding.videoView.setUrl(getUrl)
        binding.videoView.setMute(true)
        binding.videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // The countdown and skip handler are set up only once the player is prepared,
                    // so the duration counts from ready playback rather than from activity start.
                    VideoView.STATE_PREPARED -> {
                        if (!getSrcUrl.isNullOrEmpty()) {
                            binding.btnJump.isVisible = true
                            binding.btnJump.onClick {
                                viewModel.countAds(id, getSrcUrl)
                                WebActivity.go(
                                    this@AdActivity,
                                    url = getSrcUrl,
                                    toMain = true
                                )
                                finish()
                            }
                        }
                        MyCountDownTimer(duration).apply { start() }.also { countDownTimer = it }
                        binding.tvPass.onClick {
                            goMain()
                        }
                    }
                    // A playback error skips the ad instead of leaving a blank screen.
                    VideoView.STATE_ERROR -> {
                        goMain()
                    }
                }
            }
        })
        binding.videoView.start()
    }

    override fun onResume() {
        super.onResume()
        // The type check matters because the video view is only configured on the video path.
        if (binding.ads?.type == 2) binding.videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        if (binding.ads?.type == 2) binding.videoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        if (binding.ads?.type == 2) binding.videoView.release()
    }

    private fun goMain() {
        MainActivity.go(this)
        finish()
    }

    /**
     * Duration is in seconds: 5 becomes 5000 ms, ticking once per second.
     */
    internal inner class MyCountDownTimer(duration: Int) :
        CountDownTimer(duration.times(1000L), 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Rounding up keeps the display from showing 0 early; 4200 ms remaining gives 4.2,
            // shown as 5.
            binding.countDown = ceil(millisUntilFinished / 1000f).toInt()
        }

        override fun onFinish() {
            // Navigation waits until the activity is resumed, so a timer that ends while the app
            // is in the background moves on only when the user returns.
            lifecycleScope.launchWhenResumed {
                goMain()
            }
        }
    }

    /**
     * id is the ad id passed to countAds when the jump button is tapped.
     */
    internal inner class ImgAdapter(data: List<Ads.Media>, private val id: String?) :
        BannerAdapter<Ads.Media, BaseViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Inflating without a parent drops the XML layout params, so full-size params are set
            // explicitly.
            return BaseViewHolder(View.inflate(this@AdActivity, R.layout.item_ads_img, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            })
        }

        override fun onBindView(
            holder: BaseViewHolder?,
            data: Ads.Media?,
            position: Int,
            size: Int
        ) {
            // Binding is skipped when either the holder or the item is null.
            holder ?: return
            data ?: return
            Glide.with(this@AdActivity).load(data.url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // For example, a 1080x1920 image has ratio 0.5625; on a 1080x2340 screen
                        // (0.4615) it is not narrower, so it gets FIT_CENTER.
                        val imageView =
                            holder.getView<android.widget.ImageView>(R.id.image_view)
                        // Crop images narrower than the screen's aspect ratio, otherwise fit them
                        imageView.scaleType =
                            if (resource.intrinsicWidth
                                    .toDouble() / resource.intrinsicHeight < AppUtils.getActualWidth(
                                    this@AdActivity
                                ).toDouble() / AppUtils.getActualHeight(
                                    this@AdActivity
                                )
                            ) android.widget.ImageView.ScaleType.CENTER_CROP else android.widget.ImageView.ScaleType.FIT_CENTER
                        // The decoded drawable is handed to a second Glide load into the holder's
                        // image view.
                        Glide.with(this@AdActivity).load(resource).into(imageView)
                        val srcUrl = data.srcUrl
                        // Only items with a source URL have the jump button made visible and
                        // wired.
                        if (srcUrl.isNullOrEmpty()) return
                        val btnJump = holder.getView<android.view.View>(R.id.btn_jump)
                        btnJump.isVisible = true
                        btnJump.onClick {
                            viewModel.countAds(id, srcUrl)
                            WebActivity.go(this@AdActivity, url = srcUrl, toMain = true)
                            finish()
                        }
                    }

                    // No placeholder is shown when the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

        }

    }
}
