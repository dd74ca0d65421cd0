package com.quanerex.android.remedies.databinding;

import android.view.View;

/**
 * View binding of the congrats header (the iv_congrats_header part of layout iv_congrats): its
 * title and the container of its image asset.
 */
public final class CongratsHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final View title;
    public final View headerCongratsImageContainer;

    public CongratsHeaderBinding(View rootView, View title, View headerCongratsImageContainer) {
        this.rootView = rootView;
        this.title = title;
        this.headerCongratsImageContainer = headerCongratsImageContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
