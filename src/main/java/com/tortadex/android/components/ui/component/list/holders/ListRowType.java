/*
 * Base for row types: each subclass names a layout and a way to wrap an inflated view in its
 * holder, and inflateAndCreate joins the two steps.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;
import android.view.ViewGroup;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class ListRowType<T extends com.tortadex.android.components.ui.component.list.holders.ListViewHolder<?>> {
    public abstract T create(View view);

    public abstract int getLayout();

    /**
     * Inflates getLayout() into the parent through ViewExtensions.inflate, then hands that view to
     * the subclass's create, so subclasses never inflate on their own.
     */
    public final T inflateAndCreate(ViewGroup viewGroup) {
        LandingUtils.checkParameterNotNull(viewGroup, "parent");
        return create(ViewExtensions.inflate(viewGroup, getLayout()));
    }
}
