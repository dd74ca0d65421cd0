/*
 * Hosts the user identification screen: it inflates its layout, gets the view model that parses
 * the challenge response, observes each published challenge, and re-runs the challenge-level
 * validations on every resume. It reaches the view model through the content field.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.ChallengeViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;

public class UserIdentificationFragment extends MiddleBaseFragment<UserIdentificationViewModel> {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_user_identification_input;
    }

    @Override
    public final BaseChallengeViewModel createContent(ChallengeResponse challengeResponse) {
        // ViewModelProvider keeps one UserIdentificationViewModel per fragment store, so the
        // response is parsed only when no instance exists yet; later calls return the existing one
        // and ignore the new response.
        return new ViewModelProvider(this,
            new ChallengeViewModelFactory(challengeResponse, 6)).get(UserIdentificationViewModel.class);
    }

    @Override
    public final void initViews() {
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so a
        // recreated view registers afresh without keeping the old observer.
        content.challengeLiveData.observe(getViewLifecycleOwner(), new UserIdentificationObserver(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped when loading failed, because reading validations from a null challenge would
        // throw NullPointerException; otherwise results are posted to validationResults on each
        // resume.
        if (!content.hasNoChallenge()) {
            content.validateFields(((UserIdentificationChallenge) content.challenge).validations);
        }
    }
}
