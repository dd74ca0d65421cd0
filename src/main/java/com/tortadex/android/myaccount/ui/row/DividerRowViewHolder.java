/*
 * Binds DividerRowData to a divider row: it optionally recolors the inner divider view from the
 * row style and then applies the style's spacing as padding on the whole row.
 */
package com.tortadex.android.myaccount.ui.row;

import android.graphics.Color;
import android.view.View;

import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.row.DividerRowData;

public final class DividerRowViewHolder extends ListViewHolder {
    public final View dividerView;
    public final View rowView;

    @Override
    public final Class getDataClass() {
        return DividerRowData.class;
    }

    /**
     * Keeps the item view as the row and finds the divider child once, so each bind reuses the
     * same references.
     */
    public DividerRowViewHolder(View view) {
        super(view);
        this.rowView = view;
        this.dividerView = view.findViewById(R.id.my_account_divider);
    }

    @Override
    public final void onBind(String eventId, ComponentDataProtocol data, EventTriggerListener triggerListener, boolean isSelectionEnabled) {
        // The color is applied only when both the style and its backgroundColor are present,
        // otherwise the divider keeps its current color; Color.parseColor throws
        // IllegalArgumentException for text it cannot read.
        ComponentStyle componentStyle = ((DividerRowData) data).getStyle();
        if (componentStyle != null) {
            String backgroundColor = componentStyle.getBackgroundColor();
            if (backgroundColor != null) {
                this.dividerView.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        // Padding is applied on every bind, with null passed when the row has no style.
        ComponentLayoutUtils.applyPadding(this.rowView, ((DividerRowData) data).getStyle() != null ? ((DividerRowData) data).getStyle().getSpacing() : null);
    }
}
