/*
 * Step event with no state of its own; its constructor hands REFRESH_SCREEN_EVENT, the
 * annotation's value, to StepEvent.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "REFRESH_SCREEN_EVENT")
@Model
public final class RefreshScreenEvent extends StepEvent {

	public RefreshScreenEvent() {
		super("REFRESH_SCREEN_EVENT");
	}
}
