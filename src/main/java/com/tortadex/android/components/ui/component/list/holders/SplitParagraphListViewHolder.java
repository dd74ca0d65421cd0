/*
 * Binds a row with left, sub-left and right texts, an optional left icon, and click events. The
 * constructor looks up the four child views once. onBind styles the texts, then shows and loads
 * the icon or hides it. It attaches click listeners only for event ids found in the data's
 * postable events map under "ON_LEFT_ICON_CLICK" and "ON_CLICK". Both listeners are cleared before
 * any new one is set, so a bind whose data lacks an event does not keep a listener from earlier
 * data.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.processing.i;

import com.google.maps.android.clustering.c;
import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.SplitParagraphComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class SplitParagraphListViewHolder extends com.tortadex.android.components.ui.component.list.holders.ListViewHolder<SplitParagraphComponentData> {

    @NotNull
    private final View view;
    @NotNull
    private final TextView leftText;
    @NotNull
    private final TextView subLeftText;
    @NotNull
    private final TextView rightText;
    @NotNull
    private final ImageView leftIcon;


    @Override
    @NotNull
    public Class<SplitParagraphComponentData> getDataClass() {
        return SplitParagraphComponentData.class;
    }

    @Override
    public void onBind(@NotNull String id, @NotNull SplitParagraphComponentData data, EventTriggerListener eventListener, boolean forceUpdate) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        // Each text view is styled from its own entry in the data, in the same order on every
        // bind.
        ViewStyler.applyTextStyle(leftText, data.getLeftText());
        ViewStyler.applyTextStyle(rightText, data.getRightText());
        ViewStyler.applyTextStyle(subLeftText, data.getSubLeftText());
        com.facebook.appevents.internal.d.b(this.view, data.getStyle());
        // A present icon is shown and loaded; an absent one is hidden in the else branch.
        if (data.getLeftIcon() != null) {
            ViewExtensions.show(this.leftIcon);
            ViewExtensions.loadImage(this.leftIcon, data.getLeftIcon(), null);
            // The icon's listener and clickable flag are reset first; setting a non-null listener
            // later makes the view clickable again.
            leftIcon.setOnClickListener(null);
            leftIcon.setClickable(false);
            Map<String, String> postableEvents = data.getPostableEvents();
            if (postableEvents != null) {
                // The icon listener is attached only when the map exists and has a non-null value
                // for this exact key.
                final String onLeftIconClick = postableEvents.get("ON_LEFT_ICON_CLICK");
                if (onLeftIconClick != null) {
                    leftIcon.setOnClickListener(new RowClickListener(eventListener, id, onLeftIconClick, 26));
                }
            }
        } else {
            ViewExtensions.hide(leftIcon);
        }
        // The row listener is cleared on every bind, whether or not there is an icon, so a row
        // without "ON_CLICK" data does not respond to clicks.
        this.view.setOnClickListener(null);
        Map<String, String> postableEvents = data.getPostableEvents();
        if (postableEvents != null) {
            final String event = postableEvents.get("ON_CLICK");
            if (event != null) {
                this.view.setOnClickListener(new RowClickListener(eventListener, id, event, 27));
            }
        }
    }

    /**
     * Builds an EventTrigger2 from the row id, the event id and the value i.y returns for
     * "item_id" and the id, then passes it to the listener's trigger method.
     */
    private static final void lambdaLeftIconClick(final EventTriggerListener $eventListener, final String $id, final String $eventId, View view) {
        LandingUtils.checkParameterNotNull($eventListener, "$eventListener");
        LandingUtils.checkParameterNotNull($id, "$id");
        LandingUtils.checkParameterNotNull($eventId, "$eventId");
        $eventListener.trigger(new EventTrigger2($id, $eventId, i.y("item_id", $id)));
    }

    private static final void lambdaRowClick(EventTriggerListener eventListener, final String $id, final String $eventId, View it) {
        c.n(eventListener, "$eventListener", $id, "$id", $eventId, "$eventId", $id, $eventId, null);
    }

    // Entry points used by the shared click listener
    public static void dispatchRowClick(EventTriggerListener eventListener, String id, String eventId, View view) {
        lambdaRowClick(eventListener, id, eventId, view);
    }

    /**
     * Forwards directly to lambdaLeftIconClick, whose null checks cover the listener, id and event
     * id.
     */
    public static void dispatchLeftIconClick(EventTriggerListener eventListener, String id, String eventId, View view) {
        lambdaLeftIconClick(eventListener, id, eventId, view);
    }

    public SplitParagraphListViewHolder(@NotNull View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.view = view;
        // Each child is found by id, null-checked and cast; a cast throws ClassCastException if
        // the layout has a different view type under that id.
        View findViewById = view.findViewById(R.id.flux_components_paragraph_left);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.f\u2026omponents_paragraph_left)");
        this.leftText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.flux_components_paragraph_right);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.f\u2026mponents_paragraph_right)");
        this.rightText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.flux_components_split_image_left);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.f\u2026ponents_split_image_left)");
        this.leftIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.flux_components_sub_paragraph_left);
        LandingUtils.checkNotNullValue(findViewById4, "view.findViewById(R.id.f\u2026nents_sub_paragraph_left)");
        this.subLeftText = (TextView) findViewById4;
    }

    @NotNull
    public final View getView() {
        return view;
    }
}
