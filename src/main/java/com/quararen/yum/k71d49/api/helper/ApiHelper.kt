/*
 * Wraps the app's account, ad and content endpoints: each method turns plain arguments into a JSON
 * or multipart body and hands it to a Retrofit service interface obtained from ApiClient or
 * Toolkit. The shared service instances are created once, when the object is first touched, while
 * getAds and getUserInfo build their own instance with an extra numeric argument. Passwords pass
 * through the private toRsa extension before they go into the login and register bodies. Suspend
 * methods return the decoded response directly, while the nested Draft object returns Retrofit
 * Call objects that the caller must still execute or enqueue.
 */
package com.quararen.yum.k71d49.api.helper

import android.util.Base64
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.asJsonBody
import com.lordavex.toolkit.util.getMime
import com.quararen.yum.k71d49.api.ApiClient
import com.quararen.yum.k71d49.api.service.ApiService
import com.quararen.yum.k71d49.api.service.HomeApiService
import com.quararen.yum.k71d49.api.service.NewsApiService
import com.quararen.yum.k71d49.api.service.SubscriptionApiService
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.bean.Result
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Account
import com.quararen.yum.k71d49.data.model.News
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

object ApiHelper {

    const val SUCCESSFUL_CODE = 200

    /**
     * Built once, on first access to ApiHelper, and used by every suspend method here except
     * getAds and getUserInfo.
     */
    val service = ApiClient.getService(ApiService::class.java)
    val draftService = ApiClient.getService(NewsApiService::class.java)
    val subscriptionService = ApiClient.getService(SubscriptionApiService::class.java)
    /**
     * Used only by Draft.getBanner; it is obtained from Toolkit rather than ApiClient.
     */
    val home = Toolkit.getService(HomeApiService::class.java)

    /**
     * Each call fetches a fresh service built with 2000L instead of reusing the shared service.
     */
    suspend fun getAds(): List<Ads> = ApiClient.getService(ApiService::class.java, 2000L).getAds()

    suspend fun countAds(id: String, srcUrl: String): ResponseBody {
        // The id is passed both as the call's first argument and inside the JSON body as targetId.
        val param = mapOf("targetId" to id, "targetUrl" to srcUrl).asJsonBody()
        return service.countAds(id, param)
    }

    /**
     * 匿名注册
     */
    suspend fun registerAnonymously(deviceId: String): ResponseBody {
        // Sends userType 1 and a one-element devices list, so deviceId "abc" becomes a single
        // device entry whose deviceToken is "abc".
        val param = mapOf(
                "userType" to 1,
                "devices" to listOf(mapOf("deviceToken" to deviceId))
        ).asJsonBody()
        return service.registerAnonymously(param)
    }

    /**
     * 匿名登录
     */
    suspend fun loginAnonymously(): ResponseBody {
        // Takes no argument, because the username is read from AppInfo.deviceId at call time.
        val param = mapOf("username" to AppInfo.deviceId).asJsonBody()
        return service.loginAnonymously(param)
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(token: String = ""): User {
        // Uses a separate instance built with 3000L. An empty token (the default) calls the
        // no-argument getUserInfo, and any other token is sent as "Bearer <token>".
        val service = ApiClient.getService(ApiService::class.java, 3000L)
        return if (token.isEmpty()) service.getUserInfo()
        else service.getUserInfo("Bearer $token")
    }

    /**
     * 手机号登录
     */
    suspend fun login(account: Account): ResponseBody {
        // The plain password is RSA-encrypted first. If encryption fails, toRsa yields an empty
        // string and that string is sent in its place.
        val param = mapOf(
                "mobile" to account.phoneNum,
                "password" to account.pwd.toRsa()
        ).asJsonBody()
        return service.login(param)
    }

    /**
     * 第三方登录
     */
    suspend fun login(shareMedia: SHARE_MEDIA?, accessToken: String, openID: String): Account {
        // Only WEIXIN and QQ map to a name. Any other platform, and null, passes an empty name to
        // thirdLoginOrBind.
        val name = when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> "wx"
            SHARE_MEDIA.QQ -> "qq"
            else -> ""
        }

        val param = mutableMapOf(
                "access_token" to accessToken,
                "openid" to openID,
                "siteId" to 110
        ).asJsonBody()
        return service.thirdLoginOrBind(name, param)
    }

    /**
     * 注册
     */
    suspend fun register(account: Account): Result {
        // mobile and accountId both carry the phone number, and the password is encrypted the same
        // way as in login.
        val param = mapOf(
                "mobile" to account.phoneNum,
                "vcode" to account.vCode,
                "password" to account.pwd.toRsa(),
                "accountId" to account.phoneNum,
                "domain" to "inet",
                "userType" to 1,
                "invitationCode" to account.invitationCode
        ).asJsonBody()
        return service.register(param)
    }

    /**
     * 修改用户信息
     */
    suspend fun modifyUserInfo(nickName: String? = null, gender: Int? = null): User {
        // Only non-null arguments are added, so modifyUserInfo(gender = 1) sends just gender, and
        // a call with both arguments null sends an empty object.
        val map = HashMap<String, Any>()
        if (nickName != null) {
            map["fullname"] = nickName
        }
        if (gender != null) {
            map["gender"] = gender
        }
        return service.modifyUserInfo(map.asJsonBody())
    }

    suspend fun modifyAvatar(path: String): ResponseBody {
        val file = File(path)
        // The part's content type is derived from the path string by getMime, not from the file's
        // contents.
        val requestFile = file.asRequestBody(path.getMime().toMediaType())
        // Form-type multipart with the image under the part name file. binaryId is the current
        // user's userName plus ".headpic", so UserInfo.user must already be set; userName u1 gives
        // u1.headpic.
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, requestFile)
                .addFormDataPart("binaryId", "${UserInfo.user.userName}.headpic")
                .build()
        return service.modifyAvatar(requestBody)
    }

    /**
     * RSA加密
     */
    private fun String.toRsa(): String {
        // Base64-decodes AppInfo.publicKey into an X.509 key spec, builds an RSA public key, and
        // encrypts the string's bytes with RSA/ECB/PKCS1Padding. The result is Base64-encoded with
        // DEFAULT flags, which insert line breaks. Any Throwable, such as a malformed key, is
        // printed and turned into an empty string.
        return try {
            //获取公钥
            val publicKeyBytes = AppInfo.publicKey.toByteArray()
            val decodedBytes = Base64.decode(publicKeyBytes, Base64.DEFAULT)
            val x509EncodedKeySpec = X509EncodedKeySpec(decodedBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(x509EncodedKeySpec) as RSAPublicKey
            val cipher: Cipher
            //获取加密器
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            //加密结果
            val encrypted = cipher.doFinal(this.toByteArray())
            Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * 内容接口
     */
    object Draft {

        /**
         * 获取栏目内容带轮播图
         * channelId 为 1691 时按地区获取
         */
        fun getBanner(channelId: String, district: String = ""): Call<List<News>> {
            return if (channelId == "1691") {
                home.getLocationBanner(district)
            } else {
                home.getBanner(channelId)
            }
        }

        /**
         * 评论
         */
        fun comment(id: String, content: String): Call<Result> {
            // targetType is fixed to article, and the returned Call is not sent until the caller
            // executes or enqueues it.
            val param = mapOf("targetId" to id, "content" to content, "targetType" to "article").asJsonBody()
            return draftService.comment(param)
        }

        /**
         * 收藏
         */
        fun collect(id: String): Call<ResponseBody> {
            val param = mapOf("targetId" to id, "targetType" to "article").asJsonBody()
            return draftService.collect(param)
        }

    }


}
