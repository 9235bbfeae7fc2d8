// NetworkInfo is what the app's minimum Android version offers.
@file:Suppress("DEPRECATION")

package co.seldarel.squadr.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ConnectivityUtils {

    companion object {

        /**
         * True while the active network is connected or connecting. A null context gives false.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            return activeNetwork(context)?.isConnectedOrConnecting == true
        }

        /**
         * True only once the active network is connected, so requests can go out now.
         */
        fun isConnected(context: Context?): Boolean {
            return activeNetwork(context)?.isConnected == true
        }

        private fun activeNetwork(context: Context?): NetworkInfo? {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo
        }
    }
}
