/*
 * Wraps a FlowScreen as a function of an ActionShowStep. Each call passes the action to that
 * screen's renderUiState and returns its result. The screen is bound when the wrapper is built, so
 * every call reaches the same instance.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FlowScreenSubscribeFluxObservers1(private val screen: FlowScreen) :
        FunctionReferenceImpl(1, screen, FlowScreen::class.java, "navigateToStep", "navigateToStep(Lcom/tortadex/android/fluxclient/entities/ui/ActionShowStep;)V", 0),
        Function1<ActionShowStep, Any?> {
    override operator fun invoke(actionShowStep: ActionShowStep) = screen.renderUiState(actionShowStep)
}
