/*
 * Detects when automatic date/time or automatic time zone is switched off, and reacts by priority:
 * a full-screen RestrictionActivity for HIGH, a modal for MEDIUM, a long toast for LOW and nothing
 * for SILENT. The MEDIUM modal receives isViolated and openSettings as function references, so it
 * can recheck the state and open the date settings screen. Only the priority goes into a parcel,
 * and the CREATOR companion object handles the reverse path.
 */
package com.tortadex.android.gorgory.domain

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

class ChangedHour(override val priority: Priority) : Restriction(priority) {
    /**
     * Constant for every instance; it does not depend on the priority.
     */
    override val key: String = "changed_hour"

    override fun showViolation(activity: Activity) {
        when (priority) {
            Priority.HIGH -> RestrictionActivity.defaults.show(
                activity, R.drawable.gorgory_changed_hour, R.string.gorgory_changed_hour_title,
                enableCaption = R.string.gorgory_enable, restriction = this
            )

            Priority.MEDIUM -> RestrictionModalLauncher.instance.show(
                activity,
                activity.getString(R.string.gorgory_changed_hour_title),
                activity.getString(R.string.gorgory_enable),
                ::isViolated,
                ::openSettings
            )

            Priority.LOW -> Toast.makeText(
                activity,
                activity.getString(R.string.gorgory_changed_hour_title),
                Toast.LENGTH_LONG
            ).show()

            Priority.SILENT -> {  }
        }
    }

    override fun isViolated(context: Context): Boolean {
        // True when AUTO_TIME reads 0, meaning automatic time is off. A missing setting throws
        // SettingNotFoundException and counts as not violated.
        val automatic = try {
            Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME) == 0
        } catch (e: Settings.SettingNotFoundException){
            false
        }

        val automaticZone = try {
            Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE) == 0
        } catch (e: Settings.SettingNotFoundException){
            false
        }

        // One switch off is enough. For example, AUTO_TIME=1 with AUTO_TIME_ZONE=0 still returns
        // true.
        return automatic || automaticZone
    }

    override fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_DATE_SETTINGS).apply {
            // NEW_TASK is required so that startActivity also works from a Context that is not an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The key is a constant and is not parcelled, so the priority is the only state carried
        // across.
        priority.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangedHour> = ChangedHourCreator()
    }
}
