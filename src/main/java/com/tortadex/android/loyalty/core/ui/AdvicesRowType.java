/*
 * Registers the advice list row. The annotation pairs AdvicesRowData with the "advices_row" ui
 * type, getLayout supplies the loyalty_advices_row layout, and create wraps each inflated row view
 * in an AdvicesViewHolder, which does all the binding.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.AdvicesRowData;

@ListTypeConfiguration(dataType = AdvicesRowData.class,
    uiType = "advices_row")
public final class AdvicesRowType extends ListRowType {
  public final int layoutRes = R.layout.loyalty_advices_row;

  @Override
  public final int getLayout() {
    return layoutRes;
  }

  @Override
  public final ListViewHolder create(View view) {
    // A null view fails here, before any holder is built.
    LandingUtils.checkParameterNotNull(view, "view");
    return (ListViewHolder)(new AdvicesViewHolder(view));
  }

  public AdvicesRowType() {
  }
}
