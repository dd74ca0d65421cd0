package com.quanerex.android.portable_widget

import android.app.Application
import androidx.work.WorkManager
import com.quanerex.android.portable_widget.data.local.PortableWidgetStorageSchema
import com.quanerex.android.security.security_preferences.SecurityPreferences
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager
import com.tortadex.driver.AppStartSetup

/** What the app's start sets up for the widget: storage with its catalog, authentication, a network, WorkManager. */
internal object PortableWidgetTestSetup {

    const val WIDGET = """{"user_id":"u1","header":{"title":"Ana"},"menu":[{"type":"switch",
        "properties":{"id":"accounts","rows":[{"type":"simple","properties":{"id":"u2","title":"Bruno"}},
        {"type":"simple","properties":{"id":"u3","title":"Carla"}}]}}],"footer":[]}"""

    fun start(app: Application) {
        AppStartSetup.startApp(app, PortableWidgetStorageSchema())
        // The screen lock's start sets these up; the widget's device headers read them.
        SecurityPreferences.instance = SecurityPreferences(app)
        SecurityPreferencesManager.instance = SecurityPreferencesManager(app)
        AppStartSetup.connect(app)
        // A test class's second test finds the first one's WorkManager: drop it first.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        AppStartSetup.workManager(app)
    }
}
