/*
 * Reports a violation when the device's location mode is fully off, and reacts by priority the
 * same way as the other restrictions: a full-screen activity for HIGH, a modal for MEDIUM, a toast
 * for LOW and nothing for SILENT. The MEDIUM modal gets isViolated and openSettings as references,
 * so it can recheck the state and open the location source settings. Parceling carries only the
 * priority.
 */
package com.tortadex.android.gorgory.domain

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.widget.Toast
import com.tortadex.android.gorgory.ui.RestrictionActivity
import com.tortadex.android.gorgory.ui.RestrictionModalLauncher
import com.tortadex.driver.R

@SuppressLint("ParcelCreator")
data class LocationMode(override val priority: Priority) : Restriction(priority) {
    override val key: String = "location_mode"

    override fun showViolation(activity: Activity) {
        when (priority) {
            Priority.HIGH -> RestrictionActivity.defaults.show(
                activity, R.drawable.gorgory_location_mode_off, R.string.gorgory_location_mode_title,
                enableCaption = R.string.gorgory_enable, restriction = this
            )

            Priority.MEDIUM -> RestrictionModalLauncher.instance.show(
                activity,
                activity.getString(R.string.gorgory_location_mode_title),
                activity.getString(R.string.gorgory_enable),
                ::isViolated,
                ::openSettings
            )

            Priority.LOW -> Toast.makeText(
                activity,
                activity.getString(R.string.gorgory_location_mode_title),
                Toast.LENGTH_LONG
            ).show()

            Priority.SILENT -> {  }
        }
    }

    override fun isViolated(context: Context): Boolean {
        // Falling back to LOCATION_MODE_OFF means a device where the setting cannot be read is
        // reported as violated.
        val locationMode =
            Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )

        // Any other mode passes, such as sensors only, battery saving or high accuracy. Only a
        // fully off mode fails.
        return locationMode == Settings.Secure.LOCATION_MODE_OFF
    }

    override fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            // NEW_TASK lets a Context that is not an Activity start the settings screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the priority is written, because the key is fixed per class.
        priority.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationMode> = LocationModeCreator()
    }
}
