/*
 * Runs a login screen that shares an AppViewModel with its host activity and offers
 * phone-and-password sign-in or WeChat and QQ sign-in through the Umeng social SDK. The account
 * object comes from the view model's loginAccount live data and is read back from the binding when
 * login is tapped. Phone login passes local checks and then a verification dialog before the view
 * model is asked to log in. Third-party login fetches an access token and openid and passes them
 * to the view model. On success, either path sets RESULT_OK on the host activity and finishes it.
 */
package com.quararen.yum.k71d49.view.fragment

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.showToast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.databinding.FragmentLoginBinding
import com.quararen.yum.k71d49.view.activity.AppBindActivity
import com.quararen.yum.k71d49.view.activity.AppForgetPwdActivity
import com.quararen.yum.k71d49.view.dialog.VerificationDialog
import com.quararen.yum.k71d49.vm.AppViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginFragment : BaseBindingFragment<FragmentLoginBinding>(R.layout.fragment_login) {
    private val viewModel: AppViewModel by activityViewModels()

    override fun init() {
        // Each emitted account replaces the binding's account, so onLogin reads whatever the
        // fields edit on the latest emitted object.
        viewModel.loginAccount.observe(this) {
            binding.account = it
        }

        binding.tvLogin.click {
            onLogin()
        }

        binding.tvForget.click {
            AppForgetPwdActivity.go(requireContext())
        }

        binding.tvWechat.click {
            onLoginThird(SHARE_MEDIA.WEIXIN)
        }

        binding.tvQq.click {
            onLoginThird(SHARE_MEDIA.QQ)
        }

        binding.tvRegister.click {
            // The view model is scoped to the activity, so setting page 1 here is seen by
            // everything else sharing that view model.
            viewModel.setPage(1)
        }
    }

    private fun onLogin() {
        val phone = binding.account?.phoneNum
        val pwd = binding.account?.pwd

        when {
            // A null, empty or wrong-length number stops here before the password is looked at;
            // for example, a 10-character entry shows the phone error even when the password is
            // filled in.
            phone.isNullOrEmpty() || phone.length != 11 -> {
                ToastUtils.show(R.string.incorrect_phone_num)
            }
            pwd.isNullOrEmpty() -> {
                ToastUtils.show(R.string.incorrect_pwd)
            }
            else -> {
                hideSoftInput()
                // The network login starts only from the dialog's completion listener, so closing
                // the dialog without completing it sends no request.
                VerificationDialog()
                    .setOnCompletedListener {
                        login()
                    }
                    .show(childFragmentManager, null)
            }
        }
    }

    private fun login() {
        showProgressDialog(R.string.login_tips_logging)
        viewModel.login { result ->
            dismissProgressDialog()
            if (result.isSuccessful) {
                ToastUtils.show(R.string.login_successful)
                // Setting the result before finishing lets the activity that launched this screen
                // see the login succeeded.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                // A failure with an empty server message falls back to the generic login failure
                // text.
                AlertDialog.Builder(requireContext())
                    .setMessage(result.message.ifEmpty { getString(R.string.login_failure) })
                    .setPositiveButton(R.string.positive) { _, _ -> }
                    .show()
            }
        }
    }

    private fun onLoginThird(shareMedia: SHARE_MEDIA) {
        hideSoftInput()

        val umShareAPI = UMShareAPI.get(requireContext())
        // The share config is applied on every tap, before the install check and the platform info
        // request.
        umShareAPI.setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))

        // If the chosen app is missing, no request is made and only a toast naming the app is
        // shown.
        if (umShareAPI.isInstall(activity, shareMedia)) {
            umShareAPI.getPlatformInfo(activity, shareMedia, object : UMAuthListener {
                override fun onComplete(
                    p0: SHARE_MEDIA?,
                    p1: Int,
                    map: MutableMap<String, String>?
                ) {
                    //获取集合中的信息（openId为用户唯一标识）
                    val accessToken = map?.get("accessToken")
                    val openID = map?.get("openid")
                    // Both values are required; if either is null or empty, bind is skipped and
                    // only a failure toast appears.
                    if (accessToken.isNullOrEmpty() || openID.isNullOrEmpty()) {
                        getString(R.string.login_failure).showToast()
                    } else {
                        bind(shareMedia, accessToken, openID)
                    }
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                    p2?.printStackTrace()
                    getString(R.string.login_failure).showToast()
                }

                // Cancelling the third-party authorization is silent, with no toast or dialog.
                override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                }

                override fun onStart(p0: SHARE_MEDIA?) {}

            })
        } else {
            // Only WeChat and QQ are passed in from init, so the empty branch shows nothing.
            when (shareMedia) {
                SHARE_MEDIA.WEIXIN -> {
                    String.format(
                        getString(R.string.toast_app_not_installed),
                        getString(R.string.login_text_wechat)
                    )
                        .showToast()
                }
                SHARE_MEDIA.QQ -> {
                    String.format(
                        getString(R.string.toast_app_not_installed),
                        getString(R.string.login_text_QQ)
                    )
                        .showToast()
                }
                else -> {}
            }
        }
    }

    /**
     * 绑定
     */
    private fun bind(shareMedia: SHARE_MEDIA, accessToken: String, openID: String) {
        showProgressDialog(R.string.login_tips_logging)
        viewModel.loginThirdOrBind(shareMedia, accessToken, openID) { result ->
            dismissProgressDialog()
            if (result.isSuccessful) {
                ToastUtils.show(R.string.login_successful)
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                // Status 503 opens the bind screen with the same platform, token and openid
                // instead of showing an error; any other failure shows the message dialog.
                if (result.status == 503) {
                    // 跳转详情绑定页面
                    AppBindActivity.go(requireContext(), shareMedia, accessToken, openID)
                } else AlertDialog.Builder(requireContext())
                    .setMessage(result.message.ifEmpty { getString(R.string.login_failure) })
                    .setPositiveButton(R.string.positive) { _, _ -> }
                    .show()
            }
        }
    }
}
