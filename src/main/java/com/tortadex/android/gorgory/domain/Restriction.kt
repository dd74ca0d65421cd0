/*
 * Models device conditions the app restricts. Each condition has a priority that decides how a
 * violation is shown. Callers check isViolated with a Context, then call showViolation with an
 * Activity. In the AirplaneMode modal path, bound isViolated and openSettings references are
 * handed to the UI so it can recheck the setting and open settings. Restrictions and priorities
 * are Parcelable so they can travel in Intents.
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

abstract class Restriction(open val priority: Priority) : Parcelable {

    abstract val key: String

    enum class Priority : Parcelable {
        HIGH,
        MEDIUM,
        LOW,
        SILENT;

        override fun describeContents() = 0

        /**
         * Stored by constant name, so renaming a constant changes the parcel form while reordering
         * the constants does not.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name);
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Priority> = PriorityCreator()
        }
    }

    object DeveloperMode : Restriction(Priority.HIGH), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one fixed int, since the object has no state to save and its priority is
            // always HIGH.
            out.writeInt(1);
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DeveloperMode> = DeveloperModeCreator()

        override val key: String = "developer_mode"

        override fun isViolated(context: Context): Boolean {
            // An absent setting reads as 0, so it counts as not violated.
            return Settings.Secure.getInt(context.contentResolver, "development_settings_enabled", 0) != 0
        }

        override fun showViolation(activity: Activity) {
            RestrictionActivity.defaults.show(
                    activity,
                    R.drawable.gorgory_developer_mode,
                    R.string.gorgory_developer_mode_title,
                    R.string.gorgory_developer_mode_disclaimer,
                    restriction = this
            )
        }
    }

    data class AirplaneMode(override val priority: Priority) : Restriction(priority), Parcelable {
        /**
         * The no-arg form picks MEDIUM, which shows the modal.
         */
        constructor() : this(Priority.MEDIUM)

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel holds only the priority name.
            priority.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AirplaneMode> = AirplaneModeCreator()
        }

        override val key: String = "airplane_mode"

        override fun isViolated(context: Context): Boolean {
            return Settings.System.getInt(context.contentResolver, "airplane_mode_on", 0) != 0
        }

        override fun openSettings(context: Context) {
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // The modal action passes the application context, and starting an activity from a
            // non-Activity context without this flag throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        override fun showViolation(activity: Activity) {
            // Priority alone picks the UI. For example, AirplaneMode(Priority.LOW) shows only a
            // long toast with the title, while SILENT shows nothing even when violated.
            when (priority) {
                Priority.HIGH -> RestrictionActivity.defaults.show(
                        activity,
                        R.drawable.gorgory_airplane_mode_off,
                        R.string.gorgory_airplane_title,
                        enableCaption = R.string.gorgory_disable,
                        restriction = this
                )
                // References bound to this instance let the modal recheck the setting and open
                // wireless settings when tapped.
                Priority.MEDIUM -> RestrictionModalLauncher.instance.show(
                        activity,
                        activity.getString(R.string.gorgory_airplane_title),
                        activity.getString(R.string.gorgory_disable),
                        ::isViolated,
                        ::openSettings
                )
                Priority.LOW -> Toast.makeText(activity, activity.getString(R.string.gorgory_airplane_title), Toast.LENGTH_LONG).show()
                Priority.SILENT -> Unit
            }
        }
    }

    abstract fun isViolated(context: Context): Boolean

    /**
     * Does nothing unless overridden, and DeveloperMode keeps it that way.
     */
    open fun openSettings(context: Context) {}

    abstract fun showViolation(activity: Activity)

    override fun equals(other: Any?): Boolean {
        // Only the runtime class is compared, so two instances of a subclass using this are equal
        // whatever their fields; hashCode below matches it.
        return other != null && other.javaClass == this.javaClass
    }

    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }
}
