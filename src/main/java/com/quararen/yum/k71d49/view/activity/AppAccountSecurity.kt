/*
 * Lets the user change their password or delete their account, and drives the multi-step deletion
 * flow. A confirmation alert shows the masked phone number. Accepting it requests a verification
 * code in a coroutine, and only a successful code request opens the code-entry dialog. The entered
 * code is sent through an asynchronous Retrofit call. Every outcome is posted to the main thread,
 * and a count above zero leads to the success alert, which logs in anonymously and opens
 * MainActivity.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.api.Error
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.LoginApiService
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.AppActivityAccountSecurityBinding
import com.quararen.yum.k71d49.view.dialog.AccountCancelDialog
import com.quararen.yum.k71d49.vm.AppViewModel
import java.util.List
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 账户安全
 */
class AppAccountSecurity : BaseActivity<AppActivityAccountSecurityBinding>(R.layout.app_activity_account_security) {

    /**
     * Scoped to this activity and used only after a successful deletion, to switch to an anonymous
     * login.
     */
    private val viewModel by viewModels<AppViewModel>()

    override fun onInitialize() {
        binding.toolbar.setOnBackClickListener { finish() }
        // Password change is delegated entirely to AppChangePwdActivity; only account deletion is
        // handled here.
        binding.tvChangePwd.click { AppChangePwdActivity.go(this) }
        binding.tvCancelAccount.click { onCancel() }
    }

    private fun onCancel() {
        // replaceRange with an IntRange is inclusive, so indices 3 to 6 are replaced, e.g.
        // "13812345678" becomes "138****5678"; the number needs at least seven characters for this
        // range.
        val tip = getString(R.string.app_account_security_tip).format(UserInfo.user.phoneNum?.replaceRange(3..6, "****"))
        showAlert(tip, getString(R.string.tips)) {
            showProgressDialog()
            // lifecycleScope ties the request to the activity lifecycle, so it is cancelled if the
            // activity is destroyed.
            lifecycleScope.launch {
                // runCatching turns thrown exceptions into the onFailure branch; both branches
                // dismiss the progress dialog before showing anything else.
                runCatching {
                    LoginApiService.getVCode(4, UserInfo.user.phoneNum ?: "")
                }.onSuccess {
                    dismissProgressDialog()
                    // A reply that arrives but reports an unsuccessful code shows the server
                    // message instead of the generic failure text.
                    if (it.isCodeSuccessful()) {
                        LogUtils.i("获取验证码成功")
                        showVCodeDialog()
                    } else {
                        LogUtils.i("获取验证码失败")
                        showResult(it.message)
                    }
                }.onFailure {
                    dismissProgressDialog()
                    LogUtils.i("获取验证码失败")
                    it.printStackTrace()
                    showResult(R.string.cancel_failure)
                }
            }
        }
    }

    private fun showVCodeDialog() {
        // The dialog hands the entered code to this listener as it, and that code is what the
        // deletion request sends.
        AccountCancelDialog().setLength(6).setOnPositiveListener {
            showProgressDialog()
            val call = LoginApiService.cancel(it)

            // The request is enqueued only when cancel returns a non-null call.
            call?.let { call ->
                val mHandle = Handler(Looper.getMainLooper())
                call.enqueue(object : Callback<Result> {
                    override fun onFailure(call: Call<Result>, t: Throwable) {
                        t.printStackTrace()
                        // 接口报错
                        mHandle.post {
                            // Transport failures have no HTTP status, so they are reported with
                            // the Error.SERVER code and the throwable's message.
                            val errorCode = Error.SERVER.code
                            val errorMsg = t.message ?: ""
                            // UI work is skipped when isActive() is false, so a response arriving
                            // after the screen closes does nothing visible.
                            if (isActive()) {
                                dismissProgressDialog()
                                LogUtils.onFailure("账户注销失败", errorCode, errorMsg)
                                ToastUtils.show(R.string.cancel_failure)
                            }
                        }
                    }

                    override fun onResponse(call: Call<Result>, response: Response<Result>) {
                        // A non-2xx HTTP status is logged with its status code and message and
                        // ends the flow here.
                        if (response.isSuccessful.not()) {
                            // 接口失败
                            mHandle.post {
                                val errorCode = response.code()
                                val errorMsg = response.message()
                                if (isActive()) {
                                    dismissProgressDialog()
                                    LogUtils.onFailure("账户注销失败", errorCode, errorMsg)
                                    ToastUtils.show(R.string.cancel_failure)
                                }
                            }
                            return
                        }
                        // returnType is Result, not List, so the check picks "{}" and an empty
                        // body is parsed from an empty JSON object.
                        val returnType = Result::class.java
                        if (response.body() == null) {
                            val jsonArray = if (returnType == List::class.java) "[]" else "{}"
                            val result = Gson().fromJson<Result>(jsonArray, object : TypeToken<Result>() {}.type)
                            mHandle.post {
                                if (isActive()) {
                                    dismissProgressDialog()
                                    // Deletion counts as successful only when count is greater
                                    // than zero.
                                    val successful = result.count > 0
                                    if (successful) {
                                        LogUtils.onSuccessful("账户注销成功")
                                        showResult()
                                    } else {
                                        LogUtils.onFailure("账户注销失败", 0, "")
                                        ToastUtils.show(R.string.cancel_failure)
                                    }
                                }
                            }
                            return
                        }

                        mHandle.post {
                            // The body cannot be null here because the null case returned above.
                            val result = response.body()!!
                            if (isActive()) {
                                dismissProgressDialog()
                                val successful = result.count > 0
                                if (successful) {
                                    LogUtils.onSuccessful("账户注销成功")
                                    showResult()
                                } else {
                                    LogUtils.onFailure("账户注销失败", 0, "")
                                    ToastUtils.show(R.string.cancel_failure)
                                }
                            }
                        }
                    }
                })
            }
        }.show(supportFragmentManager, null)
    }

    private fun showResult() {
        // Only confirming this alert switches to an anonymous login and opens MainActivity.
        showAlert(R.string.app_account_security_cancel_successful) {
            viewModel.loginAnonymously()
            MainActivity.go(this)
        }
    }

    companion object {
        /**
         * Entry point that other screens use to open this activity.
         */
        fun go(context: Context) {
            context.startActivity(Intent(context, AppAccountSecurity::class.java))
        }
    }

}
