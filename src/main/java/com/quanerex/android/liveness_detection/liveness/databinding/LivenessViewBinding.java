/*
 * Holds the views of several liveness layouts in one class. Each constructor fixes type and fills
 * the six loosely typed view fields. getRoot uses type to choose which field is the root and which
 * class to cast it to. Types 0, 2 and 4 each come from their own constructor, while types 1 and 3
 * come only from the constructor that takes type as a parameter.
 */
package com.quanerex.android.liveness_detection.liveness.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quanerex.android.andesui.switchandes.AndesSwitch;
import com.quanerex.android.andesui.textview.AndesTextView;

public final class LivenessViewBinding implements ViewBinding {
    // Selects which layout this binding was created for
    public final int type;
    /**
     * The field types are general so that every layout fits. The concrete class each field holds
     * depends on the constructor, and the casts in getRoot rely on it.
     */
    public final ViewGroup container;
    public final View primaryView;
    public final ViewGroup secondaryContainer;
    public final View overlayView;
    public final View titleView;
    public final View footerView;

    /**
     * The caller's type must match the views passed in. getRoot needs container to be a
     * LinearLayout for type 0, a ConstraintLayout for types 1 and 2, and a RelativeLayout for type
     * 3. For any other type it needs primaryView to be a RelativeLayout.
     */
    public LivenessViewBinding(ViewGroup container, View primaryView, ViewGroup secondaryContainer, ImageView overlayView, AndesTextView titleView, AndesTextView footerView, int type) {
        this.type = type;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryContainer = secondaryContainer;
        this.overlayView = overlayView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    public LivenessViewBinding(RelativeLayout primaryView, HorizontalScrollView secondaryContainer, RelativeLayout overlayView, LinearLayout container, RelativeLayout footerView, RelativeLayout titleView) {
        this.type = 4;
        this.primaryView = primaryView;
        this.secondaryContainer = secondaryContainer;
        this.overlayView = overlayView;
        this.container = container;
        this.footerView = footerView;
        this.titleView = titleView;
    }

    public LivenessViewBinding(LinearLayout container, LinearLayout primaryView, SimpleDraweeView overlayView, AndesSwitch footerView, LinearLayout secondaryContainer, AndesTextView titleView) {
        this.type = 0;
        this.container = container;
        this.primaryView = primaryView;
        this.overlayView = overlayView;
        this.footerView = footerView;
        this.secondaryContainer = secondaryContainer;
        this.titleView = titleView;
    }

    /**
     * Type 3 keeps its root in container. Every other type, for example 4, keeps its root in
     * primaryView.
     */
    public RelativeLayout getRelativeLayout() {
        switch (type) {
            case 3:
                return (RelativeLayout) container;
            default:
                return (RelativeLayout) primaryView;
        }
    }

    public ConstraintLayout getConstraintLayout() {
        return (ConstraintLayout) container;
    }

    public LivenessViewBinding(ConstraintLayout container, ConstraintLayout primaryView, AndesTextView titleView, ConstraintLayout secondaryContainer, ImageView overlayView, ImageView footerView) {
        this.type = 2;
        this.container = container;
        this.primaryView = primaryView;
        this.titleView = titleView;
        this.secondaryContainer = secondaryContainer;
        this.overlayView = overlayView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        // Example: a binding from the constructor that sets type 4 falls to default and returns
        // primaryView, which that constructor filled with a RelativeLayout.
        switch (type) {
            case 0:
                return (LinearLayout) this.container;
            case 1:
                return getConstraintLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return getRelativeLayout();
            default:
                return getRelativeLayout();
        }
    }
}
