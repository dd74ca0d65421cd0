/*
 * Inflates the suggest-enroll-fingerprint layout and resolves its title, description and primary
 * and secondary buttons by id, once. It does this through the private constructor that inflate
 * calls.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.tortadex.driver.R;

/**
 * Binding of security_ui_activity_blocker_suggest_enroll_fingerprint (the biometric invitation).
 */
public final class ActivitySecurityBlockerSuggestEnrollFingerprintBinding implements ViewBinding {
    public final LinearLayout root;
    public final AndesTextView title;
    public final AndesTextView description;
    public final AndesButton primaryButton;
    public final AndesButton secondaryButton;

    private ActivitySecurityBlockerSuggestEnrollFingerprintBinding(LinearLayout root) {
        this.root = root;
        title = root.findViewById(R.id.security_ui_blocker_title);
        description = root.findViewById(R.id.security_ui_blocker_description);
        primaryButton = root.findViewById(R.id.security_ui_blocker_primary_button);
        // secondaryButton has an id of its own, while the other three ids are shared with the
        // other blocker layouts.
        secondaryButton = root.findViewById(R.id.security_ui_blocker_secondary_button);
    }

    public static ActivitySecurityBlockerSuggestEnrollFingerprintBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and cast to LinearLayout. The caller attaches the
        // root, for example with setContentView.
        return new ActivitySecurityBlockerSuggestEnrollFingerprintBinding((LinearLayout) inflater.inflate(R.layout.security_ui_activity_blocker_suggest_enroll_fingerprint, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
