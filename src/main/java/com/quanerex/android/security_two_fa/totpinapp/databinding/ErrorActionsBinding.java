/*
 * Holds the views of an error screen: a ConstraintLayout root, title and message texts, and two
 * buttons. It has no bind or inflate helper, so the caller must look up every view and pass it in.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;

public final class ErrorActionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AndesButton primaryButton;
    public final AndesButton secondaryButton;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * Argument order is root, title, primary, secondary, message, which differs from the field
     * order. The two buttons sit side by side, so swapping them still compiles without error.
     */
    public ErrorActionsBinding(ConstraintLayout rootView, TextView titleText, AndesButton primaryButton, AndesButton secondaryButton, TextView messageText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
