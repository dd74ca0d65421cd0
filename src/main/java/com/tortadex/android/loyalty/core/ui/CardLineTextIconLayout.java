/*
 * Renders a card with styled text, an optional icon and a colored indicator line. The constructor
 * inflates the layout, and three lazy holders fetch the icon, text and line views by id when their
 * getters first run. onBind always styles the text and binds the icon only when one is present. It
 * then builds the line's background from the style's line color and two corners of the card's
 * rounded borders. The other binder methods forward to helpers in d.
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

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardLineTextIconData;
import com.tortadex.loyalty.model.CardLineTextIconStyle;
import com.tortadex.loyalty.model.Icon;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
    dataType = CardLineTextIconData.class,
    uiType = "card_line_text_icon"
)
public final class CardLineTextIconLayout extends ConstraintLayout implements ComponentBinder {
  /**
   * Each holder finds its view by id on first access, after the constructor has inflated the
   * layout containing it.
   */
  public final Lazy iconIndicator$delegate = ViewExtensions.bindView(this, R.id.loyalty_indicator_icon);
  public final Lazy cardText$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_text);
  public final Lazy lineIndicator$delegate = ViewExtensions.bindView(this, R.id.loyalty_indicator_line);

  /**
   * Both shorter constructors chain to the three-argument one, where inflation happens.
   */
  public CardLineTextIconLayout(Context context) {
    this(context, null, 0);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final ComponentDataProtocol applyData(String id, View root, Map application, EventTriggerListener triggerListener) {
    // The helper's result must be a CardLineTextIconData, otherwise this cast throws
    // ClassCastException.
    return (CardLineTextIconData) com.facebook.appevents.internal.d.c(this, id, root, application, triggerListener);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
    com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
    com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
  }

  public CardLineTextIconLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyInitialState(View view, ComponentState componentState) {
    com.facebook.appevents.internal.d.e(view, componentState);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener triggerListener) {
    // getText is dereferenced without a null check, so the text is required here, while the icon
    // and the style are optional.
    CardLineTextIconData data = (CardLineTextIconData) componentDataProtocol;
    AppCompatTextView cardText = getCardText();
    ViewStyler.applyTextStyle(cardText, data.getText());
    // After its content and text style, the text's style object is also passed to d.b together
    // with the text view.
    com.facebook.appevents.internal.d.b(cardText, data.getText().getStyle());
    Icon icon = data.getIcon();
    // When the icon is absent, the icon view keeps whatever the inflated layout gave it.
    if (icon != null) {
      AppCompatImageView iconIndicator = getIconIndicator();
      LoyaltyViewUtils.applyIcon(iconIndicator, icon, id, triggerListener);
      LoyaltyViewUtils.applyIconStyle(iconIndicator, icon.getStyle());
    }
    // With no style, or with a null line color, the line keeps its inflated visibility and
    // background, because nothing below runs.
    CardLineTextIconStyle style = data.getStyle();
    if (style != null) {
      String indicatorColor = style.getColorLine();
      if (indicatorColor != null) {
        // The style is fetched again through data.getStyle() with a null check, and the color is
        // tested for both null and zero length.
        CardLineTextIconStyle currentStyle = data.getStyle();
        String currentColor = currentStyle != null ? currentStyle.getColorLine() : null;
        if (currentColor == null || currentColor.length() == 0) {
          // An empty indicator color hides the line, and the line no longer takes
          // up space. This applies only when the color is non-null, because a null color skips
          // this whole block and leaves the line's visibility and background untouched.
          getLineIndicatorStates().setVisibility(View.GONE);
        }
        View lineIndicatorStates = getLineIndicatorStates();
        // the line only takes the top-left and bottom-right corners of the card background
        CardLineTextIconStyle topLeftStyle = data.getStyle();
        // Each corner comes from a null-safe chain, so a missing style, background or
        // rounded-borders object yields a null corner instead of throwing.
        ComponentBackground topLeftBackground = topLeftStyle != null ? topLeftStyle.getBackground() : null;
        BackgroundRoundedBorders topLeftBorders = topLeftBackground != null ? topLeftBackground.getRoundedBorders() : null;
        BackgroundRoundedBorders.RoundedVal topLeft = topLeftBorders != null ? topLeftBorders.getTopLeft() : null;
        CardLineTextIconStyle bottomRightStyle = data.getStyle();
        ComponentBackground bottomRightBackground = bottomRightStyle != null ? bottomRightStyle.getBackground() : null;
        BackgroundRoundedBorders bottomRightBorders = bottomRightBackground != null ? bottomRightBackground.getRoundedBorders() : null;
        BackgroundRoundedBorders.RoundedVal bottomRight = bottomRightBorders != null ? bottomRightBorders.getBottomRight() : null;
        // The line gets a fresh background whose color is indicatorColor. Only the copied top-left
        // and bottom-right values are passed as corners and the two middle corner arguments are
        // null. So a card rounded on all four corners gives the line rounding at just those two.
        ViewStyler.applyBackground(lineIndicatorStates, new ComponentBackground(indicatorColor, new BackgroundRoundedBorders(topLeft, null, null, bottomRight), null, true, null));
      }
    }
  }

  public CardLineTextIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with this view as the root places the icon, text and line views under the card
    // before any getter runs.
    LayoutInflater.from(context).inflate(R.layout.loyalty_card_line_text_icon_layout, this);
    // The card spans its parent's width and sizes
    // its height to content.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public Class<CardLineTextIconData> getType() {
    // Matches dataType in the annotation; onBind casts to this same type.
    return CardLineTextIconData.class;
  }

  private final AppCompatImageView getIconIndicator() {
    return (AppCompatImageView) this.iconIndicator$delegate.getValue();
  }

  private final AppCompatTextView getCardText() {
    return (AppCompatTextView) this.cardText$delegate.getValue();
  }

  /**
   * Returned as a plain View, since the code only changes the line's visibility and background.
   */
  private final View getLineIndicatorStates() {
    return (View) this.lineIndicator$delegate.getValue();
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
    com.facebook.appevents.internal.d.w(view, componentEvent);
  }
}
