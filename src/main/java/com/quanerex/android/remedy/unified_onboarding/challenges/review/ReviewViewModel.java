/*
 * Builds a ReviewChallenge from an OUReview payload and publishes it to ReviewFragment.
 * createChallenge copies the shared fields and wraps the review list with a TextInput of the same
 * id. onChallengeLoaded registers that input as an output, and publishChallenge posts the
 * explanation, review data and action on their own LiveData.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.review;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewList;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUReview;
import com.quanerex.android.remedy.unified_onboarding.tracking.EventFilter;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.handlers.ValidationHandler;
import com.quanerex.android.remedy.unified_onboarding.validations.validables.inputs.TextInput;

import java.util.Map;

public final class ReviewViewModel extends BaseChallengeViewModel {

    /**
     * Used by ReviewActionListener to build the confirm and challenge_review payloads.
     */
    public final PortableWidgetJsonAdapter remoteDataSource;

    /**
     * Each of the three LiveData feeds a ReviewObserver of matching kind in ReviewFragment.
     */
    public final MutableLiveData explanationLiveData = new MutableLiveData();
    public final MutableLiveData reviewLiveData = new MutableLiveData();
    public final MutableLiveData actionLiveData = new MutableLiveData();

    public ReviewViewModel(ChallengeResponse challengeResponse, ValidationHandler handler,
                    PortableWidgetJsonAdapter dataSource, TrackingEventBuilder tracker,
                    EventFilter eventFilter, Map previousDrafts) {
        super(challengeResponse, handler, tracker, eventFilter, previousDrafts);

        remoteDataSource = dataSource;

    }

    @Override
    public final void publishChallenge() {
        // Posted in this order, so an active fragment fills the explanation, then the list, then
        // sets up the action button.
        explanationLiveData.setValue(((ReviewChallenge) challenge).explanation);
        reviewLiveData.setValue(((ReviewChallenge) challenge).reviewData);
        actionLiveData.setValue(((ReviewChallenge) challenge).action);
    }

    @Override
    public final BaseChallenge createChallenge(OUChallenge challenge) {
        // Throws ClassCastException for any other OUChallenge subtype; getModelClass names
        // OUReview.
        OUReview challengeReview = (OUReview) challenge;

        // Its id also keys the TextInput, so createChallenge needs a non-null review list.
        ReviewList reviewList = challengeReview.getReviewList();
        return new ReviewChallenge(challengeReview.token, challengeReview.trackId,
                challengeReview.trackInitiative, challengeReview.isLastChallenge,
                com.facebook.appevents.integrity.a.B(challengeReview.validations),
                mapErrors(challengeReview.errors),
                challengeReview.getExplanation(),
                new ReviewData(reviewList, new TextInput(reviewList.id)),
                challengeReview.getMainAction()
        );
    }

    @Override
    public final void onChallengeLoaded() {
        ReviewData reviewData = ((ReviewChallenge) challenge).reviewData;

        // The registered output is the list's TextInput, not the ReviewList itself.
        registerOutput(reviewData.listInput);
    }

    @Override
    public final Class getModelClass() {
        return OUReview.class;
    }

}
