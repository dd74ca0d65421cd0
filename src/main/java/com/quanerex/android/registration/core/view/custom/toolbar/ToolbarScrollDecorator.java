/*
 * Restyles a toolbar as content scrolls. Below the threshold the background fades from transparent
 * towards the scrim colour and the navigation icon tint fades. Past the threshold, with the title
 * hidden, the icon takes the collapsed colour, the background gets the full scrim and a title view
 * appears. The constructor takes the first ImageButton child's drawable as the navigation icon,
 * then reuses or creates the title view. It finishes by applying the expanded state through
 * onScroll(0, 0).
 */
package com.quanerex.android.registration.core.view.custom.toolbar;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/**
 * Helper delegate for making changes in the toolbar while scrolling.
 */
public final class ToolbarScrollDecorator extends ScrollDecorator {

    public final CharSequence title;

    public final int contentScrim;

    public final int fontColor;

    /**
     * Context to get colors
     */
    public final Context context;

    /**
     * Color of navigation button and other icons while the toolbar is in its
     * expanded state.
     */
    public final int expandedColor;

    /**
     * Color of navigation button and other icons while the toolbar is in its
     * collapsed state.
     */
    public final int collapsedColor;

    /**
     * Should be the Navigation's icon, which also is the back button
     */
    public final Drawable navigationIcon;

    /**
     * Interpolator that is used by the background
     */
    public final AccelerateDecelerateInterpolator interpolator;

    public ToolbarScrollDecorator(final Context context, final Toolbar toolbar, final CharSequence title, final float threshold, final int contentScrim, final int fontColor) {
        super(toolbar, threshold);
        this.title = title;
        this.contentScrim = contentScrim;
        this.fontColor = fontColor;
        this.context = context;
        // Both tint colours are resolved once here; applyProgress compares them to decide whether
        // to fade the icon.
        expandedColor = ContextCompat.getColor(context, R.color.registration_toolbar_expanded_views_color);
        collapsedColor = ContextCompat.getColor(context, R.color.registration_toolbar_collapsed_views_color);
        final int childCount = toolbar.getChildCount();
        Drawable drawable = null;
        // The first ImageButton child is taken as the navigation icon; with none, navigationIcon
        // stays null and tinting does nothing.
        for (int i = 0; i < childCount; i++) {
            final View view = toolbar.getChildAt(i);
            if (view instanceof ImageButton) {
                drawable = ((ImageButton) view).getDrawable();
                break;
            }
        }
        navigationIcon = drawable;
        interpolator = new AccelerateDecelerateInterpolator();

        TextView titleView = toolbar.findViewById(R.id.registration_toolbar_title);
        // A title view is created only when the toolbar has none, so a second decorator on the
        // same toolbar reuses it.
        if (titleView == null) {
            titleView = new TextView(toolbar.getContext());
            titleView.setId(R.id.registration_toolbar_title);
            titleView.setTextColor(this.fontColor);
            toolbar.addView(titleView);
            final LayoutTransition layoutTransition = new LayoutTransition();
            // Types 2 and 3 are APPEARING and DISAPPEARING; zero start delays make the title show
            // and hide without waiting for other layout changes.
            layoutTransition.setStartDelay(2, 0L);
            layoutTransition.setStartDelay(3, 0L);
            layoutTransition.setDuration(toolbar.getResources().getInteger(android.R.integer.config_shortAnimTime));
            toolbar.setLayoutTransition(layoutTransition);
        }

        titleView.setText(this.title, TextView.BufferType.SPANNABLE);
        // Setting the inherited field means ScrollDecorator.onScroll does not look the title up
        // again.
        super.titleView = titleView;
        // With a maximum offset of 0 and a non-negative threshold, onScroll takes the showExpanded
        // branch.
        onScroll(0F, 0F);
    }

    @Override
    public void showExpanded() {
        tintNavigationIcon(expandedColor);
        toolbar.setBackgroundColor(computeBackgroundColor(0F));
        titleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void applyProgress(float scrollProgress) {
        // When both colours are equal the icon tint is left unchanged through the fade.
        if (this.expandedColor != collapsedColor) {

            // The icon fades as scrolling advances; at progress 0.25 the interpolation of 0.75 is
            // about 0.854, giving alpha 217.
            final int iconAlpha = (int) (interpolator.getInterpolation(1 - scrollProgress) * 255);
            // The alpha is clamped at 70 so the icon stays visible; at progress 0.9 the raw alpha
            // is 6 and becomes 70.
            final int contentScrimAlpha = iconAlpha < 70 ? 70 : iconAlpha;
            tintNavigationIcon(Color.argb(contentScrimAlpha,
                Color.red(this.expandedColor),
                Color.green(this.expandedColor),
                Color.blue(this.expandedColor)));
        }

        toolbar.setBackgroundColor(computeBackgroundColor(scrollProgress));
        titleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCollapsed() {
        tintNavigationIcon(collapsedColor);
        // The collapsed background uses the scrim colour as it is, alpha included, unlike the
        // computed alpha used while scrolling.
        toolbar.setBackgroundColor(contentScrim);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the scrim's RGB and derives alpha from the interpolated progress: 0 gives a
     * transparent background, 0.5 gives alpha 127.
     */
    public final int computeBackgroundColor(float statusBarProgress) {
        final int backgroundColor = (int) (interpolator.getInterpolation(statusBarProgress) * 255);
        return Color.argb(backgroundColor, Color.red(contentScrim), Color.green(contentScrim), Color.blue(contentScrim));
    }

    /**
     * Tints the navigation icon of the toolbar with the specified {@code color}
     *
     * @param color Color to be used
     */
    public final void tintNavigationIcon(final int color) {
        if (navigationIcon != null) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(navigationIcon, color);
        }
    }

    @Override
    public String toString() {
        return "ToolbarScrollDecorator{title=" + title
            + ", contentScrim=" + contentScrim
            + ", fontColor=" + fontColor
            + ", interpolator=" + interpolator
            + '}';
    }
}
