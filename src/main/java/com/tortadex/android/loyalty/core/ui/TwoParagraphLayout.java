/*
 * Shows a left text and a right text with an optional center icon from a TwoParagraphRowData, and
 * lets each text post its own click event. Field initializers create Lazy handles for the three
 * children before the constructor inflates the layout into this view. onBind casts the data and
 * passes it to bindContent. bindContent styles both texts, hides the icon and fills it only when
 * the data has one, then clears and rewires the per-text click listeners, so a reused view carries
 * nothing over from its previous data.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.Icon;
import com.tortadex.loyalty.model.TwoParagraphRowData;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = TwoParagraphRowData.class,
    uiType = "loyalty_two_paragraph_component_type")
public final class TwoParagraphLayout extends ConstraintLayout implements ComponentBinder {

  /**
   * Default style attribute used by the one- and two-argument constructors.
   */
  public static final int DEFAULT_VALUE = 0;
  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * these handles exist before the inflate. Their values are first read by the getters in
   * bindContent.
   */
  public final Lazy rightText$delegate = ViewExtensions.bindView(this, R.id.loyalty_two_paragraph_right_text);
  public final Lazy leftText$delegate = ViewExtensions.bindView(this, R.id.loyalty_two_paragraph_left_text);
  public final Lazy centerIcon$delegate = ViewExtensions.bindView(this, R.id.flux_components_row_paragraph_center_icon);

  public TwoParagraphLayout(Context context) {
    this(context, null, DEFAULT_VALUE);
  }

  public TwoParagraphLayout(Context context, AttributeSet attrs) {
    this(context, attrs, DEFAULT_VALUE);
  }

  public TwoParagraphLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LandingUtils.checkParameterNotNull(context, "context");
    LayoutInflater.from(context).inflate(R.layout.loyalty_two_paragraph_layout, this);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * Each getter casts the Lazy value, so these ids must name an AppCompatTextView or
   * AppCompatImageView in the inflated layout.
   */
  private final AppCompatTextView getRightText() {
    Lazy lazy = rightText$delegate;
    return (AppCompatTextView) lazy.getValue();
  }

  private final AppCompatTextView getLeftText() {
    Lazy lazy = leftText$delegate;
    return (AppCompatTextView) lazy.getValue();
  }

  private final AppCompatImageView getCenterIcon() {
    Lazy lazy = centerIcon$delegate;
    return (AppCompatImageView) lazy.getValue();
  }

  @Override
  public final ComponentDataProtocol applyData(String id, View view, Map map,
      EventTriggerListener triggerListener) {
    // The data built from the map is cast to TwoParagraphRowData before it is returned.
    return (TwoParagraphRowData) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
  }

  @Override
  public final void applyData(String id, View view, ComponentDataProtocol protocol,
      EventTriggerListener triggerListener) {
    com.facebook.appevents.internal.d.d(this, id, view, protocol, triggerListener);
  }

  @Override
  public final void applyBasicStyle(View view, ComponentStyleProtocol protocol) {
    com.facebook.appevents.internal.d.b(view, protocol);
  }

  @Override
  public final void applyInitialState(View view, ComponentState state) {
    com.facebook.appevents.internal.d.e(view, state);
  }

  @Override
  public Class<TwoParagraphRowData> getType() {
    return TwoParagraphRowData.class;
  }

  @Override
  public final void onEventPosted(View view, ComponentEvent event, Map map) {
    com.facebook.appevents.internal.d.w(view, event);
  }

  @Override
  public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
    // Data of any other type fails the cast with ClassCastException before any view changes.
    bindContent(id, (TwoParagraphRowData) data, triggerListener);
  }

  public final void bindContent(String id, TwoParagraphRowData data, EventTriggerListener triggerListener) {
    LandingUtils.checkParameterNotNull(id, "id");
    LandingUtils.checkParameterNotNull(data, "data");
    LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

    AppCompatTextView leftText = this.getLeftText();
    // getLeftText() and getRightText() are dereferenced for their styles, so both texts are
    // required, while the center icon may be null.
    ViewStyler.applyTextStyle(leftText, data.getLeftText());
    applyBasicStyle(leftText, data.getLeftText().getStyle());
    AppCompatTextView rightText = this.getRightText();
    ViewStyler.applyTextStyle(rightText, data.getRightText());
    applyBasicStyle(rightText, data.getRightText().getStyle());

    AppCompatImageView icon = this.getCenterIcon();
    // Hiding the icon first means a row without a center icon keeps it hidden, even if this view
    // showed one for earlier data.
    ViewExtensions.hide(icon);

    Icon centerIcon = data.getCenterIcon();
    if (centerIcon != null) {
      LoyaltyViewUtils.applyIcon(icon, centerIcon, id, triggerListener);
      LoyaltyViewUtils.applyIconStyle(icon, centerIcon.getStyle());
    }

    Map<String, String> postableEvents = data.getPostableEvents();
    leftText.setOnClickListener(null);
    // setOnClickListener turns clickable on even when given null, so each setClickable(false) must
    // follow it. A text becomes tappable again below only if its event is present.
    leftText.setClickable(false);
    rightText.setOnClickListener(null);
    rightText.setClickable(false);

    if (postableEvents != null) {
      // Keys "ON_CLICK_LEFT" and "ON_CLICK_RIGHT". A missing key leaves that text without a
      // listener.
      String leftEvent = postableEvents.get("ON_CLICK_LEFT");
      if (leftEvent != null) {
        // Same view as leftText, since the getter returns the cached Lazy value.
        View leftTextView = this.getLeftText();
        leftTextView.setClickable(true);
        ConfigureClickEventAction leftClick =
            new ConfigureClickEventAction(triggerListener, id, leftEvent);
        // Example: {"ON_CLICK_LEFT": "a"} with no right key makes only the left text tappable,
        // posting through an action built from the listener, the id and "a".
        leftTextView.setOnClickListener(leftClick::invoke);
      }

      String rightEvent = postableEvents.get("ON_CLICK_RIGHT");
      if (rightEvent != null) {
        View rightTextView = this.getRightText();
        rightTextView.setClickable(true);
        ConfigureClickEventAction rightClick =
            new ConfigureClickEventAction(triggerListener, id, rightEvent);
        // Each text gets its own action, so the two texts post different events under the same
        // component id.
        rightTextView.setOnClickListener(rightClick::invoke);
      }
    }
  }
}
