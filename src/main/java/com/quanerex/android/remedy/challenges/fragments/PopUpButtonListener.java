/*
 * Click handler for a confirmation popup's buttons. It stores the chosen popup button on the
 * owning dialog fragment as dismissAction and then dismisses that fragment, so the choice is
 * already recorded when dismissal runs. Any button type other than 0 selects the secondary button.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;

import com.quanerex.android.remedy.dtos.PopUp;

public final class PopUpButtonListener implements View.OnClickListener {

    public final PopUp popUp;
    public final ConfirmationDialogFragment owner;
    public final int buttonType; // 0 = primary button, otherwise secondary button

    public PopUpButtonListener(ConfirmationDialogFragment owner, PopUp popUp, int buttonType) {
        this.buttonType = buttonType;
        this.owner = owner;
        this.popUp = popUp;
    }

    @Override
    public void onClick(View v) {
        switch (buttonType) {
            case 0:
                ConfirmationDialogFragment owner = this.owner;
                PopUp popUp = this.popUp;
                owner.dismissAction = popUp.getPrimaryButton();
                owner.dismiss();
                break;
            default:
                ConfirmationDialogFragment owner1 = this.owner;
                PopUp popUp1 = this.popUp;
                owner1.dismissAction = popUp1.getSecondaryButton();
                owner1.dismiss();
                break;
        }
    }
}
