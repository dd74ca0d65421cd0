/*
 * Maps a decoration type string to a RecyclerView item decoration through the single shared
 * INSTANCE. getDecorator builds a new decoration on each call, so no two callers share a
 * decoration object.
 */
package com.tortadex.driver.view.components.list.decorator;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DecoratorHelper {

    public static final DecoratorHelper INSTANCE = new DecoratorHelper();

    private DecoratorHelper() { }

    /**
     * Returns null for a null type or any string outside the four cases, so callers must handle a
     * missing decoration; for example "solid_line" matches nothing and yields null. The 1 passed
     * to DividerItemDecoration is its vertical orientation, which draws dividers between stacked
     * rows.
     */
    public final RecyclerView.ItemDecoration getDecorator(Context context, String type) {
        LandingUtils.checkParameterNotNull(context, "context");

        RecyclerView.ItemDecoration decorator = null;
        if (type != null) {
            switch(type) {
                case "simple_line":
                    decorator = new DividerItemDecoration(context, 1);
                    break;
                case "solid_with_margin":
                    decorator = new SolidLineWithMargin(context, false);
                    break;
                case "solid_top_with_margin":
                    decorator = new SolidLineWithMargin(context, true);
                    break;
                case "none":
                    decorator = new NoDecorator();
                    break;
            }
        }
        return decorator;
    }
}
