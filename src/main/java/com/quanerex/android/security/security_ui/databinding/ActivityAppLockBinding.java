/*
 * Inflates the app lock layout and looks up each of its views once by id, so the screen reads them
 * as fields instead of searching the view tree. The layout's root must be a FrameLayout, because
 * inflate casts it. An id that is missing from the layout leaves its field null rather than
 * failing here. The logout title and button are grouped in a LogoutContent so they travel
 * together.
 */
package com.quanerex.android.security.security_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * Binding of activity_app_lock (the app lock screen).
 */
public final class ActivityAppLockBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * The content, lockout group, fallback and logout container fields are typed as plain View, so
     * only View methods apply to them without a cast.
     */
    public final View contentLayout;
    public final ImageView lockImageView;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final AndesButton validateFingerprintButton;
    public final AndesButton facialRecognitionButton;
    public final View lockoutGroup;
    public final AndesButton lockoutFingerprintButton;
    public final AndesButton lockoutFacialRecognitionButton;
    public final View fallbackView;
    public final View logoutContainer;
    public final LogoutContent logoutContent;
    public final FrameLayout networkErrorLayout;

    /**
     * Private, so inflate is the only way to build the binding.
     */
    private ActivityAppLockBinding(FrameLayout rootView) {
        this.rootView = rootView;
        contentLayout = rootView.findViewById(R.id.security_ui_app_lock_content);
        lockImageView = rootView.findViewById(R.id.security_ui_app_lock_image);
        titleTextView = rootView.findViewById(R.id.security_ui_app_lock_title);
        descriptionTextView = rootView.findViewById(R.id.security_ui_app_lock_description);
        // Each assignment casts to the field's type, so a view of another class under that id
        // throws ClassCastException here.
        validateFingerprintButton = rootView.findViewById(R.id.security_ui_app_lock_validate_button);
        facialRecognitionButton = rootView.findViewById(R.id.security_ui_app_lock_face_button);
        lockoutGroup = rootView.findViewById(R.id.security_ui_app_lock_lockout_group);
        lockoutFingerprintButton = rootView.findViewById(R.id.security_ui_app_lock_lockout_fingerprint_button);
        lockoutFacialRecognitionButton = rootView.findViewById(R.id.security_ui_app_lock_lockout_face_button);
        fallbackView = rootView.findViewById(R.id.security_ui_app_lock_fallback);
        logoutContainer = rootView.findViewById(R.id.security_ui_app_lock_logout_container);
        // The logout button is typed as AndesTextView, not AndesButton, so its view in the layout
        // has to be of that class.
        logoutContent = new LogoutContent(rootView.findViewById(R.id.security_ui_app_lock_logout_title),
            rootView.findViewById(R.id.security_ui_app_lock_logout_button));
        networkErrorLayout = rootView.findViewById(R.id.security_ui_app_lock_network_error);
    }

    public static ActivityAppLockBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller attaches the root, for example
        // through setContentView.
        return new ActivityAppLockBinding((FrameLayout) inflater.inflate(R.layout.activity_app_lock, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The logout offer's views: its title and its button. */
    public static final class LogoutContent {
        public final AndesTextView title;
        public final AndesTextView primaryButton;

        /**
         * Package-private, so only the bindings in this package create it.
         */
        LogoutContent(AndesTextView title, AndesTextView primaryButton) {
            this.title = title;
            this.primaryButton = primaryButton;
        }
    }
}
