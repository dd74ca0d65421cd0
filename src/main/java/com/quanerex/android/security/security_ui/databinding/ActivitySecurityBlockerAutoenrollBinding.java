/*
 * Inflates the auto-enroll blocker layout and looks up its views once, so the activity reads them
 * from final fields. The constructor is private, so the static inflate method is the only way to
 * build one. It inflates the layout detached, and the constructor then resolves each view by id
 * under the root.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.tortadex.driver.R;

/**
 * Binding of security_ui_activity_blocker_autoenroll (the auto-enroll blocker).
 */
public final class ActivitySecurityBlockerAutoenrollBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView headerImage;
    public final AndesTextView titleText;
    public final AndesTextView descriptionText;
    public final AndesButton helpButton;
    public final AndesButton primaryButton;
    public final AndesButton cancelButton;
    public final ConstraintLayout contentContainer;
    public final FrameLayout errorContainer;
    public final AndesButton retryButton;

    /**
     * findViewById returns null for an id that is absent from the layout. A field can therefore be
     * null with no error at construction, and the failure shows only when that field is first
     * used.
     */
    private ActivitySecurityBlockerAutoenrollBinding(FrameLayout root) {
        this.root = root;
        headerImage = root.findViewById(R.id.security_ui_blocker_header_image);
        titleText = root.findViewById(R.id.security_ui_blocker_title);
        descriptionText = root.findViewById(R.id.security_ui_blocker_description);
        helpButton = root.findViewById(R.id.security_ui_blocker_help_button);
        primaryButton = root.findViewById(R.id.security_ui_blocker_primary_button);
        cancelButton = root.findViewById(R.id.security_ui_blocker_cancel_button);
        contentContainer = root.findViewById(R.id.security_ui_blocker_content);
        errorContainer = root.findViewById(R.id.security_ui_blocker_error);
        retryButton = root.findViewById(R.id.security_ui_blocker_retry_button);
    }

    public static ActivitySecurityBlockerAutoenrollBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree unattached, so the caller attaches
        // it, as the activity does with setContentView. The cast throws ClassCastException if the
        // layout's top view is not a FrameLayout.
        return new ActivitySecurityBlockerAutoenrollBinding((FrameLayout) inflater.inflate(R.layout.security_ui_activity_blocker_autoenroll, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
