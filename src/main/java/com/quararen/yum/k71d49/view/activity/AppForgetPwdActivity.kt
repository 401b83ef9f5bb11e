/*
 * Runs password recovery in two steps. The user first requests a verification code for a phone
 * number, then submits the number, the code and a new password. Both steps read the same Account
 * bound to the layout. The verification button's label doubles as the state that gates new code
 * requests: a running countdown replaces it with seconds, and onFinish or a failed request
 * restores it. The timer is cancelled in onDestroy. When recovery fails, the screen tries to show
 * a message taken from the HTTP error body before falling back to a fixed string.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.focus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.LoginApiService
import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.databinding.AppActivityForgetPwdBinding
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AppForgetPwdActivity : BaseActivity<AppActivityForgetPwdBinding>(R.layout.app_activity_forget_pwd) {

    private val account = Account()

    // Counts down the resend delay on the verification code button
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        // Shows whole remaining seconds. For example, 42500 ms left gives 42500 / 1000 = 42, shown
        // as "42s".
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetVCode.text = "${millisUntilFinished / 1000}s"
        }

        // Putting back this exact string lets getVCode accept taps again.
        override fun onFinish() {
            binding.tvGetVCode.text = getString(R.string.login_get_verification_code_again)
        }
    }

    override fun onInitialize() {
        binding.account = account
        binding.toolbar.setOnBackClickListener { finish() }
        binding.tvGetVCode.click { getVCode() }
        binding.tvLogin.click { onChange() }
    }

    /**
     * Cancelling stops later ticks from writing to the binding of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    private fun getVCode() {
        // Any countdown text such as "42s" matches neither string, so the tap is ignored.
        val text = binding.tvGetVCode.text
        // Ignore clicks while the countdown is running
        if (text != getString(R.string.login_get_verification_code) &&
            text != getString(R.string.login_get_verification_code_again)) {
            return
        }
        // Only the length is checked. A 10-character number is rejected, while any 11 characters
        // pass.
        if (account.phoneNum.isEmpty() || account.phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
            return
        }
        // The timer starts before the request so the label check above blocks further taps at
        // once. It keeps running if the server rejects the request, so a retry waits the full 60 s.
        countDownTimer.start()
        lifecycleScope.launch {
            runCatching {
                LoginApiService.getVCode(1, account.phoneNum)
            }.onSuccess {
                if (it.isCodeSuccessful) {
                    LogUtils.i("获取验证码成功")
                    // Moves focus to the code field and opens the keyboard so the user can type
                    // the code they received.
                    binding.etVCode.focus()
                    showSoftInput()
                } else {
                    LogUtils.i("获取验证码失败")
                    // The countdown keeps running here, unlike in onFailure.
                    showResult(it.message)
                }
            }.onFailure {
                LogUtils.i("获取验证码失败")
                // A thrown request stops the countdown and restores the label so the user can retry.
                it.printStackTrace()
                countDownTimer.cancel()
                binding.tvGetVCode.text = getString(R.string.login_get_verification_code_again)
            }
        }
    }

    private fun onChange() {
        // Uses the same phone rule as getVCode. The code is checked only for being non-empty.
        if (account.phoneNum.isEmpty() || account.phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
            return
        }
        if (account.vCode.isEmpty()) {
            ToastUtils.show(R.string.incorrect_v_code)
            return
        }
        // The new password needs at least 6 characters, and the repeated entry must match it
        // exactly.
        if (account.pwd.isEmpty() || account.pwd.length < 6) {
            ToastUtils.show(R.string.incorrect_pwd)
            return
        }
        if (account.pwd != account.pwdAgain) {
            ToastUtils.show(R.string.incorrect_pwd_again)
            return
        }
        // Both result branches dismiss this dialog before showing anything else.
        showProgressDialog()
        lifecycleScope.launch {
            runCatching {
                LoginApiService.retrievePwd(account)
            }.onSuccess {
                dismissProgressDialog()
                if (it.isCodeSuccessful) {
                    LogUtils.i("修改密码成功")
                    AlertDialog.Builder(this@AppForgetPwdActivity)
                        .setMessage(R.string.modify_successful)
                        .setPositiveButton(R.string.positive) { dialog, which ->
                            finish()
                        }
                        .show()
                } else {
                    LogUtils.i("修改密码失败")
                    showResult(it.message)
                }
            }.onFailure {
                dismissProgressDialog()
                LogUtils.i("修改密码失败")
                // An HTTP error body may carry a JSON Result with the server's message
                val responseBody = (it as? HttpException)?.response()?.errorBody()?.string()
                // This is null when the error is not an HttpException or has no error body, and
                // then the fixed failure string is used.
                if (responseBody.isNullOrEmpty()) {
                    showResult(R.string.retrieve_pwd_failure)
                } else {
                    val type = object : TypeToken<Result>() {}.type
                    // A body that is not valid JSON for Result is caught here and becomes null, so
                    // a bad body also falls back to the fixed string.
                    val result = runCatching { Gson().fromJson<Result>(responseBody, type) }.getOrNull()
                    if (result == null) {
                        showResult(R.string.retrieve_pwd_failure)
                    } else {
                        showResult(result.message)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A null context makes this do nothing and return null.
         */
        fun go(context: Context?) = context?.startActivity(Intent(context, AppForgetPwdActivity::class.java))
    }

}
