/*
 * Runs a Play in-app update, flexible when suggested and immediate when forced. When Play cannot
 * run it, the app shows its own dialog that points the user to the store listing. Both public
 * calls go through checkInAppUpdate, which fetches update info asynchronously, registers an
 * install-state listener and then starts the update flow. The request code records which kind of
 * update was asked for. onFailure runs when no suitable update exists, or when the user cancels a
 * dialog that is not forced.
 */
package com.tortadex.driver.util.version

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.bugsnag.android.d
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.tortadex.driver.R
import java.lang.ref.WeakReference

class UpdateManager(activity: FragmentActivity) {

    /**
     * Held weakly so the manager does not keep the activity alive; checkInAppUpdate reads it once
     * and passes the strong reference on to the dialog helpers.
     */
    private val weakActivity: WeakReference<FragmentActivity> = WeakReference(activity)

    fun suggestUpdate(onFailure: () -> Unit) {
        checkInAppUpdate(AppUpdateType.FLEXIBLE, SUGGEST_UPDATE_REQUEST_CODE, onFailure)
    }

    fun forceUpdate(onFailure: () -> Unit) {
        checkInAppUpdate(AppUpdateType.IMMEDIATE, FORCE_UPDATE_REQUEST_CODE, onFailure)
    }

    private fun checkInAppUpdate(updateType: Int, requestCode: Int, onFailure: () -> Unit) {
        // If the activity is already gone, the call does nothing at all, not even onFailure.
        val activity = weakActivity.get() ?: return
        // A new Play update manager is created on each call, so the listener registered below
        // belongs to this call only.
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        appUpdateManager.run {
            appUpdateInfo.run {

                // If the update info cannot be fetched, the fallback dialog is shown instead; the
                // forced case is recognised by comparing the request code.
                addOnFailureListener {
                    openInternalUpdateDialog(
                        activity,
                        isForce = requestCode == FORCE_UPDATE_REQUEST_CODE,
                        onFailure
                    )
                }

                addOnSuccessListener {
                    // An update counts only if it is available and allows the requested type. An
                    // update already in progress also counts, so starting the flow again resumes
                    // it.
                    val isUpdateAvailable = it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            it.isUpdateTypeAllowed(updateType)
                    val isUpdateInProgress =
                        it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    if (isUpdateAvailable || isUpdateInProgress) {
                        // Declared outside the try so the catch can unregister the listener when
                        // registration succeeded but starting the flow threw.
                        var installListener: InstallStateUpdatedListener? = null
                        try {
                            val listener = object : InstallStateUpdatedListener {
                                override fun onStateUpdate(installState: InstallState) {
                                    when (installState.installStatus()) {
                                        // Once a flexible download finishes, completeUpdate
                                        // installs it and restarts the app; the listener removes
                                        // itself first.
                                        InstallStatus.DOWNLOADED -> {
                                            appUpdateManager.unregisterListener(this)
                                            appUpdateManager.completeUpdate()
                                        }
                                        // Terminal states also remove the listener, while other
                                        // states, such as downloading, keep it registered.
                                        InstallStatus.FAILED, InstallStatus.CANCELED, InstallStatus.INSTALLED ->
                                            appUpdateManager.unregisterListener(this)
                                    }
                                }
                            }
                            installListener = listener
                            appUpdateManager.registerListener(listener)
                            appUpdateManager.startUpdateFlowForResult(
                                it, updateType, activity,
                                requestCode
                            )
                        } catch (ex: Exception) {
                            // Failures starting the flow are logged and fall back to the app's
                            // own dialog.
                            d.t("Error to execute update in app", ex)
                            installListener?.let { l -> appUpdateManager.unregisterListener(l) }
                            openInternalUpdateDialog(
                                activity,
                                isForce = requestCode == FORCE_UPDATE_REQUEST_CODE,
                                onFailure
                            )
                        }
                    } else {
                        // Nothing suitable to install, for example no update or a type that is not
                        // allowed: the caller's fallback runs without any dialog.
                        onFailure()
                    }
                }
            }
        }
    }

    private fun openInternalUpdateDialog(
        activity: FragmentActivity,
        isForce: Boolean, onFailure: () -> Unit
    ) {
        // A forced update shows the inactive-version message, and its cancel button closes the
        // activity; a suggested update lets cancel run onFailure instead.
        if (isForce) {
            showDialog(activity, R.string.melidriver_updates_version_inactive, true, onFailure)
        } else {
            showDialog(
                activity,
                R.string.melidriver_updates_version_new_version_for_install_msg,
                isForce, onFailure
            )
        }
    }

    private fun showDialog(
        activity: Activity,
        message: Int,
        isForce: Boolean,
        onFailure: () -> Unit
    ) {
        val builder = AlertDialog.Builder(activity)
        // Not cancelable, so the dialog can only be left through one of its two buttons.
        builder.setCancelable(false)
        val cancelDialog = DialogInterface.OnClickListener { _, _ ->
            if (isForce) {
                activity.finish()
            } else {
                onFailure()
            }
        }
        // Opening the store neither calls onFailure nor finishes the activity, even when the
        // update is forced.
        val updateDialog = DialogInterface.OnClickListener { _, _ ->
            startPlayStore(activity)
        }
        builder.setNegativeButton(R.string.melidriver_updates_version_cancel_button, cancelDialog)
        builder.setPositiveButton(
            R.string.melidriver_updates_version_update_button,
            updateDialog
        )
        builder.setMessage(message)
        builder.show()
    }

    private fun startPlayStore(activity: Activity) {
        // Tries the store app's market link first. If no activity can handle it, startActivity
        // throws and the web listing for the same package is opened instead.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        PLAY_STORE_APP_DEEPLINK +
                                activity.packageName
                    )
                )
            )
        } catch (e: Exception) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        PLAY_STORE_WEB_LINK +
                                activity.packageName
                    )
                )
            )
        }
    }

    companion object {
        /**
         * Public, unlike the suggest code; within this class, a match with it is what makes a
         * fallback dialog forced.
         */
        const val FORCE_UPDATE_REQUEST_CODE = 2
        private const val SUGGEST_UPDATE_REQUEST_CODE = 3
        private const val PLAY_STORE_APP_DEEPLINK = "market://details?id="
        private const val PLAY_STORE_WEB_LINK = "https://play.google.com/store/apps/details?id="
    }
}
