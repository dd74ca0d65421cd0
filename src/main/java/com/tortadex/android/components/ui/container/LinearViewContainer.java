/*
 * Backs a ViewContainer with a weakly held LinearLayout, which places its children itself in the
 * order they are added.
 */
package com.tortadex.android.components.ui.container;

import android.view.View;
import android.widget.LinearLayout;

import com.tortadex.delta_components.model.component.ViewPosition;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;

import unnamed.CameraOptionsHelper;

public final class LinearViewContainer implements ViewContainer {
    public final WeakReference<LinearLayout> layoutRef;

    public LinearViewContainer(LinearLayout layout) {
        this.layoutRef = new WeakReference<LinearLayout>(layout);
    }

    @Override
    public void addView(View v, ViewPosition p) {
        // Placement comes from call order alone; the position is passed to requireNull and is not
        // used for placement.
        CameraOptionsHelper.requireNull(p);
        LinearLayout layout = this.layoutRef.get();
        if (layout != null) {
            layout.addView(v);
        }
    }

    @Override
    public View findViewByTag(String str) {
        LandingUtils.checkParameterNotNull(str, "id");
        LinearLayout layout = this.layoutRef.get();
        return layout != null ? layout.findViewWithTag(str) : null;
    }

    @Override
    public void clear() {
        // If the layout has been collected, clear does nothing.
        LinearLayout layout = this.layoutRef.get();
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    @Override
    public ViewPosition parsePosition(String rawPosition) {
        // No position names are recognized, so every string gives null.
        return null;
    }

    /**
     * There is nothing to compute here, because the LinearLayout arranges its own children.
     */
    @Override
    public void applyLayout() {
    }
}
