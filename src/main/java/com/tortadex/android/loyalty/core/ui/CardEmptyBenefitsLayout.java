/*
 * Renders the loyalty card shown when there are no benefits: an icon, a title and a description
 * inside one container, all inflated from a single layout. The constructor inflates that layout
 * before any child view is looked up, and four lazy holders fetch the child views by id the first
 * time the private getters run. onBind casts the incoming data and fills each part only when the
 * matching field is non-null, so a missing field leaves that view as inflated. The other
 * ComponentBinder methods pass their arguments straight on to helpers in d, with this view as the
 * target where one is taken.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.CardEmptyBenefitsComponent;
import com.tortadex.loyalty.model.CardEmptyBenefitsComponentStyle;
import com.tortadex.loyalty.model.Icon;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
    dataType = CardEmptyBenefitsComponent.class,
    uiType = "loyalty_card_empty_benefit_component"
)
public final class CardEmptyBenefitsLayout extends ConstraintLayout implements ComponentBinder {
  /**
   * Each holder looks up its child view by id on the first getValue call, which comes after the
   * constructor has inflated the layout that contains these ids.
   */
  public final Lazy containerView$delegate = ViewExtensions.bindView(this, R.id.loyalty_card_empty_benefits);
  public final Lazy iconView$delegate = ViewExtensions.bindView(this, R.id.loyalty_empty_benefit_icon);
  public final Lazy titleView$delegate = ViewExtensions.bindView(this, R.id.loyalty_title_empty_card);
  public final Lazy descriptionView$delegate = ViewExtensions.bindView(this, R.id.loyalty_description_empty_card);

  /**
   * Both shorter constructors chain to the three-argument one with no attributes and default style
   * 0, so inflation and layout params are set in one place.
   */
  public CardEmptyBenefitsLayout(Context context) {
    this(context, null, 0);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final ComponentDataProtocol applyData(String id, View root, Map application, EventTriggerListener triggerListener) {
    // The helper's result is cast to this card's data type, so it must hand back a
    // CardEmptyBenefitsComponent or the cast throws ClassCastException.
    return (CardEmptyBenefitsComponent) com.facebook.appevents.internal.d.c(this, id, root, application, triggerListener);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
    com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
    com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
  }

  public CardEmptyBenefitsLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void applyInitialState(View view, ComponentState componentState) {
    com.facebook.appevents.internal.d.e(view, componentState);
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener triggerListener) {
    // The cast relies on the data matching the type named in the annotation and returned by
    // getType; any other data type throws ClassCastException here.
    CardEmptyBenefitsComponent data = (CardEmptyBenefitsComponent) componentDataProtocol;
    StyleableText titleText = data.getTitle();
    if (titleText != null) {
      AppCompatTextView titleView = getTitle();
      ViewStyler.applyTextStyle(titleView, titleText);
    }
    StyleableText descriptionText = data.getDescription();
    if (descriptionText != null) {
      AppCompatTextView descriptionView = getDescription();
      ViewStyler.applyTextStyle(descriptionView, descriptionText);
    }
    Icon icon = data.getIcon();
    // The click handling gets the component id and listener, and the icon's own style is applied
    // after the icon is bound.
    if (icon != null) {
      AppCompatImageView iconView = getIcon();
      LoyaltyViewUtils.applyIcon(iconView, icon, id, triggerListener);
      LoyaltyViewUtils.applyIconStyle(iconView, icon.getStyle());
    }
    // Style is optional; without it the container keeps the spacing and background from the
    // inflated layout.
    CardEmptyBenefitsComponentStyle style = data.getStyle();
    if (style != null) {
      View containerView = getContainer();
      ComponentLayoutUtils.applySpacing(containerView, style.getSpacing());
      ComponentLayoutUtils.applyOuterSpacing(containerView, style.getOuterSpacing());
      // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
      // IllegalArgumentException for anything else, so a malformed color stops onBind before the
      // background step below.
      String backgroundColor = style.getBackgroundColor();
      if (backgroundColor != null) {
        containerView.setBackgroundColor(Color.parseColor(backgroundColor));
      }
      // This runs after the plain color, so when both are present the styled background is applied
      // to the container last.
      ComponentBackground background = style.getBackground();
      if (background != null) {
        ViewStyler.applyBackground(containerView, background);
      }
    }
  }

  public CardEmptyBenefitsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with this view as the root places the layout's children under the card, which the
    // lazy holders need in order to find their ids.
    LayoutInflater.from(context).inflate(R.layout.loyalty_empty_benefits_layout, this);
    // The card spans its parent's width and sizes its
    // height to content, replacing any params built from attrs.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public Class<CardEmptyBenefitsComponent> getType() {
    return CardEmptyBenefitsComponent.class;
  }

  private final ConstraintLayout getContainer() {
    return (ConstraintLayout) this.containerView$delegate.getValue();
  }

  private final AppCompatImageView getIcon() {
    return (AppCompatImageView) this.iconView$delegate.getValue();
  }

  private final AppCompatTextView getTitle() {
    return (AppCompatTextView) this.titleView$delegate.getValue();
  }

  private final AppCompatTextView getDescription() {
    return (AppCompatTextView) this.descriptionView$delegate.getValue();
  }

  @Override // com.tortadex.android.components.ui.ComponentBinder
  public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
    com.facebook.appevents.internal.d.w(view, componentEvent);
  }
}
