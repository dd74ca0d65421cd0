/*
 * Handles a click in one of two dialogs, picked by the type given at construction. Type 0 expects
 * a LevelSelectDialogFragment and switches the debug behaviour to mock mode with the selected
 * level. Any other type expects a PreferenceOptionDialog and applies the clicked option to its
 * preference. The fragment is cast without a check, so the type must match the dialog it is paired
 * with.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.tortadex.driver.R
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClient
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClient
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.core.networking.interceptors.DebugModeInterceptor
import com.quanerex.android.remedy.utils.DebugModePreferences
import com.quanerex.notificationcenter.settings.PreferenceOptionDialog

class DialogOptionClickListener(
    val fragment: DialogFragment,
    val type: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, choice: Int) {
        when (type) {
            0 -> {
                // Type 0 ignores the clicked index and uses the level the fragment itself tracks.
                val selectedItem = (fragment as LevelSelectDialogFragment).selectedLevel
                (fragment.callback as DebugModeBehaviour).apply {
                    androidx.work.impl.model.f.d(menu?.getItem(previousMode), menu?.findItem(R.id.mock_mode))
                    // Mode 1 is set in memory, and "mode" as mock plus the level are persisted, so
                    // the setting outlasts this dialog.
                    mode = 1 // set new mode
                    DebugModePreferences.Companion.getInstance(context!!).putString("mode", "mock")
                    DebugModePreferences.Companion.getInstance(context!!).edit().putInt("level", selectedItem).apply()
                    AbusePreventionNetworkClient.authConfig
                    // Each network client gets its own new DebugModeInterceptor built from the
                    // behaviour's context.
                    AbusePreventionNetworkClientHolder.abusePreventionClient.setInterceptor(DebugModeInterceptor(context!!))
                    TimeoutNetworkClient.stepConfig
                    TimeoutNetworkClientHolder.timeoutClient.setInterceptor(DebugModeInterceptor(context!!))
                }
            }
            else -> {
                val preferenceOptionDialog = (fragment as PreferenceOptionDialog)
                dialog.dismiss()

                // choice is the clicked row index into options. If options is null, setValue
                // receives null.
                val selectedOption = preferenceOptionDialog.options?.get(choice)
                preferenceOptionDialog.preferenceItem?.type?.setValue(selectedOption?.value)
                preferenceOptionDialog.preferenceClickListener.onPreferenceChanged(
                    preferenceOptionDialog.preferenceItem!!, preferenceOptionDialog.selectedPosition
                )
            }
        }
    }


}
