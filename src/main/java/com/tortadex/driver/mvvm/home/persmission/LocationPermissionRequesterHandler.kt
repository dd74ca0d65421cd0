/*
 * Walks an activity through location permission with PermissionDialog prompts whose cancel action
 * finishes the activity. requestLocationPermission shows a disclaimer and then asks for fine
 * location, or for background location once d.k returns true for fine.
 * onRequestPermissionsResultHelper reacts to location results by asking again, explaining
 * background location, or showing the extended dialog that opens app settings. That dialog's
 * button sets showExtendedPermissionDialog, and only after that does
 * checkIfShowedExtendedPermissionDialog show the dialog again.
 */
package com.tortadex.driver.mvvm.home.persmission

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.internal.d
import com.tortadex.android.charlie_toolkit.extension.openAppSettings
import com.tortadex.driver.R
import java.util.Collections.singletonList

class LocationPermissionRequesterHandler : LocationPermissionRequester {

    /**
     * Set only by the extended dialog's button and never cleared here, so after the first settings
     * visit every later check runs.
     */
    private var showExtendedPermissionDialog = false

    override fun checkIfShowedExtendedPermissionDialog(activity: FragmentActivity) {
        if (!showExtendedPermissionDialog) {
            return
        }

        // Shows the dialog when background location fails d.k while the platform would show a
        // rationale for it, meaning the user denied it before without blocking further prompts, or
        // when d.B returns true for fine location.
        if ((!d.k(activity, ACCESS_BACKGROUND_LOCATION) &&
                activity.shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION)) ||
            d.B(activity, ACCESS_FINE_LOCATION)
        ) {
            getExtendedPermissionLocationDialog(activity).show(
                activity.supportFragmentManager,
                EXTENDED_DIALOG_TAG
            )
        }
    }

    override fun getExtendedPermissionLocationDialog(activity: FragmentActivity): PermissionDialog {
        // Declared before assignment so the button lambda can dismiss the dialog it belongs to,
        // and each call builds a new dialog.
        var extendedDialog: PermissionDialog? = null
        val extendedDialogSubtitle =
            activity.getString(R.string.melidriver_permission_location_rejected_subtitle)
        val extendedDialogBtnText =
            activity.getString(R.string.melidriver_permission_location_rejected_button)
        extendedDialog = PermissionDialog.newInstance(
            subtitle = extendedDialogSubtitle,
            btnText = extendedDialogBtnText,
            onButtonClick = {
                showExtendedPermissionDialog = true
                extendedDialog?.dismiss()
                activity.openAppSettings()
            },
            onCancel = {
                activity.finish()
            }
        )
        return extendedDialog
    }

    override fun onRequestPermissionsResultHelper(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
        activity: FragmentActivity,
    ) {
        // Results naming neither location permission are ignored. For the rest, the next step
        // comes from d.o, d.k and d.B, not from grantResults.
        val isLocationPermissionResult =
            permissions.any {
                it in arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_BACKGROUND_LOCATION,
                )
            }

        if (!isLocationPermissionResult) {
            return
        }

        // Only fine location is passed to d.o, and a non-empty result means fine location is
        // handled before background location.
        val permissionsToRequest = d.o(
            activity,
            singletonList(ACCESS_FINE_LOCATION)
        )
        if (permissionsToRequest.isNotEmpty()) {
            // The first permission for which d.B returns true shows the extended dialog and
            // returns. If none does, the flow restarts through requestLocationPermission.
            permissionsToRequest.forEach { permission ->
                if (d.B(activity, permission)) {
                    getExtendedPermissionLocationDialog(activity).show(
                        activity.supportFragmentManager,
                        EXTENDED_DIALOG_TAG
                    )
                    return
                }
            }
            requestLocationPermission(activity)
        } else if (!d.k(activity, ACCESS_BACKGROUND_LOCATION)) {
            // Reached when d.o returned nothing and d.k returns false for background location. d.B
            // then picks between the extended dialog and the background disclaimer.
            if (d.B(activity, ACCESS_BACKGROUND_LOCATION)) {
                getExtendedPermissionLocationDialog(activity).show(
                    activity.supportFragmentManager,
                    EXTENDED_DIALOG_TAG
                )
            } else {
                val api30DialogTitle =
                    activity.getString(R.string.melidriver_permission_location_api30_disclaimer_title)
                val api30DialogSubtitle =
                    activity.getString(R.string.melidriver_permission_location_api30_disclaimer_subtitle)
                val api30DialogBtnText =
                    activity.getString(R.string.melidriver_permission_location_api30_disclaimer_button)
                // Same background-location disclaimer as the second branch of
                // requestLocationPermission. It is declared first so its button can dismiss it
                // before calling d.z with background location alone.
                var disclaimerDialog30: DialogFragment? = null
                disclaimerDialog30 = PermissionDialog.newInstance(
                    title = api30DialogTitle,
                    subtitle = api30DialogSubtitle,
                    btnText = api30DialogBtnText,
                    onButtonClick = {
                        disclaimerDialog30?.dismiss()
                        d.z(activity, singletonList(ACCESS_BACKGROUND_LOCATION))
                    },
                    onCancel = {
                        activity.finish()
                    }
                )
                disclaimerDialog30.show(activity.supportFragmentManager, DISCLAIMER_API_30_DIALOG_TAG)
            }
        }
    }

    override fun requestLocationPermission(
        activity: FragmentActivity
    ) {
        // Fine location is handled first, and background location only once d.k returns true for
        // fine. When d.k returns true for both, nothing is shown.
        if (!d.k(activity, ACCESS_FINE_LOCATION)) {
            val disclaimerDialogTitle =
                activity.getString(R.string.melidriver_permission_location_disclaimer_title)
            val disclaimerDialogSubtitle =
                activity.getString(R.string.melidriver_permission_location_disclaimer_subtitle)
            val disclaimerDialogBtnText =
                activity.getString(R.string.melidriver_permission_location_disclaimer_button)
            var disclaimerDialog: DialogFragment? = null
            disclaimerDialog = PermissionDialog.newInstance(
                title = disclaimerDialogTitle,
                subtitle = disclaimerDialogSubtitle,
                btnText = disclaimerDialogBtnText,
                onButtonClick = {
                    disclaimerDialog?.dismiss()
                    val permissions = mutableListOf(ACCESS_FINE_LOCATION)
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        permissions += ACCESS_BACKGROUND_LOCATION
                    }

                    d.z(
                        activity,
                        permissions,
                    )
                },
                onCancel = {
                    activity.finish()
                }
            )
            disclaimerDialog.show(activity.supportFragmentManager, DISCLAIMER_DIALOG_TAG)
        } else if (!d.k(activity, ACCESS_BACKGROUND_LOCATION)) {
            val disclaimerDialogTitle =
                activity.getString(R.string.melidriver_permission_location_api30_disclaimer_title)
            val disclaimerDialogSubtitle =
                activity.getString(R.string.melidriver_permission_location_api30_disclaimer_subtitle)
            val disclaimerDialogBtnText =
                activity.getString(R.string.melidriver_permission_location_api30_disclaimer_button)
            var disclaimerDialog30: DialogFragment? = null
            disclaimerDialog30 = PermissionDialog.newInstance(
                title = disclaimerDialogTitle,
                subtitle = disclaimerDialogSubtitle,
                btnText = disclaimerDialogBtnText,
                onButtonClick = {
                    disclaimerDialog30?.dismiss()
                    d.z(activity, singletonList(ACCESS_BACKGROUND_LOCATION))
                },
                onCancel = {
                    activity.finish()
                }
            )
            disclaimerDialog30.show(activity.supportFragmentManager, DISCLAIMER_API_30_DIALOG_TAG)
        }
    }

    companion object {
        /**
         * The tags let the fragment manager track each dialog, and EXTENDED_DIALOG_TAG is used by
         * all three places that show the extended dialog.
         */
        private const val EXTENDED_DIALOG_TAG = "EXTENDED_DIALOG_TAG"
        private const val DISCLAIMER_DIALOG_TAG = "DISCLAIMER_DIALOG_TAG"
        private const val DISCLAIMER_API_30_DIALOG_TAG = "DISCLAIMER_API_30_DIALOG_TAG"
    }
}
