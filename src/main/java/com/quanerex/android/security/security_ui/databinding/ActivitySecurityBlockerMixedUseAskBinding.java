/*
 * Inflates the mixed-use question layout and resolves its title and two buttons by id. It is built
 * only through inflate, because the constructor is private.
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
 * Binding of security_ui_activity_blocker_mixed_use_ask (the mixed-use question; contentButtonGroup answers no).
 */
public final class ActivitySecurityBlockerMixedUseAskBinding implements ViewBinding {
    public final LinearLayout root;
    public final AndesTextView title;
    public final AndesButton primaryButton;
    public final AndesButton contentButtonGroup;

    private ActivitySecurityBlockerMixedUseAskBinding(LinearLayout root) {
        this.root = root;
        title = root.findViewById(R.id.security_ui_blocker_title);
        primaryButton = root.findViewById(R.id.security_ui_blocker_primary_button);
        // The field contentButtonGroup is bound to the cancel-button id. Code that uses
        // contentButtonGroup acts on the view with that id.
        contentButtonGroup = root.findViewById(R.id.security_ui_blocker_cancel_button);
    }

    public static ActivitySecurityBlockerMixedUseAskBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and cast to LinearLayout. A different top view
        // type in the layout would throw here.
        return new ActivitySecurityBlockerMixedUseAskBinding((LinearLayout) inflater.inflate(R.layout.security_ui_activity_blocker_mixed_use_ask, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
