/*
 * Renders a close or back icon at the top of a listing screen from CloseButtonComponentData
 * registered under the "close_button_component" UI type. The constructor inflates the layout and
 * sets the bar to full width, then onBind picks the drawable, tint, left or right placement and
 * click event for the single image view. The generic ComponentBinder calls forward to static
 * methods on d, with the data-typed ones passing this view along.
 */
package com.tortadex.android.listing.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.CloseButtonComponentData;
import com.tortadex.listing.model.component.IconType;
import com.tortadex.listing.model.component.Position;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = CloseButtonComponentData.class, uiType = "close_button_component")
public final class CloseButtonComponentLayout extends FrameLayout implements ComponentBinder {
    public static final int $stable = 0;
    /**
     * Resolves the image view with id listing_close_button_image; it is created before the
     * inflate, and getImage reads it only after the layout exists.
     */
    public final Lazy image$delegate;

    public CloseButtonComponentLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        // The cast means the data built by d.c must be a CloseButtonComponentData for this binder.
        return (CloseButtonComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public Class<CloseButtonComponentData> getType() {
        return CloseButtonComponentData.class;
    }

    public CloseButtonComponentLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final AppCompatImageView getImage() {
        return (AppCompatImageView) this.image$delegate.getValue();
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }

    /**
     * Both shorter constructors end here with a null attribute set and a zero style attribute.
     */
    public CloseButtonComponentLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.image$delegate = ViewExtensions.bindView(this, R.id.listing_close_button_image);
        LayoutInflater.from(context).inflate(R.layout.listing_close_button_layout, this);
        // The bar spans the full width and wraps its
        // height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        int drawableRes;
        CloseButtonComponentData closeButtonComponentData = (CloseButtonComponentData) componentDataProtocol;
        IconType iconType = closeButtonComponentData.getIcon().getIconType();
        // Only CROSS gives the cross; every other icon type shows the back arrow.
        switch (iconType) {
            case CROSS:
                drawableRes = R.drawable.components_appbar_cross;
                break;
            default:
                drawableRes = R.drawable.components_appbar_back_arrow;
                break;
        }
        getImage().setImageResource(drawableRes);
        String color = closeButtonComponentData.getIcon().getColor();
        // With no color the drawable keeps its own colors; a value such as "#FF0000" tints it red,
        // while a string Color.parseColor cannot read throws IllegalArgumentException.
        if (color != null) {
            getImage().setColorFilter(Color.parseColor(color));
        }
        // New FrameLayout params on each bind, so the gravity always matches the current data.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Position position = closeButtonComponentData.getPosition();
        // A null position or any value other than RIGHT puts the icon on the left.
        if (position == Position.RIGHT) {
            layoutParams.gravity = Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.LEFT;
        }
        getImage().setLayoutParams(layoutParams);
        Map<String, String> postableEvents = closeButtonComponentData.getPostableEvents();
        if (postableEvents != null) {
            // Only the "ON_CLICK" entry is used; other postable events are ignored here.
            String eventId = postableEvents.get("ON_CLICK");
            if (eventId != null) {
                AppCompatImageView image = getImage();
                // The handler keeps the trigger listener, the component id and the event id, and
                // its invoke method serves as the click callback.
                image.setOnClickListener(new StopRowTriggerClickHandler(eventTriggerListener, id, eventId)::invoke);
            }
        }
    }
}
