/*
 * Handles a click on one of a pop-up's two buttons. It sends the matching Action from the PopUp to
 * the callback, cast to ChallengeInputFormFragment, and then closes the modal. Which button is
 * used depends only on the index fixed at construction.
 */
package com.quanerex.android.remedy.utils;

import android.view.View;

import com.quanerex.android.andesui.modal.common.ModalInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.challenges.fragments.ChallengeInputFormFragment;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.PopUp;

import java.util.Objects;

public final class PopUpClickListener implements View.OnClickListener {
    /**
     * 0 selects the primary button, and every other value, negative ones included, selects the
     * secondary button.
     */
    public final int buttonIndex;
    public final ClickCallback callback;
    public final PopUp popUp;
    public final ModalInterface modalInterface;

    public PopUpClickListener(ClickCallback callback, PopUp popUp, ModalInterface modalInterface, int i) {
        this.buttonIndex = i;
        this.callback = callback;
        this.popUp = popUp;
        this.modalInterface = modalInterface;
    }

    @Override
    public final void onClick(View it) {
        switch (this.buttonIndex) {
            case 0:
                ClickCallback callback = this.callback;
                PopUp popUp = this.popUp;
                ModalInterface modalInterface = this.modalInterface;
                LandingUtils.checkParameterNotNull(callback, "$callback");
                LandingUtils.checkParameterNotNull(popUp, "$popup");
                LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
                Action primaryButton = popUp.getPrimaryButton();
                // A pop-up without this button throws NullPointerException here, before dispatch
                // and before the modal is dismissed. The callback must also be a
                // ChallengeInputFormFragment, or the cast throws ClassCastException.
                Objects.requireNonNull(primaryButton);
                ((ChallengeInputFormFragment) callback).dispatchAction(primaryButton);
                // Dismissal follows dispatch, so the action runs while the modal is still shown.
                modalInterface.dismiss();
                return;
            default:
                ClickCallback callback2 = this.callback;
                PopUp popUp2 = this.popUp;
                ModalInterface modalInterface2 = this.modalInterface;
                LandingUtils.checkParameterNotNull(callback2, "$callback");
                LandingUtils.checkParameterNotNull(popUp2, "$popup");
                LandingUtils.checkParameterNotNull(modalInterface2, "$modalInterface");
                Action secondaryButton = popUp2.getSecondaryButton();
                // The same null and cast rules apply as in the primary branch.
                Objects.requireNonNull(secondaryButton);
                ((ChallengeInputFormFragment) callback2).dispatchAction(secondaryButton);
                modalInterface2.dismiss();
                return;
        }
    }
}
