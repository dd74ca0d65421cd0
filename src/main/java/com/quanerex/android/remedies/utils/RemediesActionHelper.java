package com.quanerex.android.remedies.utils;

import android.view.View;
import android.widget.Button;

import com.tortadex.android.components.event.command.ActionClickListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter;
import com.quanerex.android.remedies.remote.RemediesApi;
import com.quanerex.android.remedies.views.RemediesView;
import com.quanerex.android.restclient.RestClient;

import java.util.HashMap;

/**
 * Helper with actions/functions shared by presenters. Takes the presenter as an input
 * to handle the view calls.
 */
public final class RemediesActionHelper {
    public final RemediesFlowPresenter presenter;

    public HashMap presenterParams;

    public RemediesApi remediesApi;

    /**
     * Returns null when the presenter has no view. The view must be a
     * BaseIdentityValidationActivity, or the cast throws ClassCastException. Any buttonType other
     * than "primary", null included, binds the secondary button.
     */
    public final View.OnClickListener createButtonClickListener(final String actionLabel, final String buttonType) {
        final RemediesView view = (RemediesView) this.presenter.getView();

        ActionClickListener clickListener = null;
        if (view != null) {
            final BaseIdentityValidationActivity activity = (BaseIdentityValidationActivity) view;
            Button button;
            if (LandingUtils.equalsNullSafe("primary", buttonType)) {
                button = activity.primaryButton;
            } else {
                button = activity.secondaryButton;
            }
            clickListener = new ActionClickListener(button, activity, 23);
        }
        return clickListener;
    }

    /**
     * Each helper builds its own RemediesApi service. Headers are read from the presenter once
     * here, and getHeaders must return a HashMap or null, or the cast fails.
     */
    public RemediesActionHelper(final RemediesFlowPresenter presenter) {
        LandingUtils.checkParameterNotNull(presenter, "presenter");
        this.presenter = presenter;
        Object createdRemediesAPI = RestClient.builder("https://frontend.example").createService(RemediesApi.class);
        LandingUtils.checkNotNullValue(createdRemediesAPI, "newBuilder(Constants.API\u2026(RemediesAPI::class.java)");
        this.remediesApi = (RemediesApi) createdRemediesAPI;
        this.presenterParams = (HashMap) this.presenter.getHeaders();
    }
}
