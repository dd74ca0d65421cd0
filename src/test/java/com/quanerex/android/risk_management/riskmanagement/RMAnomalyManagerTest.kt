package com.quanerex.android.risk_management.riskmanagement

import android.provider.Settings
import backend.Backend
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAction
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResult
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMOSBiometricAnomalyData
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess
import com.tortadex.driver.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job I5 (risk anomaly reports): a biometric change is reported for the signed-in user and the risk service's action comes back. */
@RunWith(RobolectricTestRunner::class)
class RMAnomalyManagerTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aBiometricChangeIsReportedAndTheServiceAsksForReauthentication() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        signIn()

        val result = runBlocking {
            RMAnomalyManager(app).registerAnomalyChange(RMOSBiometricAnomalyData("fingerprint", "fingerprint_changed", true, null))
        }

        assertEquals(RMAction.RE_AUTHENTICATION, ((result as RMSuccess).value as RMAnomalyResult).action)
        val reports = backend.anomalies("device-1")
        assertEquals(1, reports.size)
        assertTrue(reports[0], reports[0].contains("\"user_id\":42") && reports[0].contains("\"new_value\":\"fingerprint_changed\"") && reports[0].contains("\"site\":\"MLA\""))
    }
}
