package com.tortadex.delta_components.model.component.base;

import java.util.Map;

/**
 * Contract for component data: the events a component observes with their parameters, the events
 * it posts, and its style.
 */
public interface ComponentDataProtocol {

    /**
     * @return observed events and params
     */
    Map<String, Map<String, ?>> getObservedEvents();

    /**
     * @return emitted events
     */
    Map<String, String> getPostableEvents();

    /**
     * @return component style
     */
    ComponentStyleProtocol getStyle();
}
