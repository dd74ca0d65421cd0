/*
 * Builds the configuration that a flux client fragment needs for the stop-delivery flow. Each call
 * reads the current session's site id into a base URL. It then gathers the component layout
 * classes, the action event classes and the row types. It maps the "camera_layout" key to the
 * camera step destination and adds a separate flow step destination. Nothing is cached, so every
 * call reflects the session signed in at that moment.
 */
package com.tortadex.android.deliver

import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.deliver.ui.row.KeywordGroupRowType
import com.tortadex.android.deliver.ui.row.RadioButtonRowType
import com.tortadex.android.deliver.ui.selectform.SelectFormComponentLayout
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.deliver.model.event.StopRealTimeTracking
import com.tortadex.driver.R

internal object FluxClientDataSourceLambda : () -> FluxClientFragmentConfiguration {
    override fun invoke(): FluxClientFragmentConfiguration {
        // The site id is placed between "/shipping/" and "/stops/deliver/mobile", after whatever
        // c.x returns for the module. For site "X" the URL ends in
        // "/shipping/X/stops/deliver/mobile".
        val baseURL =
            c.x(DeliverModule.INSTANCE, "https://api.quanerex.com") + "/shipping/" + SessionManager2.getSiteId() + "/stops/deliver/mobile"
        val domainId = c.v(DeliverModule.INSTANCE)
        val components = mutableListOf(
            SelectFormComponentLayout::class.java,
        )
        val componentActions = listOf(
            StopRealTimeTracking::class.java,
        )
        val currentMicrofrontendVersion = "7.1.0"
        // This list is left empty and passed on unchanged.
        val stepCount = arrayListOf<Pair<Int, String?>>(
        )
        val activityListener = arrayListOf(
            KeywordGroupRowType::class.java,
            RadioButtonRowType::class.java,
        )
        // Only "camera_layout" has an entry, with false as the second FragmentNavOption argument.
        val nextStep = mapOf<String, FragmentNavOption>(
            // Camera Component
            "camera_layout" to FragmentNavOption(R.id.deliver_camera_step, false),

            )
        // Flow Component
        val flowStep = FragmentNavOption(R.id.deliver_flow_step, false)

        // Arguments are positional, so their order must match the constructor's. Two empty
        // ArrayList<Any> values fill the slots between componentActions and stepCount.
        return FluxClientFragmentConfiguration(
            nextStep,
            flowStep,
            "STOPS-DELIVER",
            currentMicrofrontendVersion,
            baseURL,
            domainId,
            components,
            componentActions,
            ArrayList<Any>(),
            ArrayList<Any>(),
            stepCount,
            activityListener
        )
    }
}
