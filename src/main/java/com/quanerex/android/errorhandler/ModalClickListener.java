package com.quanerex.android.errorhandler;

import android.view.View;

import com.quanerex.android.andesui.modal.common.ModalInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The modal-closing role (kind 12) of the merged {@link SwitchClickListener}, which stays out of the
 * build: a click dismisses the modal.
 */
public final class ModalClickListener implements View.OnClickListener {

    public final ModalInterface modalInterface;

    public ModalClickListener(ModalInterface modalInterface, int kind) {
        this.modalInterface = modalInterface;
    }

    @Override
    public void onClick(View view) {
        LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
        modalInterface.dismiss();
    }
}
