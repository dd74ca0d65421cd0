/*
 * Handles a tap on a rester dialog button: mode 1 reads the typed number, marks the rester menu
 * item, saves the number and the rester mode in DebugModePreferences, and gives both shared
 * network clients a new interceptor.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.content.Context
import android.view.View
import android.widget.EditText
import com.tortadex.driver.R
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.core.networking.interceptors.DebugModeInterceptor
import com.quanerex.android.remedy.utils.DebugModePreferences

/**
 * Buttons of the rester dialog: mode 0 cancels; mode 1 stores the typed run number and switches
 * the debug mode to rester, whose interceptor sends the requests through that run's proxy.
 */
class RrnDialogClickListener(val fragment: RrnDialogFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (mode == 1) {
            // Null when the fragment has no view or no rr_number_input, and that null is then
            // stored as the run number.
            val rrn = fragment.view?.findViewById<EditText>(R.id.rr_number_input)?.text?.toString()
            (fragment.listener as DebugModeBehaviour).apply {
                androidx.work.impl.model.f.d(menu?.getItem(previousMode), menu?.findItem(R.id.rester_mode))
                // Inside apply this assigns the DebugModeBehaviour's mode, since this listener's
                // own mode is a val.
                mode = 0
                val preferences = DebugModePreferences.getInstance(context as Context)
                preferences.setString(DebugModePreferences.RESTER_RRN, rrn)
                preferences.setMode("rester")
                AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context as Context)
                TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context as Context)
            }
        }
        // Runs for every mode, so a cancel only closes the dialog.
        fragment.dismiss()
    }
}
