/*
 * Sends the input-phone submit event with the current contextual and entity values. Both fields
 * default to "normal" and "pf". No channel field is kept, because the event built here has no
 * selected_channel key.
 */
package com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone;

import androidx.lifecycle.ViewModel;

import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker;
import com.quanerex.android.authchallenges.phonevalidation.tracking.codevalidation.event.PhoneValidationEvent;
import com.quanerex.android.authchallenges.phonevalidation.tracking.inputphone.event.InputPhoneSubmitTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InputPhoneTracker extends ViewModel {

    public String contextual = "normal";
    public String entity = "pf";

    /**
     * The status is checked here and again in the event constructor; each call builds and tracks a
     * new event.
     */
    public final void trackSubmit(InputPhoneSubmitTracker.Status status) {
        LandingUtils.checkParameterNotNull(status, "status");
        // The kind 1 constructor is chosen by passing an InputPhoneSubmitTracker.Status.
        AuthChallengesTracker.instance.track(new PhoneValidationEvent(status, contextual, entity));
    }
}
