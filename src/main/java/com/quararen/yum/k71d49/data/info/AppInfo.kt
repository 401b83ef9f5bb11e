/*
 * Keeps app-wide settings, session values and cached content in one MMKV store named after this
 * object. Every property reads or writes that store directly on each access, so nothing is held in
 * memory here. Scalars map to MMKV primitives, and Skin, Ads and App are stored as Parcelables.
 * Lists are stored as JSON strings that Gson parses back on every read, falling back to an empty
 * list. Per-channel banner, sub-channel and data lists share the store under keys derived from the
 * channel id. Setting isLoggedIn also posts a LoginEvent on the default EventBus.
 */
package com.quararen.yum.k71d49.data.info

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.bean.Ads
import com.quararen.yum.k71d49.data.bean.App
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.bean.Location
import com.quararen.yum.k71d49.data.bean.Skin
import com.quararen.yum.k71d49.data.event.LoginEvent
import com.quararen.yum.k71d49.data.model.News
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus

object AppInfo {

    /**
     * The store id is this object's class name, so renaming or moving the object points it at a
     * different, empty store.
     */
    private val mmkv = MMKV.mmkvWithID(this.javaClass.name)

    var longitude
        get() = mmkv.decodeDouble("longitude")
        set(value) {
            mmkv.encode("longitude", value)
        }
    var latitude
        get() = mmkv.decodeDouble("latitude")
        set(value) {
            mmkv.encode("latitude", value)
        }

    var skin: Skin?
        get() = mmkv.decodeParcelable("Skin", Skin::class.java, null)
        set(value) {
            // A null skin is written as an empty string under the same key rather than removing
            // the key; ads and newApp follow the same rule.
            if (value == null) mmkv.encode("Skin", "")
            else mmkv.encode("Skin", value)
        }

    var isSilenceMode
        get() = mmkv.decodeBool("SilenceMode", false)
        set(value) {
            mmkv.encode("SilenceMode", value)
        }

    // The protocol counts as agreed only for this exact protocol version
    val isProtocolAgreed
        get() = protocolVersionCode == 93
    /**
     * Builds the bearer form of the stored token on each call, e.g. token abc gives Bearer abc.
     */
    fun getAbsoluteToken() = "Bearer $token"
    val absoluteToken @JvmName("absoluteToken") get() = getAbsoluteToken()

    var phoneNum: String
        get() = mmkv.decodeString("PhoneNum", "")
        set(value) {
            mmkv.encode("PhoneNum", value)
        }

    /**
     * Defaults to 0 when never set, so isProtocolAgreed stays false until the agreed version is
     * stored.
     */
    var protocolVersionCode: Int
        get() = mmkv.decodeInt("ProtocolVersionCode", 0)
        set(version) {
            mmkv.encode("ProtocolVersionCode", version)
        }

    var isLoggedIn
        get() = mmkv.decodeBool("IsLoggedIn", false)
        set(value) {
            mmkv.encode("IsLoggedIn", value)
            // Posted on every assignment, even when the value is unchanged, and only after the
            // encode, so a subscriber reading isLoggedIn sees the new value.
            EventBus.getDefault().post(LoginEvent(0))
        }

    var token: String
        get() = mmkv.decodeString("Token", "")
        set(value) {
            mmkv.encode("Token", value)
        }

    var deviceId: String
        get() = mmkv.decodeString("DeviceId", "")
        set(value) {
            mmkv.encode("DeviceId", value)
        }

    var anonymousAccountId: String
        get() = mmkv.decodeString("AnonymousAccountId", "")
        set(value) {
            mmkv.encode("AnonymousAccountId", value)
        }

    var currentAccountId: String
        get() = mmkv.decodeString("CurrentAccountId", "")
        set(value) {
            mmkv.encode("CurrentAccountId", value)
        }

    var publicKey: String
        get() = mmkv.decodeString("PublicKey", "")
        set(value) {
            mmkv.encode("PublicKey", value)
        }

    var ads
        get() = mmkv.decodeParcelable("ADS", Ads::class.java, null)
        set(value) {
            if (value == null) mmkv.encode("ADS", "")
            else mmkv.encode("ADS", value)
        }

    var ignoreVersionCode
        get() = mmkv.decodeInt("IgnoreVersion", 0)
        set(code) {
            mmkv.encode("IgnoreVersion", code)
        }

    var newApp
        get() = mmkv.decodeParcelable("NewApp", App::class.java)
        set(value) {
            if (value == null) mmkv.encode("NewApp", "")
            else mmkv.encode("NewApp", value)
        }

    /**
     * Each read builds a new Gson and parses the stored JSON. A missing key decodes to an empty
     * string, for which Gson returns null, so the getter yields an empty list, while writing an
     * empty list stores [].
     */
    var locations: List<Location>
        get() =
            mmkv.decodeString("Locations", "").let {
                Gson().fromJson<List<Location>>(
                    it, object : TypeToken<List<Location>>() {}.type
                ) ?: emptyList()
            }

        set(value) {
            mmkv.encode("Locations", Gson().toJson(value))
        }

    var homeChannelsVersion: Int
        get() = mmkv.decodeInt("HomeChannelsVersion", 0)
        set(version) {
            mmkv.encode("HomeChannelsVersion", version)
        }

    /**
     * The home, cloud, cloud administration, find and convenience channel lists each use the same
     * JSON round trip as locations under their own key.
     */
    var homeChannels: List<Channel>
        get() =
            mmkv.decodeString("HomeChannels", "").let {
                Gson().fromJson<List<Channel>>(
                    it, object : TypeToken<List<Channel>>() {}.type
                ) ?: emptyList()
            }

        set(value) {
            mmkv.encode("HomeChannels", Gson().toJson(value))
        }

    var cloudChannels: List<Channel>
        get() =
            mmkv.decodeString("CloudChannels", "").let {
                Gson().fromJson<List<Channel>>(
                    it, object : TypeToken<List<Channel>>() {}.type
                ) ?: emptyList()
            }

        set(value) {
            mmkv.encode("CloudChannels", Gson().toJson(value))
        }

    var cloudAdministrationChannels: List<Channel>
        get() =
            mmkv.decodeString("CloudAdministrationChannels", "").let {
                Gson().fromJson<List<Channel>>(
                    it, object : TypeToken<List<Channel>>() {}.type
                ) ?: emptyList()
            }

        set(value) {
            mmkv.encode("CloudAdministrationChannels", Gson().toJson(value))
        }

    var findChannels: List<Channel>
        get() =
            mmkv.decodeString("FindChannels", "").let {
                Gson().fromJson<List<Channel>>(
                    it, object : TypeToken<List<Channel>>() {}.type
                ) ?: emptyList()
            }

        set(value) {
            mmkv.encode("FindChannels", Gson().toJson(value))
        }


    var findConvenienceChannelList: List<Channel>
        get() =
            mmkv.decodeString("FindConvenienceChannelList", "").let {
                Gson().fromJson<List<Channel>>(
                    it, object : TypeToken<List<Channel>>() {}.type
                ) ?: emptyList()
            }

        set(value) {
            mmkv.encode("FindConvenienceChannelList", Gson().toJson(value))
        }

    /**
     * Keys are the channel id plus a suffix, so channel 7 reads 7-Banner, while 7-Channels and
     * 7-Data hold its other lists, giving each channel three independent entries in the shared
     * store.
     */
    fun getChannelBanner(channelId: String): List<News> =
        mmkv.decodeString("$channelId-Banner", "").let {
            Gson().fromJson<List<News>>(
                it, object : TypeToken<List<News>>() {}.type
            ) ?: emptyList()
        }

    fun setChannelBanner(channelId: String, data: List<News>) {
        mmkv.encode("$channelId-Banner", Gson().toJson(data))
    }

    fun getChannelChannels(channelId: String): List<Channel> =
        mmkv.decodeString("$channelId-Channels", "").let {
            Gson().fromJson<List<Channel>>(
                it, object : TypeToken<List<Channel>>() {}.type
            ) ?: emptyList()
        }

    fun setChannelChannels(channelId: String, data: List<Channel>) {
        mmkv.encode("$channelId-Channels", Gson().toJson(data))
    }

    fun getChannelData(channelId: String): List<News> =
        mmkv.decodeString("$channelId-Data", "").let {
            Gson().fromJson<List<News>>(
                it, object : TypeToken<List<News>>() {}.type
            ) ?: emptyList()
        }

    fun setChannelData(channelId: String, data: List<News>) {
        mmkv.encode("$channelId-Data", Gson().toJson(data))
    }


}
