/*
 * Ties ItemBannerBenefitComponent data to the "loyalty_item_banner_benefit_row" list row type,
 * which inflates the banner benefit layout and wraps each inflated view in an
 * ItemBannerBenefitViewHolder.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ItemBannerBenefitComponent;

/**
 * Row type definition for a banner benefit component.
 * Associated with the UI type "loyalty_item_banner_benefit_row".
 */
@ListTypeConfiguration(dataType = ItemBannerBenefitComponent.class, uiType = "loyalty_item_banner_benefit_row")
public final class BannerBenefitRowType extends com.tortadex.android.components.ui.component.list.holders.ListRowType {
    /**
     * Set once per instance by the initializer below; getLayout returns it unchanged.
     */
    public final int layoutRes;

    {
        this.layoutRes = R.layout.loyalty_banner_benefit;
    }

    /**
     * Checks the view for null, then builds a new holder for every view it is given.
     */
    @Override
    public final ListViewHolder create(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new ItemBannerBenefitViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layoutRes;
    }
}
