package com.quanerex.android.registration.core.view.default_step.setup.component;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.ChallengeListener;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * A challenge component: its challenge must be answered before the step's action is posted, and
 * the answer fills the component's output.
 */
public final class ChallengeSetUpStrategy implements ComponentSetUpStrategy {

    @Override
    public void setUp(final Component component, final StepDelegate delegate) {
        delegate.challengeHandler.challenge = component.getData().getChallenge();
        delegate.challengeHandler.challengeResponse = null;
        delegate.challengeHandler.listener = new ChallengeListener(delegate, component.getOutputFirstInstance());
    }
}
