/*
 * Shows a pickup-detail header with a title, subtitle and optional background color. Construction
 * inflates the layout, sets full-width, wrap-content layout parameters and a vertical orientation,
 * and caches only the title view. onBind hides the view for missing data; otherwise it shows the
 * view, applies the color and sets both texts.
 */
package com.tortadex.driver.view.components.header.pickupdetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.header.pickupdetail.PickupDetailHeaderComponentDTO;
import com.tortadex.driver.model.components.header.pickupdetail.PickupDetailHeaderComponentDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class PickupDetailHeaderComponentLayout extends LinearLayout implements
    BindableComponent<PickupDetailHeaderComponentDTO> {

  private TextView        title;

  public PickupDetailHeaderComponentLayout(Context context) {
    this(context, null);
  }

  /**
   * The view is not hidden here, so before the first bind it shows whatever the inflated layout
   * contains.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_component_pickup_detail_header, this);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setOrientation(VERTICAL);

    title = findViewById(R.id.melidriver_pickup_detail_header_title);
  }

  public PickupDetailHeaderComponentLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void onBind(PickupDetailHeaderComponentDTO componentDTO) {

    if (componentDTO == null || componentDTO.getData() == null) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);
    final PickupDetailHeaderComponentDataDTO data = componentDTO.getData();

    // TextUtils.isEmpty treats null and the empty string alike, so both keep the current
    // background; a malformed color makes Color.parseColor throw before any text is set.
    if (!TextUtils.isEmpty(data.getBackgroundColor())) {
      setBackgroundColor(Color.parseColor(data.getBackgroundColor()));
    }

    ViewUtils.setText(title, data.getTitle());
    // The subtitle view is not cached, so it is looked up again on every bind.
    ViewUtils.setText((TextView) findViewById(R.id.melidriver_pickup_detail_header_subtitle), data.getSubtitle());
  }

  public PickupDetailHeaderComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public PickupDetailHeaderComponentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public TextView getTitle() {
    return title;
  }
}
