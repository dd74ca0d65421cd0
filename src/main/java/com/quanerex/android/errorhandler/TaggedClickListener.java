package com.quanerex.android.errorhandler;

import android.view.View;
import android.widget.CompoundButton;

import com.tortadex.driver.R;
import com.quanerex.android.errorhandler.v2.ErrorScreenModelProviderV2;

import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CheckStepActivity;
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter;
import com.quanerex.android.remedy.challenges.fragments.BaseBlockerFragment;
import com.quanerex.android.remedy.challenges.fragments.BlankModalFragment;
import com.quanerex.android.remedy.challenges.fragments.KycOptionListFragment;
import com.quanerex.android.remedy.challenges.fragments.ModalInputDialogFragment;
import com.quanerex.android.remedy.challenges.fragments.OptionChallengeFragment;
import com.quanerex.android.remedy.adapters.ButtonViewHolder;
import com.quanerex.android.remedy.adapters.OptionsAdapter2;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.holders.MultipleOptionsCheckHolder;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoPresenter;

/**
 * A click listener merged by the code optimiser: kind picks what a click on the target does.
 * SwitchClickListener in this package holds the same kinds for every screen and stays out of the
 * build (it needs the address flows and the hub); this one holds the kinds of the screens built so
 * far. 1: errorhandler's full-screen error retry, which retries and takes the error screen away; 2: the v2 one, which starts the failed flow again; 11: the close icon in an identity-validation screen's header, which closes the flow; 13: the
 * retry of the check-step error screen, which clears the error and asks for the step again; 15: the
 * blank modal's close, reported as an exit; 22: a KYC blocker's close, posted as an exit; 14: an option
 * list's expand button, which shows every option and hides itself; 18: the option challenge's
 * button, which sends the selected option; 19: the KYC option list's button, which sends the
 * selected value when there is one; 17: the input form modal's close, which dismisses it; 29: the reauth
 * onboarding status screen's button, which closes it; 23: a multiple options row, which flips its
 * checkbox and runs the checkbox's click; 27: the logo step's edit button, which asks for the storage
 * permission (the image picker opens once it is granted).
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TaggedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // Retries, then takes the error screen (the parent of its feedback content) off
                // the container.
                ErrorScreenModelProvider errorScreenModelProvider = (ErrorScreenModelProvider) target;
                errorScreenModelProvider.retryListener.onRetry();
                View feedbackContent = errorScreenModelProvider.container.findViewById(R.id.andes_feedback_content_constraint_layout);
                if (feedbackContent != null) {
                    errorScreenModelProvider.container.removeView((View) feedbackContent.getParent());
                }
                break;
            case 2:
                // Starts the failed flow again, then takes the error screen off as kind 1 does.
                ErrorScreenModelProviderV2 errorScreenModelProviderV2 = (ErrorScreenModelProviderV2) target;
                errorScreenModelProviderV2.flow.invoke();
                View flowFeedbackContent = errorScreenModelProviderV2.container.findViewById(R.id.andes_feedback_content_constraint_layout);
                if (flowFeedbackContent != null) {
                    errorScreenModelProviderV2.container.removeView((View) flowFeedbackContent.getParent());
                }
                break;
            case 11:
                ((RemediesFlowPresenter) ((BaseIdentityValidationActivity) target).getPresenter()).onCloseButton();
                break;
            case 13:
                CheckStepActivity activity = (CheckStepActivity) target;
                if (activity.getErrorContainer() != null) {
                    activity.getErrorContainer().removeAllViews();
                }
                ((RemediesFlowPresenter) activity.getPresenter()).handleAction("check_step", true, null);
                break;
            case 14:
                OptionsAdapter2 adapter = ((ButtonViewHolder) target).holder.value;
                adapter.visibleItems.clear();
                adapter.visibleItems.addAll(adapter.fullItems);
                adapter.actionHidden = true;
                adapter.notifyDataSetChanged();
                break;
            case 18:
                ((OptionChallengeFragment) target).submitSelectedOptions();
                break;
            case 19:
                KycOptionListFragment kycOptionListFragment = (KycOptionListFragment) target;
                if (kycOptionListFragment.optionAdapter.query.length() > 0) {
                    kycOptionListFragment.mMainViewModel.postInputValue(kycOptionListFragment.optionAdapter.query);
                }
                break;
            case 15:
                ActionCallback actionCallback = ((BlankModalFragment) target).actionListener;
                // With no listener set, the click does nothing.
                if (actionCallback != null) {
                    actionCallback.onActionDismissed(new Linkable(new DeeplinkData("exit", "")));
                }
                break;
            case 17:
                ((ModalInputDialogFragment) target).dismiss();
                break;
            case 22:
                ((BaseBlockerFragment) target).mSharedChallengeViewModel.postLinkable(new Linkable(new DeeplinkData("exit", "")));
                break;
            case 23:
                // Flips the checkbox first, then runs its click listener. That listener therefore
                // sees the new checked state.
                CompoundButton compoundButton = ((MultipleOptionsCheckHolder) target).checkBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                compoundButton.callOnClick();
                break;
            case 27:
                ((LogoPresenter) target).fragment.requestStoragePermission();
                break;
            case 29:
                ((com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingStatusActivity) target).finish();
                break;
            default:
                break;
        }
    }
}
