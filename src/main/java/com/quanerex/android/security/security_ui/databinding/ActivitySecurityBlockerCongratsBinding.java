/*
 * Inflates the blocker congrats layout and resolves its title, description and continue button by
 * id, once. The private constructor is reached only through inflate.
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
 * Binding of security_ui_activity_blocker_congrats (the blockers' congrats).
 */
public final class ActivitySecurityBlockerCongratsBinding implements ViewBinding {
    public final LinearLayout root;
    public final AndesTextView titleText;
    public final AndesTextView descriptionText;
    public final AndesButton continueButton;

    /**
     * The title and description ids are the same ones the other blocker layouts use, so each
     * binding finds its own view under those shared names.
     */
    private ActivitySecurityBlockerCongratsBinding(LinearLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.security_ui_blocker_title);
        descriptionText = root.findViewById(R.id.security_ui_blocker_description);
        continueButton = root.findViewById(R.id.security_ui_blocker_continue_button);
    }

    public static ActivitySecurityBlockerCongratsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached and must have a LinearLayout as its top view, or the
        // cast throws. The caller has to attach the returned root itself.
        return new ActivitySecurityBlockerCongratsBinding((LinearLayout) inflater.inflate(R.layout.security_ui_activity_blocker_congrats, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
