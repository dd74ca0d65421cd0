/*
 * Builds a fresh group with one button labelled with the ButtonAction text each time the modal
 * calls getButtonGroup. The context and ButtonAction come from construction, and the modal
 * interface used for dismissal arrives with each call.
 */
package com.quanerex.android.remedies.components.ui;

import android.content.Context;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Supplies a single vertical button for the card modal. A click goes through the modal button role of ActionClickListener
 * along with the modal interface: the action runs, then the modal closes.
 */
public final class ModalButtonGroupProvider implements ButtonGroupProvider {

    public final ButtonAction button;
    public final Context context;

    public ModalButtonGroupProvider(Context context, ButtonAction buttonAction) {
        this.context = context;
        this.button = buttonAction;
    }

    @Override
    public final AndesButtonGroupData getButtonGroup(AndesModalInterface modalInterface) {
        Context context = this.context;
        ButtonAction buttonAction = this.button;

        LandingUtils.checkParameterNotNull(context, "$context");
        LandingUtils.checkParameterNotNull(buttonAction, "$button");
        LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");

        AndesButton text = new AndesButton(context, null, null, buttonAction.text, 14);
        // The handler calls the action first, so if the action throws, dismiss is never reached.
        text.setOnClickListener(v -> {
            buttonAction.action.invoke();
            modalInterface.dismiss();
        });

        // Wraps the single button in a group with vertical distribution.
        return new AndesButtonGroupData(new AndesButtonGroup(context, com.facebook.appevents.integrity.a.u(text), AndesButtonGroupDistribution.VERTICAL, 4), null);
    }
}
