/*
 * Sends the enter-code screen's tracking events with the current contextual, entity and channel
 * values. The three public fields start as "normal", "pf" and "sms" and can be changed by callers;
 * each track call reads them at that moment, so they must be set before tracking.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation;

import androidx.lifecycle.ViewModel;

import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event.CodeSubmitEvent;
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event.CodeValidationSubmitTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event.PhoneValidationEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CodeValidationTracker extends ViewModel {

    public String contextual = "normal";
    public String entity = "pf";
    public String channel = "sms";

    public final void trackSubmit(CodeValidationSubmitTracker.Status status) {
        LandingUtils.checkParameterNotNull(status, "status");
        // Creates a new CodeSubmitEvent on every call, so a later change to the fields never
        // alters an event already sent.
        AuthChallengesTracker.instance.track(new CodeSubmitEvent(status, channel, contextual, entity));
    }

    /** Tracks the change phone link on the enter code view. */
    public final void trackChangePhoneClick() {
        // The three-String constructor selects PhoneValidationEvent kind 0, whose path is the
        // enter_code/change_phone one.
        AuthChallengesTracker.instance.track(new PhoneValidationEvent(channel, contextual, entity));
    }
}
