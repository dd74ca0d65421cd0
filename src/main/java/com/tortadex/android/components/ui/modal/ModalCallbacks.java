/*
 * Operations ModalDialog implements and passes to its ComponentLayoutManager: dismissal, action
 * event handling, output collection and input validation.
 */
package com.tortadex.android.components.ui.modal;

import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;

import java.util.List;
import java.util.Map;

public interface ModalCallbacks {
    void dismiss();

    void handleActionEvent(final ActionEventsForComponents p0);

    Map getOutputs();

    Boolean validateInputs(final List p0);
}
