/*
 * Handles a click on one of the review popup's two dialog buttons. Index 0 means the primary
 * button and any other index the secondary button. When the popup has no such button, the click
 * only dismisses the dialog; otherwise the button's type and link go to the parent fragment's view
 * model as a deep link, and the dialog is not dismissed here.
 */
package com.quanerex.android.remedy.challenges.fragments;

import com.quanerex.android.remedy.core.dialogs.DialogActionListener;
import com.quanerex.android.remedy.core.dialogs.RemedyDialog;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;

public final class DialogButtonListener implements DialogActionListener {
    public final ReviewAndConfirmFragment parentFragment;
    /**
     * Only 0 is treated as the primary button; every other value selects the secondary button.
     */
    public final int buttonIndex;

    public DialogButtonListener(ReviewAndConfirmFragment parentFragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.parentFragment = parentFragment;
    }

    @Override
    public final void onButtonClicked(RemedyDialog dialog) {
        switch (this.buttonIndex) {
            case 0:
                if (this.parentFragment.popUp.getPrimaryButton() == null) {
                    dialog.dismiss();
                } else {
                    this.parentFragment.viewModel.postLinkable(new Linkable(new DeeplinkData(this.parentFragment.popUp.getPrimaryButton().getType(),
                            this.parentFragment.popUp.getPrimaryButton().getLink())));
                }
                break;
            default:
                if (this.parentFragment.popUp.getSecondaryButton() == null) {
                    dialog.dismiss();
                } else {
                    this.parentFragment.viewModel.postLinkable(new Linkable(new DeeplinkData(this.parentFragment.popUp.getSecondaryButton().getType(),
                            this.parentFragment.popUp.getSecondaryButton().getLink())));
                }
                break;
        }
    }
}
