/*
 * Runs the five-tab main screen: a ViewPager2 whose pages change only through the bottom bar,
 * under a top bar with logo, search and location. Skin data observed from AppViewModel goes
 * through onSkinChanged, which either uses built-in resources or loads remote images with Glide;
 * setDrawable then routes each image to a binding property by an integer index. The activity
 * registers on the default EventBus in onInitialize and unregisters in onDestroy, and in between
 * it receives location, install, user and push-message events. Updates run from the newApp
 * observer to UpdateDialog, then update(), UpdateService and finally the install handler.
 */
package com.quararen.yum.k71d49.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jpush.android.api.JPushInterface
import com.lordavex.toolkit.util.AppUtils
import com.lordavex.toolkit.util.install
import com.lordavex.toolkit.util.showToast
import com.lordavex.toolkit.util.toPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quararen.yum.k71d49.R
import com.quararen.yum.k71d49.data.bean.Skin
import com.quararen.yum.k71d49.data.event.LocationEvent
import com.quararen.yum.k71d49.data.event.MessageEvent
import com.quararen.yum.k71d49.data.event.UpdateEvent
import com.quararen.yum.k71d49.data.event.UserEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.databinding.ActivityMainBinding
import com.quararen.yum.k71d49.dialog.UpdateDialog
import com.quararen.yum.k71d49.fragment.CloudFragment
import com.quararen.yum.k71d49.fragment.FindFragment
import com.quararen.yum.k71d49.fragment.HomeFragment
import com.quararen.yum.k71d49.fragment.LazyFragment
import com.quararen.yum.k71d49.fragment.MineFragment
import com.quararen.yum.k71d49.fragment.NewspaperFragment
import com.quararen.yum.k71d49.service.UpdateService
import com.quararen.yum.k71d49.util.LocationUtils
import com.quararen.yum.k71d49.viewmodel.AppViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tbruyelle.rxpermissions3.RxPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random

/**
 * 首页
 */
class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {

    companion object {
        /**
         * CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity becomes its
         * only activity and Back from it leaves the app.
         */
        fun go(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private val appViewModel by viewModels<AppViewModel>()

    private val newspaperFragment = NewspaperFragment()

    /**
     * Timestamps for the double-press exit in onBackPressed; first holds the last press that
     * showed the toast, second the current press.
     */
    private var first: Long = 0L
    private var second: Long = 0L
    /**
     * Set by onIndexChanged so onBackPressed knows whether the newspaper page may consume Back.
     */
    private var isNewspaper = false
    private lateinit var updateDialog: UpdateDialog
    private lateinit var progressDialog: AlertDialog
    /**
     * The skin's light flag, kept so that returning to tab 0 can restore it while the other tabs
     * always pass false.
     */
    private var isLight = false

    override fun onInitialize() {
        // Registration must come before initLocation, because that method posts LocationEvent and
        // onLocationUpdated only receives it once this activity is registered.
        EventBus.getDefault().register(this)
        initLocation()
        //处理状态栏
        val layoutParams = binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the logo below the status bar by the status bar height plus 10 dp converted to
        // pixels.
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this) + 10f.toPx()
        //设置界面颜色
        appViewModel.silenceMode.observe(this) {
            // Silence mode only greys the screen while tab 0 is showing; on other tabs
            // onIndexChanged decides the grey state.
            if (binding.viewPager2.currentItem == 0) {
                com.quararen.yum.k71d49.util.AppUtils.toGray(window.decorView, !it)
            }
        }
        appViewModel.skin.observe(this, ::onSkinChanged)
        //搜索
        com.quararen.yum.k71d49.util.AppUtils.onClick(binding.viewSearch) {
            SearchActivity.go(this) }
        //定位
        com.quararen.yum.k71d49.util.AppUtils.onClick(binding.tvLocation) {
            // The text currently shown is passed on, so the picker gets either the located
            // district or the default location.
            AppLocationActivity.go(this, binding.tvLocation.text.toString())
        }
        //底部导航点击事件
        val onClickListener: (View) -> Unit = {
            when (it.id) {
                // These indices match the order of the fragment list built below, so index 1 is
                // the newspaper page and index 0 the home page.
                R.id.tvHome -> onIndexChanged(0)
                R.id.tvNewspaper -> onIndexChanged(1)
                R.id.tvCloud -> onIndexChanged(2)
                R.id.tvDiscovery -> onIndexChanged(3)
                R.id.tvI -> onIndexChanged(4)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvHome.setOnClickListener(onClickListener)
        binding.tvNewspaper.setOnClickListener(onClickListener)
        binding.tvCloud.setOnClickListener(onClickListener)
        binding.tvDiscovery.setOnClickListener(onClickListener)
        binding.tvI.setOnClickListener(onClickListener)
        //加载下方导航界面
        val list = listOf<LazyFragment<*>>(HomeFragment(), newspaperFragment, CloudFragment(),
            FindFragment(), MineFragment())
        // Runs before the adapter exists, so bindings, status bar and grey state are set for tab 0
        // from the start.
        onIndexChanged(0)
        // Swiping is disabled, so pages change only through onIndexChanged and the isNewspaper
        // flag stays in step with the visible page.
        binding.viewPager2.isUserInputEnabled = false
        // With the limit equal to the list size (5), every page is kept alive instead of being
        // recreated when the user switches tabs.
        binding.viewPager2.offscreenPageLimit = list.size
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = list.size
            // Returns the prebuilt instances, so newspaperFragment here is the same object that
            // onBackPressed queries.
            override fun createFragment(position: Int): Fragment = list[position]
        }
        appViewModel.newApp.observe(this) {
            // A newApp value without isUpdate shows nothing.
            if (it.isUpdate.not()) {
                return@observe
            }
            // The dialog's update action runs update(); its exit action closes the activity.
            updateDialog = UpdateDialog().setOnUpdateListener { update() }.setOnExitListener { finish() }
            updateDialog.show(supportFragmentManager, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both queries run on every onStart, so skin and silence mode are refreshed each time the
        // screen becomes visible again, and the results reach the observers set in onInitialize.
        appViewModel.querySkin()
        appViewModel.querySilenceMode()
    }

    override fun onBackPressed() {
        // On the newspaper tab, a true result from canGoBack() ends the press here, so the exit
        // logic below never runs for it.
        if ((isNewspaper && newspaperFragment.canGoBack())) {
            return
        }
        second = System.currentTimeMillis()
        // Example: a press at 10000 ms shows the toast and sets first to 10000; a press at 11500
        // gives 1500 < 2000 and exits, while a press at 12500 gives 2500, shows the toast again
        // and moves first to 12500.
        if (second - first < 2000L) {
            super.onBackPressed()
        } else {
            first = System.currentTimeMillis()
            String.format(getString(R.string.toast_exit), getString(R.string.app_name)).showToast()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onInitialize.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdated(event: LocationEvent) {
        // Receives both the sticky event posted by initLocation and any later LocationEvent, so
        // tvLocation follows the newest district.
        binding.tvLocation.text = event.district
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun install(event: UpdateEvent) {
        // Only action 1 is handled; any other action value is ignored.
        when (event.action) {
            1 -> {
                // Installs the downloaded file through the FileProvider authority built from the
                // package name, then stops the download service.
                event.path.install(this, "$packageName.fileprovider")
                UpdateService.stop(this)
                // progressDialog is created only in the mandatory branch of update(), so for an
                // optional update this step is skipped and no dialog reappears.
                if (this::progressDialog.isInitialized) {
                    progressDialog.dismiss()
                    updateDialog.show(supportFragmentManager, null)
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        when (event.action) {
            // Sticky, so a UserEvent posted before registration is still delivered; action 0
            // re-applies the push settings for the current user.
            0 -> {
                setJPush()
            }
        }
    }

    /**
     * 收到推送消息，跳转到对应的稿件详情页
     * @param event MessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun open(event: MessageEvent) {
        // The event is removed first so that a later registration of this activity does not
        // receive it and open the same article again.
        EventBus.getDefault().removeStickyEvent(event)
        when (event.action) {
            0 -> {
                DraftDetailActivity.go(this, event.articleID)
            }
        }
    }

    private fun setJPush() {
        val user = UserInfo.user
        // Push is stopped whenever there is no account id or notices are turned off, and the alias
        // is not set in that case.
        if (user.accountId.isNullOrEmpty() || UserInfo.isNotice.not()) {
            JPushInterface.stopPush(this)
            return
        }
        // The first argument is a sequence number taken from a generator seeded with the current
        // time; the account id becomes the alias.
        JPushInterface.setAlias(this, Random(System.currentTimeMillis()).nextInt(), user.accountId)
        JPushInterface.resumePush(this)
    }

    private fun initLocation() {
        //动态申请定位权限
        RxPermissions(this)
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe {
                // requestEachCombined emits one combined result, so granted is true only when both
                // fine and coarse location were granted.
                if (it.granted) {
                    //已授权定位，回调显示定位位置
                    LocationUtils.getLocation(applicationContext) { address, district ->
                        var location = district
                        // Any address that does not contain the configured range text shows the
                        // default location instead of the district.
                        if (!address.contains(getString(R.string.home_location_range))) {
                            location = getString(R.string.location_default)
                        }
                        binding.tvLocation.text = location
                        // Posted sticky so that subscribers that register later still get the last
                        // location; this activity's own onLocationUpdated also receives it.
                        EventBus.getDefault().postSticky(LocationEvent(location))
                    }
                } else {
                    //未授权定位，使用默认地址
                    val location = getString(R.string.location_default)
                    // On refusal tvLocation is not set here; it is updated through
                    // onLocationUpdated when this sticky event arrives.
                    EventBus.getDefault().postSticky(LocationEvent(location))
                }
            }
    }

    internal fun update() {
        // Without a pending new version in AppInfo nothing happens.
        val newApp = AppInfo.newApp ?: return
        // Asks for storage access. The first block closes the screen for a mandatory update; the
        // trailing block starts the download.
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), {
            if (newApp.isMandatory) {
                finish()
            }
        }) {
            // A mandatory update starts the service with false and blocks the screen with a
            // non-cancelable progress dialog; the install handler dismisses it when the download
            // ends.
            if (newApp.isMandatory) {
                UpdateService.start(this, false)
                progressDialog = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.text_update)
                    .setMessage(String.format(getString(R.string.text_downloading), newApp.versionName))
                    .setView(R.layout.view_progress_bar_horizontal)
                    .setPositiveButton(R.string.negative) { dialogInterface, i ->
                        UpdateService.stop(this)
                        // The button stops the download and shows the update dialog again, so the
                        // user can retry or exit.
                        updateDialog.show(supportFragmentManager, "")
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
                    }
                    .show()
            } else {
                // An optional update downloads in the background without a dialog.
                UpdateService.start(this)
            }
        }
    }

    private fun onIndexChanged(index: Int) {
        // Updates the binding's current tab index.
        binding.current = index
        // In silence mode, only the home tab is greyed (toGray's flag closes the grey).
        if (AppInfo.isSilenceMode) {
            com.quararen.yum.k71d49.util.AppUtils.toGray(window.decorView, index != 0)
        }
        // Keeps onBackPressed in step with the page: only index 1 lets the newspaper fragment take
        // Back.
        isNewspaper = index == 1
        binding.viewPager2.setCurrentItem(index, false)
        // Only the home tab uses the skin's light flag; every other tab passes false to
        // setStatusBar.
        if (index == 0) {
            setStatusBar(isLight)
        } else {
            setStatusBar(false)
        }
    }

    private fun onSkinChanged(skin: Skin?) {
        // A null skin or a missing flag counts as not light.
        isLight = skin?.isLight ?: false
        setStatusBar(binding.viewPager2.currentItem == 0 && isLight)
        if (skin?.icLogo?.url.isNullOrEmpty()) {
            binding.icLogo = AppCompatResources.getDrawable(this, R.mipmap.ic_logo_2)
        } else {
            // Index 11 makes setDrawable assign the loaded image to icLogo.
            setDrawable(skin?.icLogo?.url, 11)
        }
        binding.alphaSearch = (skin?.alphaSearch ?: 1.0f)
        if (skin?.textColorLocation.isNullOrEmpty()) {
            binding.textColorLocation = getColor(R.color.text_333)
        }else{
            // Color.parseColor throws on text it cannot parse; runCatching swallows that, so a bad
            // value keeps the previous color instead of crashing.
            runCatching { binding.textColorLocation = Color.parseColor(skin?.textColorLocation) }
        }
        if (skin?.bgBottomBar.isNullOrEmpty()) {
            binding.bgBottomBar = getColor(R.color.bg_fff)
        }else{
            runCatching { binding.bgBottomBar = Color.parseColor(skin?.bgBottomBar) }
        }
        if (skin?.textColor.isNullOrEmpty()) {
            binding.textColor = getColor(R.color.text_999)
        }else{
            runCatching { binding.textColor = Color.parseColor(skin?.textColor) }
        }
        if (skin?.textColorSelected.isNullOrEmpty()) {
            binding.textColorSelected = getColor(R.color.color_theme)
        }else{
            runCatching { binding.textColorSelected = Color.parseColor(skin?.textColorSelected) }
        }
        if (skin?.bgTop.isNullOrEmpty()) {
            binding.bgTop = AppCompatResources.getDrawable(this, R.mipmap.bg_main)
            // With the built-in top background, the page background is decided right away; with a
            // remote one it waits for the image in setDrawable case 10.
            initBg()
        } else {
            // Index 10 sets bgTop and then calls initBg once the image has loaded.
            setDrawable(skin?.bgTop, 10)
        }

        if (skin?.icHome?.url.isNullOrEmpty()) {
            binding.icHome = AppCompatResources.getDrawable(this, R.drawable.ic_home)
        } else {
            setDrawable(skin?.icHome?.url, 0)
        }

        if (skin?.icHomeSelected?.url.isNullOrEmpty()) {
            binding.icHomeSelected = AppCompatResources.getDrawable(this, R.drawable.ic_home_selected)
        } else {
            setDrawable(skin?.icHomeSelected?.url, 1)
        }

        if (skin?.icNewspaper?.url.isNullOrEmpty()) {
            binding.icNewspaper = AppCompatResources.getDrawable(this, R.drawable.ic_newspaper)
        } else {
            setDrawable(skin?.icNewspaper?.url, 2)
        }

        if (skin?.icNewspaperSelected?.url.isNullOrEmpty()) {
            binding.icNewspaperSelected = AppCompatResources.getDrawable(this, R.drawable.ic_newspaper_selected)
        } else {
            setDrawable(skin?.icNewspaperSelected?.url, 3)
        }

        if (skin?.icCloud?.url.isNullOrEmpty()) {
            binding.icCloud = AppCompatResources.getDrawable(this, R.drawable.ic_cloud)
        } else {
            setDrawable(skin?.icCloud?.url, 4)
        }

        if (skin?.icCloudSelected?.url.isNullOrEmpty()) {
            binding.icCloudSelected = AppCompatResources.getDrawable(this, R.drawable.ic_cloud_selected)
        } else {
            setDrawable(skin?.icCloudSelected?.url, 5)
        }

        if (skin?.icDiscovery?.url.isNullOrEmpty()) {
            binding.icDiscovery = AppCompatResources.getDrawable(this, R.drawable.ic_discovery)
        } else {
            setDrawable(skin?.icDiscovery?.url, 6)
        }

        if (skin?.icDiscoverySelected?.url.isNullOrEmpty()) {
            binding.icDiscoverySelected = AppCompatResources.getDrawable(this, R.drawable.ic_discovery_selected)
        } else {
            setDrawable(skin?.icDiscoverySelected?.url, 7)
        }

        if (skin?.icI?.url.isNullOrEmpty()) {
            binding.icI = AppCompatResources.getDrawable(this, R.drawable.ic_i)
        } else {
            setDrawable(skin?.icI?.url, 8)
        }
            
        if (skin?.icISelected?.url.isNullOrEmpty()) {
            binding.icISelected = AppCompatResources.getDrawable(this, R.drawable.ic_i_selected)
        } else {
            setDrawable(skin?.icISelected?.url, 9)
        }
    }

    internal fun initBg() {
        // Reads the skin from AppInfo rather than taking the observed Skin as a parameter.
        val skin = AppInfo.skin
        val bgColor = skin?.bgColor
        val bgImg = skin?.bgImg
        // A color wins over an image; with neither, the background is transparent.
        if (bgColor.isNullOrEmpty()) {
            if (bgImg.isNullOrEmpty()) {
                binding.bg = ColorDrawable(Color.TRANSPARENT)
            } else {
                setDrawable(bgImg, 12)
            }
        } else {
            runCatching { binding.bg = ColorDrawable(Color.parseColor(bgColor)) }
        }
    }

    private fun setDrawable(url: String?, index: Int) {
        Glide.with(this)
            .load(url ?: "")
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Each index matches exactly one call in onSkinChanged or initBg (0 to 9 tab
                    // icons, 10 top background, 11 logo, 12 page background); any other index is
                    // ignored.
                    when (index) {
                        0 -> binding.icHome = resource
                        1 -> binding.icHomeSelected = resource
                        2 -> binding.icNewspaper = resource
                        3 -> binding.icNewspaperSelected = resource
                        4 -> binding.icCloud = resource
                        5 -> binding.icCloudSelected = resource
                        6 -> binding.icDiscovery = resource
                        7 -> binding.icDiscoverySelected = resource
                        8 -> binding.icI = resource
                        9 -> binding.icISelected = resource
                        10 -> {
                            binding.bgTop = resource
                            // The page background is set only after the top background, matching
                            // the order used for built-in resources.
                            initBg()
                        }
                        11 -> binding.icLogo = resource
                        12 -> {
                            // Compares width/height ratios. Example: a 1000x2000 image gives 0.5;
                            // a 1080x2340 screen minus a 340 px ivBgTop gives 1080/2000 = 0.54, so
                            // 0.5 < 0.54 picks CENTER_CROP, while a square image (ratio 1) picks
                            // FIT_CENTER.
                            val w = resource.intrinsicWidth.toDouble()
                            val h = resource.intrinsicHeight.toDouble()
                            val width = w / h
                            val ivWidth = AppUtils.getActualWidth(this@MainActivity).toDouble()
                            val ivHeight = AppUtils.getActualHeight(this@MainActivity).toDouble() - binding.ivBgTop.height
                            val imageWidthHeight = ivWidth / ivHeight
                            binding.ivBg.scaleType = if (width < imageWidthHeight) {
                                ImageView.ScaleType.CENTER_CROP
                            } else {
                                ImageView.ScaleType.FIT_CENTER
                            }
                            binding.bg = resource
                        }
                    }
                }
            })
    }

}
