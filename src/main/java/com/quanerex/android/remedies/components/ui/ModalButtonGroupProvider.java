package com.quanerex.android.remedies.components.ui;

import android.content.Context;

import com.tortadex.android.components.event.command.ActionClickListener;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.modal.common.d;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Supplies a single vertical button for the card modal. A click goes through ActionClickListener
 * along with the modal interface.
 */
public final class ModalButtonGroupProvider implements com.quanerex.android.andesui.modal.common.a {

    public final ButtonAction button;
    public final Context context;

    public ModalButtonGroupProvider(Context context, ButtonAction buttonAction) {
        this.context = context;
        this.button = buttonAction;
    }

    @Override
    public final com.quanerex.android.andesui.modal.common.b a(d modalInterface) {
        Context context = this.context;
        ButtonAction buttonAction = this.button;

        // The constructor stores both fields unchecked, so a null context or action fails here,
        // when the modal asks for its buttons.
        LandingUtils.checkParameterNotNull(context, "$context");
        LandingUtils.checkParameterNotNull(buttonAction, "$button");
        LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");

        AndesButton text = new AndesButton(context, null, null, buttonAction.text, 14);
        text.setOnClickListener(new ActionClickListener(buttonAction, modalInterface, 25));

        return new com.quanerex.android.andesui.modal.common.b(new AndesButtonGroup(context, com.facebook.appevents.integrity.a.u(text), AndesButtonGroupDistribution.VERTICAL, 4), null);
    }
}
