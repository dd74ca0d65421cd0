/*
 * Fades a toolbar's direct TextView children in once the app bar has scrolled far enough toward
 * collapse, and out again below that point. The collapsed flag holds the last state, so an
 * animation starts only when the state changes, not on every offset callback; it starts false, the
 * state in which HeaderActionBarBehaviour leaves the texts.
 */
package com.quanerex.android.action.bar.header;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public boolean collapsed;
    public final Toolbar toolbar;

    public ToolbarOffsetListener(final Toolbar toolbar) {
        super();
        this.toolbar = toolbar;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        final int offset = Math.abs(verticalOffset);
        // Titles fade in once 70% of the collapsible range has been scrolled.
        final float limitOffset = (float) appBarLayout.getHeight() - this.toolbar.getHeight();
        // For a 400 px app bar and a 100 px toolbar: limit 300, threshold (int)(300 - 90) = 210,
        // so an offset of -210 or beyond shows the texts.
        final int percentOffset = (int) (limitOffset - (limitOffset * 0.3f));

        if(offset >= percentOffset) {
            if(!this.collapsed) {
                setChildrenAlpha(this.toolbar, 1f, true);
                this.collapsed = true;
            }
        } else {
            if(this.collapsed) {
                setChildrenAlpha(this.toolbar, 0f, true);
                this.collapsed = false;
            }
        }
    }

    /*
     *-----------------------------------------------------------------
     * Utils
     *-----------------------------------------------------------------
     */
    public static void setChildrenAlpha(final Toolbar toolbar, final float alpha, final boolean animate) {
        final int childCount = toolbar.getChildCount();
        // Only direct TextView children change; other child views keep their alpha.
        for(int number = 0; number < childCount; number++) {
            final View candidate = toolbar.getChildAt(number);
            if(candidate instanceof TextView) {
                if(animate) {
                    candidate.animate().alpha(alpha).start();
                } else {
                    candidate.setAlpha(alpha);
                }
            }
        }
    }
}
