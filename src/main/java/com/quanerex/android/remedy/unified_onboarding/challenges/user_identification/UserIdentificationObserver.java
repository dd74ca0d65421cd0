package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.widgets.UserIdentificationInputWidget;

/**
 * The user identification's role of the merged androidx.camera.camera2.internal.d0 (kind 12, which
 * stands nowhere; its twin ChangeDispatcher kind 12 names the steps): shows the published challenge
 * in the screen's identification widget, hands the widget the screen as its page listener,
 * registers it for errors and shows the challenge's errors.
 */
public final class UserIdentificationObserver implements Observer {

    public final UserIdentificationFragment fragment;

    public UserIdentificationObserver(UserIdentificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        UserIdentificationInputWidget widget = (UserIdentificationInputWidget) fragment.rootView.findViewById(R.id.userIdentificationInputWidget);
        widget.setData((UserIdentificationChallenge) o);
        widget.setPageListener(fragment);
        fragment.registerWidget(widget);
        fragment.content.publishErrors();
    }
}
