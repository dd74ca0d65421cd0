/*
 * Renders a check-in place card, registered as uiType check_in_place_info with PlaceInfoData as
 * its data, showing an optional icon, a title and a subtitle. The constructor inflates the layout
 * into the view itself and fixes the text styling, while onBind fills the children for each data
 * item. Child views are found lazily through bound delegates, reached only via the private
 * getters. The remaining binder methods pass their arguments straight to static helpers in d.
 */
package com.tortadex.android.checkin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.internal.d;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.checkin.model.PlaceInfoData;
import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(dataType = PlaceInfoData.class, uiType = "check_in_place_info")
public final class PlaceInfoView extends ConstraintLayout implements ComponentBinder {

    /**
     * bindView defers the id lookup until the first getValue, so these delegates must not be read
     * before the constructor inflates the layout.
     */
    public final Lazy icon$delegate = ViewExtensions.bindView(this, R.id.check_in_icon);

    public final Lazy title$delegate = ViewExtensions.bindView(this, R.id.check_in_title);

    public final Lazy subtitle$delegate = ViewExtensions.bindView(this, R.id.check_in_subtitle);

    public PlaceInfoView(Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.check_in_place_info, this);
        // Styling must follow inflation because the getters resolve their views from the inflated
        // children. Title and subtitle differ only in font weight.
        getTitle().setTextColor(ContextCompat.getColor(context, R.color.check_in_grey666));
        SessionManager2.applyTextSize(getTitle(), TextSize.X_SMALL);
        SessionManager2.applyFontFamily(getTitle(), FontFamily.SEMI_BOLD);
        getSubtitle().setTextColor(ContextCompat.getColor(context, R.color.check_in_grey666));
        SessionManager2.applyTextSize(getSubtitle(), TextSize.X_SMALL);
        SessionManager2.applyFontFamily(getSubtitle(), FontFamily.REGULAR);
        // The view sets its own params to full parent width and content height. A parent that
        // assigns other params when adding it replaces these.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map map, EventTriggerListener triggerListener) {
        // This overload takes the raw map and must yield PlaceInfoData; the cast throws
        // ClassCastException otherwise.
        return (PlaceInfoData) d.c(this, id, view, map, triggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        PlaceInfoData placeInfoData = (PlaceInfoData) data;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(placeInfoData, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");
        // A null icon URL hides the icon. A non-null one shows it before loading, so an icon
        // hidden by an earlier bind becomes visible again when rebound with a URL.
        if (placeInfoData.getIcon() != null) {
            ViewExtensions.show(getIcon());
            ImageView icon = getIcon();
            String iconUrl = placeInfoData.getIcon();
            LandingUtils.checkNotNull(iconUrl);
            ViewExtensions.loadImage(icon, iconUrl, null);
        } else {
            ViewExtensions.hide(getIcon());
        }
        // Title and subtitle are set on every call, whichever icon branch ran, so a rebind always
        // passes the new texts.
        ViewExtensions.bindText(getTitle(), placeInfoData.getTitle());
        ViewExtensions.bindText(getSubtitle(), placeInfoData.getSubtitle());
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        d.d(this, id, view, data, triggerListener);
    }

    private final ImageView getIcon() {
        return (ImageView) this.icon$delegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.title$delegate.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView) this.subtitle$delegate.getValue();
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
    public Class<PlaceInfoData> getType() {
        // Returns the same class as the dataType in the ComponentConfiguration annotation, keeping
        // the two registrations consistent.
        return PlaceInfoData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map map) {
        d.w(view, event);
    }
}
