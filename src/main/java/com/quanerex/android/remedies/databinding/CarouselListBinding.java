/*
 * Holds the views of a screen with two areas under one root RelativeLayout: a polling status area
 * (container and message) and a result area (figure container, result container, title and
 * message), plus a bottom container. The constructor only stores what it is given, so every field
 * keeps the view it was built with.
 */
package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.textview.AndesTextView;

public final class CarouselListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the layout, and the exact view that getRoot hands back.
     */
    public final RelativeLayout rootView;
    public final LinearLayout ivLivenessPollingStatusContainer;
    public final AndesTextView ivLivenessPollingStatusMessage;
    public final RelativeLayout ivLivenessResultFigureContainer;
    public final LinearLayout ivLivenessResultContainer;
    public final RelativeLayout bottomContainer;
    public final AndesTextView ivLivenessResultTitle;
    public final AndesTextView ivLivenessResultMessage;

    /**
     * ivLivenessPollingStatusMessage, ivLivenessResultTitle and ivLivenessResultMessage are all AndesTextView, and the containers repeat types
     * too, so argument order is the only thing that binds each field correctly.
     */
    public CarouselListBinding(RelativeLayout relativeLayout, LinearLayout ivLivenessPollingStatusContainer, AndesTextView ivLivenessPollingStatusMessage, RelativeLayout ivLivenessResultFigureContainer, LinearLayout ivLivenessResultContainer, RelativeLayout bottomContainer, AndesTextView ivLivenessResultTitle, AndesTextView ivLivenessResultMessage) {
        this.rootView = relativeLayout;
        this.ivLivenessPollingStatusContainer = ivLivenessPollingStatusContainer;
        this.ivLivenessPollingStatusMessage = ivLivenessPollingStatusMessage;
        this.ivLivenessResultFigureContainer = ivLivenessResultFigureContainer;
        this.ivLivenessResultContainer = ivLivenessResultContainer;
        this.bottomContainer = bottomContainer;
        this.ivLivenessResultTitle = ivLivenessResultTitle;
        this.ivLivenessResultMessage = ivLivenessResultMessage;
    }

    /**
     * Returns rootView typed as View, the type ViewBinding asks for.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
