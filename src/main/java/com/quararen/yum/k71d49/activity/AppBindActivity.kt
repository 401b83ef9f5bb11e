/*
 * Links a third-party social login to a phone account, taking the share media, access token and
 * open id from the launching intent. The user requests a verification code, which starts a
 * 60-second resend countdown, and then submits. The first submit tries to bind to an existing
 * account. If the server answers with status 510, the screen switches to a set-password mode, and
 * the next submit registers a new account instead. Either successful bind yields a token, which is
 * used to load user info through AppViewModel before the screen closes.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.LoginApiHelper
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.event.LoginEvent
import com.quararen.yum.k71d49.data.model.Account
import com.quararen.yum.k71d49.databinding.AppActivityBindBinding
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * 绑定手机号码
 */
class AppBindActivity : BaseActivity<AppActivityBindBinding>(R.layout.app_activity_bind) {
    private val viewModel by viewModels<AppViewModel>()
    /**
     * Non-null cast of the extra, so the screen has to be launched through go() or this property
     * throws on first access.
     */
    private val shareMedia: SHARE_MEDIA by lazy { intent.getSerializableExtra(INTENT_SHARE_MEDIA) as SHARE_MEDIA }
    /**
     * A missing extra becomes an empty string rather than null, and is still sent to the bind
     * calls.
     */
    private val accessToken: String by lazy { intent.getStringExtra(INTENT_ACCESS_TOKEN) ?: "" }
    private val openId: String by lazy { intent.getStringExtra(INTENT_OPEN_ID) ?: "" }
    private val account = Account()
    /**
     * Runs 60000 ms and ticks every 1000 ms. The label shows whole seconds left, so 42500 ms shows
     * "42s". The view stays unclickable until onFinish restores it.
     */
    private val countDownTimer = object : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetVCode.isClickable = false
            binding.tvGetVCode.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            binding.tvGetVCode.isClickable = true
            binding.tvGetVCode.setText(R.string.get_again)
        }
    }

    companion object {
        private const val INTENT_SHARE_MEDIA = "ShareMedia"
        private const val INTENT_ACCESS_TOKEN = "AccessToken"
        private const val INTENT_OPEN_ID = "OpenId"

        /**
         * Packs the three values that the lazy properties above read back under the same keys.
         */
        fun go(context: Context, shareMedia: SHARE_MEDIA, accessToken: String, openId: String) {
            val intent = Intent(context, AppBindActivity::class.java)
            intent.putExtra(INTENT_SHARE_MEDIA, shareMedia)
            intent.putExtra(INTENT_ACCESS_TOKEN, accessToken)
            intent.putExtra(INTENT_OPEN_ID, openId)
            context.startActivity(intent)
        }
    }

    override fun onInitialize() {
        // Gives the layout the same Account instance that getVCode and submit read, so validation
        // sees what is bound there.
        binding.account = account
        binding.toolbar.setOnBackClickListener { finish() }
        binding.tvGetVCode.click { getVCode() }
        binding.tvSubmit.click { submit() }
        binding.tvAgreement.click { WebActivity.go(this, Module.SERVICE_AGREEMENT) }
        binding.tvPolicy.click { WebActivity.go(this, Module.PRIVACY_POLICY) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so later ticks don't write to this screen's views after it
        // is destroyed.
        countDownTimer.cancel()
    }

    private fun getVCode() {
        // Only the length is checked: any 11 characters pass, and anything else shows a toast
        // without starting the countdown.
        if (account.phoneNum.length != 11) {
            ToastUtils.show(R.string.incorrect_phone_num)
        } else {
            // The countdown starts before the request, so it runs the full 60 s when the request
            // is rejected; a request that throws frees it at once.
            countDownTimer.start()
            lifecycleScope.launch {
                val result: Result
                try {
                    result = LoginApiHelper.getVCode(3, account.phoneNum)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LogUtils.i("获取验证码失败")
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                    // make the button clickable again.
                    countDownTimer.cancel()
                    countDownTimer.onFinish()
                    showResult(R.string.toast_action_failure)
                    return@launch
                }
                // A rejected request only logs, leaving the countdown running; success moves the
                // cursor to the end of the code field.
                if (result.isCodeSuccessful()) {
                    LogUtils.i("获取验证码成功")
                    binding.etVCode.requestFocus()
                    binding.etVCode.setSelection(binding.etVCode.length())
                } else {
                    LogUtils.i("获取验证码失败")
                }
            }
        }
    }

    private fun submit() {
        // Phone and code are checked in both modes; the password checks only apply once isBindNew
        // is set by a 510 reply.
        when {
            account.phoneNum.length != 11 -> ToastUtils.show(R.string.incorrect_phone_num)
            account.vCode.isEmpty() -> ToastUtils.show(R.string.incorrect_v_code)
            !account.isBindNew -> {
                //绑定
                bind()
            }
            account.pwd.isEmpty() -> ToastUtils.show(R.string.incorrect_pwd)
            account.pwd != account.pwdAgain -> ToastUtils.show(R.string.incorrect_pwd_again)
            else -> {
                //绑定新用户
                bindNew()
            }
        }
    }

    private fun bind() {
        showProgressDialog()
        lifecycleScope.launch {
            val token: String
            try {
                token = LoginApiHelper.bind(shareMedia, accessToken, openId, account).token
            } catch (e: Throwable) {
                dismissProgressDialog()
                // Only HTTP errors carry a body. Network or parsing failures give null here and
                // fall back to the generic failure toast.
                val errorBody = (e as? HttpException)?.response()?.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    showResult(R.string.bind_failure)
                } else {
                    val type = object : TypeToken<Result>() {}.type
                    // An error body that isn't valid JSON becomes null instead of throwing out of
                    // the catch block.
                    val result = try { Gson().fromJson<Result>(errorBody, type) } catch (ex: Exception) { null }
                    if (result == null) {
                        showResult(R.string.bind_failure)
                    } else if (result.status == 510) {
                        //错误码：510 绑定的用户未注册，引导用户继续设置密码完成注册
                        LogUtils.i("绑定的用户未注册")
                        binding.toolbar.setTitleText(getString(R.string.set_pwd))
                        // Switches later submits to bindNew; the entered phone number and code
                        // stay in the shared Account.
                        account.isBindNew = true
                    } else {
                        showResult(result.message)
                    }
                }
                return@launch
            }
            // The dialog is closed before the user-info request, so that request runs without it.
            dismissProgressDialog()
            LogUtils.i("绑定成功")
            getUserInfo(token)
        }
    }

    private fun bindNew() {
        showProgressDialog()
        lifecycleScope.launch {
            val token: String
            try {
                token = LoginApiHelper.bindNew(shareMedia, accessToken, openId, account).token
            } catch (e: Throwable) {
                dismissProgressDialog()
                val errorBody = (e as? HttpException)?.response()?.errorBody()?.string()
                if (errorBody.isNullOrEmpty()) {
                    showResult(R.string.bind_failure)
                } else {
                    val type = object : TypeToken<Result>() {}.type
                    val result = try { Gson().fromJson<Result>(errorBody, type) } catch (ex: Exception) { null }
                    // Unlike bind, no status is treated specially here: any parsed message is
                    // shown as is.
                    if (result == null) showResult(R.string.bind_failure) else showResult(result.message)
                }
                return@launch
            }
            dismissProgressDialog()
            LogUtils.i("绑定成功")
            getUserInfo(token)
        }
    }

    private suspend fun getUserInfo(token: String) {
        // The activity finishes in both branches. LoginEvent is posted only when user info loads;
        // otherwise only the bind is reported as done.
        viewModel.getUserInfo(token) {
            if (it.isSuccessful) {
                ToastUtils.show(R.string.login_successful)
                EventBus.getDefault().post(LoginEvent(1))
            } else {
                ToastUtils.show(R.string.bind_successful)
            }
            finish()
        }
    }
}
