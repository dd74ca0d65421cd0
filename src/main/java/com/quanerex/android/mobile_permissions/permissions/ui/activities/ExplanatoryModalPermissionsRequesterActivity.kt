/*
 * Shows a full-screen explanation before asking for permissions. onCreate fills a content view
 * from the base activity's explanatoryModal, logs a view event, and shows the view with two
 * buttons. Accept stores the modal, logs a GO action, then requests permissions, or shows the
 * global permission modal when the intent's EXTRA_GEOLOCATION_FLOW flag is true. Dismiss and back
 * both go through finishWithResult, which logs ABORT, publishes the result map as
 * PERMISSIONS_RESULT and finishes the activity.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.data_privacy_helper.libdataprivacy.flow.GeolocationFlow
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.LoadingOverlayHelper
import com.quanerex.android.mobile_permissions.permissions.databinding.ExplanatoryRequesterBinding
import com.quanerex.android.mobile_permissions.permissions.extensions.toPermissionBundle
import com.quanerex.android.mobile_permissions.permissions.ui.views.PermissionsFullScreenRequesterView
import com.quanerex.android.mobile_permissions.permissions.utils.MelidataTrackerHelper

class ExplanatoryModalPermissionsRequesterActivity : AbstractPermissionsRequesterActivity() {

    /**
     * Lazy, so one inflated layout serves createContentView, the loading overlay and the modal
     * container.
     */
    private val binding by lazy { ExplanatoryRequesterBinding.inflate(LayoutInflater.from(this)) }

    private var geolocationFlow = false

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataPrivacyFlow = GeolocationFlow(LoadingOverlayHelper(this, binding.root))
        val contentView = PermissionsFullScreenRequesterView(this).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // When explanatoryModal is null, all three fields are passed as null.
            setContent(
                title = explanatoryModal?.title,
                description = explanatoryModal?.text,
                resource = explanatoryModal?.resource
            )
        }
        // A missing extra yields false, so accept goes straight to requestPermissions.
        geolocationFlow = intent.getBooleanExtra("EXTRA_GEOLOCATION_FLOW", false)
        permissionUtils.trackView(MelidataTrackerHelper.SpecificPath.MODAL_EXPLANATORY,permissionsToCheck,null,optionsBundle)

        // For example, a null acceptButtonText shows the btnActivate string instead.
        val primaryButtonLabel = explanatoryModal?.acceptButtonText
            ?: getString(R.string.mobile_permissions_btnActivate)
        val secondaryButtonLabel = explanatoryModal?.deniedButtonText
            ?: getString(R.string.mobile_permissions_btnNotNow)

        showFullScreenModal(
            contentView,
            createAndesButtonGroup(
                primaryButtonLabel,
                secondaryButtonLabel,
                "active",
                "dismiss",
                {
                    // Keeps the modal handed back by the button group before either next step
                    // runs.
                    modal = it
                    permissionUtils.trackActionModal(MelidataTrackerHelper.SpecificPath.MODAL_EXPLANATORY, MelidataTrackerHelper.ActionModal.GO,permissionsToCheck,null,optionsBundle)
                    if (geolocationFlow.not()) requestPermissions()
                    else showGlobalPermissionModal()
                },
                { finishWithResult() }
            ),
            binding.layout.id
        )
    }

    fun finishWithResult() {
        permissionUtils.trackActionModal(MelidataTrackerHelper.SpecificPath.MODAL_EXPLANATORY,
            MelidataTrackerHelper.ActionModal.ABORT, permissionsToCheck,null,optionsBundle)
        val resultMap = buildResultMap()
        Dispatcher2.publish("PERMISSIONS_RESULT",
            resultMap.toPermissionBundle()
        )
        // The same result map is sent on both dispatchers under the same key.
        DataDispatcher.publish("PERMISSIONS_RESULT", resultMap.toPermissionBundle())
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithResult()
    }


}
