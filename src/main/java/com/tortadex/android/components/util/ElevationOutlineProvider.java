/*
 * Gives a view its outline, chosen by an integer variant fixed at construction. Variants 0 to 5
 * each read a different elevation dimension resource and use it as the top inset of a rectangle.
 * They quietly leave the outline unset when the view, its context, the resources or the outline is
 * null. Variant 6 and every other value build a rounded rectangle with a 6dp corner radius
 * converted to pixels with the display metrics. The default branch also stretches that rectangle
 * past the view's bottom edge by one radius.
 */
package com.tortadex.android.components.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tortadex.driver.R;

public final class ElevationOutlineProvider extends ViewOutlineProvider {
    // 0-5: rectangle inset from the top by an elevation dimension; 6 and above: rounded rectangle
    public final int variant;

    /**
     * The level is stored as given, with no range check. Negative values and values above 6 reach
     * the default branch.
     */
    public ElevationOutlineProvider(int elevationLevel) {
        super();
        this.variant = elevationLevel;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Starting at null is what lets cases 0 to 5 skip work: a null view or context keeps this
        // null, and the outline is then never set.
        Resources resources = null;
        // The dimension order does not follow size: 0 large, 1 medium, 2 small, 3 xlarge, 4
        // xxsmall, 5 xsmall.
        switch (this.variant) {
            case 0: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        resources = context.getResources();
                    }
                }
                if (resources != null) {
                    // getDimension returns pixels as a float, and the cast truncates toward zero.
                    // For example, 10.5 becomes 10.
                    int top = (int) resources.getDimension(R.dimen.components_elevation_outline_large);
                    if (outline != null) {
                        // The rectangle keeps the full width and bottom, so only its top edge
                        // moves down by the inset. A 100-by-50 view with an inset of 10 gets the
                        // rectangle (0, 10, 100, 50).
                        outline.setRect(0, top - 0, view.getWidth(), view.getHeight());
                    }
                }
                return;
            }
            case 1: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        resources = context.getResources();
                    }
                }
                if (resources != null) {
                    int top = (int) resources.getDimension(R.dimen.components_elevation_outline_medium);
                    if (outline != null) {
                        outline.setRect(0, top - 0, view.getWidth(), view.getHeight());
                    }
                }
                return;
            }
            case 2: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        resources = context.getResources();
                    }
                }
                if (resources != null) {
                    int top = (int) resources.getDimension(R.dimen.components_elevation_outline_small);
                    if (outline != null) {
                        outline.setRect(0, top - 0, view.getWidth(), view.getHeight());
                    }
                }
                return;
            }
            case 3: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        resources = context.getResources();
                    }
                }
                if (resources != null) {
                    int top = (int) resources.getDimension(R.dimen.components_elevation_outline_xlarge);
                    if (outline != null) {
                        outline.setRect(0, top - 0, view.getWidth(), view.getHeight());
                    }
                }
                return;
            }
            case 4: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        resources = context.getResources();
                    }
                }
                if (resources != null) {
                    int top = (int) resources.getDimension(R.dimen.components_elevation_outline_xxsmall);
                    if (outline != null) {
                        outline.setRect(0, top - 0, view.getWidth(), view.getHeight());
                    }
                }
                return;
            }
            case 5: {
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        resources = context.getResources();
                    }
                }
                if (resources != null) {
                    int top = (int) resources.getDimension(R.dimen.components_elevation_outline_xsmall);
                    if (outline != null) {
                        outline.setRect(0, top - 0, view.getWidth(), view.getHeight());
                    }
                }
                return;
            }
            case 6: {
                // Unlike cases 0 to 5, which skip null input, this branch passes view and outline
                // to checkParameterNotNull and then uses both directly.
                com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(view, "view");
                com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(outline, "outline");
                // 6dp at density 2.0 gives a 12-pixel
                // radius.
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, view.getContext().getResources().getDisplayMetrics());
                // The rounded rectangle covers exactly the view's bounds.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                return;
            }
            default: {
                com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(view, "view");
                com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(outline, "outline");
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, view.getContext().getResources().getDisplayMetrics());
                // The bottom is extended by the truncated radius, so the lower rounded corners sit
                // below the view. With a 12.0 radius, a 100-by-50 view gets (0, 0, 100, 62).
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + ((int) radius), radius);
                return;
            }
        }
    }
}
