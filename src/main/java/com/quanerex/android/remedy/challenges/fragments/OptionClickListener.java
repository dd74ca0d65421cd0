package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.registration.core.model.mapping.steps.StepConfig;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.OptionRanked;
import com.quanerex.android.remedy.dtos.PopUp;
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel;

/**
 * Serves both buttons of a ranked option. The constructor used sets the mode: 0 handles the
 * secondary button, 1 the primary button.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final OptionRanked option;
    public final OptionRankedFragment owner;

    /**
     * Option-first argument order selects mode 0, the secondary-button path.
     */
    public OptionClickListener(OptionRanked optionRanked, OptionRankedFragment optionRankedFragment) {
        this.mode = 0;
        this.option = optionRanked;
        this.owner = optionRankedFragment;
    }

    /**
     * Fragment-first argument order selects mode 1, the primary-button path.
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
                StepConfig requestCode = OptionRankedFragment.REQUEST_CODE;
                LandingUtils.checkParameterNotNull(option, "$option");
                LandingUtils.checkParameterNotNull(optionRankedFragment2, "this$0");
                Action secondaryButton = option.getSecondaryButton();
                // A secondary button with a pop-up opens a dialog instead of posting its value. A
                // missing button counts as having no pop-up.
                if ((secondaryButton == null ? null : secondaryButton.getPopUp()) != null) {
                    PopUp popUp = option.getSecondaryButton().getPopUp();
                    com.google.mlkit.common.sdkinternal.b builder = new com.google.mlkit.common.sdkinternal.b(22);
                    LandingUtils.checkNotNull(popUp);
                    builder.y(popUp);
                    // RemedyDialog keeps its listeners in static fields, so each click overwrites
                    // whatever an earlier dialog left there.
                    RemedyDialog.primaryListener = new androidx.camera.camera2.internal.p0(optionRankedFragment2,
                            popUp, 21);
                    RemedyDialog.secondaryListener = com.google.firebase.remoteconfig.b.m;
                    builder.t();
                } else {
                    MainViewModel mainViewModel = optionRankedFragment2.getMainViewModel();
                    Action secondaryButton2 = option.getSecondaryButton();
                    if (secondaryButton2 != null) {
                        str = secondaryButton2.getValue();
                    }
                    // str stays null when the secondary button or its value is absent, and goes
                    // through this check before being posted.
                    LandingUtils.checkNotNull(str);
                    mainViewModel.postInputValue(str);
                }
                return;
            default:
                optionRankedFragment = this.owner;
                OptionRanked option2 = this.option;
                StepConfig stepConfig = OptionRankedFragment.REQUEST_CODE;
                LandingUtils.checkParameterNotNull(optionRankedFragment, "this$0");
                LandingUtils.checkParameterNotNull(option2, "$option");
                MainViewModel mainViewModel2 = optionRankedFragment.getMainViewModel();
                Action primaryButton = option2.getPrimaryButton();
                if (primaryButton != null) {
                    str = primaryButton.getValue();
                }
                // Same for the primary button: a missing button or value leaves str null for this
                // check.
                LandingUtils.checkNotNull(str);
                mainViewModel2.postInputValue(str);
                return;
        }
    }
}
