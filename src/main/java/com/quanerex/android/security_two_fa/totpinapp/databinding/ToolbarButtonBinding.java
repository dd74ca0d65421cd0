/*
 * Holds a screen made of a toolbar, a message text and one action button under a ConstraintLayout
 * root. bind finds the three children by id within the given root.
 */
package com.quanerex.android.security_two_fa.totpinapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.tortadex.driver.R;

public final class ToolbarButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AndesButton actionButton;
    public final TextView messageText;
    public final MeliToolbar toolbar;

    public ToolbarButtonBinding(ConstraintLayout rootView, AndesButton actionButton, TextView messageText, MeliToolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    public static ToolbarButtonBinding bind(View root) {
        // Lookups are passed in constructor order: button, message, toolbar. Any id absent from
        // this root gives a null field, and a view of the wrong type throws ClassCastException.
        return new ToolbarButtonBinding((ConstraintLayout) root, root.findViewById(R.id.action_button), root.findViewById(R.id.message_text), root.findViewById(R.id.toolbar));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
