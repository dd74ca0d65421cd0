/*
 * Renders a vertical header with a title, subtitle, tappable link and HTML description, hidden
 * until data arrives. Every constructor ends in the three- or four-argument form, which runs init
 * once to inflate, cache and pad the child views. onBind then either hides the header or shows it
 * and fills the cached views from the DTO's data. Callers can still reach the title view
 * afterwards to change it or its visibility.
 */
package com.tortadex.driver.view.components.header.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.header.detail.HeaderDetailComponentDTO;
import com.tortadex.driver.model.components.header.detail.HeaderDetailComponentDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;

public class HeaderDetailComponentLayout extends LinearLayout implements BindableComponent<HeaderDetailComponentDTO> {

  private TextView titleView;
  private TextView subTitleView;
  private TextView linkView;
  private TextView descriptionView;

  public HeaderDetailComponentLayout(Context context) {
    this(context, null);
  }

  /**
   * Must run after super so that inflating into this view attaches the child layout; the
   * findViewById lookups below depend on that inflation having happened first.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_component_header_detail, this);

    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ui_meli_white));

    titleView = findViewById(R.id.melidriver_component_header_detail_title);
    subTitleView = findViewById(R.id.melidriver_component_header_detail_subtitle);
    linkView = findViewById(R.id.melidriver_component_header_detail_link);
    descriptionView = findViewById(R.id.melidriver_component_header_detail_description);

    int horizontalPaddingView =
        getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_large);
    int verticalPaddingView =
        getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_xl);
    // Top padding uses the extra-large margin and the bottom is zero, so content sits directly
    // against the bottom edge.
    setPadding(
        horizontalPaddingView, verticalPaddingView, horizontalPaddingView, 0
    );

    setOrientation(VERTICAL);
    // Starts GONE so an unbound header takes no space; only onBind with data makes it visible.
    setVisibility(GONE);
  }

  public HeaderDetailComponentLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void onBind(HeaderDetailComponentDTO componentDTO) {
    // A null DTO or null data hides the header again, but the child views keep whatever text an
    // earlier bind gave them.
    if (componentDTO == null || componentDTO.getData() == null) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);

    HeaderDetailComponentDataDTO data = componentDTO.getData();

    ViewUtils.setText(titleView, data.getTitle());
    ViewUtils.setText(subTitleView, data.getSubtitle());
    // The description goes through the HTML-text helper, unlike the title and subtitle, which use
    // the plain-text one.
    ViewUtils.setHtmlText(descriptionView, data.getDescription());

    // The link view's setup and click handling come from the data's action through the shared
    // clickable-view helper.
    ClickableViewUtils.setUpClickableView(linkView, data.getAction());
  }

  public HeaderDetailComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public HeaderDetailComponentLayout(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public TextView getTitleView() {
    return titleView;
  }

  /**
   * Changes only the title view; onBind never resets it, so the setting outlasts later binds.
   */
  public void setTitleViewVisibility(int visibility) {
    titleView.setVisibility(visibility);
  }
}
