/*
 * Builds JSON request bodies for the account endpoints and sends them through one LoginApiService
 * instance held in the companion. Each public method puts Account fields, plain arguments or
 * current user and device data into a map, wraps it with asJsonBody and returns the service result
 * unchanged. Password fields first go through toRsa, which needs AppInfo.publicKey to hold a valid
 * key before register, retrievePwd, changePwd or bindNew run.
 */
package com.quararen.yum.k71d49.api.helper

import android.util.Base64
import com.lordavex.toolkit.Toolkit
import com.lordavex.toolkit.api.asJsonBody
import com.quararen.yum.k71d49.api.service.LoginApiService
import com.quararen.yum.k71d49.data.info.AppInfo
import com.quararen.yum.k71d49.data.info.UserInfo
import com.quararen.yum.k71d49.data.model.Account
import com.umeng.socialize.bean.SHARE_MEDIA
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class LoginApiHelper {

    companion object {
        /**
         * Values sent as the type field by getVCode; the helper passes on whichever one the caller
         * gives without checking it.
         */
        const val V_CODE_TYPE_LOGIN = 0
        const val V_CODE_TYPE_CHANGE = 1
        const val V_CODE_TYPE_REGISTER = 2
        const val V_CODE_TYPE_BIND = 3
        const val V_CODE_TYPE_CANCEL = 4
        /**
         * Created once when the companion is first used and shared by every call below.
         */
        val service = Toolkit.getService(LoginApiService::class.java)

        /**
         * The phone number is sent twice, as mobile and as accountId, beside fixed domain and
         * userType values.
         */
        suspend fun register(account: Account) =
            service.register(
                asJsonBody(
                    mapOf(
                    "mobile" to account.phoneNum, "vcode" to account.vCode, "password" to toRsa(account.pwd),
                    "accountId" to account.phoneNum, "domain" to "inet", "userType" to 1, "invitationCode" to account.invitationCode
                )
                )
            )

        suspend fun getVCode(type: Int, phoneNum: String) =
            service.getVCode(asJsonBody(mapOf("mobile" to phoneNum, "type" to type)))

        suspend fun retrievePwd(account: Account) =
            service.retrievePwd(
                asJsonBody(mapOf(
                    "mobile" to account.phoneNum, "vcode" to account.vCode,
                    "newPassword" to toRsa(account.pwd)
                )))

        /**
         * Each password is encrypted on its own; a null user name is sent as an empty string.
         */
        suspend fun changePwd(account: Account) = service.changePwd(
            asJsonBody(
                mapOf(
                    "oldPassword" to toRsa(account.pwdOriginal),
                    "newPassword" to toRsa(account.pwd),
                    "username" to (UserInfo.user.userName ?: "")
                )
            )
        )

        suspend fun bind(
            shareMedia: SHARE_MEDIA?, accessToken: String,
            openID: String, account: Account
        ): Account {
            // WEIXIN maps to wx and QQ to qq; any other value, null included, gives an empty
            // channel path segment.
            val channel = when (shareMedia) {
                SHARE_MEDIA.WEIXIN -> "wx"
                SHARE_MEDIA.QQ -> "qq"
                else -> ""
            }
            val map = mutableMapOf<String, Any?>(
                "access_token" to accessToken, "openid" to openID, "siteId" to 110,
                "mobile" to account.phoneNum, "vcode" to account.vCode
            )
            return service.thirdLoginOrBind(channel, asJsonBody(map))
        }

        suspend fun bindNew(
            shareMedia: SHARE_MEDIA?, accessToken: String,
            openID: String, account: Account
        ): Account {
            val channel = when (shareMedia) {
                SHARE_MEDIA.WEIXIN -> "wx"
                SHARE_MEDIA.QQ -> "qq"
                else -> ""
            }
            // Same body as bind plus the encrypted password, posted to the same thirdLoginOrBind
            // endpoint.
            val map = mutableMapOf<String, Any?>(
                "access_token" to accessToken, "openid" to openID, "siteId" to 110,
                "mobile" to account.phoneNum, "vcode" to account.vCode,
                "password" to toRsa(account.pwd)
            )
            return service.thirdLoginOrBind(channel, asJsonBody(map))
        }

        /**
         * Not a suspend function, unlike most methods here; the device id serves as the user name.
         */
        fun signInAnonymously() = service.signInAnonymously(asJsonBody(mapOf("username" to AppInfo.deviceId)))

        fun cancel(vCode: String) =
            service.cancel(asJsonBody(mapOf("mobile" to (UserInfo.user.phoneNum ?: ""), "vcode" to vCode)))

        private fun toRsa(content: String): String {
            // Decodes the Base64 X.509 key, encrypts the content's UTF-8 bytes with RSA and PKCS#1
            // padding, and returns Base64.DEFAULT text, which includes line breaks; the key and
            // cipher are rebuilt on every call.
            return try {
                val pubKeyByteArray = Base64.decode(AppInfo.publicKey.toByteArray(), Base64.DEFAULT)
                val pubKeySpec = X509EncodedKeySpec(pubKeyByteArray)
                val keyFactory = KeyFactory.getInstance("RSA")
                val pubKey = keyFactory.generatePublic(pubKeySpec) as RSAPublicKey
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, pubKey)
                Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.DEFAULT)
            } catch (t: Throwable) {
                t.printStackTrace()
                ""
            }
        }
    }
}
