/*
 * Flags a violation whenever the SIM is not in the ready state, with HIGH as the default priority.
 * The HIGH screen gets no enable caption. The MEDIUM modal gets null for both the caption and the
 * settings action, so the user is told about the problem but not sent to any settings screen. LOW
 * shows a long toast and SILENT does nothing. Parceling carries only the priority.
 */
package com.tortadex.android.gorgory.domain

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tortadex.android.gorgory.ui.RestrictionActivity
import com.tortadex.android.gorgory.ui.RestrictionModalLauncher
import com.tortadex.driver.R

@SuppressLint("ParcelCreator")
data class RemovedSimMode(override val priority: Priority = Priority.HIGH) : Restriction(priority) {
    override val key: String = "removed_sim_mode"

    override fun showViolation(activity: Activity) {
        when (priority) {
            Priority.HIGH -> RestrictionActivity.defaults.show(
                activity, R.drawable.gorgory_empty_sim, R.string.gorgory_removed_sim_mode_title,
                restriction = this
            )

            // The modal can still recheck through isViolated but has no settings action to offer.
            Priority.MEDIUM -> RestrictionModalLauncher.instance.show(
                activity,
                activity.getString(R.string.gorgory_removed_sim_mode_title),
                null,
                ::isViolated,
                null
            )

            Priority.LOW -> Toast.makeText(
                activity,
                activity.getString(R.string.gorgory_removed_sim_mode_title),
                Toast.LENGTH_LONG
            ).show()

            Priority.SILENT -> {  }
        }
    }

    override fun isViolated(context: Context): Boolean {
        val telephonyManager = ContextCompat.getSystemService(
            context,
            TelephonyManager::class.java
        )
        // Any state other than SIM_STATE_READY counts as violated, for example SIM_STATE_ABSENT or
        // SIM_STATE_PIN_REQUIRED. If no TelephonyManager is obtained, the result defaults to true.
        return telephonyManager?.simState?.let {
            it != TelephonyManager.SIM_STATE_READY
        } ?: true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The key is constant, so the priority is the only state parcelled.
        priority.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemovedSimMode> = RemovedSimModeCreator()
    }
}
