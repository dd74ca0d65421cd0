/*
 * Binds a ParagraphRowData item to a list row made of one text view and optional left and right
 * icons. The constructor looks up the three child views once, and onBind then applies the text,
 * the optional style, each icon and the click handlers. Each click target gets a RowEventHandler
 * built from the same listener and row id. Its event id comes from the item's postable events
 * under a per-target key, with a distinct variant for each target: 26 for the right icon, 27 for
 * the left icon and 28 for the whole row.
 */
package com.tortadex.android.pickup.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ParagraphViewHolder extends ListViewHolder {
  public static final int defaultValue = 0;
  public final View rootView;
  public final TextView titleText;
  public final ImageView rightIcon;
  public final ImageView leftIcon;

  public ParagraphViewHolder(View view) {
    super(view);
    LandingUtils.checkParameterNotNull(view, "view");
    this.rootView = view;
    View textView = view.findViewById(R.id.flux_components_row_paragraph_text);
    // Each lookup is checked before the cast, so a layout missing one of these ids fails here at
    // creation rather than at the first bind.
    LandingUtils.checkNotNullValue(textView, "view.findViewById(R.id.f\u2026nents_row_paragraph_text)");
    this.titleText = (TextView) textView;
    View rightIconView = view.findViewById(R.id.flux_components_row_paragraph_rigth_icon);
    LandingUtils.checkNotNullValue(rightIconView, "view.findViewById(R.id.f\u2026row_paragraph_rigth_icon)");
    this.rightIcon = (ImageView) rightIconView;
    View leftIconView = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
    LandingUtils.checkNotNullValue(leftIconView, "view.findViewById(R.id.f\u2026_row_paragraph_left_icon)");
    this.leftIcon = (ImageView) leftIconView;
  }

  @Override
  public final void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener, boolean isSelected) {
    String eventId;
    // The cast comes before the null checks; a null data item passes the cast and is then rejected
    // as "data".
    ParagraphRowData paragraphRowData = (ParagraphRowData) componentDataProtocol;
    LandingUtils.checkParameterNotNull(id, "id");
    LandingUtils.checkParameterNotNull(paragraphRowData, "data");
    LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
    ViewExtensions.applyText(this.titleText, paragraphRowData.getText());
    ParagraphComponentStyle style = paragraphRowData.getStyle();
    // With no style nothing is reset, so a recycled row keeps the gravity, color, size and font
    // set by its previous item.
    if (style != null) {
      this.titleText.setGravity(ViewStyler.getGravityFlags(style.getGravity()));
      String color = style.getColor();
      boolean hasColor = true;
      // A null, empty or whitespace-only color leaves the current text color. Any other string
      // goes to Color.parseColor, which throws IllegalArgumentException for a value it cannot
      // parse, such as "blue-ish".
      if (color == null || StringsKt.isBlank(color)) {
        hasColor = false;
      }
      if (hasColor) {
        this.titleText.setTextColor(Color.parseColor(style.getColor()));
      }
      SessionManager2.applyTextSize(this.titleText, style.getSize());
      SessionManager2.applyFontFamily(this.titleText, style.getFontFamily());
    }
    if (paragraphRowData.getRightIcon() != null) {
      ViewExtensions.show(this.rightIcon);
      ImageView imageView = this.rightIcon;
      String rightIconUrl = paragraphRowData.getRightIcon();
      LandingUtils.checkNotNull(rightIconUrl);
      ViewExtensions.loadImage(imageView, rightIconUrl, null);
      Map<String, String> postableEvents = paragraphRowData.getPostableEvents();
      // If the map is missing, or has no "ON_RIGHT_ICON_CLICK" entry, any earlier listener is cleared here.
      if (!(postableEvents == null || (eventId = postableEvents.get("ON_RIGHT_ICON_CLICK")) == null)) {
        this.rightIcon.setOnClickListener(new RowEventHandler(eventTriggerListener, id, eventId, 26));
      } else {
        this.rightIcon.setOnClickListener(null);
      }
    } else {
      // A missing icon is only hidden; the click listener set by an earlier bind is left on the
      // view.
      ViewExtensions.hide(this.rightIcon);
    }
    if (paragraphRowData.getLeftIcon() != null) {
      ViewExtensions.show(this.leftIcon);
      ImageView imageView = this.leftIcon;
      String leftIconUrl = paragraphRowData.getLeftIcon();
      LandingUtils.checkNotNull(leftIconUrl);
      ViewExtensions.loadImage(imageView, leftIconUrl, null);
      Map<String, String> postableEvents = paragraphRowData.getPostableEvents();
      if (!(postableEvents == null || (eventId = postableEvents.get("ON_LEFT_ICON_CLICK")) == null)) {
        this.leftIcon.setOnClickListener(new RowEventHandler(eventTriggerListener, id, eventId, 27));
      } else {
        this.leftIcon.setOnClickListener(null);
      }
    } else {
      ViewExtensions.hide(this.leftIcon);
    }
    // The row-level handler is set or cleared on every bind, so a recycled row never keeps a click
    // target from its previous item.
    Map<String, String> postableEvents = paragraphRowData.getPostableEvents();
    if (postableEvents != null && (eventId = postableEvents.get("ON_CLICK")) != null) {
      this.rootView.setOnClickListener(new RowEventHandler(eventTriggerListener, id, eventId, 28));
    } else {
      this.rootView.setOnClickListener(null);
    }
  }

  @Override
  public final Class getDataClass() {
    return ParagraphRowData.class;
  }
}
