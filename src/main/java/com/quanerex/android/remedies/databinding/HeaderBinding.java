package com.quanerex.android.remedies.databinding;

import android.view.View;

/**
 * View binding of an identity-validation screen's header (layout iv_header): its title.
 */
public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final View headerTitle;

    public HeaderBinding(View rootView, View headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
