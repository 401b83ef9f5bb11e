/*
 * Base activity that applies a status bar style, sets the content from a layout id or the onBind
 * hook, and calls onInitialize only once any requested runtime permissions are granted.
 * Permissions go through RxPermissions. A permanent denial opens the app settings page through
 * permissionsLauncher, and returning from it asks again. It also keeps one reusable progress
 * dialog, builds alerts, and shows or hides the soft keyboard.
 */
package com.lordavex.toolkit.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lordavex.toolkit.R
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.dialog.ProgressDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tbruyelle.rxpermissions3.RxPermissions

abstract class BaseActivity(
    @LayoutRes private val layoutId: Int? = null,
    private var statusBar: Int? = null,
    private vararg val permissions: String = arrayOf(),
) : AppCompatActivity() {

	private val inputMethodManager by lazy {
		getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
	}

	/**
	 * Registered as a field initializer, so it exists before the activity starts. Whatever the
	 * settings screen returns, the permissions are requested again.
	 */
	private val permissionsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		requestPermissions()
	}
	private var progressDialog: ProgressDialog? = null
	/**
	 * Stays false if onBind fails, because onCreate finishes before setting it.
	 */
	var isActive = false
		protected set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A constructor value wins; null falls back to the app-wide Toolkit.statusBar.
		setStatusBar(statusBar ?: Toolkit.statusBar)
		// A layout id skips onBind entirely. Without one, onBind must set the content, or the
		// activity finishes and the rest of onCreate is skipped.
		if (layoutId != null) setContentView(layoutId)
		else if (!onBind()) return finish()
		isActive = true

		// With no permissions, onInitialize runs at once; otherwise it runs only from the grant
		// callback.
		if (permissions.isEmpty()) onInitialize()
		else requestPermissions()
	}

	override fun onDestroy() {
		super.onDestroy()
		isActive = false
	}

	protected fun setStatusBar(statusBar: Int?) {
		// DEFAULT and null match no branch, so the window is left unchanged.
		when (statusBar) {
			StatusBar.IMMERSIVE -> ImmersionBar.with(this)
				.reset()
				.init()
			StatusBar.IMMERSIVE_DARK -> ImmersionBar.with(this)
				.reset()
				.statusBarDarkFont(true)
				.navigationBarDarkIcon(true)
				.navigationBarColorInt(Color.WHITE)
				.init()
			StatusBar.DEFAULT_LIGHT -> window.run {
				clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
				addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				setStatusBarColor(Color.WHITE)
				// Replaces all system UI flags with only the light status bar flag, so the icons
				// are dark on the white bar.
				decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			}
			StatusBar.FULL -> ImmersionBar.with(this)
				.reset()
				.fullScreen(true)
				.hideBar(BarHide.FLAG_HIDE_BAR)
				.init()
		}
	}

	open fun onBind() = true

	abstract fun onInitialize()

	protected fun showProgressDialog(@StringRes resId: Int, onCanceledListener: (() -> Unit)? = null) =
		showProgressDialog(getString(resId), onCanceledListener)

	protected fun showProgressDialog(text: String? = null, onCancelListener: (() -> Unit)? = null) {
		if (progressDialog == null) progressDialog = ProgressDialog()
		progressDialog!!.setText(text)
		// Cancelable only when a listener is given; otherwise only dismissProgressDialog closes
		// it.
		progressDialog!!.isCancelable = onCancelListener != null
		progressDialog!!.setOnCancelListener(onCancelListener)
		// The single instance is reused, so calling again while it shows only updates the text and
		// listener instead of stacking dialogs.
		if (!progressDialog!!.isShowing)
			progressDialog!!.show(supportFragmentManager, null)
	}

	fun dismissProgressDialog() {
		if (progressDialog?.isShowing == true) progressDialog!!.dismiss()
	}

	protected fun showAlert(
		@StringRes resId: Int,
		@StringRes titleId: Int? = null,
		onNegativeListener: (() -> Unit)? = {},
		onPositiveListener: () -> Unit = {},
	) = showAlert(getString(resId), titleId?.let { getString(it) }, onNegativeListener, onPositiveListener)

	/**
	 * The negative button appears unless onNegativeListener is explicitly null, because the
	 * default empty lambda still adds it. The positive button is always present.
	 */
	protected fun showAlert(
		message: String?,
		title: String? = null,
		onNegativeListener: (() -> Unit)? = {},
		onPositiveListener: () -> Unit = {},
	) {
		AlertDialog.Builder(this)
			.setMessage(message)
			.setPositiveButton(R.string.toolkit_text_positive) { dialog, which ->
				onPositiveListener()
				SensorsDataAutoTrackHelper.trackDialog(dialog, which)
			}
			.also { if (onNegativeListener != null) it.setNegativeButton(R.string.toolkit_text_negative) { dialog, which ->
				onNegativeListener()
				SensorsDataAutoTrackHelper.trackDialog(dialog, which)
			}}
			.also { if (title != null) it.setTitle(title) }
			.show()
	}

	protected fun showSoftInput() {
		inputMethodManager.showSoftInput(window.decorView, 0)
	}

	fun hideSoftInput() {
		inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
	}

	private fun requestPermissions() {
		@SuppressLint("CheckResult")
		RxPermissions(this)
			.requestEachCombined(*permissions)
			.subscribe {
				// One combined result covers all requested permissions together.
				if (it.granted)
					onInitialize()
				else if (it.shouldShowRequestPermissionRationale)
					finish()
				else
					AlertDialog.Builder(this)
						.setTitle(R.string.toolkit_alert_default_title)
						.setMessage(R.string.toolkit_alert_permission_denied_never)
						.setNegativeButton(R.string.toolkit_text_negative) { _, _ -> finish() }
						.setPositiveButton(R.string.toolkit_text_positive) { _, _ ->
							permissionsLauncher.launch(Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.parse("package:$packageName")))
						}
						.show()
			}
	}
}
