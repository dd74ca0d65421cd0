package com.tortadex.delta_components.model.component.states

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Implemented by components that expose an initial state; marked as a serialization model.
 */
@Model
interface StatefulComponent {

    /**
     * Component's initial state
     *
     * @return component state
     */
    val initialState: ComponentState?
}
