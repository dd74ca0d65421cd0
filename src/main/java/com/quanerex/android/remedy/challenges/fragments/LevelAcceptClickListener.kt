package com.quanerex.android.remedy.challenges.fragments

import android.content.DialogInterface
import com.tortadex.driver.R
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.core.networking.interceptors.DebugModeInterceptor
import com.quanerex.android.remedy.utils.DebugModePreferences

/**
 * Accept button of the mock-level dialog: switches the debug mode to mock at the chosen level (the
 * level-dialog role of the merged DialogOptionClickListener, whose other role belongs to the
 * notification settings).
 */
class LevelAcceptClickListener(val fragment: LevelSelectDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, choice: Int) {
        // choice is not used here. The level comes from the fragment's selectedLevel.
        val selectedItem = fragment.selectedLevel
        (fragment.callback as DebugModeBehaviour).apply {
            androidx.work.impl.model.f.d(menu?.getItem(previousMode), menu?.findItem(R.id.mock_mode))
            // Mode 1 goes with the "mock" string stored below.
            mode = 1
            DebugModePreferences.getInstance(context!!).putString("mode", "mock")
            // The level is written with apply(), so it is saved asynchronously.
            DebugModePreferences.getInstance(context!!).editor.putInt("level", selectedItem).apply()
            // Both network clients get a new DebugModeInterceptor built from the same context.
            AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context!!)
            TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context!!)
        }
    }
}
