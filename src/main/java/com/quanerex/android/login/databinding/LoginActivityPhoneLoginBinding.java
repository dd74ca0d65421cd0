/*
 * Holds the identification screen's views as the caller gives them, without looking any up.
 * getRoot returns the rootView argument.
 */
package com.quanerex.android.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.login_components.LoginCardItems;
import com.quanerex.android.ui.widgets.MeliSpinner;

/**
 * Binding of login_activity_phone_login, the identification screen. Its login role of the merged
 * andesui AndesCardBinding.
 */
public final class LoginActivityPhoneLoginBinding implements ViewBinding {
    /**
     * rootView and loginIdentificationScrollView are separate fields of the same type, filled from
     * two different constructor arguments.
     */
    public final NestedScrollView rootView;
    public final ConstraintLayout loginIdentificationContainer;
    public final AndesButton loginIdentificationContinueButton;
    public final LoginCardItems loginIdentificationDtoComponent;
    public final AndesTextfield loginIdentificationField;
    public final View loginIdentificationFooterLine;
    public final AndesButton loginIdentificationHelpButton;
    public final TextView loginIdentificationPrivacy;
    public final AndesButton loginIdentificationRegistration;
    public final MeliSpinner loginIdentificationSpinner;
    public final TextView loginIdentificationTitle;
    public final NestedScrollView loginIdentificationScrollView;

    /**
     * Arguments map to fields by position. There are three AndesButtons, two TextViews and two
     * NestedScrollViews, so swapping same-typed arguments still compiles and silently binds the
     * wrong views.
     */
    public LoginActivityPhoneLoginBinding(NestedScrollView rootView, ConstraintLayout container, AndesButton continueButton,
            LoginCardItems dtoComponent, AndesTextfield field, View footerLine, AndesButton helpButton, TextView privacy,
            AndesButton registration, MeliSpinner spinner, TextView title, NestedScrollView scrollView) {
        // References are stored as given, with no null checks.
        this.rootView = rootView;
        this.loginIdentificationContainer = container;
        this.loginIdentificationContinueButton = continueButton;
        this.loginIdentificationDtoComponent = dtoComponent;
        this.loginIdentificationField = field;
        this.loginIdentificationFooterLine = footerLine;
        this.loginIdentificationHelpButton = helpButton;
        this.loginIdentificationPrivacy = privacy;
        this.loginIdentificationRegistration = registration;
        this.loginIdentificationSpinner = spinner;
        this.loginIdentificationTitle = title;
        this.loginIdentificationScrollView = scrollView;
    }

    @Override
    public View getRoot() {
        // Returns rootView, not loginIdentificationScrollView, even if the two differ.
        return rootView;
    }
}
