package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.databinding.LandingButtonsBinding;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * View binding for an item with a header binding, content and footer areas, and a message text.
 */
public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final LandingButtonsBinding headerBinding;
    public final RelativeLayout contentContainer;
    public final RelativeLayout footerContainer;
    public final AndesTextView messageText;

    /**
     * contentContainer and footerContainer share a type, so the compiler does not catch a swap of
     * their argument order.
     */
    public ItemBinding(RelativeLayout relativeLayout, LandingButtonsBinding landingButtonsBinding, RelativeLayout contentContainer, RelativeLayout footerContainer, AndesTextView andesTextView) {
        this.rootView = relativeLayout;
        this.headerBinding = landingButtonsBinding;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.messageText = andesTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
