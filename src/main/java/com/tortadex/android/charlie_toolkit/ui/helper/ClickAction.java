/*
 * Click listener that runs its one Function0 for every kind; kind only decides what happens before
 * the call. Kinds 3, 5, 6 and 7 and the default pass the function to a not-null check first. Kind
 * 8 skips the call when the function is null. Kinds 0, 1, 2 and 4 invoke it directly.
 */
package com.tortadex.android.charlie_toolkit.ui.helper;

import android.view.View;

import com.quanerex.android.andesui.modal.full.headertype.AndesModalFullHeaderType;
import com.quanerex.android.andesui.modal.views.AndesModalHeaderTypeComponent;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.authchallenges.phonevalidation.ui.activity.BasePVCodeValidationActivity;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements View.OnClickListener {
    /**
     * Any value outside 0 to 8, negatives included, takes the default branch.
     */
    public final int kind;
    public final Function0 onClickListener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The unused static reads force initialisation of the owning classes.
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 have identical bodies with no check, so a null function throws
                // NullPointerException on click.
                this.onClickListener.invoke();
                return;
            case 1:
                this.onClickListener.invoke();
                return;
            case 2:
                this.onClickListener.invoke();
                return;
            case 3:
                Function0 listener = this.onClickListener;
                AndesModalFullHeaderType headerType = AndesModalHeaderTypeComponent.HEADER_TYPE;
                LandingUtils.checkParameterNotNull(listener, "$onClickListener");
                listener.invoke();
                return;
            case 4:
                Function0 textfieldAction = this.onClickListener;
                AndesTextfieldState state = AndesTextfield.TEXTFIELD_STATE;
                textfieldAction.invoke();
                return;
            case 5:
                Function0 onRetryAction = this.onClickListener;
                int i3 = BasePVCodeValidationActivity.DEFAULT_REQUEST_CODE;
                LandingUtils.checkParameterNotNull(onRetryAction, "$onRetryAction");
                onRetryAction.invoke();
                return;
            case 6:
                Function0 onClick2 = this.onClickListener;
                LandingUtils.checkParameterNotNull(onClick2, "$onClick");
                onClick2.invoke();
                return;
            case 7:
                Function0 buttonCallback = this.onClickListener;
                LandingUtils.checkParameterNotNull(buttonCallback, "$buttonCallback");
                buttonCallback.invoke();
                return;
            case 8:
                Function0 function0 = this.onClickListener;
                // Only this kind accepts a null function, and a null makes the click do nothing.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                Function0 onClick = this.onClickListener;
                LandingUtils.checkParameterNotNull(onClick, "$onClick");
                onClick.invoke();
                return;
        }
    }

    /**
     * The function comes first and the kind second, the reverse of the field order.
     */
    public ClickAction(Function0 function0, int i) {
        this.kind = i;
        this.onClickListener = function0;
    }
}
