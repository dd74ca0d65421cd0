package com.tortadex.driver

import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric

/**
 * The application Robolectric runs in place of DriverApplication (it picks up "Test" + the manifest's
 * class): the same start, with what the host does first and Robolectric doesn't: the AndroidKeyStore
 * stand-in, WorkManager set up as the manifest's androidx.startup provider (WorkManagerInitializer) does, and
 * the manifest's ML Kit provider created (it starts ML Kit with the registrars that the manifest lists).
 */
class TestDriverApplication : DriverApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        try {
            WorkManager.getInstance(this)
        } catch (notYet: IllegalStateException) {
            WorkManager.initialize(this, Configuration.Builder().build())
        }
        try {
            MlKitContext.getInstance()
        } catch (notYet: IllegalStateException) {
            Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        }
        super.onCreate()
    }
}
