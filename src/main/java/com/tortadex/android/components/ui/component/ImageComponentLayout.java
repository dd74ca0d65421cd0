/*
 * Shows an image whose scale type, bounds adjustment and source come from ImageComponentData.
 * onBind maps the style's scale type onto the platform ImageView.ScaleType, falling back to
 * CENTER_INSIDE when the style or its scale type is missing. It enables adjustViewBounds only when
 * the style's autoScaling is true, then loads the image by its id. The other ComponentBinder
 * methods delegate to a shared helper, and posted events get no extra handling.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.ImageComponentData;
import com.tortadex.delta_components.model.component.ImageComponentScaleType;
import com.tortadex.delta_components.model.component.ImageComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

@ComponentConfiguration(dataType = ImageComponentData.class, uiType = "image_component")
public final class ImageComponentLayout extends AppCompatImageView implements ComponentBinder {
    /**
     * This class has only a Context constructor, so it cannot be inflated from XML with
     * attributes. Its FrameLayout params give match-parent width and wrap-content height.
     */
    public ImageComponentLayout(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        return com.facebook.appevents.internal.d.c(this, id, view, map, triggerListener);
    }

    @Override
    public void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, data, triggerListener);
    }

    @Override
    public void applyBasicStyle(View view, ComponentStyleProtocol data) {
        com.facebook.appevents.internal.d.b(view, data);
    }

    @Override
    public void applyInitialState(View view, ComponentState data) {
        com.facebook.appevents.internal.d.e(view, data);
    }

    @Override
    public Class<ImageComponentData> getType() {
        return ImageComponentData.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        ImageView.ScaleType scaleType;
        Boolean autoScaling;
        // The cast runs before the null checks, so data of a different type throws
        // ClassCastException first, while null data passes the cast and then fails the check.
        ImageComponentData imageComponentData = (ImageComponentData) data;
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(imageComponentData, "data");
        LandingUtils.checkNotNullParameter(triggerListener, "triggerListener");
        ImageComponentScaleType scaleType2 = null;
        ImageComponentStyle style = imageComponentData.getStyle();
        if (style != null) {
            scaleType2 = style.getScaleType();
        }
        // CENTER_INSIDE is used when the style or its scale type is absent. This also keeps a null
        // value out of the switch below.
        if (scaleType2 == null) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
        } else {
            // Each model constant maps to the platform scale type with the same name. A constant
            // not listed here throws NoWhenBranchMatchedException.
            switch (scaleType2) {
                case MATRIX:
                    scaleType = ImageView.ScaleType.MATRIX;
                    break;
                case FIT_XY:
                    scaleType = ImageView.ScaleType.FIT_XY;
                    break;
                case FIT_START:
                    scaleType = ImageView.ScaleType.FIT_START;
                    break;
                case FIT_CENTER:
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                case FIT_END:
                    scaleType = ImageView.ScaleType.FIT_END;
                    break;
                case CENTER:
                    scaleType = ImageView.ScaleType.CENTER;
                    break;
                case CENTER_CROP:
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                    break;
                case CENTER_INSIDE:
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        setScaleType(scaleType);
        ImageComponentStyle style2 = imageComponentData.getStyle();
        // The value is false when the style is null or autoScaling is null. For example, a style
        // with autoScaling = true enables bounds adjustment, and a missing style disables it.
        setAdjustViewBounds(style2 != null && (autoScaling = style2.getAutoScaling()) != null ? autoScaling : false);
        // The image id is passed as the source to load, after the scale type and bounds settings
        // are already applied.
        ViewExtensions.loadImage(this, imageComponentData.getImageId(), null);
    }

    @Override
    public void onEventPosted(View view, ComponentEvent data, Map map) {
        com.facebook.appevents.internal.d.w(view, data);
    }
}
