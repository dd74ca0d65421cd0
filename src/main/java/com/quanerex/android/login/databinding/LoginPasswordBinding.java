/*
 * Inflates the password layout and looks up each view by id from its root. getRoot narrows the
 * return type to NestedScrollView.
 */
package com.quanerex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.login_components.LoginCardItems;
import com.quanerex.android.login_components.LoginTagView;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.tortadex.driver.R;

/**
 * Binding of login_password_activity, the password screen.
 */
public final class LoginPasswordBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final LoginTagView tagView;
    public final AndesTextfield inputField;
    public final AndesButton signInButton;
    public final AndesButton secondaryButton;
    public final AndesButton changeUserButton;
    public final MeliSpinner spinner;
    public final TextView privacyTextView;
    public final LoginCardItems cardItems;

    /**
     * Private, so inflate is the only way to build one.
     */
    private LoginPasswordBinding(View root) {
        // The inflated root itself is the scroll view. Every other view is found by id, and a
        // missing id leaves its field null without an error.
        scrollView = (NestedScrollView) root;
        container = root.findViewById(R.id.login_password_container);
        titleView = root.findViewById(R.id.login_password_title);
        tagView = root.findViewById(R.id.login_password_tag_view);
        inputField = root.findViewById(R.id.login_password_field);
        signInButton = root.findViewById(R.id.login_password_sign_in_button);
        secondaryButton = root.findViewById(R.id.login_password_secondary_button);
        changeUserButton = root.findViewById(R.id.login_password_change_user_button);
        spinner = root.findViewById(R.id.login_password_spinner);
        privacyTextView = root.findViewById(R.id.login_password_privacy);
        cardItems = root.findViewById(R.id.login_password_card_items);
    }

    public static LoginPasswordBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must add getRoot() to a window
        // or parent.
        return new LoginPasswordBinding(inflater.inflate(R.layout.login_password_activity, null, false));
    }

    @Override
    public NestedScrollView getRoot() {
        // The covariant return spares callers a cast to NestedScrollView.
        return scrollView;
    }
}
