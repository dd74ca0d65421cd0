package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.LevelCardListTypeData;

/**
 * Row type definition for the Level Card component.
 * Mapped to the UI type "loyalty_list_level_card_row".
 *
 * It renders a card that represents a loyalty level.
 */
@ListTypeConfiguration(dataType = LevelCardListTypeData.class, uiType = "loyalty_list_level_card_row")
public final class LevelCardRowType extends com.tortadex.android.components.ui.component.list.holders.ListRowType {
    public final int layoutRes;

    {
        // The layout is fixed per instance, and getLayout always returns this value.
        this.layoutRes = R.layout.loyalty_list_row_level_card;
    }

    /**
     * Always returns a new LevelCardListViewHolder for the given view. Each
     * "loyalty_list_level_card_row" row gets its own holder.
     */
    @Override
    public final ListViewHolder create(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new LevelCardListViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layoutRes;
    }
}
