/*
 * Handles clicks on the two buttons of a modal built by AndesModalBuilder. Each instance is tied
 * to one builder, one open modal and a fixed action code. A click runs the builder's primary or
 * secondary callback and then dismisses that modal. The two-argument methods can also be called
 * directly with any builder and modal.
 */
package com.quanerex.android.authchallenges.components.andes.builder;

import android.view.View;

import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DismissModalClickListener implements View.OnClickListener {

    public final AndesModalBuilder modalBuilder;

    public final AndesModalInterface modalInterface;

    // 0 runs the primary action, any other value the secondary one
    public final int action;

    public DismissModalClickListener(final AndesModalBuilder modalBuilder, final AndesModalInterface modalInterface, int action) {
        this.modalBuilder = modalBuilder;
        this.modalInterface = modalInterface;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                onClick(modalBuilder, modalInterface);
                break;
            default:
                onSecondaryClick(modalBuilder, modalInterface);
        }
    }


    /**
     * Checks both arguments for null, then runs the callback before dismissing. If the callback
     * throws, the exception propagates and the modal stays open.
     */
    public final void onClick(final AndesModalBuilder builder, final AndesModalInterface modalInterface) {
        LandingUtils.checkParameterNotNull(builder, "this$0");
        LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
        builder.onPrimaryActionClick.invoke();
        modalInterface.dismiss();
    }

    public final void onSecondaryClick(final AndesModalBuilder builder, final AndesModalInterface modalInterface) {
        LandingUtils.checkParameterNotNull(builder, "this$0");
        LandingUtils.checkParameterNotNull(modalInterface, "$modalInterface");
        builder.onSecondaryActionClick.invoke();
        modalInterface.dismiss();
    }
}
