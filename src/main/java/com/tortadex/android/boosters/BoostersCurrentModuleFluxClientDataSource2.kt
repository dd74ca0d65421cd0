/*
 * Builds a fresh configuration for the current boosters flux client screen on each invoke, from
 * the module object, the session site id and fixed navigation targets, layouts and row types.
 * Callers share the one instance exposed as INSTANCE.
 */
package com.tortadex.android.boosters

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.boosters.ui.BadgePillLayout
import com.tortadex.android.boosters.ui.CardChallengesRowType
import com.tortadex.android.boosters.ui.GoToLayout
import com.tortadex.android.boosters.ui.ParagraphRowLayout
import com.tortadex.android.boosters.ui.ParagraphRowType
import com.tortadex.android.boosters.ui.ProgressLineLayout
import com.tortadex.android.boosters.ui.TwoParagraphLayout
import com.tortadex.android.boosters.ui.TwoParagraphRowType
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.driver.R

internal class BoostersCurrentModuleFluxClientDataSource : Function0<FluxClientFragmentConfiguration> {
    override fun invoke(): FluxClientFragmentConfiguration {
        val module = BoostersCurrentModule.INSTANCE
        val url = com.facebook.imagepipeline.bitmaps.c.x(module, "https://api.quanerex.com") +
            "/shipping/" + SessionManager2.getSiteId() + "/boosters/mobile?version=current"
        // deploymentEnv is whatever c.v returns for the module and is passed on unchanged.
        val deploymentEnv = com.facebook.imagepipeline.bitmaps.c.v(module)
        // The validations and validation runners between the step events and the handlers are
        // left empty, as in the finished data source.
        return FluxClientFragmentConfiguration(
            mapOf("booster_challenge_step" to FragmentNavOption(R.id.boosters_list_current_flow_step, false)),
            FragmentNavOption(R.id.boosters_current_flow_step, false),
            "BOOSTERS_CURRENT",
            "1.1.1",
            url,
            deploymentEnv,
            listOf(
                BadgePillLayout::class.java,
                ProgressLineLayout::class.java,
                ParagraphRowLayout::class.java,
                TwoParagraphLayout::class.java,
                GoToLayout::class.java
            ),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            ArrayList<Any>(),
            listOf(
                ParagraphRowType::class.java,
                CardChallengesRowType::class.java,
                TwoParagraphRowType::class.java
            )
        )
    }

    /**
     * The class has no fields, so one shared instance gives callers the same results as new ones
     * would.
     */
    companion object {
        @JvmField
        val INSTANCE = BoostersCurrentModuleFluxClientDataSource()
    }
}
