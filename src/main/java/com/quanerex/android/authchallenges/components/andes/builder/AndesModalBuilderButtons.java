package com.quanerex.android.authchallenges.components.andes.builder;

import android.content.Context;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The AndesModalBuilder role (kind 0) of the merged {@link ModalButtonsFactory}, whose other role
 * needs the identity validation screens, which stay out of the build: two stacked buttons, the
 * primary one with the default hierarchy and a transparent secondary one. Both dismiss the modal
 * after their builder callback.
 */
public final class AndesModalBuilderButtons implements ButtonGroupProvider {

    public final Context context;

    public final AndesModalBuilder source;

    public AndesModalBuilderButtons(Context context, AndesModalBuilder source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public AndesButtonGroupData getButtonGroup(AndesModalInterface modalInterface) {
        LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");
        AndesButton andesButton = new AndesButton(context, null, null, source.primaryButtonText, 14);
        andesButton.setOnClickListener(new DismissModalClickListener(source, modalInterface, 0));
        AndesButton andesButton2 = new AndesButton(context, null, AndesButtonHierarchy.TRANSPARENT, source.secondaryButtonText, 10);
        andesButton2.setOnClickListener(new DismissModalClickListener(source, modalInterface, 1));
        return new AndesButtonGroupData(new AndesButtonGroup(context, a.v(new AndesButton[]{andesButton, andesButton2}), AndesButtonGroupDistribution.VERTICAL, 4), null);
    }
}
