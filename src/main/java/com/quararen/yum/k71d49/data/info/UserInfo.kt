/*
 * Keeps per-account user settings and cached channel lists in an MMKV store whose ID joins the
 * account id with this class's name. Until one of the init calls opens that store, mmkv is null,
 * so every getter returns its default (an empty User, 0, 100, true or an empty list) and every
 * setter does nothing. Lists are saved as Gson JSON strings and read back through a TypeToken for
 * their element type. Both init overloads switch the store and then post a sticky UserEvent(0),
 * but only the User overload also writes the user.
 */
package com.quararen.yum.k71d49.data.info

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.bean.Channel
import com.quararen.yum.k71d49.data.bean.User
import com.quararen.yum.k71d49.data.event.UserEvent
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

object UserInfo {
    private var mmkv: MMKV? = null
    var user: User
        get() = mmkv?.decodeParcelable("User", User::class.java) ?: User()
        set(value) {
            mmkv?.encode("User", value as Parcelable)
        }
    var homeChannelsVersion: Int
        get() = mmkv?.decodeInt("HomeChannelsVersion", 0) ?: 0
        set(value) {
            mmkv?.encode("HomeChannelsVersion", value)
        }
    var homeChannels: List<Channel>
        get() {
            // When AppInfo has a newer channel version than the stored one, its channels and
            // version are copied into this store and returned. For example, AppInfo at version 3
            // and stored version 2 writes and returns AppInfo's list, and the next read sees 3 is
            // not greater than 3 and decodes the stored JSON.
            if (AppInfo.homeChannelsVersion > homeChannelsVersion) {
                val channels = AppInfo.homeChannels
                homeChannels = AppInfo.homeChannels
                homeChannelsVersion = AppInfo.homeChannelsVersion
                return channels
            }
            // A missing entry gives an empty string, which Gson decodes to null, so the elvis
            // falls back to an empty list.
            return Gson().fromJson(mmkv?.decodeString("HomeChannels") ?: "",
                object : TypeToken<List<Channel>>() {}.type
            ) ?: listOf()
        }
        set(value) {
            mmkv?.encode("HomeChannels", Gson().toJson(value))
        }

    fun init(user: User) {
        // Each account gets its own store, so after a switch every property reads and writes that
        // account's data.
        mmkv = MMKV.mmkvWithID("${user.accountId}-${UserInfo::class.java.name}")
        UserInfo.user = user
        // The event is sticky, so subscribers that register after init still receive it.
        EventBus.getDefault().postSticky(UserEvent(0))
    }

    /**
     * No user is written here, so user returns whatever this account's store already holds, or a
     * fresh User.
     */
    fun init(accountId: String) {
        mmkv = MMKV.mmkvWithID("${accountId}-${UserInfo::class.java.name}")
        EventBus.getDefault().postSticky(UserEvent(0))
    }

    var textSize: Int
        get() = mmkv?.decodeInt("TextSize", 100) ?: 100
        set(value) {
            mmkv?.encode("TextSize", value)
        }

    var isNotice: Boolean
        get() = mmkv?.decodeBool("IsNotice", true) ?: true
        set(value) {
            mmkv?.encode("IsNotice", value)
        }

    var homeRemoteChannels: List<Channel>
        get() = Gson().fromJson(mmkv?.decodeString("HomeRemoteChannels", "") ?: "",
            object : TypeToken<List<Channel>>() {}.type
        ) ?: listOf()
        set(value) {
            mmkv?.encode("HomeRemoteChannels", Gson().toJson(value))
        }

    var cloudChannels: List<Channel>
        get() = Gson().fromJson(mmkv?.decodeString("CloudChannels", "") ?: "",
            object : TypeToken<List<Channel>>() {}.type
        ) ?: listOf()
        set(value) {
            mmkv?.encode("CloudChannels", Gson().toJson(value))
        }

    var findChannels: List<Channel>
        get() = Gson().fromJson(mmkv?.decodeString("FindChannels", "") ?: "",
            object : TypeToken<List<Channel>>() {}.type
        ) ?: listOf()
        set(value) {
            mmkv?.encode("FindChannels", Gson().toJson(value))
        }

    var findConvenienceChannels: List<Channel>
        get() = Gson().fromJson(mmkv?.decodeString("FindConvenienceChannels", "") ?: "",
            object : TypeToken<List<Channel>>() {}.type
        ) ?: listOf()
        set(value) {
            mmkv?.encode("FindConvenienceChannels", Gson().toJson(value))
        }

    var historyKeywords: List<String>
        get() = Gson().fromJson(mmkv?.decodeString("HistoryKeywords", "") ?: "",
            object : TypeToken<List<String>>() {}.type
        ) ?: listOf()
        /**
         * The setter is private, so the list can only change through addHistoryKeyword and
         * clearHistoryKeywords.
         */
        private set(value) {
            mmkv?.encode("HistoryKeywords", Gson().toJson(value))
        }

    fun addHistoryKeyword(keyword: String) {
        // Empty keywords are ignored and the stored list is left unchanged.
        if (keyword.isEmpty()) return

        // Removing an earlier copy before inserting at index 0 moves a repeated keyword to the
        // front. A full list of 10 plus a new keyword grows to 11, and the slice then drops the
        // oldest one.
        val list = historyKeywords.toMutableList()
        list.remove(keyword)
        list.add(0, keyword)
        historyKeywords = if (list.size > 10) list.slice(0..9) else list
    }

    fun clearHistoryKeywords() {
        historyKeywords = emptyList()
    }
}
