/*
 * A scanner event tagged PAUSE_SCANNER; its constructor passes the same literal, plus null as the
 * second ScannerEvent argument.
 */
package com.tortadex.delta_components.model.component;

import com.tortadex.delta_components.model.event.ComponentEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@ComponentEventType(eventType = "PAUSE_SCANNER")
@Model
public final class PauseScannerEvent extends ScannerEvent {

    /**
     * Keep this literal equal to the annotation's eventType.
     */
    public PauseScannerEvent() {
        super("PAUSE_SCANNER", null);
    }
}
