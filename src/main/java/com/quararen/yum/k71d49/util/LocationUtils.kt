/*
 * Requests a location fix from the Baidu location SDK, stores the coordinates in AppInfo and hands
 * the address and district to the caller.
 */
package com.quararen.yum.k71d49.util

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.quararen.yum.k71d49.data.info.AppInfo

class LocationUtils {
    companion object {
        fun getLocation(context: Context, onResult: (String, String) -> Unit) {
            val client = LocationClient(context)
            client.locOption = LocationClientOption().apply {
                // Address lookup must be enabled for addrStr and district to be filled.
                setIsNeedAddress(true)
            }
            client.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // A null location stores 0.0 coordinates and reports empty strings; the client
                    // stops after the first delivery, so the callback does not repeat.
                    AppInfo.longitude = location?.longitude ?: 0.0
                    AppInfo.latitude = location?.latitude ?: 0.0
                    onResult(location?.addrStr ?: "", location?.district ?: "")
                    client.stop()
                }
            })
            client.start()
        }
    }
}
