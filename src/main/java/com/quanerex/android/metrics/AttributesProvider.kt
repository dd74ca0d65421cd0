/*
 * Keeps the module name of the current activity package, resolved through ModuleMapper, for
 * metrics attributes. On creation it registers an ActivityLifecycleTracker holding this instance
 * on the application.
 */
package com.quanerex.android.metrics

import android.app.Application
import android.content.Context
import com.tortadex.driver.R
import com.quanerex.android.commons.moduletracking.ModuleMapper

internal class AttributesProvider(private val context: Context) {

    var currentActivityPackage = ModuleMapper.findMapping("").name

    /**
     * Resolved from resources on first use, which happens in toString.
     */
    private val applicationId by lazy {
        context.resources.getString(R.string.metrics_application_id_dynamic)
    }

    /**
     * The cast throws if the application context is not an Application.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker(
                this
            )
        )
    }

    /**
     * A null package is looked up as an empty string.
     */
    fun getTrackingId(currentActivityPackage: String?): String {
        return ModuleMapper.findMapping(currentActivityPackage.orEmpty()).name
    }

    override fun toString(): String {
        return "applicationId: $applicationId " +
            "currentActivityPackage: $currentActivityPackage"
    }

}
