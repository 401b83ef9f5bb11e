/*
 * Builds the profile tab, which shows the login state, nickname and avatar from a user view model
 * and sends each menu tap to its page. Gated entries go through checkLoginState. When logged in it
 * opens the page at once; otherwise it stores the target in the to field and opens the login
 * screen through the result launcher, which replays goPage with that target. Sticky EventBus login
 * and user events ask the view model to reload, and the observers set up in onLazyInit copy the
 * new values into the binding.
 */
package com.quararen.yum.k71d49.view.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.lordavex.toolkit.util.ToastUtils
import com.lordavex.toolkit.util.click
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.event.LoginEvent
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.databinding.FragmentMineBinding
import com.quararen.yum.k71d49.view.activity.AppAboutActivity
import com.quararen.yum.k71d49.view.activity.BrowsingHistoryActivity
import com.quararen.yum.k71d49.view.activity.FindMyRevelationActivity
import com.quararen.yum.k71d49.view.activity.LoginActivity
import com.quararen.yum.k71d49.view.activity.MyCollectionActivity
import com.quararen.yum.k71d49.view.activity.MyCommentaryActivity
import com.quararen.yum.k71d49.view.activity.MySubscriptionActivity
import com.quararen.yum.k71d49.view.activity.SettingActivity
import com.quararen.yum.k71d49.view.activity.SuggestionActivity
import com.quararen.yum.k71d49.view.activity.UserActivity
import com.quararen.yum.k71d49.view.activity.WebActivity
import com.quararen.yum.k71d49.vm.UserViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : LazyFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    /**
     * Created on first use and scoped to this fragment, so the observers and both event handlers
     * work on the same view model instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(UserViewModel::class.java) }

    /**
     * The launcher is registered while properties are initialized, before the fragment is created,
     * which is when registerForActivityResult must be called.
     */
    private val contracts = ActivityResultContracts.StartActivityForResult()
    // After a successful login, continue to the page that was requested before it
    private val launcher = registerForActivityResult(contracts) {
        // Any other result code, such as a cancelled login, leaves to unchanged and opens nothing.
        if (it.resultCode == Activity.RESULT_OK)
            goPage(to)
    }

    companion object {
        /**
         * Target codes that are stored in to and matched by goPage; each must stay distinct.
         */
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
     * Pending target kept across the login round trip; -1 matches no branch in goPage, so a login
     * result that arrives before any gated tap opens nothing.
     */
    private var to = -1

    override fun init() {
        // Registered here and released in onDestroy; because both handlers are sticky, the last
        // posted LoginEvent and UserEvent are delivered as soon as registration happens.
        EventBus.getDefault().register(this)
        // Placeholder shown until the user observer sets a nickname.
        binding.nickname = getString(R.string.login_or_register)

        binding.ivAvatar.click { checkLoginState(TO_AVATAR) }
        binding.tvMyCollection.click { checkLoginState(TO_MY_COLLECTION) }
        binding.tvMyCommentary.click { checkLoginState(TO_MY_COMMENTARY) }
        binding.tvMySubscription.click { checkLoginState(TO_MY_SUBSCRIPTION) }
        binding.tvBrowsingHistory.click { checkLoginState(TO_BROWSING_HISTORY) }
        binding.tvMyRevelation.click { checkLoginState(TO_MY_REVELATION) }
        binding.tvMyScores.click { checkLoginState(TO_MY_SCORES) }
        binding.tvSuggestions.click { checkLoginState(TO_SUGGESTION) }
        // Opens login directly without the launcher, so no pending target is resumed afterwards.
        binding.tvNickName.click { LoginActivity.go(requireContext()) }
        binding.tvSetting.click { SettingActivity.go(requireContext()) }
        binding.tvAbout.click { AppAboutActivity.go(requireContext()) }
        binding.llMyInvitationCode.click {
            // The as? cast gives null if the service is not a ClipboardManager; the toast then
            // appears only when a clip is actually present.
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("", binding.tvMyInvitationCode.text.toString())
            clipboard?.setPrimaryClip(clip)
            if (clipboard?.hasPrimaryClip() == true) {
                ToastUtils.show(R.string.app_toast_copy_successful)
            }
        }
    }

    override fun onLazyInit() {
        viewModel.loginState.observe(this) {
            binding.isLoggedIn = it
        }

        viewModel.user.observe(this) {
            binding.user = it
            // Both the memory and disk caches are skipped, so each user update reloads the avatar
            // from its URL.
            Glide.with(requireContext()).load(it.avatarUrl)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivAvatar)
            // isLoggedIn is set by the loginState observer, so the result depends on which
            // LiveData delivered last; null or false keeps the placeholder text.
            binding.nickname = if (binding.isLoggedIn == true) it.nickName else getString(R.string.login_or_register)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only action 0 triggers a login state reload; every other action is ignored here.
        if (event.action == 0) {
            viewModel.onLoginStateChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        when (event.action) {
            // Actions 0, 1 and 2 all reload the user; any other value does nothing.
            0, 1, 2 ->
                viewModel.onUserChanged()
        }
    }

    private fun checkLoginState(to: Int) {
        // isLoggedIn is nullable, so before the first loginState value arrives, null counts as
        // logged out.
        if (binding.isLoggedIn == true) goPage(to)
        else {
            // Writes the field, because the parameter of the same name shadows it.
            this.to = to
            ToastUtils.show(R.string.app_toast_login_to_view)
            LoginActivity.go(requireContext(), launcher)
        }
    }

    private fun goPage(to: Int) {
        when (to) {
            TO_AVATAR -> UserActivity.go(requireContext())
            TO_MY_COLLECTION -> MyCollectionActivity.go(requireContext())
            TO_MY_COMMENTARY -> MyCommentaryActivity.go(requireContext())
            TO_MY_SUBSCRIPTION -> MySubscriptionActivity.go(requireContext())
            // My scores opens as a web page through the Module entry, not through its own
            // activity.
            TO_MY_SCORES -> WebActivity.go(requireContext(), Module.MY_SCORES)
            TO_BROWSING_HISTORY -> BrowsingHistoryActivity.go(requireContext())
            TO_MY_REVELATION -> FindMyRevelationActivity.go(requireContext())
            TO_SUGGESTION -> SuggestionActivity.go(requireContext())
        }
    }
}
