/*
 * Registers the paragraph row with the component list: the annotation ties ParagraphRowData and
 * the "paragraph_row" ui type to this type, which supplies the pickup paragraph layout and wraps
 * each view given to create in a ParagraphViewHolder.
 */
package com.tortadex.android.pickup.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;

@ListTypeConfiguration(dataType = ParagraphRowData.class, uiType = "paragraph_row")
public final class ParagraphRowType extends ListRowType {
  public final int layoutId;

  public ParagraphRowType() {
    layoutId = R.layout.pickup_row_paragraph;
  }

  @Override
  public final int getLayout() {
    return layoutId;
  }

  /**
   * Rejects a null view before building the holder, whose constructor looks up its child views.
   */
  @Override
  public final ListViewHolder create(View view) {
    LandingUtils.checkParameterNotNull(view, "view");
    return new ParagraphViewHolder(view);
  }
}
