/*
 * Shows a full-screen modal that asks the user to enable permissions in the app settings, then
 * reports the outcome. In onCreate it restores the settings flag, builds the requester view from
 * the forcedModal texts, tracks the view and shows two buttons. "Go" sets returnedFromSettings and
 * opens settings. "Dismiss" and back both abort. On the next onResume after settings, it rechecks
 * the permissions and publishes "PERMISSIONS_RESULT" on both dispatchers, then finishes. The flag
 * is saved in instance state, so the result is still reported if the activity is recreated while
 * the user is in settings.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as e
import com.tortadex.driver.R
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.mobile_permissions.permissions.databinding.ExplanatoryRequesterLayoutBinding
import com.quanerex.android.mobile_permissions.permissions.extensions.openAppSettings
import com.quanerex.android.mobile_permissions.permissions.ui.views.PermissionsFullScreenRequesterView
import com.quanerex.android.mobile_permissions.permissions.utils.MelidataTrackerHelper
import com.quanerex.android.mobile_permissions.permissions.extensions.toPermissionBundle
import java.util.Objects

class ForcedModalPermissionsRequesterActivity : AbstractPermissionsRequesterActivity() {

    // Set when the user is sent to the app settings, checked again on return
    private var returnedFromSettings = false

    companion object {
        private const val defaultValue: Int = 0
        /**
         * Bundle key under which returnedFromSettings survives recreation.
         */
        private const val STATE_RETURNED_FROM_SETTINGS = "state_returned_from_settings"
    }

    /**
     * The inflated root is cast to ConstraintLayout, so a layout with any other root type fails
     * here on first access.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.mobile_permissions_forced_requester_activity, null, false)
        Objects.requireNonNull(view, "rootView")
        val constraintLayout = view as ConstraintLayout

        ExplanatoryRequesterLayoutBinding(constraintLayout, constraintLayout)
    }

    override fun createContentView(): View = binding.root

    /**
     * Yields MODAL_EXPLANATORY only when the extras hold EXTRA_HAS_FLOW set to true; without
     * extras or that key every tracking call gets a null flow.
     */
    private fun getFlow(): MelidataTrackerHelper.Flow? {
        val b = intent.extras
        return if (b != null && b.getBoolean("EXTRA_HAS_FLOW")) {
            MelidataTrackerHelper.Flow.MODAL_EXPLANATORY
        } else {
            null
        }
    }

    /**
     * Back is treated like the dismiss button: it tracks ABORT and publishes the unchanged result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        abortAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the flag lets onResume still publish after the activity is recreated on return
        // from settings.
        if (savedInstanceState != null) {
            returnedFromSettings = savedInstanceState.getBoolean(STATE_RETURNED_FROM_SETTINGS, false)
        }

        val forcedModalView = PermissionsFullScreenRequesterView(this).apply {
            layoutParams = e(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With no forcedModal, all three content values are null.
            setContent(forcedModal?.title, forcedModal?.text, forcedModal?.resource)
        }

        permissionUtils.trackView(MelidataTrackerHelper.SpecificPath.MODAL_SETTINGS, permissionsToCheck, getFlow(), optionsBundle)

        showFullScreenModal(
            forcedModalView,
            createAndesButtonGroup(
                forcedModal?.acceptButtonText ?: getString(R.string.mobile_permissions_btnActivate),
                forcedModal?.deniedButtonText ?: getString(R.string.mobile_permissions_btnNotNow),
                "go_settings",
                "dismiss_settings",
                {
                    permissionUtils.trackActionModal(MelidataTrackerHelper.SpecificPath.MODAL_SETTINGS, MelidataTrackerHelper.ActionModal.GO, permissionsToCheck, getFlow(), optionsBundle)
                    // Set before leaving so the onResume that follows the return from settings
                    // takes the reporting branch.
                    returnedFromSettings = true
                    openAppSettings()
                },
                {
                    run {
                        abortAndFinish()
                    }
                }
            ),
            binding.layout.id
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_RETURNED_FROM_SETTINGS, returnedFromSettings)
    }

    override fun onResume() {
        super.onResume()

        // Cleared first so a later resume does not publish a second time; the resume that follows
        // the first display skips this block because the flag is still false.
        if (returnedFromSettings) {
            returnedFromSettings = false
            // Rechecks both pending and already granted permissions, spread as varargs; e.g.
            // toCheck [camera] and granted [location] checks both.
            val result = permissionManager.checkEachPermission(*(permissionsToCheck + permissionsGranted))
            val bundle = result.toPermissionBundle(permissionsDenied)
            // The same bundle goes to both dispatchers so subscribers on either one receive it.
            Dispatcher2.publish("PERMISSIONS_RESULT", bundle)
            DataDispatcher.publish("PERMISSIONS_RESULT", bundle)
            permissionUtils.trackPermissionResults(MelidataTrackerHelper.SpecificPath.SETTINGS, result, getFlow(), optionsBundle)
            finish()
        }
    }

    private fun abortAndFinish() {
        permissionUtils.trackActionModal(MelidataTrackerHelper.SpecificPath.MODAL_SETTINGS, MelidataTrackerHelper.ActionModal.ABORT, permissionsToCheck, getFlow(), optionsBundle)
        // Aborting publishes buildResultMap's result without rechecking any permission.
        val result = buildResultMap()
        Dispatcher2.publish("PERMISSIONS_RESULT", result.toPermissionBundle())
        DataDispatcher.publish("PERMISSIONS_RESULT", result.toPermissionBundle())
        finish()
    }
}
