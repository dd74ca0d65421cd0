/*
 * Component view for PlaceInfoData that inflates its own layout holding an icon, a title and a
 * subtitle. It styles both texts once at construction. On each bind it loads the icon or hides it,
 * then fills in the two texts. The child views sit behind lazies, which are read only after the
 * constructor has inflated the layout. The remaining binder calls go to shared default helpers.
 */
package com.tortadex.android.rts.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import com.facebook.appevents.internal.d;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.rts.model.components.PlaceInfoData;
import com.quanerex.android.authentication.SessionManager2;

import java.util.Map;

import kotlin.Lazy;

/**
 * Registers this view for the rts_place_info UI type with PlaceInfoData as its data type, so
 * component data of that UI type is bound here.
 */
@ComponentConfiguration(dataType = PlaceInfoData.class, uiType = "rts_place_info")
public final class PlaceInfoView extends ConstraintLayout implements ComponentBinder {

    public final Lazy iconLazy;
    public final Lazy titleLazy;
    public final Lazy subtitleLazy;

    private final ImageView getIcon() {
        return (ImageView) iconLazy.getValue();
    }

    private final TextView getTitle() {
        return (TextView) titleLazy.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView) subtitleLazy.getValue();
    }

    public PlaceInfoView(Context context) {
        super(context);

        // Only the lazies are created here. The views are looked up when first read, which happens
        // after the inflate below.
        iconLazy = ViewExtensions.bindView(this, R.id.rts_icon);
        titleLazy = ViewExtensions.bindView(this, R.id.rts_title);
        subtitleLazy = ViewExtensions.bindView(this, R.id.rts_subtitle);

        // Inflating with this view as root attaches the layout's views as its children, and the
        // getters below depend on that.
        LayoutInflater.from(context).inflate(R.layout.rts_place_info, this);

        getTitle().setTextColor(ContextCompat.getColor(context, R.color.rts_grey666));
        SessionManager2.applyTextSize(getTitle(), TextSize.X_SMALL);
        SessionManager2.applyFontFamily(getTitle(), FontFamily.SEMI_BOLD);

        getSubtitle().setTextColor(ContextCompat.getColor(context, R.color.rts_grey666));
        SessionManager2.applyTextSize(getSubtitle(), TextSize.X_SMALL);
        SessionManager2.applyFontFamily(getSubtitle(), FontFamily.REGULAR);

        // The view takes the full parent width and wraps its height to the content.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Class<PlaceInfoData> getType() {
        return PlaceInfoData.class;
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        // The cast throws ClassCastException if the binder is handed data of another type.
        PlaceInfoData placeInfoData = (PlaceInfoData) data;

        // A null icon URL hides the icon view and loads nothing. A non-null URL shows the view
        // again before loading, which matters when the same view is rebound.
        if (placeInfoData.getIcon() != null) {
            ViewExtensions.show(getIcon());
            ImageView icon = getIcon();
            String iconUrl = placeInfoData.getIcon();
            ViewExtensions.loadImage(icon, iconUrl, null);
        } else {
            ViewExtensions.hide(getIcon());
        }
        ViewExtensions.bindText(getTitle(), placeInfoData.getTitle());
        ViewExtensions.bindText(getSubtitle(), placeInfoData.getSubtitle());
    }

    // The remaining binder methods use the shared default component behaviour
    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        // The helper's result is cast to PlaceInfoData, so any other data type returned throws
        // ClassCastException.
        return (PlaceInfoData) d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        d.d(this, id, view, data, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        d.e(view, state);
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        d.w(view, event);
    }
}
