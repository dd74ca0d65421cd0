package com.quanerex.android.remedy.challenges.empty;

import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.base.ChallengeViewModel;
import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.ChallengeFooter;
import com.quanerex.android.remedy.dtos.Checkbox;

import java.util.Iterator;

/**
 * ViewModel extends of Base ChallengeViewModel.
 * This view model is used to manage data of Challenge footer data and list of Actions.
 */
public final class FooterViewModel extends ChallengeViewModel {

    /**
     * footer2 and actionsEnabled are the same objects as their mutable fields, exposed under a
     * second name.
     */
    public final MutableLiveData mutableFooter2 = new MutableLiveData();
    public final MutableLiveData footer2 = mutableFooter2;
    public final MutableLiveData mutableActionsEnabled = new MutableLiveData();
    public final MutableLiveData actionsEnabled = mutableActionsEnabled;
    /**
     * Taken from the challenge at construction. isTargetChecked and updateCheckbox read this, not
     * the published footer.
     */
    public ChallengeFooter currentFooter;

    public FooterViewModel(Challenge challengeReceived) {
        super(challengeReceived);
        LandingUtils.checkNotNullParameter(challengeReceived, "challengeReceived");
        currentFooter = challengeReceived.getFooter();
    }

    /**
     * Method to notify that need to show Footer data (checkbox and list of actions) in the UI.
     */
    @Override
    public final void publishHeader() {
        super.publishHeader();

        // Nothing is published when the challenge has no footer, so observers keep their earlier
        // state.
        ChallengeFooter footer = challenge.getFooter();
        if (footer != null) {
            mutableFooter2.postValue(footer);
        }
    }

    /**
     * Checks if checkbox of footer is checked
     *
     * @param target Target of Checkbox
     * @return FALSE if a checkbox with this target isn't checked, TRUE otherwise
     */
    public final boolean isTargetChecked(String target) {
        ChallengeFooter footer = currentFooter;
        if (footer != null) {
            Iterable checkboxes = footer.getCheckbox();
            if (checkboxes != null) {
                Iterator iterator = checkboxes.iterator();

                // One unchecked checkbox with a matching target is enough to return false.
                while (iterator.hasNext()) {
                    Checkbox checkbox = (Checkbox) iterator.next();
                    if (target != null && target.equals(checkbox.getTarget())) {
                        if (!checkbox.isChecked()) {
                            return false;
                        }
                    }
                }
            }
        }

        // No footer, no checkboxes, a null target, or no matching target all count as checked.
        return true;
    }
}
