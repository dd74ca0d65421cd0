/*
 * Handles the two buttons of an RRN dialog. Action 0 only closes it. Any other action reads the
 * typed RRN and, when it is non-empty, switches the host activity into rester mode. The switch
 * stores the mode and RRN in DebugModePreferences, installs a new DebugModeInterceptor on both
 * network client configurators, and then dismisses the dialog.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.work.impl.model.f
import com.tortadex.driver.R
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.core.networking.interceptors.DebugModeInterceptor
import com.quanerex.android.remedy.utils.DebugModePreferences

class DebugRrnClickListener(private val owner: RrnDialogFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> owner.dismiss()
            else -> {
                // The dialog's view must exist and hold rrn_edittext, since a null result fails
                // the non-null EditText cast.
                val finalRrn = (owner.view?.findViewById<View>(R.id.rrn_edittext) as EditText).text.toString()
                // An empty field leaves the dialog open and only shows a toast.
                if (finalRrn.isEmpty()) {
                    Toast.makeText(owner.context, "Tienes que completar con algún RRN", Toast.LENGTH_SHORT).show()
                } else {
                    // The owner's listener must be a DebugModeBehaviour, or this cast throws.
                    val activity = owner.listener as DebugModeBehaviour
                    val optionsMenu = activity.optionsMenu
                    f.d(
                        optionsMenu?.getItem(activity.previousMode),
                        optionsMenu?.findItem(R.id.rester_mode)
                    )
                    activity.mode = 0
                    DebugModePreferences.getInstance(activity.context as Context).putString("mode", "rester")
                    DebugModePreferences.getInstance(activity.context as Context).putString("rester_rrn", finalRrn)
                    // Each configurator gets its own interceptor instance, created after both
                    // preference values are stored.
                    AbusePreventionNetworkClientHolder.configurator.interceptor = DebugModeInterceptor(activity.context as Context)
                    TimeoutNetworkClientHolder.configurator.interceptor = DebugModeInterceptor(activity.context as Context)
                    // The dialog is dismissed only once the mode switch is complete.
                    owner.dismiss()
                }
            }
        }
    }

}
