package com.tortadex.driver

import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * The application Robolectric runs in place of DriverApplication (it picks up "Test" + the manifest's
 * class): the same start, with what the host does first and Robolectric doesn't: the AndroidKeyStore
 * stand-in, and WorkManager set up as the manifest's androidx.startup provider (WorkManagerInitializer) does.
 */
class TestDriverApplication : DriverApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        try {
            WorkManager.getInstance(this)
        } catch (notYet: IllegalStateException) {
            WorkManager.initialize(this, Configuration.Builder().build())
        }
        super.onCreate()
    }
}
