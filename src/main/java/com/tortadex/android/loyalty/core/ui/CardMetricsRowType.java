/*
 * Registers a list row type that ties CardMetricsComponent data and the "loyalty_card_metrics_row"
 * UI type to the loyalty_card_metrics_layout layout, and builds a CardMetricsViewHolder around
 * each row view it is given.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardMetricsComponent;

@ListTypeConfiguration(
        dataType = CardMetricsComponent.class,
        uiType = "loyalty_card_metrics_row"
)
public final class CardMetricsRowType extends ListRowType {

    public final int layoutRes = R.layout.loyalty_card_metrics_layout;

    @Override
    public final int getLayout() {
        return this.layoutRes;
    }

    @Override
    public final ListViewHolder create(View itemView) {
        // A null view fails here, before any holder is built.
        LandingUtils.checkParameterNotNull(itemView, "view");
        return new CardMetricsViewHolder(itemView);
    }
}
