/*
 * Shows a full-screen ad before the main screen, either as a banner of images or as one muted
 * video, chosen by the `type` of the `Ads` passed in the Intent. A `MyCountDownTimer` shows the
 * seconds left on the binding and opens the main screen when it ends. The skip view leads to the
 * main screen, and the jump button leads to the ad's link. Both paths call `finish()`, so this
 * screen is not left in the back stack. Video playback follows the activity's resume, pause and
 * destroy callbacks.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.lordavex.toolkit.util.AppUtils
import com.lordavex.toolkit.util.click
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.entity.Ads
import com.quararen.yum.k71d49.databinding.ActivityAdBinding
import com.quararen.yum.k71d49.vm.AppViewModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

import xyz.doikki.videoplayer.player.VideoView

import kotlin.math.ceil

/**
 * 广告页
 */
class AdActivity : BaseActivity<ActivityAdBinding>(R.layout.activity_ad, 4) {
    /**
     * Used only to record a click on the ad's link through `countAds`.
     */
    private val viewModel: AppViewModel by viewModels()

    /**
     * Set either at image setup or when the video is prepared, and cancelled in `onDestroy` so a
     * pending finish cannot fire after the activity is gone.
     */
    var countDownTimer: MyCountDownTimer? = null

    companion object {
        fun go(ctx: Context, ads: Ads) {
            val intent = Intent(ctx, AdActivity::class.java)
            // The extra key is the class name of `String`; `onInitialize` must read with the same
            // key.
            intent.putExtra(String::class.java.name, ads)
            ctx.startActivity(intent)
        }
    }

    override fun onInitialize() {
        binding.ads = intent.getParcelableExtra<Ads?>(String::class.java.name)

        // Type 1 is images and type 2 is video; a missing extra, a null type or any other value
        // goes straight to the main screen.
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

    override fun onResume() {
        super.onResume()
        // The video view is only set up for type 2, so the other ad types skip it.
        if (binding.ads?.type == 2) {
            binding.videoView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.ads?.type == 2) {
            binding.videoView.pause()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        if (binding.ads?.type == 2) {
            binding.videoView.release()
        }
    }

    private fun initImg() {
        val mediaList = binding.ads?.mediaList
        val duration = binding.ads?.duration
        val id = binding.ads?.id

        // With no images or no duration there is nothing to show or time, so the ad is skipped.
        if (mediaList.isNullOrEmpty() || duration == null) {
            goMain()
            return
        }

        binding.banner.apply {
            addBannerLifecycleObserver(this@AdActivity)
            isAutoLoop(false)
            setIndicator(RectangleIndicator(this@AdActivity), true)
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            // Each banner page gets the ad id so a click on its jump button can be recorded.
            setAdapter(ImgAdapter(mediaList.toMutableList(), id))
        }

        // Images start counting down right away, unlike video, which waits until the player is
        // prepared.
        countDownTimer = MyCountDownTimer(duration).also { it.start() }
        binding.tvPass.setOnClickListener { goMain() }
    }

    inner class ImgAdapter(data: List<Ads.Media>, val id: String?) :
        BannerAdapter<Ads.Media, BaseViewHolder>(data) {

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            // A view inflated without a parent has no layout params, so full-size params are set
            // here before the banner uses it.
            val view = View.inflate(this@AdActivity, R.layout.item_ads_img, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return BaseViewHolder(view)
        }

        override fun onBindView(
            holder: BaseViewHolder?, data: Ads.Media?, position: Int, size: Int
        ) {
            if (holder == null || data == null) {
                return
            }

            // A custom target is used so the image's real size is known before the scale type is
            // chosen.
            Glide.with(this@AdActivity).load(data.url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        holder.getView<ImageView>(R.id.image_view).apply {
                            // Compares the image's aspect ratio with the screen's. For example, a
                            // 1000×2000 image (0.5) on a 1080×1920 screen (0.5625) is narrower, so
                            // it is cropped to fill. A square image (1.0) is fitted whole.
                            scaleType =
                                if (resource.intrinsicWidth.toDouble() / resource.intrinsicHeight < AppUtils.getActualWidth(
                                        this@AdActivity
                                    ) / AppUtils.getActualHeight(
                                        this@AdActivity
                                    ).toDouble()
                                ) {
                                    ImageView.ScaleType.CENTER_CROP
                                } else {
                                    ImageView.ScaleType.FIT_CENTER
                                }

                            Glide.with(this@AdActivity).load(resource).into(this)

                            val srcUrl = data.srcUrl
                            // This `return` leaves only this callback; without a link the jump
                            // button keeps its layout visibility.
                            if (srcUrl.isNullOrEmpty()) {
                                return
                            }

                            holder.getView<View>(R.id.btn_jump).apply {
                                visibility = View.VISIBLE

                                click {
                                    viewModel.countAds(this@ImgAdapter.id, srcUrl)
                                    WebActivity.go(this@AdActivity, null, srcUrl, true)
                                    // Finishing here stops the countdown path from also opening
                                    // the main screen later.
                                    finish()
                                }
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun initVdo() {
        // Only the first media entry is used for video, for both its URL and its link.
        val url = binding.ads?.mediaList?.firstOrNull()?.url
        val srcUrl = binding.ads?.mediaList?.firstOrNull()?.srcUrl
        val duration = binding.ads?.duration
        val id = binding.ads?.id

        if (url.isNullOrEmpty() || duration == null) {
            goMain()
            return
        }

        // The box being checked means sound on, so mute is its inverse.
        binding.checkBox.setOnCheckedChangeListener { _, b ->
            binding.videoView.setMute(!b)
        }

        binding.videoView.setUrl(url)
        binding.videoView.setMute(true)
        binding.videoView.setOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // The skip view and the countdown are wired only once the video is prepared,
                    // so the timer measures playback rather than loading.
                    VideoView.STATE_PREPARED -> {
                        if (!srcUrl.isNullOrEmpty()) {
                            binding.btnJump.visibility = View.VISIBLE
                            binding.btnJump.click {
                                viewModel.countAds(id, srcUrl)
                                WebActivity.go(this@AdActivity, null, srcUrl, true)
                                finish()
                            }
                        }

                        countDownTimer = MyCountDownTimer(duration).also { it.start() }
                        binding.tvPass.click { goMain() }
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

    /**
     * `duration` is in seconds; the timer ticks once per second. For example, 5 gives 5000 ms.
     */
    inner class MyCountDownTimer(duration: Int) : CountDownTimer(
        duration * 1000L, 1000L
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up so the display never shows 0 early; 2400 ms left shows 3.
            binding.setCountDown(ceil((millisUntilFinished / 1000f)).toInt())
        }

        override fun onFinish() {
            // Navigation waits until the activity is resumed, so a timer that ends while paused
            // does not open the main screen in the background.
            lifecycleScope.launchWhenResumed {
                goMain()
            }
        }
    }

    private fun goMain() {
        MainActivity.go(this)
        finish()
    }
}
