package com.quanerex.android.flox.engine.performers;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.andesui.snackbar.SnackbarActionListener;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.action.SnackbarAction;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxBaseActivity;
import com.quanerex.android.flox.engine.event_data_models.ShowSnackBarEventData;
import com.quanerex.android.flox.engine.event_data_models.SnackBarDuration;
import com.quanerex.android.flox.engine.event_data_models.SnackBarStyle;
import com.quanerex.android.flox.engine.flox_models.Action;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} that performs the action required to show a Snackbar on the current flox container.
 * The shown snackbar is kept on the {@link FloxBaseActivity} so it can be hidden later.
 */
public final class ShowSnackBarPerformer implements Performer {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final AppCompatActivity activity = flox.getSafeActivity();
        ShowSnackBarEventData eventData = (ShowSnackBarEventData) event.getData();
        final Action action = eventData.getAction();
        // The event data must be non-null. A missing duration or style falls back to its default.
        final SnackBarDuration duration = eventData.getDuration() == null ? SnackBarDuration.getDefault() : eventData.getDuration();
        final SnackBarStyle type = eventData.getStyle() == null ? SnackBarStyle.getDefault() : eventData.getStyle();
        // The snackbar is anchored to the activity's content view.
        final SnackbarView snackbar = new SnackbarView(flox.getCurrentContext(), activity.findViewById(android.R.id.content), type.getValue(), eventData.getText(), duration.getValue());
        // An action with text is shown as a button
        if (action != null && !TextUtils.isEmpty(action.getText())) {
            // An action is attached only when it has non-empty text. Without text, the snackbar
            // shows no button.
            View.OnClickListener snackbarActionListener = SnackbarActionListener.showPerformerActionInformation(this, snackbar, activity, action, flox);
            SnackbarAction snackbarAction = new SnackbarAction(action.getText(), snackbarActionListener);
            snackbar.setAction(snackbarAction);
        }

        snackbar.show();
        // The reference is kept only on a FloxBaseActivity, which is where HideSnackBarPerformer
        // looks. It replaces any snackbar stored before, so only the latest one can be hidden that
        // way.
        if (activity instanceof FloxBaseActivity) {
            ((FloxBaseActivity) activity).snackbar = snackbar;
        }

        if (callback != null) {
            callback.onComplete();
        }
    }
}
