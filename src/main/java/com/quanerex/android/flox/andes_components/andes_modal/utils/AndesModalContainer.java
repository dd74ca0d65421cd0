/*
 * Owns a full-size FrameLayout for an activity and attaches it over the activity's content with a
 * top margin. getOrCreateLayout first looks up a view under a fixed id; when one exists it is
 * emptied and reused, so a second call returns the same container instead of stacking another.
 * With a null activity there is no layout, nothing is attached and null is returned.
 */
package com.quanerex.android.flox.andes_components.andes_modal.utils;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;

public final class AndesModalContainer {
    public final AppCompatActivity activity;
    public final FrameLayout layout;
    public final FrameLayout.LayoutParams layoutParams;

    public AndesModalContainer(AppCompatActivity activity) {
        this.activity = activity;
        this.layout = this.activity != null ? new FrameLayout(this.activity) : null;
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public final FrameLayout getOrCreateLayout() {
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity != null) {
            // Reuse a container already attached under the fixed id
            FrameLayout existing = (FrameLayout)currentActivity.findViewById(27394751);
            if (existing != null) {
                // Clears the previous modal's views before the container is reused.
                existing.removeAllViews();
                return existing;
            }
        }

        FrameLayout layout = this.layout;
        ViewGroup.LayoutParams params = null;
        if (layout != null) {
            // This id is what the lookup above finds on later calls.
            layout.setId(27394751);
            this.layoutParams.topMargin = layout.getResources().getDimensionPixelSize(R.dimen.flox_top_margin_full_andes_modal);
            layout.setLayoutParams(this.layoutParams);
        }

        AppCompatActivity accessor = this.activity;
        if (accessor != null) {
            accessor.addContentView(layout, layout != null ? layout.getLayoutParams() : params);
        }

        return layout;
    }
}
