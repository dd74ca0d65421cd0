/*
 * Turns a list Decorator description into a RecyclerView item decoration through the one shared
 * INSTANCE. A SOLID type builds a SolidLineWithMarginDecorator from the decorator's spacing, color
 * and mode, and passes z through to it.
 */
package com.tortadex.android.components.ui.component.list;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.delta_components.model.component.list.Decorator;
import com.tortadex.delta_components.model.component.list.DecoratorType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DecoratorHelper {
    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    public static final DecoratorHelper INSTANCE = new DecoratorHelper();

    private DecoratorHelper() {}

    /**
     * For the fallback divider, z picks the orientation: true gives 1
     * (DividerItemDecoration.VERTICAL) and false gives 0 (HORIZONTAL). Callers must accept a null
     * result.
     */
    public final RecyclerView.ItemDecoration getDecorator(Context context, Decorator decorator, boolean z) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(decorator, "style");
        if (decorator.getType() == DecoratorType.SOLID) {
            return new SolidLineWithMarginDecorator(context, decorator.getSpacing(), decorator.getColor(), decorator.getMode(), z);
        }
        // Unknown or missing types fall back to a plain divider; NONE means no decoration.
        return decorator.getType() == DecoratorType.NONE ? null : new DividerItemDecoration(context, z ? 1 : 0);
    }
}
