/*
 * Supplies the button group that a modal asks for through getButtonGroup, passing in its own
 * interface so the buttons can close it. The builder variant makes a primary button and a
 * transparent secondary button, each wired to a DismissModalClickListener that runs the matching
 * builder callback and then dismisses. The error variant makes one button titled from the
 * ErrorModal and wired to a ModalClickListener. Both variants stack their buttons vertically and
 * pass null as the second value of AndesButtonGroupData.
 */
package com.quanerex.android.authchallenges.components.andes.builder;

import android.content.Context;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData;
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider;
import com.quanerex.android.errorhandler.ModalClickListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.models.dto.ErrorModal;

public final class ModalButtonsFactory implements ButtonGroupProvider {

    public final Context context;

    // an AndesModalBuilder for kind 0, an ErrorModal otherwise
    public final Object source;

    public final int kind;

    public ModalButtonsFactory(Context context, Object source, int kind) {
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public AndesButtonGroupData getButtonGroup(AndesModalInterface modalInterface) {
        // The casts trust that kind and source were paired correctly at construction. A builder
        // with a nonzero kind, or an ErrorModal with kind 0, fails here with a ClassCastException.
        switch (kind){
            case 0:
                return createBuilderButtons((AndesModalBuilder)source, context, modalInterface);
            default:
                return createErrorModalButtons((ErrorModal) source, context, modalInterface);
        }
    }

    /**
     * Requires context to be a BaseIdentityValidationActivity, or the cast throws. The buttons are
     * created with its application context rather than the activity itself. The single button's
     * listener gets the modal interface and the constant 12.
     */
    public AndesButtonGroupData createErrorModalButtons(ErrorModal source, Context context, AndesModalInterface modalInterface) {
        LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");
        Context applicationContext = ((BaseIdentityValidationActivity) context).getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext, "applicationContext");
        Context applicationContext2 = ((BaseIdentityValidationActivity) context).getApplicationContext();
        LandingUtils.checkNotNullValue(applicationContext2, "applicationContext");
        AndesButton andesButton = new AndesButton(applicationContext2, null, null, source.getActionTitle(), 14);
        andesButton.setOnClickListener(new ModalClickListener(modalInterface, 12));
        return new AndesButtonGroupData(new AndesButtonGroup(applicationContext, a.u(andesButton), AndesButtonGroupDistribution.VERTICAL, 4), null);
    }

    /**
     * Adds the primary button first and the secondary button second. The listeners carry action
     * codes 0 and 1, so both buttons run their builder callback and then dismiss the same modal.
     */
    public AndesButtonGroupData createBuilderButtons(AndesModalBuilder source, Context context, AndesModalInterface modalInterface) {
        LandingUtils.checkParameterNotNull(modalInterface, "modalInterface");
        AndesButton andesButton = new AndesButton(context, null, null, source.primaryButtonText, 14);
        andesButton.setOnClickListener(new DismissModalClickListener(source, modalInterface, 0));
        AndesButton andesButton2 = new AndesButton(context, null, AndesButtonHierarchy.TRANSPARENT, source.secondaryButtonText, 10);
        andesButton2.setOnClickListener(new DismissModalClickListener(source, modalInterface, 1));
        return new AndesButtonGroupData(new AndesButtonGroup(context, a.v(new AndesButton[]{andesButton, andesButton2}), AndesButtonGroupDistribution.VERTICAL, 4), null);
    }
}
