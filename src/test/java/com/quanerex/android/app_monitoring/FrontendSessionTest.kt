package com.quanerex.android.app_monitoring

import com.facebook.internal.x0
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.LocalStorageServiceImp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * Job B4, app monitoring: the front-end session that tracking data carries, kept in the monitoring
 * storage, is found again by the next start's session manager after the device language changes.
 */
@RunWith(RobolectricTestRunner::class)
class FrontendSessionTest {

    @Test
    fun aSessionStoredUnderAnotherLanguageIsFoundAgain() {
        val locale = Locale.getDefault()
        LocalStorageServiceImp.init(RuntimeEnvironment.getApplication())
        LocalStorageServiceImp.remove("FrontendSessionId")
        try {
            Locale.setDefault(Locale.GERMANY)
            val session = FrontendSessionManager(x0()).getOrCreateSessionId(true)
            Locale.setDefault(Locale.US)
            assertEquals(session, FrontendSessionManager(x0()).getOrCreateSessionId(false))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
