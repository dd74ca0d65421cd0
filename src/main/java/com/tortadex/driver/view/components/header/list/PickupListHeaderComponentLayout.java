/*
 * Shows a vertical header with a title, subtitle and optional data-driven background color, hidden
 * until bound. The constructors chain to the three- or four-argument form, which runs init once to
 * inflate the layout, cache the two text views and set equal top and bottom padding. onBind then
 * either hides the view or shows it, sets both texts and, when a color is given, repaints the
 * background.
 */
package com.tortadex.driver.view.components.header.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.header.list.PickupListHeaderComponentDTO;
import com.tortadex.driver.model.components.header.list.PickupListHeaderComponentDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class PickupListHeaderComponentLayout extends LinearLayout
    implements BindableComponent<PickupListHeaderComponentDTO> {

  private TextView subtitleView;
  private TextView titleView;

  public PickupListHeaderComponentLayout(Context context) {
    this(context, null);
  }

  /**
   * No background is set here, so until a bind supplies a color the view keeps whatever background
   * its attributes or style give it.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_component_pickup_list_header, this);

    subtitleView = findViewById(R.id.melidriver_component_header_subtitle);
    titleView = findViewById(R.id.melidriver_component_header_title);

    final int padding = getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_large);
    final int paddingVertical = getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_xl);

    setPadding(
        padding, paddingVertical, padding, paddingVertical
    );

    setOrientation(VERTICAL);
    setVisibility(GONE);
  }

  public PickupListHeaderComponentLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void onBind(PickupListHeaderComponentDTO componentDTO) {
    // Hiding on missing data leaves the previous texts and background in place for the next
    // visible bind.
    if (componentDTO == null || componentDTO.getData() == null) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);

    final PickupListHeaderComponentDataDTO data = componentDTO.getData();

    ViewUtils.setText(titleView, data.getTitle());
    ViewUtils.setText(subtitleView, data.getSubtitle());
    // The background is taken from the data on every bind that carries a color, after the texts are set.
    if (data.getBackgroundColor() != null && !data.getBackgroundColor().isEmpty()) {
      // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
      // IllegalArgumentException for anything else, which ends onBind after the texts are already
      // set. When the color is null or empty, the background from the previous bind stays.
      setBackgroundColor(Color.parseColor(data.getBackgroundColor()));
    }
  }

  public PickupListHeaderComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public PickupListHeaderComponentLayout(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  /**
   * Affects only the title view; onBind does not change it, so the setting persists across binds.
   */
  public void setTitleViewVisibility(int visibility) {
    titleView.setVisibility(visibility);
  }
}
