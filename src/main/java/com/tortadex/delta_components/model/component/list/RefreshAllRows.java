/*
 * Component event with no fields of its own; the constructor passes REFRESH_ALL_ROWS to
 * ComponentEvent, the same string given in its ComponentEventType annotation.
 */
package com.tortadex.delta_components.model.component.list;

import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.delta_components.model.event.ComponentEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@ComponentEventType(eventType = "REFRESH_ALL_ROWS")
@Model
public final class RefreshAllRows extends ComponentEvent {

    public RefreshAllRows() {
        super("REFRESH_ALL_ROWS");
    }
}
