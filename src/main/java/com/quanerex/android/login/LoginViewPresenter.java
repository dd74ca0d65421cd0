/*
 * Drives the look and state of the login form of one LoginAbstractActivity through the views in
 * LoginViewComponents. Brand and title colors are chosen by whether PlatformStyler supports the
 * platform. The form switches between an editable state and a faded loading state, and field
 * errors can carry a link or a password visibility icon. The formEnabled flag decides whether the
 * scroll view consumes touches. toolbarThemeApplied makes the toolbar theming run once per
 * presenter.
 */
package com.quanerex.android.login;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.login.activities.LoginAbstractActivity;
import com.quanerex.android.login.databinding.LoginActivityBinding;
import com.quanerex.android.login.tracker.MeliDataLoginTracker;

public final class LoginViewPresenter {

    public final Platform platform;

    public final LoginViewComponents components;

    public final LoginAbstractActivity activity;

    public final PlatformStyler styler;

    public final MeliDataLoginTracker tracker;

    public final int brandColor;

    public final int backgroundColor;

    /**
     * Set by applyToolbarTheme. Once true, later calls skip the color animation and tinting.
     */
    public boolean toolbarThemeApplied;

    /**
     * Returned by the scroll view's touch listener; when true, the listener consumes touches on
     * the scroll view.
     */
    public boolean formEnabled;

    public int layoutOffset;

    public LoginViewPresenter(LoginViewComponents loginViewComponents, LoginAbstractActivity loginAbstractActivity, Platform platform) {
        this.components = loginViewComponents;
        this.activity = loginAbstractActivity;
        this.platform = platform;
        this.tracker = new MeliDataLoginTracker();
        this.styler = new PlatformStyler();
        // A supported platform gets the blue brand color; any other platform gets the yellow one.
        this.brandColor = ContextCompat.getColor(loginAbstractActivity.getApplicationContext(), this.styler.isSupportedPlatform(platform) ? R.color.login_mp_blue : R.color.login_meli_yellow);
        this.backgroundColor = ContextCompat.getColor(loginAbstractActivity.getApplicationContext(), R.color.login_background);
        // Lets the scroll view take focus on touch, ahead of its children.
        loginViewComponents.scrollView.setFocusableInTouchMode(true);
        loginViewComponents.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        loginViewComponents.scrollView.setOnTouchListener((view, motionEvent) -> formEnabled);
    }

    public final String getEmailText() {
        return this.components.emailField.getText();
    }

    public final void enableSecondaryButton() {
        AndesButton andesButton = this.components.secondaryButton;
        if (andesButton != null) {
            andesButton.setEnabled(true);
        }
    }

    public final void hideKeyboard() {
        Object systemService = this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager inputMethodManager;
        // getSystemService may return null or some other type. In both cases the keyboard is left
        // as it is.
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.components.emailField.getWindowToken(), 0);
        }
    }

    /**
     * Gives every direct TextView child of the toolbar importance i; other children are skipped.
     */
    public final void setAccessibilityImportance(int i) {
        Toolbar toolbar = this.activity.actionBarToolbar;
        java.util.Iterator<View> it = androidx.core.view.ViewGroupKt.getChildren(toolbar).iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            TextView textView = view instanceof TextView ? (TextView) view : null;
            if (textView != null) {
                textView.setImportantForAccessibility(i);
            }
        }
    }

    /**
     * Makes the form visible and the field editable. With showLoading true, it then dims the
     * content with the default duration and shows the spinner. Each call adds one more layout
     * listener to the scroll view.
     */
    public final void setFormEnabled(boolean showLoading) {
        this.components.viewContainer.setVisibility(View.VISIBLE);
        this.components.emailField.setEnabled(true);
        if (showLoading) {
            fadeContent(false);
        }
        this.components.scrollView.addOnLayoutChangeListener(new FormLayoutListener(this));
        this.components.emailField.setOnFocusChangeListener(new TextFieldFocusListener(this, 0));
    }

    public final void setSecondaryButtonVisibility(int i) {
        // The value is applied to tertiaryButton.
        this.components.tertiaryButton.setVisibility(i);
    }

    public final void applyToolbarTheme() {
        int startColor = this.backgroundColor;
        int endColor = this.brandColor;
        if (!this.toolbarThemeApplied) {
            // Animates from the background color to the brand color, then sets the toolbar text
            // views to importance 1, which marks them important for accessibility.
            animateBackgroundColor(startColor, endColor);
            setAccessibilityImportance(1);
            int iconColor = this.styler.getButtonColor(this.platform, true, this.activity);
            Drawable navigationIcon = this.activity.actionBarToolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setTint(iconColor);
            }
            Context applicationContext = this.activity.getApplicationContext();
            // The title is white on a supported platform and dark gray otherwise, matching the
            // brand color choice in the constructor.
            int color = ContextCompat.getColor(applicationContext, this.styler.isSupportedPlatform(this.platform) ? R.color.ui_meli_white : R.color.login_gray_dark);
            this.activity.actionBarToolbar.setTitleTextColor(color);
            this.toolbarThemeApplied = true;
            this.activity.binding.content.headerBackground.setVisibility(View.VISIBLE);
        }
    }

    public final void animateBackgroundColor(int startColor, int endColor) {
        // ArgbEvaluator blends each color channel separately, so the transition passes through
        // mixed colors instead of a raw integer ramp.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        ofObject.setDuration(250L);
        ofObject.addUpdateListener(animation -> activity.coordinatorLayout.setBackgroundColor((Integer) animation.getAnimatedValue()));
        ofObject.start();
    }

    public final void fadeContent(boolean animatorFlag) {
        androidx.work.impl.model.f.J(this.components.viewContainer, false);
        // The content dims to 30% opacity. With animatorFlag true the fade takes 500 ms; otherwise
        // it uses the animator's default duration.
        ViewPropertyAnimator alpha = this.components.viewContainer.animate().alpha(0.3F);
        if (animatorFlag) {
            alpha.setDuration(500L);
        }
        alpha.start();
        this.components.loadingSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Both action buttons are re-enabled so the user can retry. The field shows the message as
     * error helper text, and screen readers hear it through the announcement.
     */
    public final void showError(String errorMessage) {
        AndesButton andesButton = this.components.primaryButton;
        if (andesButton != null) {
            andesButton.setEnabled(true);
        }
        enableSecondaryButton();
        this.components.emailField.setState(AndesTextfieldState.ERROR);
        this.components.emailField.setHelper(errorMessage);
        this.components.viewContainer.announceForAccessibility(errorMessage);
        hideKeyboard();
    }

    /**
     * Shows the field error with a link that opens the redirect for the user (an incomplete
     * registration) and puts the focus back on the field.
     */
    public final void setFieldErrorMessageWithLinkAndRequestFocus(String message, String redirectUri, String challengeId, String trackingId, String userId) {
        showError(message);
        ConstrainedLoginViewSetFieldErrorMessageWithLinkAndRequestFocusAndesHelperLink1 link =
            new ConstrainedLoginViewSetFieldErrorMessageWithLinkAndRequestFocusAndesHelperLink1(redirectUri, userId, this, challengeId, trackingId);
        // The action reuses the error message as its text. A tap runs the link built above with
        // argument 0.
        this.components.emailField.setAction(message, view -> link.invoke(0));
        this.components.emailField.requestFocus();
    }

    /**
     * With visible true the field gets the eye icon that shows and hides what is typed.
     */
    public final void implementPasswordTextFieldRightContent(boolean visible, String trackingId) {
        // With visible false nothing changes, so an icon set earlier stays. The icon starts as the
        // visibility-off glyph with the hidden-content description.
        if (visible) {
            AndesTextfield.setActionIcon(this.components.emailField, "andes_ui_visibility_off_24",
                new ViewClickListener(this, trackingId, 1), this.activity.getString(R.string.login_accessibility_visibility_hidden));
        }
    }
}
