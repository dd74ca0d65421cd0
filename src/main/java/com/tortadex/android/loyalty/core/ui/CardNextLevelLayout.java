/*
 * Fills an inflated aspirational card from a CardAspirationalComponent: the card background, a
 * left-to-right gradient header, a styled level title, an optional level icon and one child row
 * per aspirational item. All of that work happens in onBind, and only when the component carries a
 * style. With a null style no view is touched, so the item list is not cleared either. Child views
 * come from four lazy delegates that are read only inside onBind, which runs after the constructor
 * has inflated the layout. The other ComponentBinder methods pass their arguments on to shared
 * helpers.
 */
package com.tortadex.android.loyalty.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.Icon;
import com.tortadex.loyalty.model.ItemAspirationalComponent;

import java.util.Map;

import kotlin.Lazy;

import unnamed.CardAspirationalComponent;
import unnamed.CardAspirationalComponentStyle;

/**
 * getType returns the same class that is named here as dataType.
 */
@ComponentConfiguration(
    uiType = "card_aspirational_component",
    dataType = CardAspirationalComponent.class
)
public final class CardNextLevelLayout extends ConstraintLayout implements ComponentBinder {
    
    /**
     * A Lazy computes its value on the first getValue. The getters below are called only from
     * onBind, so each lookup runs after the constructor's inflate.
     */
    public final kotlin.Lazy cardHeader$delegate = ViewExtensions.bindView(this, R.id.loyalty_header_level_aspirational);
    public final kotlin.Lazy headerTitle$delegate = ViewExtensions.bindView(this, R.id.loyalty_info_level_card_title_aspirational);
    public final kotlin.Lazy headerIconLevel$delegate = ViewExtensions.bindView(this, R.id.loyalty_medal_level_aspirational);
    public final kotlin.Lazy itemAspirationalLevel$delegate = ViewExtensions.bindView(this, R.id.loyalty_item_aspirational);
    
    private final androidx.constraintlayout.widget.ConstraintLayout getCardHeader() {
        return (ConstraintLayout) cardHeader$delegate.getValue();
    }
    
    private final androidx.appcompat.widget.AppCompatTextView getHeaderTitle() {
        return (AppCompatTextView) headerTitle$delegate.getValue();
    }
    
    private final androidx.appcompat.widget.AppCompatImageView getHeaderIconLevel() {
        return (AppCompatImageView) headerIconLevel$delegate.getValue();
    }
    
    private final androidx.appcompat.widget.LinearLayoutCompat getItemAspirationalLevel() {
        return (LinearLayoutCompat) itemAspirationalLevel$delegate.getValue();
    }
    
    @java.lang.Override()
    public final void onBind(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.base.ComponentDataProtocol data, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        // The cast is unchecked: data of any other type makes onBind throw ClassCastException.
        CardAspirationalComponent component = (CardAspirationalComponent) data;
        CardAspirationalComponentStyle style = component.getStyle();
        // With a null style onBind returns without changing anything, so the header, title, icon
        // and item rows keep whatever an earlier bind set.
        if (style != null) {
            ComponentBackground background = style.getBackground();
            if (background != null) {
                ViewStyler.applyBackground(this, background);
            }
            String startColor = style.getStartColor();
            // This counter numbers the item rows, starting at 0. It is used only inside the item
            // loop further down.
            int index = 0;
            // Both colors must be non-empty before a gradient is built. Otherwise the header keeps
            // its previous background. A non-empty color that Color.parseColor cannot read makes
            // it throw IllegalArgumentException.
            if (startColor != null && startColor.length() != 0) {
                String endColor = style.getEndColor();
                if (endColor != null && endColor.length() != 0) {
                    // Header gets a horizontal gradient between the two style colors, rounded like the card background
                    View cardHeader = getCardHeader();
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    // For example, a start of "#FF0000" and an end of "#0000FF" give a header that
                    // is red at the left and fades to blue at the right.
                    int[] colors = {Color.parseColor(style.getStartColor()), Color.parseColor(style.getEndColor())};
                    GradientDrawable drawable = new GradientDrawable(orientation, colors);
                    // The background is read again here. When it is null the drawable gets no
                    // corner radii, so the header keeps square corners.
                    ComponentBackground headerBackground = style.getBackground();
                    if (headerBackground != null) {
                        BackgroundRoundedBorders roundedBorders = headerBackground.getRoundedBorders();
                        // Each corner is resolved on its own. When the background has no rounded
                        // borders, null goes in for all four corners, and getRoundedRadius alone
                        // decides what radius that gives.
                        float topLeft = LoyaltyViewUtils.getRoundedRadius(cardHeader.getContext(),
                                roundedBorders != null ? roundedBorders.getTopLeft() : null);
                        float topRight = LoyaltyViewUtils.getRoundedRadius(cardHeader.getContext(),
                                roundedBorders != null ? roundedBorders.getTopRight() : null);
                        float bottomLeft = LoyaltyViewUtils.getRoundedRadius(cardHeader.getContext(),
                                roundedBorders != null ? roundedBorders.getBottomLeft() : null);
                        // The four radii fill setCornerRadii as x/y pairs. With topLeft 8 and the
                        // rest 0 the array is {8,8,0,0,0,0,0,0}, which rounds only the top-left
                        // corner.
                        float bottomRight = LoyaltyViewUtils.getRoundedRadius(cardHeader.getContext(),
                                roundedBorders != null ? roundedBorders.getBottomRight() : null);
                        // GradientDrawable expects top-left, top-right, bottom-right, bottom-left
                        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                                bottomRight, bottomRight, bottomLeft, bottomLeft});
                    }
                    // This replaces any earlier header background, including a gradient from a
                    // previous bind.
                    getCardHeader().setBackground(drawable);
                }
            }
            AppCompatTextView headerTitle = getHeaderTitle();
            // The title is styled in two passes. ViewStyler receives the whole StyleableText, and
            // then the same view goes to a shared helper with the title's style, or with null when
            // there is no level title.
            ViewStyler.applyTextStyle(headerTitle, component.getLevelTitle());
            StyleableText title = component.getLevelTitle();
            com.facebook.appevents.internal.d.b(headerTitle, title != null ? title.getStyle() : null);
            Icon icon = component.getLevelIcon();
            // With no icon the header icon view is left as it was. applyIcon receives this
            // component's id and trigger listener, but applyIconStyle receives only the style.
            if (icon != null) {
                AppCompatImageView headerIconLevel = getHeaderIconLevel();
                LoyaltyViewUtils.applyIcon(headerIconLevel, icon, id, triggerListener);
                LoyaltyViewUtils.applyIconStyle(headerIconLevel, icon.getStyle());
            }
            // The container is cleared before rows are added, so rebinding does not stack rows
            // from the last bind. This runs even when the item list is null, which leaves the
            // container empty.
            getItemAspirationalLevel().removeAllViews();
            Iterable items = component.getItemAspirational();
            if (items != null) {
                for (Object item : items) {
                    // The list is a raw Iterable, so each element is cast. An element of any other
                    // type throws ClassCastException.
                    ItemAspirationalComponent itemComponent = (ItemAspirationalComponent) item;
                    ViewGroup itemAspirationalLevel = getItemAspirationalLevel();
                    // A fresh row view is built for every item on every bind. The removeAllViews
                    // call above drops the previous rows.
                    ItemBenefitAspirationalLayout layout = new ItemBenefitAspirationalLayout(getContext());
                    // This runs before addView, so unless the new row already has a parent,
                    // getRootView returns the row itself.
                    View rootView = layout.getRootView();
                    com.facebook.appevents.internal.d.b(rootView, itemComponent.getStyle());
                    // The id comes from the row's own view id, not from this component's id. If
                    // the row sets no id, getId() returns View.NO_ID (-1), so the first two items
                    // bind as "-1_item_aspirational_0" and "-1_item_aspirational_1", and the index
                    // keeps them distinct.
                    layout.onBind(layout.getId() + "_item_aspirational_" + index, itemComponent, triggerListener);
                    // Rows are added after binding, in the iteration order of the item list.
                    itemAspirationalLevel.addView(layout);
                    index++;
                }
            }
        }
    }
    
    /**
     * Only the view and the event are passed on; childrenData is dropped.
     */
    @java.lang.Override()
    public final void onEventPosted(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.event.ComponentEvent event,
    java.util.Map childrenData) {
        com.facebook.appevents.internal.d.w(componentView, event);
    }
    
    /**
     * The view and style are passed straight to the shared helper.
     */
    @java.lang.Override()
    public final void applyBasicStyle(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.base.ComponentStyleProtocol style) {
        com.facebook.appevents.internal.d.b(componentView, style);
    }
    
    /**
     * The class returned here matches the dataType in the class annotation.
     */
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.Class<unnamed.CardAspirationalComponent> getType() {
        return CardAspirationalComponent.class;
    }
    
    @java.lang.Override()
    public final void applyData(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.Nullable()
    com.tortadex.delta_components.model.component.base.ComponentDataProtocol data, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        // This data overload passes all its arguments to a shared helper, together with this
        // binder.
        com.facebook.appevents.internal.d.d(this, id, componentView, data, triggerListener);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final com.tortadex.delta_components.model.component.base.ComponentDataProtocol applyData(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.Nullable()
    java.util.Map childrenData, @org.jetbrains.annotations.NotNull()
    com.tortadex.android.components.ui.EventTriggerListener triggerListener) {
        // The helper's result is cast to CardAspirationalComponent. Any other type makes this
        // throw ClassCastException.
        return (CardAspirationalComponent) com.facebook.appevents.internal.d.c(this, id, componentView, childrenData, triggerListener);
    }
    
    @java.lang.Override()
    public final void applyInitialState(@org.jetbrains.annotations.NotNull()
    android.view.View componentView, @org.jetbrains.annotations.NotNull()
    com.tortadex.delta_components.model.component.states.ComponentState state) {
        // The initial state is passed on unchanged.
        com.facebook.appevents.internal.d.e(componentView, state);
    }
    
    public CardNextLevelLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        // Passes a null AttributeSet and a defStyleAttr of 0 to the three-argument constructor,
        // where inflation happens.
        this(context, null, 0);
    }
    
    public CardNextLevelLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attributeSet) {
        // Passes a defStyleAttr of 0 to the three-argument constructor.
        this(context, attributeSet, 0);
    }
    
    public CardNextLevelLayout(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A non-null root makes inflate attach the layout's children to this view, and the lazy
        // delegates then find their ids among them.
        LayoutInflater.from(context).inflate(R.layout.loyalty_aspirational_card_layout, this);
        // A parent that adds the view
        // with its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
