/*
 * Registration screen that checks the form and asks the activity-shared view model to create the
 * account. The form values come from the view model's registerAccount, which is bound into the
 * layout. getVCode requests a verification code. A 60-second timer is started for it, and the
 * timer's label text doubles as the lock that stops repeat requests. onRegister checks the fields
 * in order and then calls viewModel.register. Its callback shows the result, and on success it
 * switches the shared page back to 0.
 */
package com.quararen.yum.k71d49.fragment

import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.fragment.BaseBindingFragment
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.lordavex.toolkit.util.focus
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.api.helper.LoginApiHelper
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.databinding.FragmentRegisterBinding
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import kotlinx.coroutines.launch

class RegisterFragment : BaseBindingFragment<FragmentRegisterBinding>(R.layout.fragment_register) {

    private val viewModel by activityViewModels<AppViewModel>()

    /**
     * Runs for 60 seconds with a tick each second. While it runs, the label shows the remaining
     * seconds, which getVCode reads as locked. onFinish writes the "again" text, which getVCode
     * accepts.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 42,900 ms left shows as "42s".
            binding.tvGetVCode.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            binding.tvGetVCode.text = getString(R.string.login_get_verification_code_again)
        }
    }


    override fun init() {

        // Each new account object replaces binding.account, which both getVCode and onRegister
        // read their fields from.
        viewModel.registerAccount.observe(this) {
            binding.account = it
        }

        binding.tvGetVCode.click { getVCode() }

        binding.tvAgreement.click {
            WebActivity.go(requireContext(), Module.SERVICE_AGREEMENT)
        }

        binding.tvRegister.click { onRegister() }

        // Page 0 is also the page the success dialog returns to after registering.
        binding.tvLogin.click { viewModel.setPage(0) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks from writing to the label once the view is gone.
        countDownTimer.cancel()
    }


    private fun getVCode() {
        val text = binding.tvGetVCode.text
        val phoneNum = binding.account?.phoneNum

        // Only request a code while no countdown is running
        if (text != getString(R.string.login_get_verification_code) &&
            text != getString(R.string.login_get_verification_code_again)
        )
            return

        // Only the length is checked, so any 11 characters pass, while 10 or 12 are rejected.
        if (phoneNum.isNullOrEmpty() || phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
            return
        }

        // The countdown starts before the request, so the label stays locked for the full minute
        // if the request is rejected; a request that throws frees it at once.
        countDownTimer.start()

        lifecycleScope.launch {
            runCatching {
                LoginApiHelper.getVCode(2, phoneNum)
            }.onSuccess {
                // On a rejection the server's message is shown in a dialog, and the countdown is
                // left running.
                if (it.isCodeSuccessful()) {
                    LogUtils.i("获取验证码成功")
                    binding.etVCode.focus()
                    showSoftInput()
                } else {
                    LogUtils.i("获取验证码失败")
                    AlertDialog.Builder(requireContext())
                        .setMessage(it.message)
                        .setPositiveButton(R.string.positive, null)
                        .show()
                }
            }.onFailure {
                LogUtils.i("获取验证码失败")
                it.printStackTrace()
                countDownTimer.cancel()
                // Calling onFinish by hand restores the "again" label, which getVCode accepts, so
                // the user can retry at once.
                countDownTimer.onFinish()
                ToastUtils.show(R.string.toast_action_failure)
            }
        }
    }

    private fun onRegister() {
        val phoneNum = binding.account?.phoneNum
        val vCode = binding.account?.vCode
        val pwd = binding.account?.pwd
        // A missing account counts as not agreed.
        val checked = binding.account?.isChecked ?: false

        if (phoneNum.isNullOrEmpty() || phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
            return
        }

        if (vCode.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.incorrect_v_code))
            return
        }

        // The password needs at least 6 characters, so "12345" is rejected and "123456" passes.
        if (pwd.isNullOrEmpty() || pwd.length < 6) {
            ToastUtils.show(getString(R.string.incorrect_pwd))
            return
        }

        if (!checked) {
            ToastUtils.show(getString(R.string.login_toast_protocol))
            return
        }

        // The progress dialog is dismissed first in the callback, whatever the outcome.
        showProgressDialog(R.string.text_processing)
        viewModel.register {
            dismissProgressDialog()

            if (it.isSuccessful)
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.register_successful)
                    .setPositiveButton(R.string.positive) { _, _ ->
                        viewModel.setPage(0)
                    }
                    .show()
            else {
                // An empty server message falls back to the generic failure text.
                val message = if (it.message.isNotEmpty()) it.message
                else getString(R.string.register_failure)

                AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.positive) { _, _ -> }
                    .show()
            }
        }
    }
}
