package com.quanerex.android.registration.core.view.custom.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.annotation.KeepName;
import com.tortadex.driver.R;

@KeepName
public abstract class ScrollDecorator {

    public final Toolbar toolbar;

    public final float threshold;

    public TextView titleView;

    public ScrollDecorator(final Toolbar toolbar, final float threshold) {
        this.toolbar = toolbar;
        this.threshold = threshold;
    }

    /**
     * Applies changes in the toolbar, depending on how much the user have scrolled.
     *
     * @param currentScrollOffset The current position of the scroll view
     * @param maxScrollOffset     The maximum scroll position of the scroll view
     */
    public final void onScroll(float currentScrollOffset, float maxScrollOffset) {
        // A negative maximum, from content shorter than the view, counts as 0. It therefore shows
        // expanded whenever threshold is not negative.
        maxScrollOffset = maxScrollOffset < 0 ? 0 : maxScrollOffset;
        if (maxScrollOffset <= threshold) {
            showExpanded();
        } else if (currentScrollOffset < threshold) {
            // For example, threshold 100 and offset 50 give progress 0.5. Offsets of 0 or less
            // give 0.
            applyProgress(currentScrollOffset <= 0 ? 0 : currentScrollOffset / threshold);
        } else {
            // showCollapsed is skipped while the title is already visible, so repeated events past
            // threshold do not reapply it.
            if (titleView == null) {
                titleView = toolbar.findViewById(R.id.registration_toolbar_title);
            }
            final boolean titleVisible = titleView != null && titleView.getVisibility() == View.VISIBLE;
            if (!titleVisible) {
                showCollapsed();
            }
        }
    }

    public abstract void showExpanded();

    public abstract void applyProgress(final float scrollProgress);

    public abstract void showCollapsed();
}
