/*
 * Keeps app-wide session and display state for the screens that share this view model: skin,
 * silence mode, update info, login and register forms, and the current page. Network calls through
 * ApiHelper and AppApiHelper run in coroutines. Their results are written to the AppInfo and
 * UserInfo singletons and then published through LiveData or callbacks. The anonymous session runs
 * refreshToken, then loginAnonymously, then registerAnonymously if no device id exists, then
 * loginAnonymously again, then getUserInfo. A real login runs login and then getUserInfo with the
 * new JWT. Work launched in GlobalScope keeps running after the view model is cleared; work in
 * viewModelScope is cancelled with it.
 */
package com.quararen.yum.k71d49.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.api.ApiResult
import com.quararen.yum.k71d49.api.helper.ApiHelper
import com.quararen.yum.k71d49.api.helper.AppApiHelper
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.bean.App
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.bean.Error
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.bean.Skin
import com.quararen.yum.k71d49.data.event.AppEvent
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Account
import com.quararen.yum.k71d49.helper.SensorsHelper
import com.quararen.yum.k71d49.viewmodel.LoginAccount as createLoginAccount
import com.quararen.yum.k71d49.viewmodel.PageLiveDataProvider as createPage
import com.quararen.yum.k71d49.viewmodel.RegisterAccountLiveDataProvider as createRegisterAccount
import com.quararen.yum.k71d49.viewmodel.SilenceModeLiveDataProvider as createSilenceModeData
import com.quararen.yum.k71d49.viewmodel.SkinLiveDataProvider as createSkinData
import com.quararen.yum.k71d49.viewmodel.countAds as countAdsTask
import com.quararen.yum.k71d49.viewmodel.getAds as adsTask
import com.quararen.yum.k71d49.viewmodel.getChannels as loadChannels
import com.quararen.yum.k71d49.viewmodel.getPublicKey as publicKeyTask
import com.quararen.yum.k71d49.viewmodel.loginOut as loginOutTask
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class AppViewModel : BaseViewModel() {

    companion object {
        /**
         * Named page indexes; setPage accepts any non-negative index, not only these two.
         */
        const val PAGE_LOGIN = 0
        const val PAGE_REGISTER = 1
    }

    private val skinData: MutableLiveData<Skin> by lazy { createSkinData() }

    private val silenceModeData: MutableLiveData<Boolean> by lazy { createSilenceModeData() }

    /**
     * Reading newApp for the first time creates this LiveData and starts checkUpdate; nothing else
     * in this class starts an update check.
     */
    private val newAppData: MutableLiveData<App> by lazy { MutableLiveData<App>().also { checkUpdate() } }

    private val pageData: MutableLiveData<Int> by lazy { createPage() }

    private val loginAccountData: MutableLiveData<Account> by lazy { createLoginAccount() }

    private val registerAccountData: MutableLiveData<Account> by lazy { createRegisterAccount() }

    /**
     * The ApiResult is returned at once and handed to loadChannels inside a viewModelScope
     * coroutine, so the channel data reaches the caller through that object, not through the
     * return value.
     */
    fun getChannels(id: String?): ApiResult<List<Channel>> {

        return ApiResult<List<Channel>>().also { result ->
            viewModelScope.launch {
                loadChannels(id, result)
            }
        }
    }

    val skin: LiveData<Skin>
        get() = skinData

    val silenceMode: LiveData<Boolean>
        get() = silenceModeData

    /**
     * Takes the first skin in the response, or null for an empty list, and acts only if it differs
     * from AppInfo.skin. In that case it stores it, posts it and broadcasts AppEvent(0); a failed
     * request changes nothing.
     */
    fun querySkin() {
        viewModelScope.launch {
            val skins = try {
                ApiHelper.service.querySkin()
            } catch (t: Throwable) {
                t.printStackTrace()
                return@launch
            }
            val skin = skins.firstOrNull()
            if (AppInfo.skin == skin) return@launch
            AppInfo.skin = skin
            skinData.postValue(skin)
            EventBus.getDefault()
                .post(AppEvent(0))
        }
    }

    /**
     * Posts only when the server value differs from AppInfo.isSilenceMode, so repeated polls with
     * the same mode notify no one.
     */
    fun querySilenceMode() {
        viewModelScope.launch {
            val mode = try {
                ApiHelper.service.queryGray()
            } catch (t: Throwable) {
                t.printStackTrace()
                return@launch
            }
            if (AppInfo.isSilenceMode == mode) return@launch
            AppInfo.isSilenceMode = mode
            silenceModeData.postValue(mode)
        }
    }

    val loginAccount: LiveData<Account>
        get() = loginAccountData

    val registerAccount: LiveData<Account>
        get() = registerAccountData

    val page: LiveData<Int>
        get() = pageData

    val newApp: LiveData<App>
        get() = newAppData

    /**
     * Two-way bound suggestion text. A null value makes the !! in submitSuggestion throw inside
     * its try, so the caller receives false.
     */
    val content = ObservableField<String>()

    fun setPage(index: Int) {
        // Negative indexes are ignored; postValue delivers the change to observers later on the
        // main thread.
        if (index < 0) return
        pageData.postValue(index)
    }

    fun submitSuggestion(onResult: suspend (success: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                AppApiHelper.submitSuggestion(content.get()!!)
            } catch (t: Throwable) {
                t.printStackTrace()
                onResult(false)
                return@launch
            }
            onResult(true)
        }
    }

    /**
     * The !! on the login form sits inside the try, so a missing account ends in the error branch
     * with a default Result.
     */
    fun login(onResult: suspend (Result) -> Unit) {
        viewModelScope.launch {
            val loginResult = try {
                ApiHelper.login(loginAccountData.value!!)
            } catch (t: Throwable) {
                t.printStackTrace()
                val errorResult: Result = try {
                    // For an HTTP error, the body is parsed as a Result so the server's own
                    // failure details reach the caller; an empty body or unparsable JSON falls
                    // back to Result().
                    val errorJsonString = (t as? HttpException)?.response()?.errorBody()?.string()
                    if (errorJsonString.isNullOrEmpty()) {
                        Result()
                    } else {
                        val type = object : TypeToken<Result>() {}.type
                        Gson().fromJson(errorJsonString, type)
                    }
                } catch (ignore: Throwable) {
                    Result()
                }
                onResult(errorResult)
                return@launch
            }
            val jwt = loginResult.string()
            // An empty body counts as a failed login.
            if (jwt.isEmpty()) {
                onResult(Result())
            } else {
                loginAccountData.value?.phoneNum?.let { AppInfo.phoneNum = it }
                // Success is reported by getUserInfo only after the user profile loads, because
                // that is where the token and logged-in state are saved.
                getUserInfo(jwt, onResult)
            }
        }
    }

    fun loginThirdOrBind(
        shareMedia: SHARE_MEDIA,
        accessToken: String,
        openID: String,
        onResult: suspend (Result) -> Unit
    ) {
        viewModelScope.launch {
            // All third-party login or binding work happens in LoginThirdOrBindAction, which
            // receives this view model.
            LoginThirdOrBindAction(shareMedia, accessToken, openID, this@AppViewModel, onResult).run()
        }
    }

    fun register(onResult: suspend (Result) -> Unit) {
        viewModelScope.launch {
            onResult(
                try {
                    // The !! is inside the try, so a missing form value yields a default Result
                    // rather than a crash.
                    ApiHelper.register(registerAccountData.value!!)
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Result()
                }
            )
        }
    }


    fun refreshToken() {
        // Runs in GlobalScope, so the refresh finishes even if the screen's view model is cleared.
        GlobalScope.launch {
            if (AppInfo.token.isEmpty()) {
                loginAnonymously()
                return@launch
            }
            val body = try {
                ApiHelper.service.refreshToken()
            } catch (t: Throwable) {
                t.printStackTrace()
                try {
                    val errorJsonString = (t as? HttpException)?.response()?.errorBody()?.string()
                    // If there is no error body, Gson returns null for the null string. Reading
                    // msg then throws, and the outer catch handles it.
                    val error =
                        Gson().fromJson<Error>(errorJsonString, object : TypeToken<Error>() {}.type)
                    val message = error.msg
                    // The server rejected an expired JWT: start over with an anonymous login
                    val expired = message.contains("JWT expired at")
                            && message.contains("Current time:")
                            && message.contains("a difference of")
                            && message.contains("Allowed clock skew:")
                    // Only an expired JWT restarts the session; any other error keeps the existing
                    // token and reloads the user for the current account.
                    if (expired) {
                        loginAnonymously()
                    } else {
                        // Logged-in users reload their current account; everyone else reloads the
                        // anonymous account.
                        UserInfo.init(if (AppInfo.isLoggedIn) AppInfo.currentAccountId else AppInfo.anonymousAccountId)
                    }
                } catch (ignore: Throwable) {
                    UserInfo.init(if (AppInfo.isLoggedIn) AppInfo.currentAccountId else AppInfo.anonymousAccountId)
                }
                return@launch
            }
            val jwt = body.string()
            // An empty refresh body keeps the old token, but UserInfo is still initialised.
            if (jwt.isNotEmpty()) AppInfo.token = jwt
            UserInfo.init(if (AppInfo.isLoggedIn) AppInfo.currentAccountId else AppInfo.anonymousAccountId)
        }
    }

    fun getPublicKey() {
        GlobalScope.launch {
            publicKeyTask()
        }
    }

    /**
     * Uses viewModelScope, so onResult may never run if the view model is cleared first.
     */
    fun getAds(onResult: (Ads?) -> Unit) {
        viewModelScope.launch {
            adsTask(onResult)
        }
    }

    /**
     * Fire-and-forget reporting in GlobalScope; the caller gets no result.
     */
    fun countAds(id: String?, srcUrl: String) {
        GlobalScope.launch {
            countAdsTask(id, srcUrl)
        }
    }

    fun loginOut(onResult: suspend (Result) -> Unit = {}) {
        viewModelScope.launch {
            loginOutTask(this@AppViewModel, onResult)
        }
    }

    fun loginAnonymously() {
        GlobalScope.launch {
            // Login state and token are cleared before any request, so a failed anonymous login
            // leaves the app with no token.
            AppInfo.isLoggedIn = false
            AppInfo.token = ""
            var deviceId = AppInfo.deviceId
            // Without a device id the device has to be registered first
            if (deviceId.isEmpty()) {
                // registerAnonymously calls back here after saving a device id, so the second pass
                // skips this branch and at most one registration happens per failure-free chain.
                registerAnonymously()
                return@launch
            }
            val body = try {
                ApiHelper.loginAnonymously()
            } catch (t: Throwable) {
                t.printStackTrace()
                return@launch
            }
            val jwt = body.string()
            if (jwt.isNotEmpty()) {
                AppInfo.token = jwt
                // With no known anonymous account id, getUserInfo with an empty token fetches it;
                // otherwise UserInfo is built from the stored id.
                if (AppInfo.anonymousAccountId.isEmpty()) {
                    getUserInfo()
                } else {
                    UserInfo.init(AppInfo.anonymousAccountId)
                }
            }

        }
    }


    private suspend fun registerAnonymously() {
        // A fresh random id is made on every attempt. It is saved only after the server accepts
        // it, so a failed registration retries later with a new id.
        val deviceId = UUID.randomUUID().toString()
        try {
            ApiHelper.registerAnonymously(deviceId)
        } catch (t: Throwable) {
            t.printStackTrace()
            return
        }
        AppInfo.deviceId = deviceId
        loginAnonymously()
    }


    /**
     * The token picks the path: empty loads the anonymous user through the current AppInfo token;
     * non-empty completes a real login. onResult is called only on the login path.
     */
    suspend fun getUserInfo(token: String = "", onResult: suspend (Result) -> Unit = {}) {
        val user = try {
            ApiHelper.getUserInfo(token)
        } catch (t: Throwable) {
            t.printStackTrace()
            if (token.isNotEmpty()) onResult(Result())
            return
        }

        // An empty token means the anonymous account is being loaded
        if (token.isEmpty()) {
            AppInfo.anonymousAccountId = user.accountId ?: ""
            UserInfo.init(user)
        } else {
            // The new JWT replaces AppInfo.token only after the profile loads, so a failed profile
            // request leaves the earlier session token in place.
            AppInfo.token = token
            AppInfo.isLoggedIn = true
            AppInfo.currentAccountId = user.accountId ?: ""
            UserInfo.init(user)
            // onResult is awaited before SensorsHelper.login runs, because it suspends.
            onResult(Result(isSuccessful = true))
            SensorsHelper.login()
        }
    }

    private fun checkUpdate() {
        GlobalScope.launch {
            val apps = try {
                ApiHelper.service.checkUpdate()
            } catch (t: Throwable) {
                t.printStackTrace()
                return@launch
            }
            // Only the first listed app is considered. An empty list or an app whose isNew is
            // false ends the coroutine without storing or posting anything.
            val newApp = apps.firstOrNull()?.apply {
                if (!isNew) return@launch
                AppInfo.newApp = this
            } ?: return@launch
            newAppData.postValue(newApp)
        }
    }
}
