/*
 * Builds the JSON request bodies for the login endpoints and sends them through one shared
 * LoginApi instance. Each helper collects fields from an Account, the signed-in UserInfo or
 * AppInfo into a map, turns the map into a body with asJsonBody and calls the matching endpoint.
 * Every password field passes through toRsa before it goes into a map.
 */
package com.quararen.yum.k71d49.api

import android.util.Base64
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.asJsonBody
import com.quararen.yum.k71d49.data.entity.Account
import com.quararen.yum.k71d49.data.entity.Result
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import okhttp3.ResponseBody
import retrofit2.Call

class LoginApiService {
    companion object {

        /**
         * getVCode sends these values as its "type" field.
         */
        const val V_CODE_TYPE_LOGIN = 0
        const val V_CODE_TYPE_CHANGE = 1
        const val V_CODE_TYPE_REGISTER = 2
        const val V_CODE_TYPE_BIND = 3
        const val V_CODE_TYPE_CANCEL = 4

        /**
         * Created once, when the companion object is first used, and shared by every helper below.
         */
        private val service: LoginApi = Toolkit.getService(LoginApi::class.java)
        fun getService() = service

        /**
         * 注册
         * accountId=phoneNum
         */
        suspend fun register(account: Account): Result{
            // The phone number is sent twice, as "mobile" and as "accountId", so the account name
            // always equals the phone number.
            val params = mapOf(
                "mobile" to account.phoneNum,       //手机号
                "vcode" to account.vCode,           //验证码
                "password" to toRsa(account.pwd),   //密码
                "accountId" to account.phoneNum,    //用户账号
                "domain" to "inet",                 //用户域
                "userType" to 1,                     //用户类型
                "invitationCode" to account.invitationCode  //邀请码
            )
            return getService().register(asJsonBody(params))
        }

        /**
         * 获取短信验证码
         */
        suspend fun getVCode(type: Int, phoneNum: String): Result{
            val params = mapOf(
                "mobile" to phoneNum,
                "type" to type
            )
            return getService().getVCode(asJsonBody(params))
        }

        suspend fun retrievePwd(account: Account): Result{
            val params = mapOf(
                "mobile" to account.phoneNum,
                "vcode" to account.vCode,
                "newPassword" to toRsa(account.pwd)
            )
            return getService().retrievePwd(asJsonBody(params))
        }

        suspend fun changePwd(account: Account): Result{
            // If no user name is stored, an empty string is sent.
            val username = UserInfo.user.userName ?: ""
            // The old and new passwords are encrypted separately, and each gets its own random
            // padding.
            val params = mapOf(
                "oldPassword" to toRsa(account.pwdOriginal),
                "newPassword" to toRsa(account.pwd),
                "username" to username
            )
            return getService().changePwd(asJsonBody(params))
        }

        /**
         * 绑定，不传 password、输入手机号绑定
         */
        suspend fun bind(shareMedia: SHARE_MEDIA?, accessToken: String, openID: String, account: Account): Account {
            // Only WEIXIN and QQ map to a channel name; any other platform, or null, gives an
            // empty channel segment.
            val c = when(shareMedia){
                SHARE_MEDIA.WEIXIN -> "wx"
                SHARE_MEDIA.QQ -> "qq"
                else -> ""
            }
            // No password field is sent here, and that is the only difference from bindNew; siteId
            // is always 110.
            val params = mutableMapOf(
                "access_token" to accessToken,
                "openid" to openID,
                "siteId" to 110,
                "mobile" to account.phoneNum,       //手机号
                "vcode" to account.vCode            //验证码
            )
            return getService().thirdLoginOrBind(c, asJsonBody(params))
        }

        /**
         * 绑定，传 password、手机号、验证码
         */
        suspend fun bindNew(shareMedia: SHARE_MEDIA?, accessToken: String, openID: String, account: Account): Account {
            val c = when(shareMedia){
                SHARE_MEDIA.WEIXIN -> "wx"
                SHARE_MEDIA.QQ -> "qq"
                else -> ""
            }
            val params = mutableMapOf(
                "access_token" to accessToken,
                "openid" to openID,
                "siteId" to 110,
                "mobile" to account.phoneNum,       //手机号
                "vcode" to account.vCode,           //验证码
                "password" to toRsa(account.pwd)    //密码
            )
            return getService().thirdLoginOrBind(c, asJsonBody(params))
        }

        /**
         * ## 获取游客 token
         * 请求体 {"username": "deviceId"}
         */
        fun signInAnonymously(): Call<ResponseBody> {
            // The device ID is sent as the user name. The returned Call is not run here.
            val params = mapOf<String, Any>("username" to AppInfo.deviceId)
            return getService().signInAnonymously(asJsonBody(params))
        }

        /**
         * ## 注销用户
         */
        fun cancel(vCode: String): Call<Result> {
            // The phone number comes from the signed-in user rather than from an argument, and is
            // an empty string when none is stored.
            val phoneNum = UserInfo.user.phoneNum ?: ""
            val params = mapOf<String, Any>(
                "mobile" to phoneNum,
                "vcode" to vCode
            )
            return getService().cancel(asJsonBody(params))
        }

        /**
         * Encrypts value, as UTF-8 bytes, with RSA PKCS#1 v1.5 and returns the result
         * Base64-encoded. Because the padding is random, the same password gives a different
         * ciphertext on each call. The input may be at most the key length in bytes minus 11, for
         * example 245 bytes with a 2048-bit key.
         */
        private fun toRsa(value: String): String{
            try {
                // AppInfo.publicKey must be the Base64 form of an X.509 SubjectPublicKeyInfo, the
                // format that X509EncodedKeySpec expects.
                val key = Base64.decode(AppInfo.publicKey.toByteArray(), Base64.DEFAULT)
                //建立公钥匙
                val pubKey = KeyFactory.getInstance("RSA")
                    .generatePublic(X509EncodedKeySpec(key)) as RSAPublicKey
                // 初始化密码对象
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                // The ciphertext is then encoded with Base64.DEFAULT, which wraps lines at 76
                // characters and adds a final newline, so the sent value contains line breaks.
                cipher.init(Cipher.ENCRYPT_MODE, pubKey)

                // 返回密文(base64String)
                return Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.DEFAULT)
            } catch (e: Throwable) {
                // Any failure, such as a malformed key, is only printed. The caller gets an empty
                // string and still sends its request.
                e.printStackTrace()
                return ""
            }
        }
    }
}
