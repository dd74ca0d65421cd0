/*
 * Registers the selectable paragraph row with the component list: the annotation pairs
 * SelectableParagraphRowData with the "selectable_paragraph_row" ui type. This type returns the
 * pickup selectable paragraph layout and wraps each view given to create in a
 * SelectableParagraphViewHolder.
 */
package com.tortadex.android.pickup.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.list.SelectableParagraphRowData;

@ListTypeConfiguration(dataType = SelectableParagraphRowData.class, uiType = "selectable_paragraph_row")
public final class SelectableParagraphRowType extends ListRowType {
  public final int layoutId;

  public SelectableParagraphRowType() {
    layoutId = R.layout.pickup_row_selectable_paragraph;
  }

  @Override
  public final int getLayout() {
    return layoutId;
  }

  @Override
  public final ListViewHolder create(View view) {
    LandingUtils.checkParameterNotNull(view, "view");
    return new SelectableParagraphViewHolder(view);
  }
}
