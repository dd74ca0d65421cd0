package com.quanerex.android.login;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;

/**
 * Focus on the login field clears its error and hides the footer label (with the secondary
 * button); losing focus fades them back in. The login role (kind 0) of the merged
 * TextFieldFocusListener, whose other role is the remedy's masked text field.
 */
public final class LoginFieldFocusListener implements View.OnFocusChangeListener {
    public final LoginViewPresenter presenter;

    public LoginFieldFocusListener(LoginViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        final View helpLabel = presenter.components.footerView;
        if (hasFocus) {
            presenter.components.emailField.setState(AndesTextfieldState.IDLE);
            presenter.components.emailField.setHelper("");
            final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setFillAfter(true);
            if (helpLabel != null) {
                helpLabel.startAnimation(fadeOut);
                presenter.setSecondaryButtonVisibility(View.GONE);
            }
        } else {
            final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            fadeIn.setFillAfter(true);
            if (helpLabel != null) {
                presenter.setSecondaryButtonVisibility(View.VISIBLE);
                helpLabel.startAnimation(fadeIn);
            }
        }
        presenter.components.scrollView.setFocusableInTouchMode(true);
        // 131072 is FOCUS_AFTER_DESCENDANTS.
        presenter.components.scrollView.setDescendantFocusability(131072);
    }
}
