/*
 * A step event with no data of its own. The same IMAGE_PICKER_EVENT type string appears both in
 * the @StepEventType annotation and in the StepEvent constructor call.
 */
package com.tortadex.android.userprofile.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(eventType = "IMAGE_PICKER_EVENT")
public final class ImagePickerEvent extends StepEvent {
    private static final String eventType = "IMAGE_PICKER_EVENT";

    public ImagePickerEvent() {
        super(eventType);
    }
}
