/*
 * Reports whether the currently active network offers internet capability, Wi-Fi transport or
 * cellular transport. Each method does a fresh ConnectivityManager lookup.
 */
package com.lordavex.toolkit.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtils {
    companion object {
        fun isConnected(context: Context): Boolean {
            // Throws if the service lookup returns null. Reading the active network requires the
            // ACCESS_NETWORK_STATE permission.
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // With no active network the capabilities are null, and comparing null with true
            // yields false. The check uses the declared internet capability, not a validated
            // connection.
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

        fun isWifi(context: Context): Boolean {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }

        fun isCellular(context: Context): Boolean {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }
    }
}
