/*
 * Handles the account security screen, where the user can open the password change screen or
 * cancel their account. Cancelling is a chain of steps: a confirmation alert showing the masked
 * phone number, a verification code request in a coroutine, a six-digit code dialog, and then a
 * Retrofit cancel call. The cancel call's callbacks post their UI work to the main looper and
 * touch the screen only while isActive holds. On success the user is signed in anonymously and
 * sent to MainActivity.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.api.Error
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.LoginApiHelper
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.AppActivityAccountSecurityBinding
import com.quararen.yum.k71d49.dialog.AccountCancelDialog
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppAccountSecurityActivity : BaseActivity<AppActivityAccountSecurityBinding>(R.layout.app_activity_account_security) {

    /**
     * Shared AppViewModel, used here only to sign in anonymously after a successful cancellation.
     */
    private val viewModel: AppViewModel by viewModels()

    override fun onInitialize() {
        binding.toolbar.setOnBackClickListener {
            finish()
        }

        AppUtils.onClick(binding.tvChangePwd) {
            AppChangePwdActivity.go(this)
        }
        AppUtils.onClick(binding.tvCancelAccount) {
            onCancel()
        }
    }

    private fun onCancel() {
        // replaceRange(3..6) masks indices 3 to 6 inclusive, so "13812345678" becomes
        // "138****5678". The number must have at least seven characters for this to work. A null
        // number leaves the argument null.
        val alert = String.format(getString(R.string.app_account_security_tip), UserInfo.user.phoneNum?.replaceRange(3..6, "****"))
        showAlert(alert, getString(R.string.tips)) {
            // 获取验证码
            showProgressDialog()
            // The request is tied to lifecycleScope, so it is dropped if the activity is
            // destroyed. The progress dialog is dismissed on both the success and failure paths.
            lifecycleScope.launch {
                runCatching {
                    // A null phone number is sent as an empty string.
                    LoginApiHelper.getVCode(4, UserInfo.user.phoneNum ?: "")
                }.onSuccess {
                    dismissProgressDialog()
                    // Only a successful code response opens the code dialog. Otherwise the server
                    // message is shown.
                    if (it.isCodeSuccessful()) {
                        showVCodeDialog()
                    } else {
                        showResult(it.message)
                    }
                }.onFailure {
                    dismissProgressDialog()
                    it.printStackTrace()
                    showResult(R.string.cancel_failure)
                }
            }
        }
    }

    private fun showVCodeDialog() {
        // The positive listener receives the entered code and passes it to the cancel request.
        AccountCancelDialog().setLength(6).setOnPositiveListener {
            // 校验验证码
            showProgressDialog()
            // The request is sent only when cancel returns a non-null Call.
            LoginApiHelper.cancel(it)?.run {
                // Created before enqueue so that every callback can post its UI work to the main
                // thread.
                val handler = Handler(Looper.getMainLooper())
                enqueue(object : Callback<Result> {
                    override fun onResponse(call: Call<Result>, response: Response<Result>) {
                        if (response.isSuccessful) {
                            val result = if (response.body() == null) {
                                // A successful response with no body becomes an empty Result
                                // parsed from "{}". The List check is false for Result, so this
                                // path never uses "[]".
                                Gson().fromJson<Result>(
                                    if (Result::class.java === List::class.java) "[]" else "{}",
                                    object : TypeToken<Result>() {}.type
                                )
                            } else response.body()!!
                            handler.post {
                                // This check stops dialogs and toasts from running after the
                                // screen is no longer active.
                                if (isActive) {
                                    dismissProgressDialog()
                                    // A count above zero is treated as a successful cancellation.
                                    // Any other value shows the failure toast.
                                    if (result.count > 0) {
                                        showResult()
                                    } else {
                                        Toast.makeText(this@AppAccountSecurityActivity, R.string.cancel_failure, Toast.LENGTH_LONG).show()
                                    }
                                }
                            }
                        } else {
                            handler.post {
                                response.code()
                                response.message()
                                if (isActive) {
                                    dismissProgressDialog()
                                    Toast.makeText(this@AppAccountSecurityActivity, R.string.cancel_failure, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }

                    // Network or conversion errors end the same way as a non-2xx response: the
                    // progress dialog is dismissed and a failure toast is shown.
                    override fun onFailure(call: Call<Result>, t: Throwable) {
                        t.printStackTrace()
                        handler.post {
                            // 获取错误信息
                            Error.SERVER.code
                            t.message
                            if (isActive) {
                                dismissProgressDialog()
                                Toast.makeText(this@AppAccountSecurityActivity, R.string.cancel_failure, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                })
            }
        }.show(supportFragmentManager, null)
    }

    private fun showResult() {
        showAlert(R.string.app_account_security_cancel_successful) {
            // Anonymous login happens before navigating, so MainActivity opens with the new
            // session.
            viewModel.loginAnonymously()
            MainActivity.go(this)
        }
    }

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, AppAccountSecurityActivity::class.java))
        }
    }
}
