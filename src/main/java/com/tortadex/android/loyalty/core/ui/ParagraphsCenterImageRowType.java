/*
 * Declares, through its annotation, the row kind "loyalty_paragraph_center_image_row" for
 * ParagraphsCenterImageComponent data. It is backed by the loyalty_header_custom_row layout and
 * builds a ParagraphsCenterImageViewHolder around each view inflated from it.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ParagraphsCenterImageComponent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ParagraphsCenterImageComponent.class, uiType = "loyalty_paragraph_center_image_row")
public final class ParagraphsCenterImageRowType extends ListRowType {
    public final int layoutId;

    public ParagraphsCenterImageRowType() {
        this.layoutId = R.layout.loyalty_header_custom_row;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListRowType
    public int getLayout() {
        return this.layoutId;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListRowType
    public ListViewHolder create(View view) {
        // The holder casts the child with id loyalty_content_paragraph to
        // ParagraphsCenterImageLayout, so the view given here must contain one.
        LandingUtils.checkParameterNotNull(view, "view");
        return new ParagraphsCenterImageViewHolder(view);
    }
}
