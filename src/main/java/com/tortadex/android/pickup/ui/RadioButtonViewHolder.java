/*
 * Binds a RadioButtonRowComponentData item to a row holding a title, a radio button and an
 * optional separator line. onBind styles and pads the title and button, sets the button's selected
 * status from the isSelected flag supplied by the list, styles the separator, and wires clicks.
 * Both the radio button callback and a tap anywhere on the row report the same event id, so either
 * gesture reaches the listener as the same row event.
 */
package com.tortadex.android.pickup.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanerex.android.andesui.radiobutton.AndesRadioButton;
import com.quanerex.android.andesui.radiobutton.status.AndesRadioButtonStatus;
import com.quanerex.android.andesui.radiobutton.type.AndesRadioButtonType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.SpacingValues;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.RadioButtonRowComponentData;
import com.tortadex.pickup.model.component.SeparatorComponentData;

import java.util.Map;

public final class RadioButtonViewHolder extends ListViewHolder {
  public static final int defaultValue = 0;
  public final View rootView;
  public final TextView titleView;
  public final View separatorView;
  public final AndesRadioButton radioButton;

  public RadioButtonViewHolder(View view) {
    super(view);
    LandingUtils.checkParameterNotNull(view, "view");
    this.rootView = view;
    // These lookups are not checked here; the views are checked for null during onBind, so a
    // layout missing one of these ids fails on the first bind.
    this.titleView = (TextView) view.findViewById(R.id.registration_radio_button_title);
    this.separatorView = view.findViewById(R.id.registration_radio_button_separator);
    this.radioButton = (AndesRadioButton) view.findViewById(R.id.registration_radio_button);
  }

  @Override
  public final void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener, boolean isSelected) {
    String eventId;
    RadioButtonRowComponentData radioButtonRowComponentData = (RadioButtonRowComponentData) componentDataProtocol;
    LandingUtils.checkParameterNotNull(id, "id");
    LandingUtils.checkParameterNotNull(radioButtonRowComponentData, "data");
    LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
    TextView textView = this.titleView;
    LandingUtils.checkNotNullValue(textView, "title");
    ViewStyler.applyTextStyle(textView, radioButtonRowComponentData.getText());
    TextView paddedTextView = this.titleView;
    LandingUtils.checkNotNullValue(paddedTextView, "title");
    // getText().getStyle() is dereferenced without a check, so the item text must carry a style.
    ComponentLayoutUtils.applyPadding((View) paddedTextView, radioButtonRowComponentData.getText().getStyle().getSpacing());
    AndesRadioButton andesRadioButton = this.radioButton;
    LandingUtils.checkNotNullValue(andesRadioButton, "radioButton");
    ComponentLayoutUtils.applyPadding((View) andesRadioButton, radioButtonRowComponentData.getRadioButtonSpacing());
    // Selection comes from the list, not from the data; only the status changes, and the type is
    // IDLE in both branches.
    if (isSelected) {
      this.radioButton.setStatus(AndesRadioButtonStatus.SELECTED);
      this.radioButton.setType(AndesRadioButtonType.IDLE);
    } else {
      this.radioButton.setStatus(AndesRadioButtonStatus.UNSELECTED);
      this.radioButton.setType(AndesRadioButtonType.IDLE);
    }
    SeparatorComponentData separator = radioButtonRowComponentData.getSeparator();
    if (separator != null) {
      // Color.parseColor throws IllegalArgumentException for an unparseable color. With no
      // separator the view is left untouched, so a recycled row keeps a previous item's color,
      // margins and height.
      this.separatorView.setBackgroundColor(Color.parseColor(separator.getColor()));
      View view = this.separatorView;
      LandingUtils.checkNotNullValue(view, "separator");
      ComponentSpacing spacing = separator.getStyle().getSpacing();
      if (spacing != null) {
        // Margins are passed in left, top, right, bottom order, and getMarginValue resolves each
        // spacing token to pixels.
        ViewExtensions.setMargins(view, getMarginValue(spacing.getLeft()), getMarginValue(spacing.getTop()), getMarginValue(spacing.getRight()), getMarginValue(spacing.getBottom()));
      }
      SpacingValues height = separator.getStyle().getSize();
      if (height != null) {
        ViewGroup.LayoutParams layoutParams = this.separatorView.getLayoutParams();
        layoutParams.height = (int) this.separatorView.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(height));
        // The separator fills the row width.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.separatorView.setLayoutParams(layoutParams);
      }
    }
    Map<String, String> postableEvents = radioButtonRowComponentData.getPostableEvents();
    if (postableEvents == null || (eventId = postableEvents.get("ON_CLICK")) == null) {
      // Without an ON_CLICK entry the handlers are still set, with the literal event id "dummy",
      // so a tap is still forwarded rather than dropped.
      eventId = "dummy";
    }
    // Variant 29 drives the radio button callback and EventClickListener variant 0 drives the row
    // tap. The row tap listener is replaced on every bind.
    this.radioButton.setupCallback(new RowEventHandler(eventTriggerListener, id, eventId, 29));
    this.rootView.setOnClickListener(new EventClickListener(eventTriggerListener, id, eventId, 0));
  }

  @Override
  public final Class getDataClass() {
    return RadioButtonRowComponentData.class;
  }

  /**
   * Resolves a spacing token to a dimension resource and reads it in pixels. The float is
   * truncated toward zero, so 12.75 px becomes a 12 px margin.
   */
  public final int getMarginValue(SpacingValues spacingValues) {
    return (int) this.rootView.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacingValues));
  }
}
