/*
 * Registers the two-paragraph list row. The annotation pairs TwoParagraphRowData with the
 * "loyalty_two_paragraph_component" ui type, getLayout gives the loyalty_two_paragraph_row layout,
 * and create wraps each inflated view in a TwoParagraphViewHolder.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.TwoParagraphRowData;

@ListTypeConfiguration(dataType = TwoParagraphRowData.class,
    uiType = "loyalty_two_paragraph_component"
)
public final class TwoParagraphRowType extends ListRowType {
  public final int layoutRes = R.layout.loyalty_two_paragraph_row;

  @Override
  public final int getLayout() {
    return layoutRes;
  }

  @Override
  public final ListViewHolder create(View view) {
    // A null view fails here, before a holder is created.
    LandingUtils.checkParameterNotNull(view, "view");
    return (ListViewHolder)(new TwoParagraphViewHolder(view));
  }
}
