/*
 * A scanner event tagged HIDE_CHIP_MESSAGE; its constructor passes the same literal, plus null as
 * the second ScannerEvent argument.
 */
package com.tortadex.delta_components.model.component;

import com.tortadex.delta_components.model.event.ComponentEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@ComponentEventType(eventType = "HIDE_CHIP_MESSAGE")
@Model
public final class HideChipMessageEvent extends ScannerEvent {

    /**
     * This literal must stay equal to the annotation's eventType.
     */
    public HideChipMessageEvent() {
        super("HIDE_CHIP_MESSAGE", null);
    }
}
