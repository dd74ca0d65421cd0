/*
 * Holds the views of the QR cancel screen so the screen can reach its title, description and two
 * buttons without looking them up again. inflate builds the whole view tree once and finds each
 * child by id. getRoot then hands back the top ConstraintLayout, which the screen sets as its
 * content.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.tortadex.driver.R;

/**
 * The views of the QR cancel screen (layout security_two_fa_totpinapp_activity_qr_cancel): its
 * title, description and two buttons.
 */
public final class SecurityTwoFaTotpinappActivityQrCancelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleQrCancelTextView;
    public final TextView descriptionQrCancelTextView;
    public final AndesButton primaryButton;
    public final AndesButton secondButton;

    /**
     * Private, so only inflate creates a binding, and only after every view has been looked up.
     */
    private SecurityTwoFaTotpinappActivityQrCancelBinding(ConstraintLayout rootView, TextView titleQrCancelTextView,
            TextView descriptionQrCancelTextView, AndesButton primaryButton, AndesButton secondButton) {
        this.rootView = rootView;
        this.titleQrCancelTextView = titleQrCancelTextView;
        this.descriptionQrCancelTextView = descriptionQrCancelTextView;
        this.primaryButton = primaryButton;
        this.secondButton = secondButton;
    }

    public static SecurityTwoFaTotpinappActivityQrCancelBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller attaches the root itself,
        // for example through setContentView.
        View root = inflater.inflate(R.layout.security_two_fa_totpinapp_activity_qr_cancel, null, false);
        // The cast requires the layout's top element to be a ConstraintLayout. findViewById
        // returns null for an id the layout lacks, which would leave that field null.
        return new SecurityTwoFaTotpinappActivityQrCancelBinding((ConstraintLayout) root,
                root.findViewById(R.id.title_qr_cancel_text_view), root.findViewById(R.id.description_qr_cancel_text_view),
                root.findViewById(R.id.primary_button), root.findViewById(R.id.second_button));
    }

    /**
     * Returns the same root on every call.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
