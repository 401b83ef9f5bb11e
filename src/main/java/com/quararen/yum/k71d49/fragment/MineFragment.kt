/*
 * Shows the user's profile area and routes each menu tap to its page, sending the user through
 * login first when a page needs it. A gated tap stores a destination code in `to`. When the user
 * is not logged in, it starts login through an activity-result launcher, and an OK result replays
 * that code through goPage. Sticky EventBus events make UserViewModel reload the login state and
 * the user. The LiveData observers set in onLazyInit then push those values into the data binding.
 * The binding's isLoggedIn flag decides both the login gate and the nickname text.
 */
package com.quararen.yum.k71d49.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.activity.AppAboutActivity
import com.quararen.yum.k71d49.activity.BrowsingHistoryActivity
import com.quararen.yum.k71d49.activity.FindMyRevelationActivity
import com.quararen.yum.k71d49.activity.LoginActivity
import com.quararen.yum.k71d49.activity.MyCollectionActivity
import com.quararen.yum.k71d49.activity.MyCommentaryActivity
import com.quararen.yum.k71d49.activity.MySubscriptionActivity
import com.quararen.yum.k71d49.activity.SettingActivity
import com.quararen.yum.k71d49.activity.SuggestionActivity
import com.quararen.yum.k71d49.activity.UserActivity
import com.quararen.yum.k71d49.activity.WebActivity
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.event.LoginEvent
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.databinding.FragmentMineBinding
import com.quararen.yum.k71d49.util.AppUtils
import com.quararen.yum.k71d49.viewmodel.UserViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : LazyFragment<FragmentMineBinding>(R.layout.fragment_mine) {
    /**
     * Destination codes are shared by checkLoginState, the pending `to` field and goPage. A code
     * with no branch in goPage opens nothing.
     */
    companion object {
        private const val TO_AVATAR = 0
        private const val TO_MY_COLLECTION = 1
        private const val TO_MY_COMMENTARY = 2
        private const val TO_MY_SUBSCRIPTION = 3
        private const val TO_BROWSING_HISTORY = 4
        private const val TO_MY_REVELATION = 5
        private const val TO_MY_SCORES = 6
        private const val TO_SUGGESTION = 7
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment rather than to its activity.
     */
    private val viewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    private val contracts = ActivityResultContracts.StartActivityForResult()
    // Opens the page that was requested before login once login succeeded
    private val launcher = registerForActivityResult(contracts) {
        // Any other result, such as backing out of login, leaves `to` set but opens no page.
        if (it.resultCode == Activity.RESULT_OK) goPage(to)
    }
    /**
     * Pending destination. -1 matches no code, so goPage ignores it until checkLoginState stores a
     * real one.
     */
    private var to = -1

    override fun init() {
        // Paired with the unregister in onDestroy. Because both subscribers are sticky, events
        // posted before registration are delivered as soon as this call runs.
        EventBus.getDefault().register(this)
        // Placeholder text until the user observer replaces it.
        binding.nickname = getString(R.string.login_or_register)
        AppUtils.onClick(binding.ivAvatar) { checkLoginState(TO_AVATAR) }
        AppUtils.onClick(binding.tvMyCollection) { checkLoginState(TO_MY_COLLECTION) }
        AppUtils.onClick(binding.tvMyCommentary) { checkLoginState(TO_MY_COMMENTARY) }
        AppUtils.onClick(binding.tvMySubscription) { checkLoginState(TO_MY_SUBSCRIPTION) }
        AppUtils.onClick(binding.tvBrowsingHistory) { checkLoginState(TO_BROWSING_HISTORY) }
        AppUtils.onClick(binding.tvMyRevelation) { checkLoginState(TO_MY_REVELATION) }
        AppUtils.onClick(binding.tvMyScores) { checkLoginState(TO_MY_SCORES) }
        AppUtils.onClick(binding.tvSuggestions) { checkLoginState(TO_SUGGESTION) }
        // Unlike the gated items, this opens login without the launcher, so no page follows a
        // successful login.
        AppUtils.onClick(binding.tvNickName) { LoginActivity.go(requireContext()) }
        AppUtils.onClick(binding.tvSetting) { SettingActivity.go(requireContext()) }
        AppUtils.onClick(binding.tvAbout) { AppAboutActivity.go(requireContext()) }
        AppUtils.onClick(binding.llMyInvitationCode) {
            // The as? cast gives null if the service is missing or of another type; then nothing
            // is copied and no toast shows.
            val manager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            manager?.setPrimaryClip(
                ClipData.newPlainText(
                    "", binding.tvMyInvitationCode.text.toString()
                )
            )
            // The toast appears only when a clip is present after the write.
            if (manager != null && manager.hasPrimaryClip()) Toast.makeText(
                requireContext(), R.string.app_toast_copy_successful, Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onLazyInit() {
        // The fragment itself is the lifecycle owner, so these observers stay active until the
        // fragment is destroyed.
        viewModel.loginState.observe(this) {
            binding.isLoggedIn = it
        }
        viewModel.user.observe(this) {
            binding.user = it
            // Both caches are skipped, so every emission fetches the image again. A new avatar
            // stored at the same URL is therefore shown.
            Glide.with(requireContext()).load(it.avatarUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivAvatar)
            // Reads isLoggedIn as last set by the loginState observer. If the user value arrives
            // first, the placeholder stays.
            binding.nickname = if (binding.isLoggedIn == true) it.nickName
            else getString(R.string.login_or_register)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // Only action 0 reloads the login state; any other value is ignored.
        when (e.action) {
            0 -> viewModel.onLoginStateChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserEvent(e: UserEvent) {
        // Actions 0, 1 and 2 all reload the user; any other value does nothing.
        when (e.action) {
            0 -> viewModel.onUserChanged()
            1 -> viewModel.onUserChanged()
            2 -> viewModel.onUserChanged()
        }
    }

    private fun checkLoginState(to: Int) {
        if (binding.isLoggedIn == true) goPage(to)
        else {
            // Written to the field, which the parameter shadows, so the launcher callback can
            // replay it after login.
            this.to = to
            Toast.makeText(requireContext(), R.string.app_toast_login_to_view, Toast.LENGTH_LONG).show()
            LoginActivity.go(requireContext(), launcher)
        }
    }

    private fun goPage(to: Int) {
        // An unmatched code, such as the initial -1, falls through without opening anything.
        when (to) {
            TO_AVATAR -> UserActivity.go(requireContext())
            TO_MY_COLLECTION -> MyCollectionActivity.go(requireContext())
            TO_MY_COMMENTARY -> MyCommentaryActivity.go(requireContext())
            TO_MY_SUBSCRIPTION -> MySubscriptionActivity.go(requireContext())
            TO_BROWSING_HISTORY -> BrowsingHistoryActivity.go(requireContext())
            TO_MY_REVELATION -> FindMyRevelationActivity.go(requireContext())
            TO_MY_SCORES -> WebActivity.go(requireContext(), Module.MY_SCORES)
            TO_SUGGESTION -> SuggestionActivity.go(requireContext())
        }
    }
}
