package com.quanerex.android.registration.core.view.sms;

import com.quanerex.android.registration.core.model.StepBehavior;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A step's "smsRetriever" behaviour: the code of the SMS that came fills the behaviour's output,
 * and the behaviour's action (a sync to its uri) is posted.
 */
public final class SmsBehaviorStrategy {

    private static final Pattern CODE = Pattern.compile("\\d{4,8}");

    public final StepBehavior stepBehavior;
    public final StepDelegate delegate;

    public SmsBehaviorStrategy(final StepBehavior stepBehavior, final StepDelegate delegate) {
        this.stepBehavior = stepBehavior;
        this.delegate = delegate;
    }

    public void onSmsReceived(final String message) {
        if (message == null) {
            return;
        }
        final Matcher matcher = CODE.matcher(message);
        delegate.putInputData(stepBehavior.getOutput(), matcher.find() ? matcher.group() : message);
        delegate.eventBus.post(new ActionTriggeredEvent(stepBehavior.getUri(), stepBehavior));
    }
}
