/*
 * Base activity for registration screens that sends tracking events, prepares attestation and runs
 * a presenter action stored in the RegistrationPresenter memento. A rotated flag is computed when
 * instance state is saved, written to the bundle, and read back in onCreate and
 * onRestoreInstanceState. While the flag is true, trackEvent sends nothing. After each resume,
 * onPostResume runs the action that matches the memento's pending action, then stores
 * "noPendingAction" so the same action does not run on the next resume.
 */
package com.quanerex.android.registration.core.view.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.security.attestation.SafetynetService;
import com.quanerex.android.uicomponents.mvp.MvpActivity;

/**
 * Base Activity for Registration.
 */
public abstract class BaseRegistrationActivity extends MvpActivity {

    /**
     * Bundle key under which the rotated flag is saved and restored.
     */
    private static final String KEY_ROTATED = "ROTATED";

    /**
     * True on an instance recreated from a saved state whose changing-configurations mask had bit
     * 0x80 set. It also becomes true on the live instance as soon as onSaveInstanceState sees that
     * bit.
     */
    public boolean rotated;
    public AuthTracker authTracker;

    /**
     * Sends the event through both tracker calls, in order, unless the rotated flag is set, so a
     * recreated activity whose saved mask had bit 0x80 does not send events again.
     */
    public final void trackEvent(final Track track) {
        if (!rotated) {
            // Covers calls made before onCreate has created the tracker.
            if (authTracker == null) {
                authTracker = new AuthTracker();
            }
            authTracker.track(track);
            // Passes this activity as the context for the second call.
            authTracker.trackWithContext(track, this);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag on recreation; on a first launch the bundle is null and the field
            // keeps its default false.
            rotated = savedInstanceState.getBoolean(KEY_ROTATED, false);
        }
        // Replaces any tracker lazily created by an earlier trackEvent call.
        authTracker = new AuthTracker();
        // Uses the application context, which outlives this activity.
        SafetynetService.getInstance().prepareAttestation(getApplicationContext());
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        //Check that we need to execute some pending presenter logic and perform it
        final RegistrationPresenter presenter = (RegistrationPresenter) presenterDelegate.presenter;
        // The cast requires the delegate's presenter to be a RegistrationPresenter. A null
        // memento, a null or empty action, or the sentinel "noPendingAction" means there is
        // nothing to run.
        if (presenter.memento != null &&
            !TextUtils.isEmpty(presenter.memento.pendingAction) &&
            !presenter.memento.pendingAction.equals("noPendingAction")) {
            // Each recognised action calls its presenter method, passing the step, challenge
            // response or track that the memento stored with it.
            switch (presenter.memento.pendingAction) {
                case "showRegistrationViewStep":
                    presenter.showStep(presenter.memento.step);
                    break;
                case "processCurrentStep":
                    presenter.processCurrentStep();
                    break;
                case "completeCongratsAnimation":
                    presenter.animateCongratsCompletion();
                    break;
                case "onChallengeResponse":
                    presenter.onChallengeResponse(presenter.memento.challengeResponse);
                    break;
                case "onSuccessfulRegistration":
                    presenter.onSuccessfulRegistration(presenter.memento.track);
                    break;
                case "onCongratsAnimationFinished":
                    presenter.onCongratsFinished();
                    break;
                default:
                   // An unrecognised action is reported to the crash tracker rather than thrown,
                   // so the resume continues.
                   CrashTracker.notifyException(new TrackableException(String.format("Invalid pending action '%s' to execute on RegistrationPresenter.", presenter.memento.pendingAction)));
                    break;
            }
            // Clears the action after every branch, including the unrecognised one, so each stored
            // action runs at most once.
            presenter.saveMemento("noPendingAction");
        }

    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs only when there is saved state, and reads the same key as onCreate.
        rotated = savedInstanceState.getBoolean(KEY_ROTATED, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Example: a mask of 0xA0 gives 0xA0 & 0x80 = 0x80, so rotated is true; a mask of 0x20
        // gives 0, so it is false.
        rotated = ((getChangingConfigurations() & 0x80) == 0x80);
        // Written before super so the flag is in the bundle the platform keeps.
        outState.putBoolean(KEY_ROTATED, rotated);
        super.onSaveInstanceState(outState);
    }
}
