/*
 * Click handler for a ranked option's buttons, working in one of two modes set by which
 * constructor is used. Mode 0 handles the secondary button: if the button carries a pop-up, it
 * opens a RemedyDialog built from that pop-up; otherwise it posts the button's value. Mode 1 posts
 * the primary button's value. Each answer goes through the owner fragment's mMainViewModel, so the
 * fragment must have that view model set before a click.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;
import com.quanerex.android.remedy.core.dialogs.RemedyDialogBuilder;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.OptionRanked;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final OptionRanked option;
    public final OptionRankedFragment owner;

    /**
     * Putting the option first selects mode 0, the secondary-button handler.
     */
    public OptionClickListener(OptionRanked optionRanked, OptionRankedFragment optionRankedFragment) {
        this.mode = 0;
        this.option = optionRanked;
        this.owner = optionRankedFragment;
    }

    /**
     * Putting the fragment first selects mode 1, which posts the primary button's value.
     */
    public OptionClickListener(OptionRankedFragment optionRankedFragment, OptionRanked optionRanked) {
        this.mode = 1;
        this.owner = optionRankedFragment;
        this.option = optionRanked;
    }

    @Override
    public final void onClick(View view) {
        OptionRankedFragment optionRankedFragment;
        String str = null;
        switch (this.mode) {
            case 0:
                OptionRanked option = this.option;
                OptionRankedFragment optionRankedFragment2 = this.owner;
                LandingUtils.checkParameterNotNull(option, "$option");
                LandingUtils.checkParameterNotNull(optionRankedFragment2, "this$0");
                Action secondaryButton = option.getSecondaryButton();
                // A secondary button with a pop-up opens a dialog instead of answering directly. A
                // null button and a button without a pop-up both fall through to the else branch.
                if ((secondaryButton == null ? null : secondaryButton.getPopUp()) != null) {
                    PopUp popUp = option.getSecondaryButton().getPopUp();
                    RemedyDialogBuilder builder = new RemedyDialogBuilder();
                    LandingUtils.checkNotNull(popUp);
                    builder.setPopUp(popUp);
                    // RemedyDialog keeps its listeners in static fields, so each click overwrites
                    // whatever an earlier dialog left there.
                    // The pop-up's primary button posts its value as the answer; without one it
                    // only closes, like the secondary button.
                    RemedyDialog.primaryListener = dialog -> {
                        dialog.dismiss();
                        if (popUp.getPrimaryButton() != null) {
                            optionRankedFragment2.mMainViewModel.postInputValue(popUp.getPrimaryButton().getValue());
                        }
                    };
                    RemedyDialog.secondaryListener = dialog -> dialog.dismiss();
                    // The dialog is shown through the child fragment manager with an empty tag.
                    builder.build().show(optionRankedFragment2.getChildFragmentManager(), "");
                } else {
                    MainViewModel mainViewModel = optionRankedFragment2.mMainViewModel;
                    Action secondaryButton2 = option.getSecondaryButton();
                    if (secondaryButton2 != null) {
                        str = secondaryButton2.getValue();
                    }
                    // If the secondary button is null, str is still null when it reaches this
                    // check. A button with a null value gives the same result.
                    LandingUtils.checkNotNull(str);
                    mainViewModel.postInputValue(str);
                }
                return;
            // This branch covers mode 1, the only other value the constructors set, and works the
            // same way on the primary button.
            default:
                optionRankedFragment = this.owner;
                OptionRanked option2 = this.option;
                LandingUtils.checkParameterNotNull(optionRankedFragment, "this$0");
                LandingUtils.checkParameterNotNull(option2, "$option");
                MainViewModel mainViewModel2 = optionRankedFragment.mMainViewModel;
                Action primaryButton = option2.getPrimaryButton();
                if (primaryButton != null) {
                    str = primaryButton.getValue();
                }
                LandingUtils.checkNotNull(str);
                mainViewModel2.postInputValue(str);
                return;
        }
    }
}
