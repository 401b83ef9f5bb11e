/*
 * Resets a forgotten password by phone: it asks for a verification code, then checks the form and
 * sends it with LoginApiHelper.retrievePwd. The code button's own text also serves as its cooldown
 * state. getVCode proceeds only while the button shows one of the two "get code" strings. The
 * timer replaces that text with a seconds count and restores it on finish. A failed reset shows
 * the message from a JSON Result in the HTTP error body when it can be parsed, and otherwise shows
 * a generic failure text.
 */
package com.quararen.yum.k71d49.activity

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
import com.quararen.yum.k71d49.api.helper.LoginApiHelper
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.model.Account
import com.quararen.yum.k71d49.databinding.AppActivityForgetPwdBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AppForgetPwdActivity : BaseActivity<AppActivityForgetPwdBinding>(R.layout.app_activity_forget_pwd) {

    companion object {
        fun go(context: Context?) = context?.startActivity(Intent(context, AppForgetPwdActivity::class.java))
    }

    private val account = Account()

    /**
     * The timer runs 60 000 ms with 1 000 ms ticks, and onTick shows whole seconds left because
     * the division truncates: 59 400 ms left displays "59s".
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetVCode.text = "${millisUntilFinished / 1000}s"
        }

        // Restoring this exact string is what lets getVCode accept the next tap.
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
     * Cancelling stops further ticks from writing to the binding after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    private fun getVCode() {
        // While the button shows a count such as "42s", the text matches neither string, so the
        // tap is ignored.
        val text = binding.tvGetVCode.text
        if (text != getString(R.string.login_get_verification_code) && text != getString(R.string.login_get_verification_code_again)){
            return
        }

        // Only the length is checked here, and it must be exactly 11 characters.
        if (account.phoneNum.isEmpty() || account.phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
            return
        }

        // The cooldown starts before the request finishes, so a refused request still locks the
        // button for 60 seconds; a request that throws frees it at once.
        countDownTimer.start()
        lifecycleScope.launch {
            runCatching {
                LoginApiHelper.getVCode(1, account.phoneNum)
            }.onSuccess {
                // On success, focus moves to the code field and the keyboard opens while the
                // countdown keeps running.
                if (it.isCodeSuccessful()) {
                    LogUtils.i("获取验证码成功")
                    binding.etVCode.focus()
                    showSoftInput()
                } else {
                    LogUtils.i("获取验证码失败")
                    showResult(it.message)
                }
            }.onFailure {
                LogUtils.i("获取验证码失败")
                it.printStackTrace()
                // Calling cancel alone would leave the seconds text on the button. Calling
                // onFinish directly puts back the "again" text so the button works at once.
                countDownTimer.cancel()
                countDownTimer.onFinish()
                showResult(R.string.toast_action_failure)
            }
        }
    }

    private fun onChange() {
        // The form is checked in order, stopping at the first failure: an 11-character phone
        // number, a non-empty code, a password of at least 6 characters, and a matching repeat.
        if (account.phoneNum.isEmpty() || account.phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
            return
        }
        if (account.vCode.isEmpty()) {
            ToastUtils.show(R.string.incorrect_v_code)
            return
        }
        if (account.pwd.isEmpty() || account.pwd.length < 6) {
            ToastUtils.show(R.string.incorrect_pwd)
            return
        }
        if (account.pwd != account.pwdAgain) {
            ToastUtils.show(R.string.incorrect_pwd_again)
            return
        }

        // Both result branches below dismiss this dialog before showing anything else.
        showProgressDialog()
        lifecycleScope.launch {
            runCatching {
                LoginApiHelper.retrievePwd(account)
            }.onSuccess {
                dismissProgressDialog()
                if (it.isCodeSuccessful()){
                    LogUtils.i("修改密码成功")
                    // The screen closes only after the user confirms the success message.
                    AlertDialog.Builder(this@AppForgetPwdActivity)
                            .setMessage(R.string.modify_successful)
                            .setPositiveButton(R.string.positive) { dialog, which ->
                                finish()
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                            }
                            .show()
                } else {
                    LogUtils.i("修改密码失败")
                    // A returned failure code shows the server's own message, not the generic
                    // text.
                    showResult(it.message)
                }
            }.onFailure {
                dismissProgressDialog()
                LogUtils.i("修改密码失败")

                // The server puts the failure reason as a JSON Result into the HTTP error body
                val errorInfo = (it as? HttpException)?.response()?.errorBody()?.string()
                // Any of these gives null or empty here and falls back to the generic text: a
                // non-HTTP exception, a missing response, or an empty body.
                if (errorInfo.isNullOrEmpty()){
                    showResult(R.string.retrieve_pwd_failure)
                } else {
                    // The anonymous TypeToken subclass carries the Result type for Gson to use.
                    val type = object : TypeToken<Result>() {}.type
                    // Malformed JSON throws inside runCatching and becomes null, so a body that is
                    // not JSON also falls back to the generic text.
                    val result = runCatching { Gson().fromJson<Result>(errorInfo, type) }.getOrNull()
                    if (result == null) {
                        showResult(R.string.retrieve_pwd_failure)
                    } else {
                        // The text comes from the parsed error body rather than from a successful
                        // response.
                        showResult(result.message)
                    }
                }
            }
        }
    }


}
