/*
 * Handles the fetched preferences. On success it hides the progress bar, flattens every category's
 * types into PreferenceItems stored as the presenter's preferencesList, and diffs them into the
 * activity's adapter. On error it hides the progress bar and shows the error view with a retry
 * action that reloads. View steps are skipped when no view is attached, but preferencesList is
 * still rebuilt on success.
 */
package com.quanerex.notificationcenter.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.facebook.appevents.iap.k;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.settings.list.PreferenceDiffCallback;
import com.quanerex.notificationcenter.settings.list.PreferencesAdapter;
import com.quanerex.notificationcenter.settings.model.PreferenceItem;
import com.quanerex.notificationcenter.settings.model.Preferences;

import java.util.ArrayList;
import java.util.Iterator;

public final class PreferencesObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final NotificationSettingsPresenter presenter;

    @Override
    public void onError(Throwable e) {
        LandingUtils.checkNotNullParameter(e, "e");
        NotificationSettingsView view = (NotificationSettingsView) this.presenter.getView();
        if (view != null) {
            NotificationSettingsActivity activity = (NotificationSettingsActivity) view;
            View progressBar = activity.progressBar;
            if (progressBar == null) {
                LandingUtils.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            // The spinner is hidden first, so it does not stay visible on top of the error view.
            progressBar.setVisibility(View.GONE);
        }

        view = (NotificationSettingsView) this.presenter.getView();
        if (view != null) {
            NotificationSettingsActivity activity = (NotificationSettingsActivity) view;
            View errorView = activity.errorView;
            if (errorView == null) {
                LandingUtils.throwUninitializedPropertyAccessException("errorView");
                throw null;
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorView = activity.errorView;
                if (errorView == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("errorView");
                    throw null;
                } else {
                    // The error context is tagged NCS, with codes 03 and 13, and carries the stack
                    // trace.
                    ErrorCodeContext context = new ErrorCodeContext("NCS", activity.pickErrorMessage(e, "03", "13"), (Integer) null, "NotificationSettingsActivity", kotlin.ExceptionsKt.stackTraceToString(e), 4);
                    // RetryClickListener mode 1 hides the error view and calls loadPreferences
                    // again.
                    k.K((ViewGroup) errorView, new RetryClickListener(activity, 1), context);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        Preferences preferenceResponse = (Preferences) value;
        LandingUtils.checkNotNullParameter(preferenceResponse, "preferenceResponse");
        NotificationSettingsView view = (NotificationSettingsView) this.presenter.getView();
        if (view != null) {
            NotificationSettingsActivity activity = (NotificationSettingsActivity) view;
            View progressBar = activity.progressBar;
            if (progressBar == null) {
                LandingUtils.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            progressBar.setVisibility(View.GONE);
        }

        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;

        Preferences.PreferenceGroup preferences = preferenceResponse.getPreferences();
        LandingUtils.checkNotNull(preferences);
        ArrayList<Preferences.Category> categories = preferences.getCategories();
        ArrayList preferenceItems = new ArrayList();
        // A new list replaces the old one, so updatePreference works on the latest fetch.
        notificationSettingsPresenter.preferencesList = preferenceItems;
        Iterator categoryIterator = categories.iterator();

        // Order is kept: category A with two types and then B with one gives the three items A1,
        // A2, B1, each paired with its category.
        while (categoryIterator.hasNext()) {
            Preferences.Category category = (Preferences.Category) categoryIterator.next();
            Iterator preferenceIterator = category.getTypes().iterator();

            while (preferenceIterator.hasNext()) {
                Preferences.PreferenceType setting = (Preferences.PreferenceType) preferenceIterator.next();
                notificationSettingsPresenter.preferencesList.add(new PreferenceItem(category, setting));
            }
        }

        view = (NotificationSettingsView) notificationSettingsPresenter.getView();
        if (view != null) {
            NotificationSettingsActivity activity = (NotificationSettingsActivity) view;
            PreferencesAdapter adapter = activity.adapter;
            if (adapter == null) {
                LandingUtils.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ArrayList prefs = notificationSettingsPresenter.preferencesList;
            // The activity receives both single-choice and multiple-choice clicks from the
            // adapter.
            adapter.preferenceClickListener = activity;
            adapter.multipleChoiceClickListener = activity;
            // The diff must be computed before the clear below, because it reads the adapter's old
            // items.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PreferenceDiffCallback(adapter.items, prefs));
            adapter.items.clear();
            adapter.items.addAll(prefs);
            // Dispatched after the items are replaced, so the adapter redraws only the rows that
            // changed.
            diffResult.dispatchUpdatesTo(adapter);
        }

    }

    public PreferencesObserver(NotificationSettingsPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
