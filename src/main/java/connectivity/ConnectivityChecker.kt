/*
 * Reports whether the active network has internet capability, and false when the service, the
 * network or its capabilities can't be had.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device can reach the internet now. */
object ConnectivityChecker {
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This capability says the network is meant to reach the internet, not that the connection
        // was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
