/*
 * A ScrollView that passes its vertical scroll position to a list of ScrollDecorator objects. The
 * two add methods build decorators from shared dimension and colour resources, add them to the
 * list and post an initial onScroll. onScrollChanged then feeds each decorator the new offset and
 * the current maximum.
 */
package com.quanerex.android.registration.core.view.custom.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A scroll view that adjusts status bar's and toolbar's look and content depending on how much the
 * user has scrolled.
 */
public class ToolbarScrollView extends ScrollView {
    /**
     * Holds only ScrollDecorator instances, which onScrollChanged casts the raw elements to.
     */
    public final ArrayList decorators = new ArrayList<>(2);

    public ToolbarScrollView(final Context context) {
        super(context);
    }

    public ToolbarScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void addToolbarDecorator(final Toolbar toolbar, final String text) {
        final ToolbarScrollDecorator decorator = new ToolbarScrollDecorator(
            getContext(),
            toolbar,
            text,
            getResources().getDimensionPixelOffset(R.dimen.registration_toolbar_color_scroll_limit),
            ContextCompat.getColor(getContext(), R.color.ui_components_android_color_primary),
            ContextCompat.getColor(getContext(), R.color.ui_components_action_bar_text_color));
        decorators.add(decorator);
        setInitialScrollPosition(decorator);
    }

    /**
     * Add a {@link StatusBarScrollDecorator} to this scroll view
     *
     * @param window  The window to decorate
     * @param toolbar The toolbar to decorate
     */
    public final void addStatusBarDecorator(final Window window, final Toolbar toolbar) {
        final StatusBarDecorator statusBarDecorator = new StatusBarDecorator(window);
        // The primary colour is passed as both base and scrim, so the blend stays that colour,
        // darkened slightly by StatusBarDecorator.
        final StatusBarScrollDecorator decorator = new StatusBarScrollDecorator(toolbar,
            getResources().getDimensionPixelOffset(R.dimen.registration_toolbar_color_scroll_limit),
            ContextCompat.getColor(getContext(), R.color.ui_components_android_color_primary),
            ContextCompat.getColor(getContext(), R.color.ui_components_android_color_primary), statusBarDecorator);
        decorators.add(decorator);
        setInitialScrollPosition(decorator);
    }

    private void setInitialScrollPosition(final ScrollDecorator decorator) {
        // Posting runs the first onScroll after layout, when the heights used by
        // getMaxScrollOffset are known.
        post(() -> decorator.onScroll(getScrollY(), getMaxScrollOffset()));
    }

    public int getMaxScrollOffset() {
        // Needs a child; content 1800 px tall in a 1200 px view gives 600, and shorter content
        // gives a negative value that onScroll clamps to 0.
        return getChildAt(0).getHeight() - getHeight();
    }

    @Override
    public final void onScrollChanged(final int newX, final int newY, final int oldX, final int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        final int maxScrollOffset = getMaxScrollOffset();
        final Iterator iterator = decorators.iterator();

        while (iterator.hasNext()) {
            final ScrollDecorator decorator = (ScrollDecorator) iterator.next();
            // Decorators are updated in the order they were added.
            decorator.onScroll(newY, maxScrollOffset);
        }
    }
}
