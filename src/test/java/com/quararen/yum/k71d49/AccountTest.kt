/*
 * Walks the app's account flows end to end under Robolectric against StubServer: password and
 * third-party sign-in, registration and phone binding with SMS codes, password reset and change,
 * account cancellation, profile edits, and the Mine tab's login gate. Each test opens screens with
 * start, enters text and clicks through the views, then waits for the resulting alert, toast,
 * finished activity or user state. It checks the server side through StubServer or a fresh signIn.
 * consent runs before every test, and the umeng system properties that some tests set are cleared
 * after each one.
 */
package com.quararen.yum.k71d49

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import com.quararen.yum.k71d49.activity.*
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.data.enumeration.Module
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.dialog.AccountCancelDialog
import com.quararen.yum.k71d49.dialog.VerificationDialog
import com.quararen.yum.k71d49.fragment.LoginFragment
import com.quararen.yum.k71d49.fragment.MineFragment
import com.quararen.yum.k71d49.fragment.RegisterFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * This is a getter, so each use asks for the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = consent()

    @After
    fun stand_insBackToTheirDefaults() = listOf("umeng.openid", "umeng.installed").forEach { System.clearProperty(it) }

    /**
     * single() fails the test if the activity holds no fragment of that type, or more than one.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Setting the progress does not call onStopTrackingTouch, so the test calls it through the
     * shadow's registered listener to finish the slide.
     */
    private fun slideToVerify(fragment: Fragment) {
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val seekBar = dialog.v(R.id.slide_bar_seek_bar) as SeekBar
        seekBar.progress = 100
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
    }

    /**
     * A prefix plus eight random digits gives an eleven-digit number: for example 137 and 12345678
     * give 13712345678. This makes it unlikely that a run hits a number already registered.
     */
    private fun mobile(prefix: String) = prefix + kotlin.random.Random.nextInt(10_000_000, 99_999_999)

    @Test
    fun passwordLoginSignsInAndTheMineTabShowsTheUser() {
        val login = start(LoginActivity::class.java)
        val page = login.page<LoginFragment>()
        page.v(R.id.et_account).type("13800000001")
        page.v(R.id.et_pwd).type("Test1234")
        page.v(R.id.tv_login).click()
        slideToVerify(page)
        waitUntil { login.isFinishing }

        // The login screen reports success to its caller with RESULT_OK before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(AppInfo.isLoggedIn)
        assertEquals("10001", AppInfo.currentAccountId)
        assertEquals("13800000001", UserInfo.user.phoneNum)
        val main = start(MainActivity::class.java)
        main.v(R.id.tvI).click()
        val mine = main.page<MineFragment>()
        // The Mine tab loads the user after it opens, so the test waits for the nickname instead
        // of reading it at once.
        waitUntil { mine.v(R.id.tv_nick_name).text() == "测试用户" }
        assertEquals("YL10001", mine.v(R.id.tv_my_invitation_code).text())
    }

    @Test
    fun loginRefusesIncompleteFormsAndShowsTheServersMessage() {
        val login = start(LoginActivity::class.java)
        val page = login.page<LoginFragment>()
        page.v(R.id.et_account).type("1380000")
        // A seven-digit account number is refused on the device with a toast, before any request
        // is made.
        page.v(R.id.tv_login).click()
        assertEquals(login.getString(R.string.incorrect_phone_num), toast())
        page.v(R.id.et_account).type("13800000001")
        later()
        page.v(R.id.tv_login).click()
        assertEquals(login.getString(R.string.incorrect_pwd), toast())
        // No verification dialog means both refusals happened before the slider step.
        assertTrue(page.childFragmentManager.fragments.none { it is VerificationDialog })

        page.v(R.id.et_pwd).type("wrong-password")
        later()
        // A wrong password passes the checks on the device, so the slider appears. The server's
        // refusal then comes back as an alert, and the user stays signed out on the same screen.
        page.v(R.id.tv_login).click()
        slideToVerify(page)
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertEquals("手机号或密码错误", alertText())
        assertFalse(AppInfo.isLoggedIn)
        assertFalse(login.isFinishing)
    }

    /** The SMS code button waits out its minute after a request, answered or refused. */
    private fun codeButtonWaitsOutItsMinute() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

    @Test
    fun registerWithTheSmsCodeThenSignIn() {
        val mobile = mobile("137")
        val login = start(LoginActivity::class.java)
        login.page<LoginFragment>().v(R.id.tv_register).click()
        val page = login.page<RegisterFragment>()
        page.v(R.id.et_account).type("13800000001")
        // The registered number gets a server alert, and the code button then waits out its minute
        // before the new number can ask for a code.
        page.v(R.id.tv_get_v_code).click()
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertEquals("该手机号已注册", alertText())
        confirm()
        codeButtonWaitsOutItsMinute()
        page.v(R.id.et_account).type(mobile)
        later()
        page.v(R.id.tv_get_v_code).click()
        waitUntil { StubServer.lastSmsCode(mobile) != null }
        // Chooses a code that surely differs from the real one: 000000, unless that is the real
        // code, in which case 111111.
        page.v(R.id.et_v_code).type("000000".takeIf { it != StubServer.lastSmsCode(mobile) } ?: "111111")
        page.v(R.id.et_pwd).type("Secret99")
        page.v(R.id.et_invitation_code).type("YL10001")
        page.v(R.id.tv_register).click()
        // Registration is refused with a toast until the protocol box is checked.
        assertEquals(login.getString(R.string.login_toast_protocol), toast())
        (page.v(R.id.check_box) as CheckBox).isChecked = true
        later()
        page.v(R.id.tv_register).click()
        waitUntil { alertText() == "验证码错误或已失效" }
        confirm()
        page.v(R.id.et_v_code).type(StubServer.lastSmsCode(mobile)!!)
        later()
        page.v(R.id.tv_register).click()
        waitUntil { alertText() == login.getString(R.string.register_successful) }
        confirm()

        // Signing in with the new password proves the account exists, and its id must match the
        // stub's record.
        assertTrue(signIn(mobile, "Secret99").isSuccessful)
        assertEquals(StubServer.accountIdOf(mobile), UserInfo.user.accountId)
    }

    @Test
    fun aBoundOpenidSignsInUnlessTheAppIsMissing() {
        // These properties set the openid that the social login reports and whether its app counts
        // as installed.
        System.setProperty("umeng.openid", "wx-openid-10001")
        System.setProperty("umeng.installed", "false")
        val login = start(LoginActivity::class.java)
        login.page<LoginFragment>().v(R.id.tv_wechat).click()
        // With the app reported as missing, the click stops at a toast and nobody is signed in.
        assertEquals("未安装微信客户端", toast())
        assertFalse(AppInfo.isLoggedIn)

        System.setProperty("umeng.installed", "true")
        later()
        login.page<LoginFragment>().v(R.id.tv_wechat).click()
        waitUntil { login.isFinishing }
        assertTrue(AppInfo.isLoggedIn)
        assertEquals("10001", UserInfo.user.accountId)
    }

    @Test
    fun anUnboundOpenidBindsANewPhoneWithAPassword() {
        // nanoTime makes the openid new, so the server has no account bound to it.
        System.setProperty("umeng.openid", "qq-new-" + System.nanoTime())
        val login = start(LoginActivity::class.java)
        login.page<LoginFragment>().v(R.id.tv_qq).click()
        // The unbound openid leads to AppBindActivity, and the test then starts that activity
        // itself with the same intent.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = nextStarted()
        assertEquals(AppBindActivity::class.java.name, intent.component!!.className)

        val mobile = mobile("136")
        val bind = start(AppBindActivity::class.java, intent)
        bind.v(R.id.et_account).type(mobile)
        bind.v(R.id.tv_get_v_code).click()
        waitUntil { StubServer.lastSmsCode(mobile) != null }
        bind.v(R.id.et_v_code).type(StubServer.lastSmsCode(mobile)!!)
        bind.v(R.id.tv_submit).click()
        // 510: a phone with no account asks for a password
        waitUntil { bind.v(R.id.et_pwd).isShown }
        bind.v(R.id.et_pwd).type("Secret99")
        // The two password fields do not match, so the device refuses them with a toast.
        bind.v(R.id.et_pwd_again).type("Secret98")
        later()
        bind.v(R.id.tv_submit).click()
        assertEquals(bind.getString(R.string.incorrect_pwd_again), toast())
        bind.v(R.id.et_pwd_again).type("Secret99")
        later()
        bind.v(R.id.tv_submit).click()
        waitUntil { bind.isFinishing }

        assertTrue(AppInfo.isLoggedIn)
        assertEquals(StubServer.accountIdOf(mobile), UserInfo.user.accountId)
        // A successful binding also finishes the login screen that led to it.
        assertTrue(login.isFinishing)
        assertTrue(signIn(mobile, "Secret99").isSuccessful)
    }

    @Test
    fun anUnboundOpenidBindsAnExistingPhoneWithItsSmsCode() {
        // The bind screen is started directly with the extras it needs: the platform, an access
        // token and a fresh openid.
        val intent = android.content.Intent(app, AppBindActivity::class.java).putExtra("ShareMedia", com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
            .putExtra("AccessToken", "token").putExtra("OpenId", "wx-other-" + System.nanoTime())
        val bind = start(AppBindActivity::class.java, intent)
        bind.v(R.id.et_account).type("13800000002")
        bind.v(R.id.tv_get_v_code).click()
        waitUntil { StubServer.lastSmsCode("13800000002") != null }
        bind.v(R.id.et_v_code).type(StubServer.lastSmsCode("13800000002")!!)
        bind.v(R.id.tv_submit).click()
        waitUntil { bind.isFinishing }
        // An existing phone signs in with its code alone, and the password field is never shown.
        assertFalse(bind.v(R.id.et_pwd).isShown)
        assertEquals("10002", UserInfo.user.accountId)
    }

    @Test
    fun forgottenPasswordIsReplacedWithAnSmsCode() {
        // newAccount gives a fresh phone whose password, as the checks at the end show, is
        // Test1234.
        val mobile = newAccount()
        start(LoginActivity::class.java).page<LoginFragment>().v(R.id.tv_forget).click()
        val forget = start(AppForgetPwdActivity::class.java, nextStarted())
        forget.v(R.id.et_account).type(mobile("136"))
        forget.v(R.id.tv_get_v_code).click()
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        // A number that is not registered is refused by the server before any code is sent.
        assertEquals("该手机号未注册", alertText())
        confirm()
        codeButtonWaitsOutItsMinute()
        forget.v(R.id.et_account).type(mobile)
        later()
        forget.v(R.id.tv_get_v_code).click()
        waitUntil { StubServer.lastSmsCode(mobile) != null }
        forget.v(R.id.et_v_code).type("000000".takeIf { it != StubServer.lastSmsCode(mobile) } ?: "111111")
        forget.v(R.id.et_pwd).type("NewPass1")
        forget.v(R.id.et_pwd_again).type("NewPass1")
        forget.v(R.id.tv_login).click()
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertEquals("验证码错误或已失效", alertText())
        confirm()
        forget.v(R.id.et_v_code).type(StubServer.lastSmsCode(mobile)!!)
        later()
        forget.v(R.id.tv_login).click()
        waitUntil { alertText() == forget.getString(R.string.modify_successful) }
        confirm()
        assertTrue(forget.isFinishing)

        // After the reset, the old password stops working and only the new one signs in.
        assertFalse(signIn(mobile, "Test1234").isSuccessful)
        assertTrue(signIn(mobile, "NewPass1").isSuccessful)
    }

    @Test
    fun changePasswordFromAccountSecurityChecksTheOldOne() {
        val mobile = newAccount()
        assertTrue(signIn(mobile).isSuccessful)
        start(SettingActivity::class.java).v(R.id.tv_account_security).click()
        start(AppAccountSecurityActivity::class.java, nextStarted()).v(R.id.tv_change_pwd).click()
        val change = start(AppChangePwdActivity::class.java, nextStarted())
        change.v(R.id.et_pwd_original).type("Wrong123")
        change.v(R.id.et_pwd).type("Changed1")
        change.v(R.id.et_pwd_again).type("Changed1")
        change.v(R.id.tv_submit).click()
        waitUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        // A wrong old password is refused by the server, and the change can be retried on the same
        // screen.
        assertEquals("原密码错误", alertText())
        confirm()

        change.v(R.id.et_pwd_original).type("Test1234")
        later()
        change.v(R.id.tv_submit).click()
        waitUntil { alertText() == change.getString(R.string.modify_successful) }
        confirm()
        assertTrue(change.isFinishing)
        assertTrue(signIn(mobile, "Changed1").isSuccessful)
    }

    @Test
    fun cancellingTheAccountWithAnSmsCodeLeavesTheAppAnonymous() {
        val mobile = newAccount()
        assertTrue(signIn(mobile).isSuccessful)
        val security = start(AppAccountSecurityActivity::class.java)
        security.v(R.id.tv_cancel_account).click()
        confirm()
        waitUntil { security.supportFragmentManager.fragments.any { it is AccountCancelDialog } }
        val cancel = security.page<AccountCancelDialog>()
        // The test itself never asks for a code, so the stub's last code for this phone is the one
        // the cancel flow sent, and it is typed back.
        cancel.v(R.id.et_v_code).type(StubServer.lastSmsCode(mobile)!!)
        cancel.v(R.id.tv_positive).click()
        waitUntil { alertText() == security.getString(R.string.app_account_security_cancel_successful) }
        confirm()

        // The server no longer knows the phone. The app goes back to MainActivity, and an
        // anonymous account becomes the current user once one has been issued.
        assertNull(StubServer.accountIdOf(mobile))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        waitUntil { AppInfo.anonymousAccountId.isNotEmpty() && UserInfo.user.accountId == AppInfo.anonymousAccountId }
        assertFalse(AppInfo.isLoggedIn)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profileSavesNicknameGenderAndAvatarOnTheServer() {
        assertTrue(signIn("13800000002").isSuccessful)
        val user = start(UserActivity::class.java)
        user.v(R.id.tv_nick_name).click()
        alert().findViewById<EditText>(R.id.edit_text)!!.setText("新昵称")
        confirm()
        waitUntil { UserInfo.user.nickName == "新昵称" }

        user.v(R.id.tv_gender).click()
        // Item 0 of the gender list is picked, and the stored gender then reads 0.
        alert().listView.performItemClick(null, 0, 0)
        confirm()
        waitUntil { UserInfo.user.gender == 0 }

        user.v(R.id.iv_avatar).click()
        val config = PictureSelectionConfig.getInstance()
        // The avatar picker is set up for a single image, cropped 1:1 under a circular dimmed
        // layer.
        assertTrue(config.enableCrop && config.circleDimmedLayer)
        assertEquals(listOf(1, 1, 1), listOf(config.selectionMode, config.aspect_ratio_x, config.aspect_ratio_y))
        val picked = user.resources.openRawResource(R.drawable.ic_i_selected).readBytes()
        val png = File.createTempFile("avatar", ".png").apply { writeBytes(picked) }
        // The result goes straight to the picker's listener, as one cropped PNG whose cut path
        // points at the temporary file.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply {
            isCut = true; cutPath = png.path; fileName = png.name; mimeType = "image/png"
        }))
        waitUntil { StubServer.avatar("13800000002.headpic") != null }
        // The server stores the upload under the phone number with a .headpic suffix, and its
        // bytes must equal the picked file.
        assertEquals(picked.toList(), StubServer.avatar("13800000002.headpic").toList())
        // the avatar shown is the one stored: the picked image's colour at its centre
        fun centre(page: Activity) = (page.findViewById<RoundedImageView>(R.id.iv_avatar)!!.drawable as? RoundedDrawable)
            ?.sourceBitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        waitUntil { centre(user) == Color.parseColor("#D81E06") }
        // A new MainActivity must show the same avatar on its Mine tab.
        val main = start(MainActivity::class.java)
        main.v(R.id.tvI).click()
        waitUntil { centre(main) == Color.parseColor("#D81E06") }

        // read back from the server
        assertTrue(signIn("13800000002").isSuccessful)
        assertEquals("新昵称" to 0, UserInfo.user.nickName to UserInfo.user.gender)
        // Writes 热心读者 and gender 1 back to the account, so the next run starts from values that
        // differ from the ones it sets.
        runBlocking { ApiHelper.modifyUserInfo("热心读者", 1) }
    }

    @Test
    fun everyMineEntryAsksForLoginFirstThenOpensItsScreen() {
        val main = start(MainActivity::class.java)
        main.v(R.id.tvI).click()
        val mine = main.page<MineFragment>()
        assertEquals(main.getString(R.string.login_or_register), mine.v(R.id.tv_nick_name).text())
        assertFalse(mine.v(R.id.ll_my_invitation_code).isShown)
        // Each entry maps a Mine view to the screen it opens after login.
        val entries = mapOf(
            R.id.iv_avatar to UserActivity::class.java, R.id.tv_my_collection to MyCollectionActivity::class.java,
            R.id.tv_my_commentary to MyCommentaryActivity::class.java, R.id.tv_my_subscription to MySubscriptionActivity::class.java,
            R.id.tv_browsing_history to BrowsingHistoryActivity::class.java, R.id.tv_my_revelation to FindMyRevelationActivity::class.java,
            R.id.tv_my_scores to WebActivity::class.java, R.id.tv_suggestions to SuggestionActivity::class.java,
        )
        for ((id, screen) in entries) {
            mine.v(id).click()
            assertEquals(main.getString(R.string.app_toast_login_to_view), toast())
            // Each signed-out click shows a toast and asks LoginActivity for a result. The loop
            // supplies RESULT_OK itself instead of logging in, and the requested screen must then
            // open.
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(LoginActivity::class.java.name, request.intent.component!!.className)
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
            idle()
            assertEquals(screen.name, nextStarted().component!!.className)
        }

        // Once signed in, the same entry opens its screen directly, without a login request.
        assertTrue(signIn("13800000001").isSuccessful)
        waitUntil { mine.v(R.id.tv_nick_name).text() == "测试用户" }
        later()
        mine.v(R.id.tv_my_collection).click()
        assertEquals(MyCollectionActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun signedInMineCopiesTheInvitationCodeAndOpensMyScores() {
        assertTrue(signIn("13800000001").isSuccessful)
        val main = start(MainActivity::class.java)
        main.v(R.id.tvI).click()
        val mine = main.page<MineFragment>()
        waitUntil { mine.v(R.id.tv_my_invitation_code).text() == "YL10001" }
        assertTrue(mine.v(R.id.ll_my_invitation_code).isShown)
        mine.v(R.id.ll_my_invitation_code).click()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Clicking the code row copies the invitation code to the clipboard.
        assertEquals("YL10001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        mine.v(R.id.tv_my_scores).click()
        val web = nextStarted()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // My scores opens WebActivity with Module.MY_SCORES in its Module extra.
        assertEquals(Module.MY_SCORES, web.getSerializableExtra("Module"))
    }

    @Test
    fun signingOutReturnsToAnAnonymousAccount() {
        anonymous()
        assertTrue(signIn("13800000001").isSuccessful)
        val signedIn = AppInfo.token
        val main = start(MainActivity::class.java)
        main.v(R.id.tvI).click()
        val mine = main.page<MineFragment>()
        waitUntil { mine.v(R.id.tv_nick_name).text() == "测试用户" }
        mine.v(R.id.tv_setting).click()
        val setting = start(SettingActivity::class.java, nextStarted())
        setting.v(R.id.tv_sign_out).click()
        assertEquals(setting.getString(R.string.login_alert_logout), alertText())
        confirm()
        waitUntil { setting.isFinishing }
        assertFalse(AppInfo.isLoggedIn)
        // Signing out replaces the token and makes the anonymous account the current user again.
        assertNotEquals(signedIn, AppInfo.token)
        assertEquals(AppInfo.anonymousAccountId, UserInfo.user.accountId)
        // The Mine tab, which is still alive, falls back to the login prompt.
        waitUntil { mine.v(R.id.tv_nick_name).text() == main.getString(R.string.login_or_register) }
    }
}
