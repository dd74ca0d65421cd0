/*
 * Inflates the reauth shield's layout and keeps each view found by id, with the spinner's two
 * views wrapped in a CheckStepSpinnerBinding. The root must be a ConstraintLayout, since inflate
 * casts it.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.databinding.CheckStepSpinnerBinding;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Binding of security_ui_activity_reauth_shield (the reauth shield); content is the spinner that
 * covers the shield while the reauth is validated.
 */
public final class ActivityReauthShieldBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AndesTextView title;
    public final AndesTextView description;
    public final AndesButton primaryButton;
    public final AndesButton logoutButton;
    public final CheckStepSpinnerBinding content;

    private ActivityReauthShieldBinding(ConstraintLayout root) {
        this.root = root;
        image = root.findViewById(R.id.security_ui_reauth_shield_image);
        title = root.findViewById(R.id.security_ui_reauth_shield_title);
        description = root.findViewById(R.id.security_ui_reauth_shield_description);
        primaryButton = root.findViewById(R.id.security_ui_reauth_shield_button);
        logoutButton = root.findViewById(R.id.security_ui_reauth_shield_logout_button);
        // The spinner binding is built from views already in this layout, so it shares this root
        // and is not inflated on its own.
        content = new CheckStepSpinnerBinding(root.findViewById(R.id.security_ui_reauth_shield_spinner), root.findViewById(R.id.iv_check_step_spinner), 2);
    }

    public static ActivityReauthShieldBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays detached until the activity
        // sets it as its content.
        return new ActivityReauthShieldBinding((ConstraintLayout) inflater.inflate(R.layout.security_ui_activity_reauth_shield, null, false));
    }

    @Override
    public View getRoot() {
        // Returns the same inflated ConstraintLayout each time, which is what ReauthShieldActivity
        // passes to setContentView.
        return root;
    }
}
