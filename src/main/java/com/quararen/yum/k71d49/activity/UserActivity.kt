/*
 * Screen for viewing and editing the current user's avatar, nickname and gender. It binds the
 * shared UserInfo.user into the layout and wires taps on each field to its own editor. Each editor
 * sends its change through ApiHelper inside lifecycleScope behind a progress dialog. On success it
 * refreshes the view and posts a UserEvent on EventBus: 1 after an avatar change, 2 after a name
 * or gender change.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.lordavex.toolkit.util.LogUtils
import com.lordavex.toolkit.util.MediaUtils
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.ActivityUserBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UserActivity : BaseActivity<ActivityUserBinding>(R.layout.activity_user) {

    companion object {
        fun go(context: Context) {
            val intent = Intent(context, UserActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onInitialize() {
        binding.user = UserInfo.user
        initAvatar()
        binding.toolbar.setOnBackClickListener { finish() }
        binding.ivAvatar.click { modifyAvatar() }
        binding.tvNickName.click { modifyName() }
        binding.tvGender.click { modifyGender() }
    }

    fun initAvatar() {
        // Memory and disk caches are both skipped, so each call loads avatarUrl from its source;
        // the call made after an upload therefore shows what the server now returns rather than a
        // cached copy.
        Glide.with(this)
            .load(binding.user?.avatarUrl)
            .placeholder(R.mipmap.ic_avatar)
            .error(R.mipmap.ic_avatar)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivAvatar)
    }

    private fun modifyAvatar() {
        MediaUtils.ImageBuilder(this)
            .setCircle(true)
            .forResult { result ->
                val path = result.firstOrNull()?.path
                // A null or empty path, for example when the result list is empty, shows the
                // failure toast and sends no request.
                if (path.isNullOrEmpty()) {
                    ToastUtils.show(R.string.modify_failure)
                    return@forResult
                }
                // launchWhenResumed holds the upload until this activity is resumed, so the dialog
                // and toasts run while it is in the foreground.
                lifecycleScope.launchWhenResumed {
                    showProgressDialog()
                    kotlin.runCatching {
                        ApiHelper.modifyAvatar(path)
                    }.onSuccess {
                        dismissProgressDialog()
                        LogUtils.i("修改头像成功")
                        ToastUtils.show(R.string.modify_successful)
                        // binding.user is not replaced here, so the refresh reuses the existing
                        // avatarUrl and depends on the uncached load above.
                        initAvatar()
                        EventBus.getDefault().post(UserEvent(1))
                    }.onFailure { throwable ->
                        dismissProgressDialog()
                        throwable.printStackTrace()
                        LogUtils.i("修改头像失败")
                        showResult(R.string.modify_failure)
                    }
                }
            }
    }

    private fun modifyName() {
        val view = View.inflate(this, R.layout.layout_input, null)
        val editText = view.findViewById<EditText>(R.id.edit_text)!!
        editText.hint = binding.user?.nickName
        editText.requestFocus()
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.nick_name))
            .setView(view)
            .setNegativeButton(getString(R.string.negative)) { _, _ -> }
            .setPositiveButton(getString(R.string.positive)) { _, _ ->
                val text = editText.text.toString()
                // Empty input closes the dialog without a request; the hint shows the current name
                // but is never submitted as text.
                if (text.isEmpty()) return@setPositiveButton
                modify(text)
            }
            .show()
        // The keyboard is requested 500 ms later, after show() has run, rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed({ showSoftInput() }, 500)
    }

    private fun modifyGender() {
        // Gender 1 preselects index 1 (the female item); any other value, including null,
        // preselects index 0. The chosen index is sent as the gender, so male is 0 and female is
        // 1.
        var which = if (binding.user?.gender == 1) 1 else 0
        val items = arrayOf(getString(R.string.male), getString(R.string.female))
        AlertDialog.Builder(this)
            .setTitle(R.string.gender)
            .setSingleChoiceItems(items, which) { _, p1 -> which = p1 }
            .setNegativeButton(getString(R.string.negative)) { _, _ -> }
            .setPositiveButton(getString(R.string.positive)) { _, _ -> modify(gender = which) }
            .show()
    }

    /**
     * Each caller passes only one argument, so the other stays null in the request.
     */
    private fun modify(nickName: String? = null, gender: Int? = null) {
        showProgressDialog()
        lifecycleScope.launch {
            kotlin.runCatching {
                ApiHelper.modifyUserInfo(nickName, gender)
            }.onSuccess { user ->
                dismissProgressDialog()
                LogUtils.i("修改用户信息成功")
                ToastUtils.show(R.string.modify_successful)
                // The user returned by the server replaces both the bound user and the shared
                // UserInfo.user.
                binding.user = user
                UserInfo.user = user
                EventBus.getDefault().post(UserEvent(2))
            }.onFailure {
                dismissProgressDialog()
                it.printStackTrace()
                LogUtils.i("修改用户信息失败")
                showResult(R.string.modify_failure)
            }
        }
    }
}
