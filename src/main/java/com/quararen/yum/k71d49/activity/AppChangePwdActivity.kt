/*
 * Checks a change-password form and sends it with LoginApiHelper.changePwd in a lifecycle
 * coroutine. The single Account given to the layout binding is the one onSubmit reads, so the
 * checks and the request use the same values. A success code opens a dialog that closes the screen
 * only when confirmed. A failure code shows the server's message, and a thrown exception shows a
 * generic failure text.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.LoginApiHelper
import com.quararen.yum.k71d49.data.model.Account
import com.quararen.yum.k71d49.databinding.AppActivityChangePwdBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class AppChangePwdActivity : BaseActivity<AppActivityChangePwdBinding>(R.layout.app_activity_change_pwd) {

    companion object {
        fun go(context: Context) {
            context.startActivity(Intent(context, AppChangePwdActivity::class.java))
        }
    }

    /**
     * One instance is shared with the binding in onInitialize and read by onSubmit, so both see
     * the same field values.
     */
    private val account = Account()

    override fun onInitialize() {
        binding.account = account
        binding.toolbar.setOnBackClickListener { finish() }
        AppUtils.onClick(binding.tvSubmit) { onSubmit() }
    }

    private fun onSubmit() {
        // Checks run in order and stop at the first failure: an empty or 5-character original
        // password is rejected here, and a 6-character one passes.
        if (account.pwdOriginal.isEmpty() || account.pwdOriginal.length < 6) {
            Toast.makeText(this, R.string.login_change_toast_original, Toast.LENGTH_LONG).show()
            return
        }
        if (account.pwd.isEmpty() || account.pwd.length < 6) {
            Toast.makeText(this, R.string.incorrect_pwd, Toast.LENGTH_LONG).show()
            return
        }
        // The match is checked only after the new password passes its length check.
        if (account.pwd != account.pwdAgain) {
            Toast.makeText(this, R.string.incorrect_pwd_again, Toast.LENGTH_LONG).show()
            return
        }

        // Both result branches below dismiss this dialog before showing anything else.
        showProgressDialog()
        lifecycleScope.launch {
            // A thrown exception goes to onFailure, while a returned result with a failure code
            // takes the else branch instead.
            runCatching {
                LoginApiHelper.changePwd(account)
            }.onSuccess {
                dismissProgressDialog()
                if (it.isCodeSuccessful()) {
                    // The screen stays open until the user confirms, so the success message cannot
                    // be missed.
                    AlertDialog.Builder(this@AppChangePwdActivity)
                        .setMessage(R.string.modify_successful)
                        .setPositiveButton(R.string.positive) { dialog, which ->
                            finish()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .show()
                } else {
                    showResult(it.message)
                }
            }.onFailure {
                dismissProgressDialog()
                it.printStackTrace()
                showResult(R.string.modify_failure)
            }
        }
    }


}
