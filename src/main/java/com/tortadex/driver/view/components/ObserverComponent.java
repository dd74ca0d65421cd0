/*
 * Receives events from observed components through a single DTO callback.
 */
package com.tortadex.driver.view.components;

import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;

public interface ObserverComponent {

    void onEventOccurred(final ComponentObservedEventDTO componentObservedEventDTO);
}
