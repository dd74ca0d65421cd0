/*
 * Draws a row of small dots as a carousel position indicator. onBind stores the style, records the
 * initially focused index and builds one fixed-size view per dot. It keeps them in the dots list
 * in the same order it adds them to the LinearLayout container. onEventPosted moves the highlight
 * when a SelectDotsPositionEvent arrives, restyling only the old and new dot. styleDot reads the
 * style stored by onBind, so it must not run before a bind, and detaching from the window empties
 * the dots list so later position events are ignored.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.component.CarouselDotsComponentData;
import com.tortadex.delta_components.model.component.CarouselDotsComponentStyle;
import com.tortadex.delta_components.model.component.SelectDotsPositionEvent;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = CarouselDotsComponentData.class, uiType = "carousel_dots_component")
public final class CarouselDotsComponentLayout extends ConstraintLayout implements ComponentBinder {
    public final Lazy dotContainerView = ViewExtensions.bindView(this, R.id.carousel_dots_container);
    /**
     * Index i in this list is the i-th dot added to the container; onEventPosted relies on this
     * for its bounds checks and lookups.
     */
    public final ArrayList<View> dots = new ArrayList<>();
    /**
     * Taken as is from initialFocused, so it may lie outside 0..dots.size()-1. In that case no dot
     * is highlighted until an event selects one.
     */
    public int focusedIndex;
    /**
     * Null until onBind runs; styleDot dereferences it and would throw NullPointerException before
     * then.
     */
    public CarouselDotsComponentStyle style;

    public CarouselDotsComponentLayout(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.components_carousel_dots_component, this);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height, so the layout sizes itself to
        // its dots.
        setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
    }

    @Override
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (CarouselDotsComponentData) com.facebook.appevents.internal.d.c(this, str, view, map, eventTriggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        CarouselDotsComponentData carouselDotsComponentData;
        carouselDotsComponentData = (CarouselDotsComponentData) componentDataProtocol;
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(carouselDotsComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "triggerListener");
        // The style must be stored before the loop below, because each styleDot call reads it.
        this.style = carouselDotsComponentData.getStyle();
        this.focusedIndex = carouselDotsComponentData.getInitialFocused();
        // A quantity of zero or less builds no dots, which leaves every later position event out
        // of bounds.
        int quantity = carouselDotsComponentData.getQuantity();
        int i = 0;
        while (i < quantity) {
            int viewId = View.generateViewId();
            Context context = getContext();
            View view = new View(context);
            view.setId(viewId);
            Integer width = 8;
            Context context3 = getContext();
            LandingUtils.checkNotNullValue(context3, "this.context");
            // Each dot is 8 dp square, converted to pixels with the current context.
            int dpToPx = ViewStyler.dpToPx(width, context3);
            Integer height = 8;
            Context context4 = getContext();
            LandingUtils.checkNotNullValue(context4, "this.context");
            view.setLayoutParams(new LinearLayout.LayoutParams(dpToPx, ViewStyler.dpToPx(height, context4)));
            Integer horizontal = 4;
            Context context5 = getContext();
            LandingUtils.checkNotNullValue(context5, "this.context");
            int dpToPx2 = ViewStyler.dpToPx(horizontal, context5);
            Integer vertical = 4;
            Context context6 = getContext();
            LandingUtils.checkNotNullValue(context6, "this.context");
            // Sets margins of 4 dp horizontally and vertically; the final argument 10 is passed to
            // ViewExtensions.setMargins unchanged.
            ViewExtensions.setMargins(view, dpToPx2, ViewStyler.dpToPx(vertical, context6), 10);
            // For example, initialFocused 2 with quantity 4 gives dot 2 the selected color and
            // dots 0, 1 and 3 the plain color.
            styleDot(view, i == this.focusedIndex);
            this.dots.add(view);
            getDotContainer().addView(view);
            i++;
        }
    }

    private final LinearLayout getDotContainer() {
        return (LinearLayout) this.dotContainerView.getValue();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the list is cleared and the views stay in the container, but with an empty list
        // every later position event fails the bounds check.
        this.dots.clear();
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        LandingUtils.checkParameterNotNull(view, "view");
        com.facebook.appevents.internal.d.w(view, componentEvent);
        if (componentEvent instanceof SelectDotsPositionEvent) {
            String position = ((SelectDotsPositionEvent) componentEvent).getPosition();
            // A null or non-numeric event position falls back to the map: for example, a position
            // of "abc" with the map {position=3} selects index 3.
            Integer position2 = position != null ? kotlin.text.StringsKt.toIntOrNull(position) : null;
            if (position2 == null) {
                // Fall back to the "position" entry of the event map
                Object mapPosition = map != null ? map.get("position") : null;
                position2 = mapPosition != null ? kotlin.text.StringsKt.toIntOrNull(mapPosition.toString()) : null;
                if (position2 == null) {
                    return;
                }
            }
            int index = position2;
            // Out-of-range indexes, negative ones included, are ignored and leave the current
            // highlight untouched.
            if (index < 0 || index >= this.dots.size()) {
                return;
            }
            // The old focus is checked on its own because it may never have been a valid index.
            // With focus 1 and an event for 3 on five dots, dot 1 reverts to the plain color and
            // dot 3 takes the selected color.
            if (this.focusedIndex >= 0 && this.focusedIndex < this.dots.size()) {
                styleDot(this.dots.get(this.focusedIndex), false);
            }
            styleDot(this.dots.get(index), true);
            this.focusedIndex = index;
        }
    }

    public final void styleDot(View view, boolean z) {
        PaintDrawable drawable;
        if (z) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both style colors must be valid color strings.
            int parseColor = Color.parseColor(this.style.getSelectedColor());
            drawable = new PaintDrawable(parseColor);
        } else {
            int parseColor2 = Color.parseColor(this.style.getColor());
            drawable = new PaintDrawable(parseColor2);
        }
        // The radius is in pixels, not dp, so its effect on the 8 dp dot varies with screen
        // density.
        drawable.setCornerRadius(10.0f);
        view.setBackground(drawable);
    }

    @Override
    public Class<CarouselDotsComponentData> getType() {
        return CarouselDotsComponentData.class;
    }
}
