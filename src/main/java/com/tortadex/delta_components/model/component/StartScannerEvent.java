/*
 * A scanner event tagged START_SCANNER; its constructor passes the same literal, plus null as the
 * second ScannerEvent argument.
 */
package com.tortadex.delta_components.model.component;

import com.tortadex.delta_components.model.event.ComponentEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@ComponentEventType(eventType = "START_SCANNER")
@Model
public final class StartScannerEvent extends ScannerEvent {

    /**
     * Keep this literal equal to the annotation's eventType.
     */
    public StartScannerEvent() {
        super("START_SCANNER", null);
    }
}
