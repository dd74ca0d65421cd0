/*
 * Treats the device as violating when its active network uses neither Wi-Fi nor cellular
 * transport. It reacts by priority: a full-screen activity for HIGH, a modal for MEDIUM, a toast
 * for LOW and nothing for SILENT. The MEDIUM modal can recheck through isViolated and open the
 * data roaming settings through openSettings. Only the priority is parcelled.
 */
package com.tortadex.android.gorgory.domain

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tortadex.android.gorgory.ui.RestrictionActivity
import com.tortadex.android.gorgory.ui.RestrictionModalLauncher
import com.tortadex.driver.R

@SuppressLint("ParcelCreator")
data class MobileDataMode(override val priority: Priority) : Restriction(priority) {
    override val key: String = "mobile_data_mode"

    override fun showViolation(activity: Activity) {
        when (priority) {
            Priority.HIGH -> RestrictionActivity.defaults.show(
                activity, R.drawable.gorgory_data_mode_off, R.string.gorgory_mobile_data_title,
                enableCaption = R.string.gorgory_enable, restriction = this
            )

            Priority.MEDIUM -> RestrictionModalLauncher.instance.show(
                activity,
                activity.getString(R.string.gorgory_mobile_data_title),
                activity.getString(R.string.gorgory_enable),
                ::isViolated, ::openSettings
            )

            Priority.LOW -> Toast.makeText(
                activity,
                activity.getString(R.string.gorgory_mobile_data_title),
                Toast.LENGTH_LONG
            ).show()

            Priority.SILENT -> {  }
        }
    }

    override fun isViolated(context: Context): Boolean {
        // Assigned inside the let below so the cellular check reuses the same lookup. It stays
        // null when no ConnectivityManager is obtained.
        var active: NetworkCapabilities? = null
        val connectivityManager = ContextCompat.getSystemService(
            context.applicationContext,
            ConnectivityManager::class.java
        )

        val wiFi = connectivityManager?.let {
            // With no connected network, activeNetwork is null, getNetworkCapabilities returns
            // null, and both transport checks come out false.
            active = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            active?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } ?: false

        val cellular = active?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

        // For example, Wi-Fi connected with mobile data off returns false. No active network, or
        // no ConnectivityManager, returns true.
        return !cellular && !wiFi
    }

    override fun openSettings(context: Context) {
        // Sends the user to the data roaming settings screen. NEW_TASK allows this from a Context
        // that is not an Activity.
        val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the priority is written to the parcel.
        priority.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileDataMode> = MobileDataModeCreator()
    }
}
