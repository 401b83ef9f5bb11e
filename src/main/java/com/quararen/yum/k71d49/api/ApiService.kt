/*
 * Builds request bodies for the account, ad, profile and article endpoints and forwards them to
 * service interfaces obtained from ApiClient and Toolkit. Passwords pass through toRsa, which
 * encrypts them with the public key in AppInfo before they go into a body. Most calls reuse the
 * shared appService, home and draftService instances, but getAds and getUserInfo build their own
 * AppApi service with an extra numeric argument. Draft groups the article calls and routes channel
 * "1691" to the variants that take a district.
 */
package com.quararen.yum.k71d49.api

import android.util.Base64
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.asJsonBody
import com.lordavex.toolkit.util.getMime
import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.data.entity.Ads
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.entity.User
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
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

object ApiService {
    const val SUCCESSFUL_CODE = 200
    const val SIZE = 10
    val appService = ApiClient.getService(AppApi::class.java)
    val home = Toolkit.getService(HomeApi::class.java) as HomeApi
    val draftService = ApiClient.getService(DraftApi::class.java)
    val subscriptionService = ApiClient.getService(SubscriptionApi::class.java)

    const val HEADER_NAME_TOKEN = "Authorization"

    /**
     * Holds a whole header line, name and value together, unlike HEADER_NAME_TOKEN, which holds
     * only the name.
     */
    const val HEADER_SITE_ID = "siteId: 110"

    /**
     * 广告
     */
    suspend fun getAds(): List<Ads> {
        return ApiClient.getService(AppApi::class.java, 2000).getAds()
    }

    /**
     * 广告计数
     */
    suspend fun countAds(id: String, srcUrl: String): ResponseBody {
        return appService.countAds(
            id,
            mapOf(
                "targetId" to id,
                "targetUrl" to srcUrl
            ).asJsonBody()
        )
    }

    /**
     * 匿名注册
     */
    suspend fun registerAnonymously(deviceId: String): ResponseBody {
        return appService.registerAnonymously(
            mapOf(
                "userType" to 1,
                "devices" to listOf(
                    mapOf("deviceToken" to deviceId)
                )
            ).asJsonBody()
        )
    }

    /**
     * 匿名登录
     */
    suspend fun loginAnonymously(): ResponseBody {
        return appService.loginAnonymously(
            mapOf("username" to AppInfo.deviceId).asJsonBody()
        )
    }

    /**
     * 用户信息
     */
    suspend fun getUserInfo(token: String = ""): User {
        // An empty token calls the variant with no explicit header; otherwise the token is sent as
        // "Bearer <token>", so "abc" becomes "Bearer abc".
        return ApiClient.getService(AppApi::class.java, 3000).run {
            if (token.isEmpty()) {
                getUserInfo()
            } else {
                getUserInfo("Bearer $token")
            }
        }
    }

    /**
     * 登录
     */
    suspend fun login(account: Account): ResponseBody {
        // If toRsa fails, the password field is sent as an empty string and the call still goes
        // out.
        return appService.login(
            mapOf(
                "mobile" to account.phoneNum,
                "password" to account.pwd.toRsa()
            ).asJsonBody()
        )
    }

    /**
     *第三方登录
     */
    suspend fun login(shareMedia: SHARE_MEDIA?, accessToken: String, openID: String): Account {
        // A null or any other platform maps to an empty tag, which is still passed to
        // thirdLoginOrBind.
        val tag = when (shareMedia) {
            SHARE_MEDIA.QQ -> "qq"
            SHARE_MEDIA.WEIXIN -> "wx"
            else -> ""
        }
        return appService.thirdLoginOrBind(
            tag,
            mutableMapOf(
                "access_token" to accessToken,
                "openid" to openID,
                "siteId" to 110
            ).asJsonBody()
        )
    }

    /**
     * 注册
     */
    suspend fun register(account: Account): Result {
        return appService.register(
            mapOf(
                "mobile" to account.phoneNum,
                "vcode" to account.vCode,
                "password" to account.pwd.toRsa(),
                "accountId" to account.phoneNum, // 用手机号作为账号ID
                "domain" to "inet",
                "userType" to 1,
                "invitationCode" to account.invitationCode
            ).asJsonBody()
        )
    }

    /**
     * 更新用户信息
     */
    suspend fun modifyUserInfo(nickName: String? = null, gender: Int? = null): User {
        // Only non-null arguments go into the map, so a call with no arguments sends an empty map
        // and a single argument updates just that field.
        return appService.modifyUserInfo(
            hashMapOf<String, Any>()
                .apply {
                    nickName?.let {
                        put("fullname", nickName)
                    }
                    gender?.let {
                        put("gender", gender)
                    }
                }.asJsonBody()
        )
    }

    /**
     * 修改头像
     */
    suspend fun modifyAvatar(path: String): ResponseBody {
        // The file part's media type is whatever getMime returns for the path, and the file name
        // sent is File.name, the last path segment.
        val file = File(path).run {
            asRequestBody(getMime(path).toMediaType())
        }
        // binaryId is the current user's userName plus ".headpic", so "u1" gives "u1.headpic".
        return appService.modifyAvatar(
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", File(path).name, file)
                .addFormDataPart("binaryId", "${UserInfo.user.userName}.headpic")
                .build()
        )
    }

    /**
     * Decodes AppInfo.publicKey from Base64 as an X.509 public key and encrypts the string's UTF-8
     * bytes with RSA PKCS#1 v1.5 padding; Base64.DEFAULT output contains line breaks. This padding
     * limits input to the key length in bytes minus 11, so with a 2048-bit key any input over 245
     * bytes throws.
     */
    private fun String.toRsa(): String {
        return try {
            val header = Base64.decode(AppInfo.publicKey.toByteArray(), Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(header)) as RSAPublicKey

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // 公钥加密
            Base64.encodeToString(cipher.doFinal(this.toByteArray()), Base64.DEFAULT)
        } catch (e: Throwable) {
            // Any failure, including a bad key or oversized input, returns an empty string instead
            // of throwing.
            e.printStackTrace()
            ""
        }
    }

    object Draft {
        /**
         * Channel "1691" goes to getLocationBanner with the district; every other channel ignores
         * district.
         */
        fun getBanner(channelId: String, district: String = "") =
            if (channelId == "1691")
                home.getLocationBanner(district)
            else home.getBanner(channelId)


        fun getList(channelId: String, page: Int, district: String = "") =
            if (channelId == "1691")
                home.getList(channelId, page, district)
            else home.getList(channelId, page)

        /**
         * Comments on an article by id with targetType fixed to "article"; collect below uses the
         * same target shape.
         */
        fun comment(id: String, content: String) =
            draftService.comment(
                mapOf(
                    "targetId" to id,
                    "content" to content,
                    "targetType" to "article"
                ).asJsonBody()
            )

        fun collect(id: String) =
            draftService.collect(
                mapOf(
                    "targetId" to id,
                    "targetType" to "article"
                ).asJsonBody()
            )
    }
}
