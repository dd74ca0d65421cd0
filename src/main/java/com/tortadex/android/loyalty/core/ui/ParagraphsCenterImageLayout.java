/*
 * Shows a title, a subtitle and an image from a ParagraphsCenterImageComponent, and makes the
 * whole view clickable when the component carries click events. The constructor creates Lazy
 * handles for the three child views and then inflates the layout into this view. onBind casts the
 * data and passes it to bindContent, which styles each child and then rewires click and long-click
 * handling from the postable events map. Each bind clears the handlers first, so a reused view
 * keeps nothing from its last data.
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
import com.tortadex.loyalty.model.ParagraphsCenterImageComponent;

import java.util.Map;

import kotlin.Lazy;

/**
 * The layout component showing a title, a subtitle and a center image.
 */
@ComponentConfiguration(dataType = ParagraphsCenterImageComponent.class,
    uiType = "loyalty_paragraph_center_image_component")
public final class ParagraphsCenterImageLayout
    extends ConstraintLayout
    implements ComponentBinder {

  /**
   * Default style attribute passed on by the shorter constructors.
   */
  public static final int DEFAULT_VALUE = 0;
  /**
   * These Lazy handles are read only through the getters. bindContent calls the getters after
   * construction, when the inflate in the constructor has already run.
   */
  public final Lazy title$delegate;
  public final Lazy subtitle$delegate;
  public final Lazy image$delegate;

  public ParagraphsCenterImageLayout(Context context) {
    this(context, null, DEFAULT_VALUE);
  }

  public ParagraphsCenterImageLayout(Context context, AttributeSet attrs) {
    this(context, attrs, DEFAULT_VALUE);
  }

  public ParagraphsCenterImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LandingUtils.checkParameterNotNull(context, "context");
    title$delegate = ViewExtensions.bindView(this, R.id.loyalty_paragraphs_center_image_title);
    subtitle$delegate = ViewExtensions.bindView(this, R.id.loyalty_paragraphs_center_image_subtitle);
    image$delegate = ViewExtensions.bindView(this, R.id.loyalty_paragraphs_center_image_image);
    LayoutInflater.from(context).inflate(R.layout.loyalty_header_custom_layout, this);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * TextView for the title of paragraph.
   *
   * @return The {@link AppCompatTextView} to show the title text.
   */
  public final AppCompatTextView getTitle() {
    Lazy lazy = title$delegate;
    return (AppCompatTextView) lazy.getValue();
  }

  /**
   * TextView for the subtitle of paragraph.
   *
   * @return The {@link AppCompatTextView} to show the subtitle text.
   */
  public final AppCompatTextView getSubtitle() {
    Lazy lazy = subtitle$delegate;
    return (AppCompatTextView) lazy.getValue();
  }

  /**
   * ImageView for the paragraph.
   *
   * @return The {@link AppCompatImageView} to show the image.
   */
  public final AppCompatImageView getImage() {
    Lazy lazy = image$delegate;
    return (AppCompatImageView) lazy.getValue();
  }

  @Override
  public final ComponentDataProtocol applyData(String id, View view, Map map,
      EventTriggerListener triggerListener) {
    // The data built from the map is cast to ParagraphsCenterImageComponent before it is returned.
    return (ParagraphsCenterImageComponent) com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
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
  public Class<ParagraphsCenterImageComponent> getType() {
    return ParagraphsCenterImageComponent.class;
  }

  @Override
  public final void onEventPosted(View view, ComponentEvent event, Map map) {
    com.facebook.appevents.internal.d.w(view, event);
  }

  @Override
  public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
    // The cast requires a ParagraphsCenterImageComponent. Any other data type throws
    // ClassCastException before bindContent runs.
    bindContent(id, (ParagraphsCenterImageComponent) data, triggerListener);
  }

  public final void bindContent(String id, ParagraphsCenterImageComponent data, EventTriggerListener triggerListener) {
    LandingUtils.checkParameterNotNull(id, "id");
    LandingUtils.checkParameterNotNull(data, "data");
    LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

    // getTitle(), getSubTitle() and getIcon() are each dereferenced for their styles, so the
    // component needs all three. Text goes in through ViewStyler first, then the basic style from
    // the same model.
    AppCompatTextView title = getTitle();
    ViewStyler.applyTextStyle(title, data.getTitle());
    applyBasicStyle(title, data.getTitle().getStyle());

    AppCompatTextView subTitle = getSubtitle();
    ViewStyler.applyTextStyle(subTitle, data.getSubTitle());
    applyBasicStyle(subTitle, data.getSubTitle().getStyle());

    AppCompatImageView image = getImage();
    LoyaltyViewUtils.applyIcon(image, data.getIcon(), id, triggerListener);
    LoyaltyViewUtils.applyIconStyle(image, data.getIcon().getStyle());

    Map<String, String> postableEvents = data.getPostableEvents();

    // With no event map, this bind adds no click or long-click handling, and none of an earlier
    // bind stays.
    setOnClickListener(null);
    setOnLongClickListener(null);
    // setOnClickListener and setOnLongClickListener turn clickable and long-clickable back on even
    // when given null. These two calls must therefore come after them, or the view would not end
    // up inert.
    setClickable(false);
    setLongClickable(false);
    if (postableEvents != null) {
      // Only the keys "ON_CLICK" and "ON_LONG_CLICK" are read, and other keys are ignored.
      String onClick = postableEvents.get("ON_CLICK");
      // Example: the map {"ON_CLICK": "open"} makes the view clickable, and each tap calls invoke
      // on an action built from the listener, this component's id and "open".
      if (onClick != null) {
        setClickable(true);
        ConfigureClickEventAction clickEvent =
            new ConfigureClickEventAction(triggerListener, id, onClick);
        // A fresh action is built on every bind, so it holds the id and listener of the latest
        // data.
        setOnClickListener(clickEvent::invoke);
      }

      String onLongClick = postableEvents.get("ON_LONG_CLICK");
      if (onLongClick != null) {
        setClickable(true);
        ConfigureClickEventAction longClickEvent =
            new ConfigureClickEventAction(triggerListener, id, onLongClick);
        // Returning true consumes the long press, so no click is delivered after it.
        setOnLongClickListener(v -> { longClickEvent.invoke(v); return true; });
      }
    }
  }
}
