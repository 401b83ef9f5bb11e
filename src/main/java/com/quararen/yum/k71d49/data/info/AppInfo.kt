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
     * The store is named after this object's class name, so renaming or moving the object points
     * it at a new, empty store.
     */
    private val mmkv = MMKV.mmkvWithID(this.javaClass.name)

    /**
     * Both coordinates read back as 0.0 until they are first written.
     */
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
            // Clearing writes an empty string under the same key rather than removing the entry.
            if (value == null) mmkv.encode("Skin", "")
            else mmkv.encode("Skin", value)
        }

    var isSilenceMode
        get() = mmkv.decodeBool("SilenceMode", false)
        set(value) {
            mmkv.encode("SilenceMode", value)
        }

    // The protocol counts as agreed only for this exact protocol version
    fun isProtocolAgreed() = getProtocolVersionCode() == 93
    /**
     * The token is read at call time, so the header always follows the latest setToken.
     */
    fun getAbsoluteToken() = "Bearer ${getToken()}"

    fun getPhoneNum(): String = mmkv.decodeString("PhoneNum", "")
    fun setPhoneNum(value: String) {
        mmkv.encode("PhoneNum", value)
    }

    /**
     * An unset value reads as 0, so the protocol stays not agreed until a version is stored.
     */
    fun getProtocolVersionCode(): Int = mmkv.decodeInt("ProtocolVersionCode", 0)
    fun setProtocolVersionCode(version: Int) {
        mmkv.encode("ProtocolVersionCode", version)
    }

    fun isLoggedIn() = mmkv.decodeBool("IsLoggedIn", false)
    fun setLoggedIn(value: Boolean) {
        mmkv.encode("IsLoggedIn", value)
        // Posted on every call, even when the value is unchanged, and only after the write, so
        // subscribers read the new state.
        EventBus.getDefault().post(LoginEvent(0))
    }

    fun getToken(): String = mmkv.decodeString("Token", "")
    fun setToken(value: String) {
        mmkv.encode("Token", value)
    }

    fun getDeviceId(): String = mmkv.decodeString("DeviceId", "")
    fun setDeviceId(value: String) {
        mmkv.encode("DeviceId", value)
    }

    fun getAnonymousAccountId(): String = mmkv.decodeString("AnonymousAccountId", "")
    fun setAnonymousAccountId(value: String) {
        mmkv.encode("AnonymousAccountId", value)
    }

    fun getCurrentAccountId(): String = mmkv.decodeString("CurrentAccountId", "")
    fun setCurrentAccountId(value: String) {
        mmkv.encode("CurrentAccountId", value)
    }

    fun getPublicKey(): String = mmkv.decodeString("PublicKey", "")
    fun setPublicKey(value: String) {
        mmkv.encode("PublicKey", value)
    }

    fun getAds() = mmkv.decodeParcelable("ADS", Ads::class.java, null)
    fun setAds(value: Ads?) {
        if (value == null) mmkv.encode("ADS", "")
        else mmkv.encode("ADS", value)
    }

    fun getIgnoreVersionCode() = mmkv.decodeInt("IgnoreVersion", 0)
    fun setIgnoreVersionCode(code: Int) {
        mmkv.encode("IgnoreVersion", code)
    }

    fun getNewApp() = mmkv.decodeParcelable("NewApp", App::class.java)
    fun setNewApp(value: App?) {
        if (value == null) mmkv.encode("NewApp", "")
        else mmkv.encode("NewApp", value)
    }

    /**
     * Gson yields null for the empty string of a missing key, hence the empty-list fallback;
     * malformed stored JSON throws instead.
     */
    fun getLocations(): List<Location> =
        mmkv.decodeString("Locations", "").let {
            Gson().fromJson<List<Location>>(
                it, object : TypeToken<List<Location>>() {}.type
            ) ?: emptyList()
        }

    fun setLocations(value: List<Location>) {
        mmkv.encode("Locations", Gson().toJson(value))
    }

    fun getHomeChannelsVersion(): Int = mmkv.decodeInt("HomeChannelsVersion", 0)
    fun setHomeChannelsVersion(version: Int) {
        mmkv.encode("HomeChannelsVersion", version)
    }

    fun getHomeChannels(): List<Channel> =
        mmkv.decodeString("HomeChannels", "").let {
            Gson().fromJson<List<Channel>>(
                it, object : TypeToken<List<Channel>>() {}.type
            ) ?: emptyList()
        }

    fun setHomeChannels(value: List<Channel>) {
        mmkv.encode("HomeChannels", Gson().toJson(value))
    }

    fun getCloudChannels(): List<Channel> =
        mmkv.decodeString("CloudChannels", "").let {
            Gson().fromJson<List<Channel>>(
                it, object : TypeToken<List<Channel>>() {}.type
            ) ?: emptyList()
        }

    fun setCloudChannels(value: List<Channel>) {
        mmkv.encode("CloudChannels", Gson().toJson(value))
    }

    fun getCloudAdministrationChannels(): List<Channel> =
        mmkv.decodeString("CloudAdministrationChannels", "").let {
            Gson().fromJson<List<Channel>>(
                it, object : TypeToken<List<Channel>>() {}.type
            ) ?: emptyList()
        }

    fun setCloudAdministrationChannels(value: List<Channel>) {
        mmkv.encode("CloudAdministrationChannels", Gson().toJson(value))
    }

    fun getFindChannels(): List<Channel> =
        mmkv.decodeString("FindChannels", "").let {
            Gson().fromJson<List<Channel>>(
                it, object : TypeToken<List<Channel>>() {}.type
            ) ?: emptyList()
        }

    fun setFindChannels(value: List<Channel>) {
        mmkv.encode("FindChannels", Gson().toJson(value))
    }


    fun getFindConvenienceChannelList(): List<Channel> =
        mmkv.decodeString("FindConvenienceChannelList", "").let {
            Gson().fromJson<List<Channel>>(
                it, object : TypeToken<List<Channel>>() {}.type
            ) ?: emptyList()
        }

    fun setFindConvenienceChannelList(value: List<Channel>) {
        mmkv.encode("FindConvenienceChannelList", Gson().toJson(value))
    }

    /**
     * Per-channel caches share this store under keys built from the id, e.g. channel "12" uses
     * "12-Banner", "12-Channels" and "12-Data".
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
