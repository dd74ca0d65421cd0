/*
 * Shows a snackbar-style row with a start text and an end text, and makes the end text post an
 * event when the bound data asks for it. The constructor inflates the snackbar layout into this
 * view. onBind then styles both texts through ViewStyler, sets this row's own visibility, and sets
 * or clears the end text's click listener. The other ComponentBinder hooks pass their arguments on
 * to d unchanged.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.internal.d;
import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.SnackBarComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
        dataType = SnackBarComponentData.class,
        uiType = "snackbar_component"

)
public final class SnackBarComponentLayout extends ConstraintLayout implements ComponentBinder {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Lazy handles read through the private getters, which cast each value to TextView.
     */
    public final Lazy startTextView$delegate = ViewExtensions.bindView(this, R.id.components_snackbar_textview_start);
    public final Lazy endTextView$delegate = ViewExtensions.bindView(this, R.id.components_snackbar_textview_end);

    public SnackBarComponentLayout(final Context context) {
        super(context);

        // Passing this as root attaches the snackbar views as children, so both text views exist
        // before onBind reads them.
        LayoutInflater.from(context).inflate(R.layout.components_snackbar, this);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (SnackBarComponentData) d.c(this, str, view, map, eventTriggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        // A null protocol passes this cast and is rejected by the check on data; another data type
        // throws ClassCastException here.
        SnackBarComponentData data = (SnackBarComponentData) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        // Each text view is styled from its own field of the data, independently of the other.
        ViewStyler.applyTextStyle(getTextViewStart(), data.getTextStart());
        ViewStyler.applyTextStyle(getTextViewEnd(), data.getTextEnd());

        // Only an explicit true shows the row. A null or false flag makes it GONE, so it takes no
        // space in its parent.
        if (LandingUtils.equalsNullSafe(data.getVisible(), true)) {
            ViewExtensions.show(this);
        } else {
            ViewExtensions.gone(this);
        }

        final Map<String, String> events = data.getPostableEvents();

        // The end text only becomes clickable when EVENT_ON_CLICK_SNACKBAR_END is present.
        // Otherwise any listener from an earlier bind of this view is cleared.
        if (events != null && events.get("EVENT_ON_CLICK_SNACKBAR_END") != null) {
            // The listener gets the trigger listener, this component's id, the event value mapped
            // to EVENT_ON_CLICK_SNACKBAR_END and the fixed argument 15.
            getTextViewEnd().setOnClickListener(
                    new RowClickListener(
                            triggerListener,
                            id,
                            events.get("EVENT_ON_CLICK_SNACKBAR_END"),
                            15)
            );
        } else {
            getTextViewEnd().setOnClickListener(null);
        }
    }

    @Override
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        // Passes this layout to d.d as well as the given view.
        d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    private final TextView getTextViewEnd() {
        return (TextView) this.endTextView$delegate.getValue();
    }

    private final TextView getTextViewStart() {
        return (TextView) this.startTextView$delegate.getValue();
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        d.e(view, componentState);
    }

    @Override
    public Class<SnackBarComponentData> getType() {
        return SnackBarComponentData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        d.w(view, componentEvent);
    }
}
