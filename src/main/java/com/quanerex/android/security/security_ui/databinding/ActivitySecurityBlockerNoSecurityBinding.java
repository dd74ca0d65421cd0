/*
 * Inflates the no-security blocker layout and resolves each of its views by id, once. These are a
 * close icon, an image, a title, a description, three AndesButtons, the content and error
 * containers, and the retry button. The two containers hold the normal body and the error state
 * separately, so a screen can switch between them by visibility.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.tortadex.driver.R;

/**
 * Binding of security_ui_activity_blocker_no_security: the no-security blocker, for a device without screen lock; actionButton is
 * the main action, primaryButton the face or cancel one.
 */
public final class ActivitySecurityBlockerNoSecurityBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * closeButton is a plain ImageView rather than an AndesButton like the other actions, so it
     * offers only generic View click handling.
     */
    public final ImageView closeButton;
    public final AppCompatImageView image;
    public final AndesTextView title;
    public final AndesTextView description;
    public final AndesButton actionButton;
    public final AndesButton primaryButton;
    public final AndesButton whyButton;
    /**
     * contentContainer is a LinearLayout here, while the field of the same name in the auto-enroll
     * binding is a ConstraintLayout. Code shared between the two screens can only treat it as a
     * View.
     */
    public final LinearLayout contentContainer;
    public final FrameLayout errorContainer;
    public final AndesButton retryButton;

    private ActivitySecurityBlockerNoSecurityBinding(FrameLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.security_ui_blocker_close_button);
        image = root.findViewById(R.id.security_ui_blocker_image);
        title = root.findViewById(R.id.security_ui_blocker_title);
        description = root.findViewById(R.id.security_ui_blocker_description);
        actionButton = root.findViewById(R.id.security_ui_blocker_action_button);
        primaryButton = root.findViewById(R.id.security_ui_blocker_primary_button);
        whyButton = root.findViewById(R.id.security_ui_blocker_why_button);
        contentContainer = root.findViewById(R.id.security_ui_blocker_content);
        errorContainer = root.findViewById(R.id.security_ui_blocker_error);
        retryButton = root.findViewById(R.id.security_ui_blocker_retry_button);
    }

    public static ActivitySecurityBlockerNoSecurityBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached and cast to FrameLayout. The caller attaches the root,
        // and a different top view type would throw.
        return new ActivitySecurityBlockerNoSecurityBinding((FrameLayout) inflater.inflate(R.layout.security_ui_activity_blocker_no_security, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
