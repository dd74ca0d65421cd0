package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.GoToComponent;

/**
 * Represents the "Go To" item type, used to display a tappable row with an icon and title.
 *
 * It renders a {@link GoToComponent} inside a {@link GoToViewHolder}, which includes:
 * - A title
 * - An icon
 * - An optional click event.
 */
@ListTypeConfiguration(dataType = GoToComponent.class, uiType = "go_to_component")
public final class GoToRowType extends com.tortadex.android.components.ui.component.list.holders.ListRowType {
    public final int layoutRes;

    {
        // The layout is fixed per instance, and getLayout returns it. create expects a view that
        // has R.id.icon_arrow and R.id.title_goto.
        this.layoutRes = R.layout.loyalty_go_to_layout;
    }

    /**
     * Always returns a new GoToViewHolder built on the given view.
     */
    @Override
    public final ListViewHolder create(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new GoToViewHolder(view);
    }

    @Override
    public final int getLayout() {

        return layoutRes;
    }
}
