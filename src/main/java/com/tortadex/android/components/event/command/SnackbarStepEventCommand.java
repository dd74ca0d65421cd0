/*
 * Shows a snackbar described by a step event. When the event carries an action, the action's event
 * key is posted once the action button is tapped. execute converts the event's type and duration
 * with SnackbarEnumConverters and builds the snackbar in the given activity and container view,
 * attaching an ActionClickListener only if an action exists. The listener forwards clicks to
 * handleSnackbarAction, which reads the action again and invokes onEventPosted with the
 * SNACKBAR_EVENT source.
 */
package com.tortadex.android.components.event.command;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.andesui.snackbar.AndesSnackbar;
import com.quanerex.android.andesui.snackbar.action.AndesSnackbarAction;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.util.SnackbarEnumConverters;
import com.tortadex.delta_components.model.event.step.SnackbarEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class SnackbarStepEventCommand implements StepEventCommand {

    private final FragmentActivity activity;

    private final View container;

    @NonNull
    private final Function3 onEventPosted;

    public SnackbarStepEventCommand(
        @NonNull FragmentActivity activity,
        @NonNull View container,
        @NonNull Function3 onEventPosted) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(container, "container");
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        this.activity = activity;
        this.container = container;
        this.onEventPosted = onEventPosted;
    }

    @Override
    public void execute(@NotNull StepEvent event, @Nullable Map<String, ? extends Object> inputs) {
        // The event is not null-checked here: a null event passes the cast and fails at getAction,
        // and any other event type throws ClassCastException.
        SnackbarEvent e = (SnackbarEvent) event;

        // Both branches use the same type, text and duration; only the action button differs.
        if(e.getAction() != null){
            AndesSnackbar snackbar = new AndesSnackbar(this.activity, this.container, SnackbarEnumConverters.toAndesType(e.getType()), e.getText(), SnackbarEnumConverters.toAndesDuration(e.getDuration()), new AndesSnackbarAction(e.getAction().getText(), new ActionClickListener(event, this)));
            snackbar.show();
        } else {
            AndesSnackbar snackbar = new AndesSnackbar(this.activity, this.container, SnackbarEnumConverters.toAndesType(e.getType()), e.getText(), SnackbarEnumConverters.toAndesDuration(e.getDuration()));
            snackbar.show();
        }
    }

    private static final void handleSnackbarAction(
        @NotNull final StepEvent event,
        @NotNull final SnackbarStepEventCommand command,
        @NotNull View it) {

        String eventKey;
        LandingUtils.checkParameterNotNull(event, "$event");
        LandingUtils.checkParameterNotNull(command, "this$0");

        // The action is read at click time from the same event object the listener captured.
        SnackbarEvent.SnackbarAction action = ((SnackbarEvent) event).getAction();
        if (action != null) {
            eventKey = action.getEventId();
            // An action without an event id still shows a button, but tapping it posts nothing.
            if (eventKey != null) {
                // Null is passed as the inputs, so the execute call's inputs are not forwarded.
                command.onEventPosted.invoke("SNACKBAR_EVENT", eventKey, null);
            }
        }

    }
    /**
     * Holds strong references to the event and the command, and through the command to its
     * activity and container view.
     */
    private static final class ActionClickListener implements View.OnClickListener {

        @NonNull
        private final StepEvent event;

        @NonNull
        private final SnackbarStepEventCommand command;

        ActionClickListener(@NotNull StepEvent event, @NotNull SnackbarStepEventCommand command) {
            this.event = event;
            this.command = command;
        }

        @Override
        public void onClick(@NotNull View it) {
            handleSnackbarAction(event, command, it);
        }

    }
}
