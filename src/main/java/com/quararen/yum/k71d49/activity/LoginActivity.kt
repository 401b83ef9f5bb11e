/*
 * Hosts the login and register pages in a pager tied to a tab indicator whose taps change the
 * page. The view model's page LiveData can also switch pages. The activity listens on the default
 * EventBus and closes when a LoginEvent has action 1. Activity results are forwarded to
 * UMShareAPI.
 */
package com.quararen.yum.k71d49.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.lordavex.toolkit.util.setIndicator
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.event.LoginEvent
import com.quararen.yum.k71d49.databinding.ActivityLoginBinding
import com.quararen.yum.k71d49.fragment.LoginFragment
import com.quararen.yum.k71d49.fragment.RegisterFragment
import com.quararen.yum.k71d49.view.NormalCommonNavigatorAdapter
import com.quararen.yum.k71d49.view.NormalFragmentStateAdapter
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.umeng.socialize.UMShareAPI
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<ActivityLoginBinding>(
    R.layout.activity_login
) {

    companion object {

        /**
         * With a launcher, the caller gets the result back through it; without one, the activity
         * is started plainly and returns no result.
         */
        fun go(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
            if (launcher == null) context.startActivity(Intent(context, LoginActivity::class.java))
            else launcher.launch(Intent(context, LoginActivity::class.java))
        }

    }

    private val viewModel: AppViewModel by viewModels()

    override fun onInitialize() {
        // Paired with unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this)
        binding.toolbar.setOnBackClickListener { finish() }
        val titles = resources.getStringArray(R.array.login_tab).toList()
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            adapter = NormalCommonNavigatorAdapter(titles, false).apply {
                setOnItemClickListener { binding.viewPager2.currentItem = it }
            }
        }
        val fragments = listOf(
            LoginFragment(),
            RegisterFragment(),
        )
        binding.viewPager2.apply {
            adapter = NormalFragmentStateAdapter(this@LoginActivity, fragments)
            // With the limit equal to the page count, both fragments stay attached while the other
            // is shown.
            offscreenPageLimit = fragments.size
            // Swiping is off; pages change only through indicator taps or page.
            isUserInputEnabled = false
        }.setIndicator(binding.magicIndicator)
        // Setting page to 1 selects RegisterFragment, the second entry in the list.
        viewModel.page.observe(this) { binding.viewPager2.currentItem = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to UMShareAPI after the default handling, since its flows report back through
        // this callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Other actions are ignored; delivery on the main thread lets finish run there.
        if (event.action == 1) finish()
    }

}
