/*
 * Runs the password change form. The layout binds to one Account whose original, new and repeated
 * passwords are checked locally before anything is sent. When the checks pass,
 * LoginApiService.changePwd runs in a coroutine tied to the activity lifecycle while a progress
 * dialog is shown. The result ends in a confirmation dialog that closes the screen, or in an error
 * message.
 */
package com.quararen.yum.k71d49.view.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.showToast
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.LoginApiService
import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.databinding.AppActivityChangePwdBinding
import kotlinx.coroutines.launch

class AppChangePwdActivity : BaseActivity<AppActivityChangePwdBinding>(R.layout.app_activity_change_pwd) {

    /**
     * onSubmit reads this same instance, which onInitialize hands to the layout binding.
     */
    private val account = Account()

    override fun onInitialize() {
        binding.account = account
        binding.toolbar.setOnBackClickListener { finish() }
        binding.tvSubmit.click { onSubmit() }
    }

    private fun onSubmit() {
        // Each password must have at least 6 characters. For example, a 5-character original
        // password stops here with a toast, and no request is made.
        if (account.pwdOriginal.isEmpty() || account.pwdOriginal.length < 6) {
            getString(R.string.login_change_toast_original).showToast()
            return
        }
        if (account.pwd.isEmpty() || account.pwd.length < 6) {
            getString(R.string.incorrect_pwd).showToast()
            return
        }
        // The repeated password must match exactly, checked only after the new password passes the
        // length rule.
        if (account.pwd != account.pwdAgain) {
            getString(R.string.incorrect_pwd_again).showToast()
            return
        }
        // Every branch below dismisses this dialog, so it never stays open after the request ends.
        showProgressDialog()
        lifecycleScope.launch {
            // A thrown error goes to onFailure. A response with an unsuccessful code still reaches
            // onSuccess.
            runCatching {
                LoginApiService.changePwd(account)
            }.onSuccess {
                dismissProgressDialog()
                if (it.isCodeSuccessful) {
                    LogUtils.i("修改密码成功")
                    // The screen closes only after the user taps the positive button.
                    AlertDialog.Builder(this@AppChangePwdActivity)
                        .setMessage(R.string.modify_successful)
                        .setPositiveButton(R.string.positive) { dialog, which ->
                            finish()
                        }
                        .show()
                } else {
                    LogUtils.i("修改密码失败")
                    // The server's own message is shown instead of a fixed string.
                    showResult(it.message)
                }
            }.onFailure {
                dismissProgressDialog()
                it.printStackTrace()
                LogUtils.i("修改密码失败")
                showResult(R.string.modify_failure)
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun go(context: Context) {
            context.startActivity(Intent(context, AppChangePwdActivity::class.java))
        }
    }

}
