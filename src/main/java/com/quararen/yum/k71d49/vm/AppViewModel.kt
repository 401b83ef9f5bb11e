/*
 * Wraps the app's network calls for skin, gray mode, feedback, account login, registration, token
 * refresh, ads and update checks, and stores their results both in the shared AppInfo and UserInfo
 * state and in LiveData for the UI. Screen-driven requests run in viewModelScope and report back
 * through suspend onResult callbacks, while token, key, ad-count and update work runs in
 * GlobalScope. Login runs in two steps: a successful login stores the phone number, then
 * getUserInfo with the token marks the session as logged in. Token refresh falls back to anonymous
 * login when no token exists, and anonymous login first registers a random device id when none is
 * stored.
 */
package com.quararen.yum.k71d49.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.api.ApiService
import com.quararen.yum.k71d49.api.AppApiService
import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.data.entity.Ads
import com.quararen.yum.k71d49.data.entity.App
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.event.AppEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Error
import com.quararen.yum.k71d49.data.model.Skin
import com.quararen.yum.k71d49.util.LogUtils.log
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.util.UUID

class AppViewModel : ViewModel() {
    /**
     * Page indices for the page LiveData, although setPage accepts any non-negative index.
     */
    companion object {
        const val PAGE_LOGIN = 0       //登录
        const val PAGE_REGISTER = 1    //注册
    }

    //皮肤
    private val mutableSkin by lazy { MutableLiveData<Skin>() }
    /**
     * Only the read-only LiveData is exposed, so state changes come from inside this class alone.
     */
    val skin: LiveData<Skin> get() = mutableSkin

    /**
     * 查询皮肤
     */
    fun querySkin() {
        viewModelScope.launch {
            runCatching {
                ApiService.appService.querySkin()
            }.onSuccess {
                log("获取皮肤成功")
                // Only the first skin in the list is used; an empty list gives null, which is
                // compared and posted like any other value.
                val skin = it.firstOrNull()
                // The != check uses equals, so observers and the event fire only when the skin
                // actually changes.
                if (AppInfo.skin != skin) {
                    AppInfo.skin = skin
                    mutableSkin.postValue(skin)
                    // The event is posted after AppInfo.skin is updated, so subscribers that read
                    // AppInfo see the new skin.
                    EventBus.getDefault().post(AppEvent(0))
                }
            }.onFailure {
                it.printStackTrace()
                log("获取皮肤失败")
            }
        }
    }

    //是否置灰
    private val mutableSilenceMode by lazy { MutableLiveData<Boolean>() }
    val silenceMode: LiveData<Boolean> get() = mutableSilenceMode

    /**
     * 查询是否需要置灰
     */
    fun querySilenceMode() {
        viewModelScope.launch {
            runCatching {
                ApiService.appService.queryGray()
            }.onSuccess {
                log("查询是否置灰成功")
                // Same change-only rule as the skin: repeating the stored flag posts nothing.
                if (AppInfo.isSilenceMode != it) {
                    AppInfo.isSilenceMode = it
                    mutableSilenceMode.postValue(it)
                }
            }.onFailure {
                it.printStackTrace()
                log("查询是否置灰失败")
            }
        }
    }

    /**
     * Holds the feedback text; if it was never set, the !! below throws inside runCatching and the
     * caller receives false.
     */
    val content = ObservableField<String>()

    /**
     * 提交投诉建议
     */
    fun submitSuggestion(onResult: suspend (Boolean) -> Unit) {
        viewModelScope.launch {
            runCatching {
                AppApiService.submitSuggestion(content.get()!!)
            }.onSuccess {
                log("提交投诉建议成功")
                onResult(true)
            }.onFailure {
                it.printStackTrace()
                log("提交投诉建议失败")
                onResult(false)
            }
        }
    }

    //登录账号
    private val mutableLoginAccount by lazy { MutableLiveData<Account>() }
    val loginAccount: LiveData<Account> get() = mutableLoginAccount

    //注册账号
    private val mutableRegisterAccount by lazy { MutableLiveData<Account>() }
    val registerAccount: LiveData<Account> get() = mutableRegisterAccount

    //页面
    private val mutablePage by lazy { MutableLiveData<Int>() }
    val page: LiveData<Int> get() = mutablePage
    fun setPage(index: Int) {
        // Negative indices are dropped; postValue lets callers use any thread, and the value
        // reaches observers on the main thread.
        if (index < 0) return
        mutablePage.postValue(index)
    }

    //新版本应用
    private val mutableNewApp by lazy { MutableLiveData<App>().also { checkUpdate() } }
    val newApp: LiveData<App> get() = mutableNewApp

    /**
     * 登录
     */
    fun login(onResult: suspend (Result) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // Needs loginAccount to be set first; a null value throws inside runCatching and
                // ends in the onFailure branch with an empty Result.
                ApiService.login(mutableLoginAccount.value!!)
            }.onSuccess {
                val token = it.string()
                // A successful response with an empty body still counts as a failed login.
                if (token.isEmpty()) {
                    log("登录失败")
                    onResult(Result())
                } else {
                    log("登录成功")
                    // The phone number is saved before the user info is fetched, so it stays
                    // stored even if getUserInfo fails.
                    mutableLoginAccount.value?.phoneNum?.let { num ->
                        AppInfo.phoneNum = num
                    }
                    // getUserInfo completes the login and calls onResult itself, on both success
                    // and failure.
                    getUserInfo(token, onResult)
                }
            }.onFailure {
                it.printStackTrace()
                log("登录失败")
                // Only HTTP errors carry a body; any other exception gives null here and leads to
                // an empty Result.
                val body = (it as? HttpException)?.response()?.errorBody()?.string()
                if (body.isNullOrEmpty()) {
                    onResult(Result())
                } else {
                    val type = object : TypeToken<Result>() {}.type
                    // A parse failure or a null from Gson falls back to an empty Result, so the
                    // callback always gets a value.
                    val result: Result = runCatching { Gson().fromJson<Result>(body, type) }.getOrNull() ?: Result()
                    onResult(result)
                }
            }
        }
    }

    /**
     * 三方登录或绑定
     */
    fun loginThirdOrBind(
        shareMedia: SHARE_MEDIA,
        accessToken: String,
        openID: String,
        onResult: suspend (Result) -> Unit
    ) {
        viewModelScope.launch {
            loginThirdOrBindRequest(shareMedia, accessToken, openID, viewModel = this@AppViewModel, onResult)
        }
    }

    /**
     * 注册
     */
    fun register(onResult: suspend (Result) -> Unit) {
        viewModelScope.launch {
            runCatching {
                ApiService.register(mutableRegisterAccount.value!!)
            }.onSuccess {
                // The server's Result goes to the caller whether or not its code succeeded; only
                // the log message differs.
                if (it.isCodeSuccessful()) {
                    log("注册成功")
                } else {
                    log("注册失败")
                }
                onResult(it)
            }.onFailure {
                it.printStackTrace()
                log("注册失败")
                onResult(Result())
            }
        }
    }

    /**
     * 刷新Token
     */
    fun refreshToken() {
        // Launched in GlobalScope, so the refresh is not cancelled when this ViewModel is cleared.
        GlobalScope.launch {
            // Without a token there is nothing to refresh, so an anonymous session is started
            // instead.
            if (AppInfo.token.isEmpty()) {
                loginAnonymously()
                return@launch
            }
            runCatching {
                ApiService.appService.refreshToken()
            }.onSuccess {
                val token = it.string()
                if (token.isEmpty()) {
                    log("刷新Token失败")
                } else {
                    log("刷新Token成功")
                    AppInfo.token = token
                }
                // UserInfo is re-initialised for the logged-in or anonymous account even when the
                // refresh returned an empty token.
                UserInfo.init(if (AppInfo.isLoggedIn) AppInfo.currentAccountId else AppInfo.anonymousAccountId)
            }.onFailure {
                it.printStackTrace()
                log("刷新Token失败")
                // Any error while reading or parsing the error body, including a missing body,
                // goes to the inner onFailure, which still re-initialises UserInfo.
                runCatching {
                    val body = (it as? HttpException)?.response()?.errorBody()?.string()
                    val type = object : TypeToken<Error>() {}.type
                    val result: Error = Gson().fromJson(body, type)
                    result.msg.let { msg ->
                        if (msg.contains("JWT expired at") &&
                            msg.contains("Current time:") &&
                            msg.contains("a difference of") &&
                            msg.contains("Allowed clock skew:")
                        ) {
                            log("Token失效")
                            loginAnonymously()
                        } else {
                            UserInfo.init(if (AppInfo.isLoggedIn) AppInfo.currentAccountId else AppInfo.anonymousAccountId)
                        }
                    }
                }.onFailure {
                    UserInfo.init(if (AppInfo.isLoggedIn) AppInfo.currentAccountId else AppInfo.anonymousAccountId)
                }
            }
        }
    }

    /**
     * 获取公钥
     */
    fun getPublicKey() {
        GlobalScope.launch {
            getPublicKeyRequest()
        }
    }

    /**
     * 获取广告
     */
    fun getAds(onResult: (Ads) -> Unit) {
        viewModelScope.launch {
            getAdsRequest(onResult)
        }
    }

    /**
     * 统计广告
     */
    fun countAds(id: String?, srcUrl: String) {
        GlobalScope.launch {
            countAdsRequest(id, srcUrl)
        }
    }

    /**
     * 注销登录
     */
    fun loginOut(onResult: suspend (Result) -> Unit = {}) {
        viewModelScope.launch {
            loginOutRequest(onResult, viewModel = this@AppViewModel)
        }
    }

    /**
     * 匿名登录
     */
    fun loginAnonymously() {
        GlobalScope.launch {
            // The logged-in state and token are cleared first, so the app stays logged out even if
            // every later step fails.
            AppInfo.isLoggedIn = false
            AppInfo.token = ""
            // With no device id, registration runs first and calls loginAnonymously again once it
            // succeeds.
            if (AppInfo.deviceId.isEmpty()) {
                registerAnonymously()
                return@launch
            }
            runCatching {
                ApiService.loginAnonymously()
            }.onSuccess {
                val token = it.string()
                if (token.isEmpty()) {
                    log("匿名登录失败")
                } else {
                    log("匿名登录成功")
                    AppInfo.token = token
                    // A stored anonymous account id is reused; otherwise getUserInfo with no token
                    // fetches it and saves it.
                    if (AppInfo.anonymousAccountId.isEmpty()) {
                        getUserInfo()
                    } else {
                        UserInfo.init(AppInfo.anonymousAccountId)
                    }
                }
            }.onFailure {
                it.printStackTrace()
                log("匿名登录失败")
            }
        }
    }

    /**
     * 匿名注册
     */
    private suspend fun registerAnonymously() {
        // Each call makes a new UUID, which is saved as deviceId only after the server accepts it.
        val uuid = UUID.randomUUID().toString()
        runCatching {
            ApiService.registerAnonymously(uuid)
        }.onSuccess {
            log("匿名注册成功")
            AppInfo.deviceId = uuid
            // deviceId is now non-empty, so this second call skips registration and goes straight
            // to login.
            loginAnonymously()
        }.onFailure {
            it.printStackTrace()
            log("匿名注册失败")
        }
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(token: String = "", onResult: suspend (Result) -> Unit = {}) {
        // A non-empty token means a real login: on success the token is stored, isLoggedIn becomes
        // true and onResult gets Result(isLoged = true). An empty token refreshes only the
        // anonymous account id.
        runCatching {
            ApiService.getUserInfo(token)
        }.onSuccess {
            log("获取用户信息成功")
            if (token.isNotEmpty()) {
                AppInfo.token = token
                AppInfo.isLoggedIn = true
                // A null accountId is stored as an empty string, which a later loginAnonymously
                // treats as unknown.
                AppInfo.currentAccountId = it.accountId ?: ""
                UserInfo.init(it)
                onResult(Result(isLoged = true))
            } else {
                AppInfo.anonymousAccountId = it.accountId ?: ""
                UserInfo.init(it)
            }
        }.onFailure {
            it.printStackTrace()
            log("获取用户信息失败")
            // Failures are reported to the callback only on the token path; anonymous callers just
            // get a log entry.
            if (token.isNotEmpty()) {
                onResult(Result())
            }
        }
    }

    /**
     * 检查更新
     */
    private fun checkUpdate() {
        GlobalScope.launch {
            runCatching {
                ApiService.appService.checkUpdate()
            }.onSuccess {
                log("查询更新成功")
                // Only the first entry is checked, and it is published only when isNew() is true;
                // otherwise newApp keeps no value.
                val newApp = it.firstOrNull()
                if (newApp != null && newApp.isNew()) {
                    AppInfo.newApp = newApp
                    mutableNewApp.postValue(newApp)
                }
            }.onFailure {
                it.printStackTrace()
                log("查询更新失败")
            }
        }
    }
}
