/*
 * Scanner behaviour that builds on the base ScannerBehaviour, passing its optional metrics
 * straight through. Its lifecycle overrides run the base steps first. It sets the state to "ready"
 * when started.
 */
package com.quanerex.android.barcode.behaviour

import android.os.Bundle
import com.quanerex.android.barcode.BugsnagReport
import com.quanerex.android.barcode.ScannerModuleCheck
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.scanner.base.behaviour.ScannerBehaviour
import com.quanerex.android.scanner.base.metrics.ScannerMetrics
import java.util.LinkedHashMap

class BarcodeScannerBehaviour(metrics: ScannerMetrics? = null) : ScannerBehaviour(metrics) {
    private val scannerModuleCheck: ScannerModuleCheck = ScannerModuleCheck()
    private val remoteConfig: FeatureFlags = FeatureFlags
    private val bugsnagReport: BugsnagReport = BugsnagReport()
    private val pendingValues = LinkedHashMap<Any, Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ctx = context
        // With no context attached, the method ends right after the base class setup.
        if (ctx == null) {
            return
        }
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart(), so the base start logic has finished before the state reads
        // "ready".
        setState("ready")
    }
}
