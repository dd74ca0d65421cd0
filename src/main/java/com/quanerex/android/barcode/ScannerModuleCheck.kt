/*
 * Prepares ML Kit barcode scanning when the app is configured and records whether the barcode
 * module is installed. configure calls initializeScannerModule with waiting enabled. That method
 * may initialize ML Kit by hand, then clears one of two SharedPreferences keys depending on a
 * flag. It then asks ModuleInstall, asynchronously, whether the barcode module is available and
 * stores the answer under "moduleAvailable". isModuleAvailable reads that answer later. Every
 * switch goes through isFeatureEnabled, which also tracks each flag it reads.
 */
package com.quanerex.android.barcode

import android.content.Context
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.common.MlKit
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.quanerex.android.barcode.internal.provider.tensor.moduleDownload.ModelDownloader
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

class ScannerModuleCheck : Configurable {
    override fun configure(context: Context) {
        initializeScannerModule(context, true)
    }

    override fun getPriority(): Int {
        return 7
    }

    @Suppress("DEPRECATION")
    fun initializeScannerModule(context : Context, shouldWaitDownload: Boolean) {

        // An IllegalStateException from initialize is swallowed, so the module check below still
        // runs.
        if (isFeatureEnabled(context, "should_mlkit_initialize_enable")) {
            try {
                MlKit.initialize(context)
                // Reports mlKitContextError with no message after initialize returns without
                // throwing, so the extras hold only the Play services version.
                if (isFeatureEnabled(context, "is_mlkit_was_manually_initilized_bugsnag_report_enable")) {
                    BugsnagReport().reportMlKitContextError(context, null)
                }
            } catch (ignored: IllegalStateException) { }
        }

        val mlKitSP = context.getSharedPreferences("mlkitState", Context.MODE_PRIVATE)

        // With the flag on, this removes the same key the success listener writes, so
        // isModuleAvailable returns null until the new check succeeds. With it off, it removes a
        // key named like the preferences file.
        if (isFeatureEnabled(context, "is_module_availability_sp_fix_enabled")) {
            if (mlKitSP.contains("moduleAvailable")) {
                mlKitSP.edit().remove("moduleAvailable").apply()
            } }
        else {
            if (mlKitSP.contains("mlkitState")) {
                mlKitSP.edit().remove("mlkitState").apply()
            }
        }

        try {
            val moduleInstall = ModuleInstall.getClient(context)
            val optionalModuleApi = BarcodeScanning.getClient()
            val task = moduleInstall.areModulesAvailable(optionalModuleApi)
            // The listener runs after the task completes. No failure listener is attached, so a
            // failed check writes nothing.
            task.addOnSuccessListener(
                    OnSuccessListener(
                        { moduleAvailabilityResponse: ModuleAvailabilityResponse ->
                            mlKitSP.edit().putBoolean("moduleAvailable", moduleAvailabilityResponse.areModulesAvailable()).apply()
                            // The fallback is considered only when the module is missing and the
                            // flag is on. The flag is read at result time, not at call time.
                            if (!moduleAvailabilityResponse.areModulesAvailable() && isFeatureEnabled(context, "is_tensor_fallback_enable")) {
                                // A call with shouldWaitDownload false stores availability but
                                // never starts the fallback.
                                if (shouldWaitDownload) {
                                    ModelDownloader.getInstance(context).shouldWaitDownload(null) { exception, extras ->
                                        if (isFeatureEnabled(context, "is_tensor_bugsnag_report_enable")) {
                                            CrashTracker.notifyWithExtras(extras, exception)
                                        }
                                    }
                                }
                            }
                        }
                    )
            )
        } catch (e: IllegalStateException) {
            // Only exceptions thrown synchronously in the try block land here. Exceptions inside
            // the listener are not caught, because it runs later.
            if (isFeatureEnabled(context, "is_mlkitcontext_error_bugsnag_report_enable")) {
                val report = BugsnagReport()
                report.reportMlKitContextError(context, e.message)
            }
        } catch (e: NullPointerException) {
            // Builds the same extras as reportMlKitContextError inline but sends
            // mlKitNullPointerError instead.
            if (isFeatureEnabled(context, "is_mlkitcontext_error_bugsnag_report_enable")) {
                val report = BugsnagReport()
                val message = e.message
                val extraData: MutableMap<String, Any> = HashMap()
                extraData["googlePlayServicesVersion"] = report.googleApiAvailability.getApkVersion(context)
                message?.let { extraData["errorMessage"] = message }
                CrashTracker.notifyWithExtras(extraData, report.mlKitNullPointerError)
            }

        }
    }

    /**
     * Returns null when no check has stored an answer yet or the key was removed above, and the
     * stored boolean otherwise.
     */
    fun isModuleAvailable(context: Context): Boolean? {
        val mlKitSP = context.getSharedPreferences("mlkitState", Context.MODE_PRIVATE)
        return if (mlKitSP.contains("moduleAvailable")) {
            mlKitSP.getBoolean("moduleAvailable", false)
        } else null
    }

    fun isFeatureEnabled(context :Context, feature: String) : Boolean {
        // A missing flag provider reads as false, just like a disabled flag.
        val flag  = FeatureFlags.flagProvider?.isFlagEnabled(context, feature, false) ?: false
        // The flag is tracked on every read, even when no provider exists.
        FeatureFlags.trackFlag(feature, flag)
        return flag
    }
}
