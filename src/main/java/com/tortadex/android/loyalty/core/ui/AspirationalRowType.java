package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ItemAspirationalComponent;

/**
 * Aspirational item row type.
 *
 * This class defines the layout and view holder used to display an "Aspirational Item" within a list.
 *
 * Supported data structure:
 * - {@link ItemAspirationalComponent}
 *
 * UI features:
 * - Displays status text, category text and an optional icon
 * - Displays an optional exclusive badge
 */
@ListTypeConfiguration(dataType = ItemAspirationalComponent.class, uiType = "loyalty_aspirational_row")
public final class AspirationalRowType extends ListRowType {
    public final int layoutRes;

    {
        // The layout name is used as it stands. getLayout always returns this value.
        this.layoutRes = R.layout.loyalty_arpirational_item_layout;
    }

    /**
     * Always returns a new AspirationalViewHolder. The given view must hold the icon, status,
     * category and badge ids that the holder looks up.
     */
    @Override
    public final ListViewHolder create(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new AspirationalViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layoutRes;
    }
}
