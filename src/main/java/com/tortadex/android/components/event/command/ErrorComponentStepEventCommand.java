/*
 * Shows the event's message in an error-styled Andes snackbar with normal duration, attached to
 * the given container view. The context and the view are both required at construction.
 */
package com.tortadex.android.components.event.command;

import android.content.Context;
import android.view.View;

import com.tortadex.delta_components.model.event.step.ErrorComponentEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class ErrorComponentStepEventCommand implements StepEventCommand {

    private final View container;
    private final Context context;

    public ErrorComponentStepEventCommand(Context context, View view) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(view, "container");
        this.context = context;
        container = view;
    }

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        new SnackbarView(context, container, AndesSnackbarType.ERROR, ((ErrorComponentEvent) event).getMessage(), AndesSnackbarDuration.NORMAL).show();
    }

}
