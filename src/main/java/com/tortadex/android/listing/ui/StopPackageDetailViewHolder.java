/*
 * Binds a package detail row: description on the left, state on the right and extra info below,
 * each styled by ViewStyler.applyTextStyle. The left text's bottom margin depends on whether a
 * state is present, and the extra info's padding comes from the spacing in its own style.
 */
package com.tortadex.android.listing.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.StopPackageDetailRowData;

/**
 * Holds the three text views of a package detail row, which no click listener is attached to.
 */
public final class StopPackageDetailViewHolder extends ListViewHolder {

    public final View itemView;

    public final TextView leftTextView;
    public final TextView rightTextView;
    public final TextView extraInfoView;

    public StopPackageDetailViewHolder(@NonNull final View view) {
        super(view);
        this.itemView = view;
        View findViewById = view.findViewById(R.id.listing_stop_package_detail_row_text_left);
        this.leftTextView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.listing_stop_package_detail_row_text_right);
        this.rightTextView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.listing_stop_package_extra_info_row_text);
        this.extraInfoView = (TextView) findViewById3;
    }

    @Override
    public void onBind(@NonNull final String id, @NonNull final ComponentDataProtocol componentData, @NonNull final EventTriggerListener eventListener, final boolean isSelected) {
        final StopPackageDetailRowData stopPackageDetailRowData = (StopPackageDetailRowData) componentData;
        ViewStyler.applyTextStyle(this.leftTextView, stopPackageDetailRowData.getDescription());
        ViewStyler.applyTextStyle(this.rightTextView, stopPackageDetailRowData.getState());
        int bottom;
        // A present state gives the left text the extra-small listing spacing as its bottom
        // margin; without one it gets the default component spacing. In both cases the top margin
        // is 0.
        if (stopPackageDetailRowData.getState() != null) {
            bottom = this.itemView.getResources().getDimensionPixelSize(R.dimen.listing_stops_layout_spacing_xsmall);
        }
        else {
            bottom = this.itemView.getResources().getDimensionPixelSize(R.dimen.components_layout_spacing_default);
        }
        ViewExtensions.setMargins(this.leftTextView, -1, 0, -1, bottom);
        ViewStyler.applyTextStyle(this.extraInfoView, stopPackageDetailRowData.getExtraInfo());
        final TextView extraInfoView = this.extraInfoView;
        final StyleableText extraInfo = stopPackageDetailRowData.getExtraInfo();
        // Null when either the extra info or its style is missing, and that null is passed on to
        // applyPadding as is.
        ComponentSpacing spacing;
        if (extraInfo != null) {
            final ParagraphComponentStyle style = extraInfo.getStyle();
            if (style != null) {
                spacing = style.getSpacing();
            }
            else {
                spacing = null;
            }
        }
        else {
            spacing = null;
        }
        ComponentLayoutUtils.applyPadding(extraInfoView, spacing);
    }

    @Override
    public Class<StopPackageDetailRowData> getDataClass() {
        return StopPackageDetailRowData.class;
    }
}
