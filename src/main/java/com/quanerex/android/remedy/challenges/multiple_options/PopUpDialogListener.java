package com.quanerex.android.remedy.challenges.multiple_options;

import com.quanerex.android.remedy.core.dialogs.DialogActionListener;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;

/**
 * The multiple options pop-up's buttons (the merged firebase.components.a's kind 7 and the static
 * remoteconfig.b.n): the primary one closes the pop-up and sends the options' answers, the
 * secondary one only closes it.
 */
public final class PopUpDialogListener implements DialogActionListener {
    public final MultipleOptionsFragment fragment;

    public PopUpDialogListener(MultipleOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(RemedyDialog remedyDialog) {
        remedyDialog.dismiss();
        if (fragment != null) {
            MultipleOptionsViewModel viewModel = fragment.getChallengeViewModel();
            viewModel.mutableContent.postValue(viewModel.buildChallengeBodies());
        }
    }
}
