/*
 * Declares what a parent layout wrapper offers: adding views at a position, finding them by tag,
 * parsing positions, laying out and clearing.
 */
package com.tortadex.android.components.ui.container;

import android.view.View;

import com.tortadex.delta_components.model.component.ViewPosition;

public interface ViewContainer {
    void addView(View view, ViewPosition position);
    View findViewByTag(String id);
    ViewPosition parsePosition(String raw);
    void applyLayout();
    void clear();
}
