/*
 * Links a TwoParagraphLayout to the list framework. The constructor finds that layout by id once,
 * and onBind checks its arguments, casts the data to TwoParagraphRowData and passes the id, the
 * data and the listener to bindContent, which fills the layout.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.TwoParagraphRowData;

public final class TwoParagraphViewHolder extends ListViewHolder {

    public final TwoParagraphLayout paragraphLayout;

    public TwoParagraphViewHolder(final View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        final View findViewById = view.findViewById(R.id.loyalty_content_two_paragraph);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.l\u2026ty_content_two_paragraph)");
        // The cast throws ClassCastException if the view with this id is not a TwoParagraphLayout.
        this.paragraphLayout = (TwoParagraphLayout)findViewById;
    }

    @Override
    public final void onBind(final String s, final ComponentDataProtocol componentDataProtocol, final EventTriggerListener eventTriggerListener, final boolean b) {
        LandingUtils.checkParameterNotNull(s, "id");
        LandingUtils.checkParameterNotNull(componentDataProtocol, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        // The cast depends on the list routing only TwoParagraphRowData to this holder, as
        // getDataClass declares.
        this.paragraphLayout.bindContent(s, (TwoParagraphRowData)componentDataProtocol, eventTriggerListener);
    }

    /**
     * Declares the data class that onBind casts to.
     */
    @Override
    public final Class getDataClass() {
        return TwoParagraphRowData.class;
    }
}
