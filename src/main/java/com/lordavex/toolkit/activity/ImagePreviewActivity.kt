/*
 * Full-screen viewer that loads a Media path with Glide into a zoomable photo view and titles the
 * toolbar with the media name. Tapping the image toggles the toolbar, sliding it up by its own
 * height and switching between immersive and full-screen bars. The first zoom or pan after loading
 * hides it. isShowing records whether the toolbar is currently visible.
 */
package com.lordavex.toolkit.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import com.lordavex.toolkit.R
import com.lordavex.toolkit.databinding.ToolkitActivityImagePreviewBinding
import com.lordavex.toolkit.util.Media
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 图片预览
 */
class ImagePreviewActivity : BaseBindingActivity<ToolkitActivityImagePreviewBinding>(
	R.layout.toolkit_activity_image_preview,
	StatusBar.IMMERSIVE
) {

	companion object {

		private const val INTENT_MEDIA = "Media"

		fun go(context: Context, media: Media) = context.run {
			val intent = Intent(this, ImagePreviewActivity::class.java).apply {
				putExtra(INTENT_MEDIA, media)
			}
			startActivity(intent)
		}
	}

	private var isShowing = true
	/**
	 * A missing extra gives an empty Media rather than null.
	 */
	private val media by lazy { intent.getParcelableExtra<Media>(INTENT_MEDIA) ?: Media() }

	override fun onInitialize() {
		binding.ivBack.setOnClickListener {
			finish()
			SensorsDataAutoTrackHelper.trackViewOnClick(it)
		}
		binding.tvTitle.setText(media.name)
		Glide.with(this)
			.load(media.path)
			.into(object : CustomTarget<Drawable>() {
				override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
					binding.photoView.setImageDrawable(resource)
					// Attached only after the image is ready. Any zoom or pan hides a visible
					// toolbar but never brings it back; only a tap does.
					binding.photoView.setOnMatrixChangeListener {
						if (isShowing) {
							isShowing = false
							binding.clToolbar
								.animate()
								.translationY(-binding.clToolbar.height.toFloat())
								.setDuration(200)
								.start()
							setStatusBar(StatusBar.FULL)
						}
					}
				}

				override fun onLoadCleared(placeholder: Drawable?) {}
			})
		binding.photoView.setOnClickListener {
			isShowing = !isShowing
			binding.clToolbar
				.animate()
				.translationY(if (isShowing) 0F else -binding.clToolbar.height.toFloat())
				.setDuration(200)
				.start()
			setStatusBar(if (isShowing) StatusBar.IMMERSIVE else StatusBar.FULL)
			SensorsDataAutoTrackHelper.trackViewOnClick(it)
		}
	}
}
