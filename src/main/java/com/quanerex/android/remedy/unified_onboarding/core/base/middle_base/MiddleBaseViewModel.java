/*
 * Challenge view model that exposes the progress, explanation and main action of a MiddleBaseState
 * as LiveData for MiddleBaseObserver. resubmit republishes the challenge, resets submitted, then
 * pushes the three values. trackAndMarkShown sets submitted before tracking, which lets
 * ChallengeObserver send a /confirm event on the next true challenge state.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base.middle_base;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.Map;

public abstract class MiddleBaseViewModel extends BaseChallengeViewModel {
    public final MutableLiveData<Action> mainAction = new MutableLiveData<>();
    public final MutableLiveData<ProgressModel> progress = new MutableLiveData<>();
    public final MutableLiveData<Explanation> explanation = new MutableLiveData<>();

    public MiddleBaseViewModel(ChallengeResponse challengeResponse,
                               ValidationHandler validationHandler,
                               TrackingEventBuilder trackingEventBuilder,
                               EventFilter eventFilter,
                               Map map) {
        super(challengeResponse, validationHandler, trackingEventBuilder, eventFilter, map);
    }

    @Override
    public final void resubmit() {
        // Republishing only happens with a challenge present, and clearing submitted means a later
        // confirm needs a new trackAndMarkShown.
        if (this.challenge != null) {
            publishChallenge();
            this.submitted = false;
        }
        if (!hasNoChallenge()) {
            // The challenge must be a MiddleBaseState or these casts throw; setValue delivers at
            // once, which works because onViewCreated calls this on the main thread.
            this.progress.setValue(((MiddleBaseState) this.challenge).getProgressModel());
            this.explanation.setValue(((MiddleBaseState) this.challenge).getExplanation());
            this.mainAction.setValue(((MiddleBaseState) this.challenge).getMainAction());
        }
    }

    public void trackAndMarkShown(TrackingEvent2 trackingEvent2) {
        // Setting the flag before tracking means a challenge state change after this call can be
        // tracked as a confirm.
        this.submitted = true;
        track(trackingEvent2);
    }
}
