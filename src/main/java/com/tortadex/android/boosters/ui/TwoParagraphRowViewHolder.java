/*
 * Binds TwoParagraphRowData rows by handing all the work to a TwoParagraphLayout inside the row
 * view. The constructor finds and casts that child once. onBind checks its arguments and passes
 * the id, data and listener straight to the layout's bind, and never reads the refresh flag.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.boosters.model.TwoParagraphRowData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;

public final class TwoParagraphRowViewHolder extends ListViewHolder {
    public final TwoParagraphLayout layout;

    public TwoParagraphRowViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        View findViewById = view.findViewById(R.id.loyalty_content_two_paragraph);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.l\u2026ty_content_two_paragraph)");
        // The view under this id must be a TwoParagraphLayout, or the cast throws
        // ClassCastException while the holder is being built.
        this.layout = (TwoParagraphLayout) findViewById;
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean refresh) {
        // The cast comes before the null checks, so data of any type other than
        // TwoParagraphRowData throws ClassCastException.
        TwoParagraphRowData rowData = (TwoParagraphRowData) data;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(rowData, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        TwoParagraphLayout twoParagraphLayout = this.layout;
        twoParagraphLayout.bind(id, rowData, eventListener);
    }

    @Override
    public final Class getDataClass() {
        return TwoParagraphRowData.class;
    }
}
