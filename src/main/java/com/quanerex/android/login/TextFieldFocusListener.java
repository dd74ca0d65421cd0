/*
 * Focus listener whose kind decides the meaning of referenceObject. Kind 0 treats it as a
 * LoginViewPresenter and, on focus changes of the email field, resets the field and shows or hides
 * the footer and secondary button. Other kinds treat it as a RemedyEditText and place its cursor
 * whenever it gains focus.
 */
package com.quanerex.android.login;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.remedy.widgets.RemedyEditText;

public final class TextFieldFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    /**
     * Must match the kind: a presenter for 0, a RemedyEditText otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object referenceObject;

    @Override
    final public void onFocusChange(View view, final boolean z) {
        switch (this.kind) {
            case 0:
                final LoginViewPresenter presenter = (LoginViewPresenter)this.referenceObject;
                // Gaining focus resets the email field to IDLE and clears its helper text.
                if (z != false) {
                    presenter.components.emailField.setState(AndesTextfieldState.IDLE);
                    presenter.components.emailField.setHelper("");
                    // With no duration set, the label fades out at once and stays hidden through
                    // setFillAfter; the secondary button is hidden.
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setFillAfter(true);
                    final View helpLabel = presenter.components.footerView;
                    // With no footer view, neither the animation nor the secondary button change
                    // happens.
                    if (helpLabel != null) {
                        helpLabel.startAnimation(alphaAnimation);
                        presenter.setSecondaryButtonVisibility(View.GONE);
                    }
                }
                else {
                    // On focus loss the label fades back in over 500 ms and the
                    // secondary button is shown.
                    final AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation2.setDuration(500);
                    alphaAnimation2.setFillAfter(true);
                    // The same null check applies on focus loss, and the button is shown before
                    // the fade-in starts.
                    if (presenter.components.footerView != null) {
                        presenter.setSecondaryButtonVisibility(View.VISIBLE);
                        presenter.components.footerView.startAnimation(alphaAnimation2);
                    }
                }
                presenter.components.scrollView.setFocusableInTouchMode(true);
                // This runs on both gaining and losing focus.
                presenter.components.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                break;
            default:
                final RemedyEditText remedyEditText = (RemedyEditText)this.referenceObject;
                // The cursor is moved only when the field has focus; losing focus does nothing.
                if (remedyEditText.hasFocus()) {
                    // A full field puts the cursor after the last raw character's pattern slot:
                    // e.g. maxLength 3, raw "123" and rawToPattern[2] = 5 give 6. Otherwise the
                    // cursor goes to the next valid index from the slot of the next raw character.
                    remedyEditText.setSelection((remedyEditText.rawText.length() == remedyEditText.maxLength) ? (remedyEditText.rawToPattern[remedyEditText.rawText.length() - 1] + 1) : remedyEditText.nextValidIndex(remedyEditText.rawToPattern[remedyEditText.rawText.length()]));
                    break;
                }
                break;
        }
    }

    /**
     * The object comes first and the kind second.
     */
    public TextFieldFocusListener(Object referenceObject, int kind) {
        this.kind = kind;
        this.referenceObject = referenceObject;
    }
}
