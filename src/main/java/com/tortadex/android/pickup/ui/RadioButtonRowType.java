/*
 * Registers the pickup radio button row with the component list: the annotation pairs
 * RadioButtonRowComponentData with the "radio_button_row_component" ui type. This type returns the
 * matching layout and wraps each view given to create in a RadioButtonViewHolder.
 */
package com.tortadex.android.pickup.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.RadioButtonRowComponentData;

@ListTypeConfiguration(dataType = RadioButtonRowComponentData.class, uiType = "radio_button_row_component")
public final class RadioButtonRowType extends ListRowType {
  public final int layoutId;

  public RadioButtonRowType() {
    layoutId = R.layout.pickup_radio_button_row_component;
  }

  @Override
  public final int getLayout() {
    return layoutId;
  }

  @Override
  public final ListViewHolder create(View view) {
    LandingUtils.checkParameterNotNull(view, "view");
    return new RadioButtonViewHolder(view);
  }
}
