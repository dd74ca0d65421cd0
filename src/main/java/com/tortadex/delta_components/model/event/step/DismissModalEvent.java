/*
 * Step event with no state of its own that passes DISMISS_MODAL, its annotation value, to
 * StepEvent.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "DISMISS_MODAL")
@Model
public final class DismissModalEvent extends StepEvent {

	public DismissModalEvent() {
		super("DISMISS_MODAL");
	}
}
