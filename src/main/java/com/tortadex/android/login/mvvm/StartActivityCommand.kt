/*
 * Command that starts the activity described by an intent, using the application context instead
 * of an activity.
 */
package com.tortadex.android.login.mvvm

import android.app.Application
import android.content.Intent

internal class StartActivityCommand(private val receiver: Application) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        receiver.startActivity(intent)
    }
}
