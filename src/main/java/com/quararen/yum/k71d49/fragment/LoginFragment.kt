/*
 * Runs the login screen, which offers phone-and-password login and WeChat or QQ login. Both routes
 * send the request through the AppViewModel that the host activity shares, and both end the same
 * way. On success the host activity is finished with RESULT_OK. On failure a dialog shows the
 * error message. A third-party login answered with status 503 opens AppBindActivity instead. The
 * register link only switches the shared view model's page.
 */
package com.quararen.yum.k71d49.fragment

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.AppBindActivity
import com.quararen.yum.k71d49.activity.AppForgetPwdActivity
import com.quararen.yum.k71d49.databinding.FragmentLoginBinding
import com.quararen.yum.k71d49.dialog.VerificationDialog
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginFragment : BaseBindingFragment<FragmentLoginBinding>(R.layout.fragment_login) {

    /**
     * activityViewModels scopes this instance to the host activity, so loginAccount, setPage and
     * the login calls share their state with other fragments of that activity.
     */
    private val viewModel by activityViewModels<AppViewModel>()

    override fun init() {
        viewModel.loginAccount.observe(this) {
            // onLogin reads the phone number and password from binding.account, which is set here
            // from loginAccount.
            binding.account = it
        }

        AppUtils.onClick(binding.tvLogin) {
            onLogin()
        }
        AppUtils.onClick(binding.tvForget) {
            AppForgetPwdActivity.go(requireContext())
        }
        AppUtils.onClick(binding.tvWechat) {
            onLoginThird(SHARE_MEDIA.WEIXIN)
        }
        AppUtils.onClick(binding.tvQq) {
            onLoginThird(SHARE_MEDIA.QQ)
        }
        AppUtils.onClick(binding.tvRegister) {
            // This changes only the page index in the shared view model and starts no screen
            // itself.
            viewModel.setPage(1)
        }
    }

    private fun onLogin() {
        val phoneNum: String? = binding.account?.phoneNum
        val pwd: String? = binding.account?.pwd
        // Only the length is checked, and it must be exactly 11, so a 10-character entry is
        // rejected and a non-digit entry of 11 characters passes; isNullOrEmpty also smart-casts
        // phoneNum so that .length compiles.
        if (phoneNum.isNullOrEmpty() || phoneNum.length != 11) {
            Toast.makeText(requireContext(), R.string.incorrect_phone_num, Toast.LENGTH_LONG).show()
            return
        }
        if (pwd.isNullOrEmpty()) {
            Toast.makeText(requireContext(), R.string.incorrect_pwd, Toast.LENGTH_LONG).show()
            return
        }

        // login() is called only from the dialog's completed callback, so credentials are not sent
        // until verification completes.
        hideSoftInput()
        VerificationDialog().setOnCompletedListener {
            login()
        }.show(childFragmentManager, null)
    }

    private fun login() {
        showProgressDialog(R.string.login_tips_logging)
        // Both outcomes dismiss the progress dialog first, so the dialog opened above is always
        // closed before any toast or alert appears.
        viewModel.login { result ->
            dismissProgressDialog()
            if (result.isSuccessful) {
                Toast.makeText(requireContext(), R.string.login_successful, Toast.LENGTH_LONG).show()
                // RESULT_OK lets whoever started the host activity know that login succeeded
                // before the activity closes.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                // An empty server message falls back to the generic login_failure text.
                val msg = result.message.ifEmpty { getString(R.string.login_failure) }
                AlertDialog.Builder(requireContext())
                    .setMessage(msg)
                    .setPositiveButton(R.string.positive) { dialog, which ->
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .show()
            }
        }
    }

    private fun onLoginThird(platform: SHARE_MEDIA) {
        hideSoftInput()
        val shareAPI = UMShareAPI.get(requireContext())
        // Configures the SDK to ask for authorization when fetching user info, before the
        // installed-app check and the getPlatformInfo call.
        shareAPI.setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))
        if (shareAPI.isInstall(activity, platform)) {
            shareAPI.getPlatformInfo(activity, platform, object : UMAuthListener {
                override fun onStart(media: SHARE_MEDIA?) {
                }

                override fun onComplete(media: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                    // The token and id are read under the keys "accessToken" and "openid", and if
                    // either is null or empty, bind is skipped and only a failure toast is shown.
                    val token = data?.get("accessToken")
                    val openID = data?.get("openid")
                    if (token.isNullOrEmpty() || openID.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), R.string.login_failure, Toast.LENGTH_LONG).show()
                        return
                    }
                    bind(platform, token, openID)
                }

                override fun onError(media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                    throwable?.printStackTrace()
                    Toast.makeText(requireContext(), R.string.login_failure, Toast.LENGTH_LONG).show()
                }

                // A user cancel shows nothing and leaves the screen as it is.
                override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                }
            })
        } else {
            // Only WeChat and QQ get a toast that names the missing app, and any other platform
            // fails silently.
            when (platform) {
                SHARE_MEDIA.WEIXIN -> Toast.makeText(requireContext(), getString(R.string.toast_app_not_installed).format(
                    getString(R.string.login_text_wechat)), Toast.LENGTH_LONG).show()
                SHARE_MEDIA.QQ -> Toast.makeText(requireContext(), getString(R.string.toast_app_not_installed).format(
                    getString(R.string.login_text_QQ)), Toast.LENGTH_LONG).show()
                else -> {
                }
            }
        }
    }

    private fun bind(platform: SHARE_MEDIA, token: String, openID: String) {
        showProgressDialog(R.string.login_tips_logging)
        // The progress dialog and success path mirror login(), but a failure is split by
        // result.status.
        viewModel.loginThirdOrBind(platform, token, openID) { result ->
            dismissProgressDialog()
            if (result.isSuccessful) {
                Toast.makeText(requireContext(), R.string.login_successful, Toast.LENGTH_LONG).show()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                when (result.status) {
                    // 503: the third-party account still has to be bound
                    503 -> {
                        // The bind screen gets the same platform, token and openID, and this
                        // activity stays open because no result is set here.
                        AppBindActivity.go(requireContext(), platform, token, openID)
                    }
                    else -> {
                        val msg = result.message.ifEmpty { getString(R.string.login_failure) }
                        AlertDialog.Builder(requireContext())
                            .setMessage(msg)
                            .setPositiveButton(R.string.positive) { dialog, which ->
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                            }
                            .show()
                    }
                }
            }
        }
    }
}
