/*
 * Handles the result of one preference save. On success it only checks that the response is not
 * null. On error, when a view is attached, it flips the item's value back between always and none,
 * redraws that row, and shows an error snackbar over the settings list.
 */
package com.quanerex.notificationcenter.settings;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;

public final class PreferenceUpdateObserver extends io.reactivex.observers.DisposableSingleObserver {
    /**
     * Presenter, edited item and its list position as passed in by updatePreference.
     */
    public final NotificationSettingsPresenter presenter;
    public final PreferenceItem preference;
    public final int position;

    @Override
    public void onError(Throwable e) {
        LandingUtils.checkNotNullParameter(e, "e");
        NotificationSettingsView view = (NotificationSettingsView) this.presenter.getView();
        if (view != null) {
            PreferenceItem preference = this.preference;
            int position = this.position;
            NotificationSettingsActivity activity = (NotificationSettingsActivity) view;
            LandingUtils.checkNotNullParameter(preference, "preference");
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter == null) {
                LandingUtils.throwUninitializedPropertyAccessException("adapter");
                throw null;
            } else {
                // Roll back the toggle that failed to save
                String newValue = LandingUtils.areEqual("always", preference.getType().getValue()) ? "none" : "always";
                preference.getType().setValue(newValue);
                // Passing the item as the payload lets the adapter rebind just that row.
                adapter.notifyItemChanged(position, preference);
                RecyclerView recycler = activity.recyclerView;
                if (recycler == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                } else {
                    // The error context is tagged NCS and carries the exception's stack trace,
                    // with its message taken from pickErrorMessage using codes 02 and 12.
                    ErrorSnackbarHandler.createSnackbar(
                            activity, recycler, null, new ErrorCodeContext("NCS", activity.pickErrorMessage(e, "02", "12"), (Integer) null, "NotificationSettingsActivity", kotlin.ExceptionsKt.stackTraceToString(e), 4)
                    ).k();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        // The list already holds the saved value, so there is nothing else to do.
        LandingUtils.checkNotNullParameter((JsonObject) value, "t");
    }

    public PreferenceUpdateObserver(NotificationSettingsPresenter presenter, PreferenceItem preference, int position) {
        super();

        this.presenter = presenter;
        this.preference = preference;
        this.position = position;
    }
}
