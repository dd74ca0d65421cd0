package com.tortadex.delta_components.model.component.base

/**
 * Contract for component data: the events a component observes with their parameters, the events
 * it posts, and its style.
 */
interface ComponentDataProtocol {

    /**
     * @return observed events and params
     */
    val observedEvents: Map<String, Map<String, *>>?

    /**
     * @return emitted events
     */
    val postableEvents: Map<String, String>?

    /**
     * @return component style
     */
    val style: ComponentStyleProtocol?
}
