/*
 * Ties MetricStatusComponent data to the "loyalty_metrics_status_component" list row type, which
 * inflates the metrics status layout and builds a MetricStatusViewHolder over it.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.MetricStatusComponent;

/**
 * Row type definition for the Metric Status component.
 * Mapped to the UI type "loyalty_metrics_status_component".
 */
@ListTypeConfiguration(dataType = MetricStatusComponent.class, uiType = "loyalty_metrics_status_component")
public final class MetricsStatusRowType extends com.tortadex.android.components.ui.component.list.holders.ListRowType {
    /**
     * Assigned once by the instance initializer; getLayout returns this value.
     */
    public final int layoutRes;

    {
        this.layoutRes = R.layout.loyalty_metrics_status_layout;
    }

    /**
     * Checks the view for null, then returns a new holder for each inflated view.
     */
    @Override
    public final ListViewHolder create(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new MetricStatusViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layoutRes;
    }
}
