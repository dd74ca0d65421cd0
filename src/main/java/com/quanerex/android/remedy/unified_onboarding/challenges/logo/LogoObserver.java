/*
 * Applies each LiveData value from LogoViewModel to the logo screen, with caseId (0 to 3) choosing
 * which of the four streams this instance handles. The logo branch wires a LogoPresenter into the
 * logo widget and may reveal the content, and each action branch fills its widget, attaches a
 * LogoCallback and registers the widget with the fragment. Every branch casts the value, so each
 * instance must observe the matching LiveData, as LogoFragment.initViews sets up.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.logo;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.impl.model.f;

import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.errorhandler.TaggedClickListener;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoModel;
import com.quanerex.android.remedy.unified_onboarding.core.pending_result.PendingResultHolder;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;

public final class LogoObserver implements Observer {

    public final LogoFragment fragment;
    public final int caseId;

    public LogoObserver(final LogoFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (caseId) {
            case 0: // logoData
                final LogoModel data = (LogoModel) o;

                // A pending result, when present, goes to the presenter and also prevents the
                // validation and reveal step below.
                androidx.emoji2.viewsintegration.b emojiWatcher = PendingResultHolder.instance.result;

                LogoPresenter presenter = new LogoPresenter(
                        fragment,
                        emojiWatcher != null,
                        emojiWatcher);

                fragment.logoWidget.presenter = presenter;
                fragment.logoWidget.editButton.setOnClickListener(new TaggedClickListener(presenter, 27));

                fragment.logoWidget.setData(data);

                fragment.actionButton.setVisibility(View.GONE);

                // The content is revealed only when there is no pending result and f.D returns
                // false for the widget's current base64 image; otherwise this branch leaves the
                // spinner visible.
                if (emojiWatcher == null && !f.D(((LogoModel) fragment.logoWidget.getOutputValue()).base64Image)) {
                    fragment.content.collectValidations();
                    LogoFragment.showContent(fragment);
                }

                fragment.registerWidget(fragment.logoWidget);
                fragment.content.publishErrors();
                break;
            case 1: // secondaryActionData
                fragment.secondaryAction.setData((Action) o);
                // Callback case 1 makes this widget start the permission and image-picking flow.
                fragment.secondaryAction.setTrackListener(new LogoCallback(fragment, 1));
                fragment.registerWidget(fragment.secondaryAction);
                break;
            case 2: // thirdActionData
                fragment.thirdAction.setData((Action) o);
                // Only this action gets callback case 0, which sends its events to updateTracking.
                fragment.thirdAction.setTrackListener(new LogoCallback(fragment, 0));
                fragment.registerWidget(fragment.thirdAction);
                break;
            default: // fourthActionData
                fragment.fourthAction.setHierarchy(AndesButtonHierarchy.TRANSPARENT);
                fragment.fourthAction.setData((Action) o);
                // The fourth action is registered but kept hidden, and its callback also opens the
                // image flow.
                fragment.fourthAction.setVisibility(View.GONE);
                fragment.fourthAction.setTrackListener(new LogoCallback(fragment, 2));
                fragment.registerWidget(fragment.fourthAction);
                break;
        }
    }


}
