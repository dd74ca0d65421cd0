/*
 * Binds a ParagraphNoMarginRowData row into a reused row view with the same child ids as the
 * paragraph row. The constructor caches the text, selection marker and icon views, and onBind
 * fills them. onBind sets the text, applies the optional style through applyStyle, shows or hides
 * each icon by whether its source is null, and toggles the marker. It attaches click listeners for
 * event ids found under "ON_RIGHT_ICON_CLICK", "ON_LEFT_ICON_CLICK" and "ON_CLICK" in the postable
 * events map.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.processing.i;

import com.google.maps.android.clustering.c;
import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.list.ParagraphNoMarginRowData;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ParagraphUnmarginListViewHolder extends ListViewHolder<ParagraphNoMarginRowData> {
    private final View view;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final View selectView;
    private final TextView text;

    /**
     * The children are cast as they are stored, so the text id must name a TextView and both icon
     * ids must name ImageViews, or a ClassCastException is thrown.
     */
    public ParagraphUnmarginListViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.view = view;
        View textView = view.findViewById(R.id.flux_components_row_paragraph_text);
        LandingUtils.checkNotNullValue(textView, "view.findViewById(R.id.f\u2026nents_row_paragraph_text)");
        this.text = (TextView) textView;
        View selectionView = view.findViewById(R.id.flux_components_row_paragraph_selection);
        LandingUtils.checkNotNullValue(selectionView, "view.findViewById(R.id.f\u2026_row_paragraph_selection)");
        this.selectView = selectionView;
        View rightIconView = view.findViewById(R.id.flux_components_row_paragraph_rigth_icon);
        LandingUtils.checkNotNullValue(rightIconView, "view.findViewById(R.id.f\u2026row_paragraph_rigth_icon)");
        this.rightIcon = (ImageView) rightIconView;
        View leftIconView = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
        LandingUtils.checkNotNullValue(leftIconView, "view.findViewById(R.id.f\u2026_row_paragraph_left_icon)");
        this.leftIcon = (ImageView) leftIconView;
    }

    /**
     * Gravity, size and font family are always applied. Text color is set only for a non-null
     * color that the StringsKt.isBlank check rejects; otherwise the current color is kept.
     */
    private final void applyStyle(ParagraphComponentStyle paragraphComponentStyle) {
        this.text.setGravity(ViewStyler.getGravityFlags(paragraphComponentStyle.getGravity()));
        String currentColor = paragraphComponentStyle.getColor();
        if (currentColor != null) {
            if (!StringsKt.isBlank(currentColor)) {
                TextView textView = this.text;
                String color = paragraphComponentStyle.getColor();
                // Color.parseColor throws IllegalArgumentException for an unparsable string such
                // as "#12345", so a malformed color stops the bind.
                textView.setTextColor(Color.parseColor(color));
            }
        }
        SessionManager2.applyTextSize(this.text, paragraphComponentStyle.getSize());
        SessionManager2.applyFontFamily(this.text, paragraphComponentStyle.getFontFamily());
    }

    /**
     * Hands the listener, id and event id, each followed by its parameter name, then id, event id
     * and null, to c.n.
     */
    public static void forwardClickEvent(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        c.n(eventTriggerListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
    }

    /**
     * Parameter checks run first, then one EventTrigger2 carries the id, the event id and i.y
     * applied to "item_id" and the id.
     */
    public static void triggerItemClickEvent(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        LandingUtils.checkParameterNotNull(eventTriggerListener, "$eventListener");
        LandingUtils.checkParameterNotNull(id, "$id");
        LandingUtils.checkParameterNotNull(eventId, "$eventId");
        eventTriggerListener.trigger(new EventTrigger2(id, eventId, i.y("item_id", id)));
    }

    /**
     * Its body matches triggerItemClickEvent.
     */
    public static void triggerItemEvent(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        LandingUtils.checkParameterNotNull(eventTriggerListener, "$eventListener");
        LandingUtils.checkParameterNotNull(id, "$id");
        LandingUtils.checkParameterNotNull(eventId, "$eventId");
        eventTriggerListener.trigger(new EventTrigger2(id, eventId, i.y("item_id", id)));
    }

    @Override
    public Class<ParagraphNoMarginRowData> getDataClass() {
        return ParagraphNoMarginRowData.class;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public void onBind(String id, ParagraphNoMarginRowData paragraphNoMarginRowData, EventTriggerListener eventTriggerListener, boolean selected) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(paragraphNoMarginRowData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        ViewExtensions.bindText(this.text, paragraphNoMarginRowData.getText());
        ParagraphComponentStyle style = paragraphNoMarginRowData.getStyle();
        if (style != null) {
            applyStyle(style);
        }
        if (paragraphNoMarginRowData.getRightIcon() != null) {
            ViewExtensions.show(this.rightIcon);
            ImageView rightIconView = this.rightIcon;
            String rightIconSource = paragraphNoMarginRowData.getRightIcon();
            LandingUtils.checkNotNull(rightIconSource);
            ViewExtensions.loadImage(rightIconView, rightIconSource, null);
            // A listener is attached only when the map exists and holds "ON_RIGHT_ICON_CLICK".
            Map<String, String> postableEvents = paragraphNoMarginRowData.getPostableEvents();
            if (postableEvents != null) {
                String rightIconEventId = postableEvents.get("ON_RIGHT_ICON_CLICK");
                if (rightIconEventId != null) {
                    // setOnClickListener also marks the icon clickable. The integer argument is
                    // different at each RowClickListener call site.
                    this.rightIcon.setOnClickListener(new RowClickListener(eventTriggerListener, id, rightIconEventId, 21));
                }
            }
        } else {
            ViewExtensions.hide(this.rightIcon);
        }
        if (paragraphNoMarginRowData.getLeftIcon() != null) {
            ViewExtensions.show(this.leftIcon);
            ImageView leftIconView = this.leftIcon;
            String leftIconSource = paragraphNoMarginRowData.getLeftIcon();
            LandingUtils.checkNotNull(leftIconSource);
            ViewExtensions.loadImage(leftIconView, leftIconSource, null);
            // Same lookup as for the right icon, using the "ON_LEFT_ICON_CLICK" key.
            Map<String, String> leftPostableEvents = paragraphNoMarginRowData.getPostableEvents();
            if (leftPostableEvents != null) {
                String leftIconEventId = leftPostableEvents.get("ON_LEFT_ICON_CLICK");
                if (leftIconEventId != null) {
                    this.leftIcon.setOnClickListener(new RowClickListener(eventTriggerListener, id, leftIconEventId, 22));
                }
            }
        } else {
            ViewExtensions.hide(this.leftIcon);
        }
        // Shown only when the row is both selected and selectable. selected=true with
        // getSelectable() false hides the marker.
        if (!selected || !paragraphNoMarginRowData.getSelectable()) {
            ViewExtensions.hide(this.selectView);
        } else {
            ViewExtensions.show(this.selectView);
        }
        // The whole row gets a listener only when "ON_CLICK" maps to an event id.
        Map<String, String> rowPostableEvents = paragraphNoMarginRowData.getPostableEvents();
        if (rowPostableEvents != null) {
            String clickEventId = rowPostableEvents.get("ON_CLICK");
            if (clickEventId != null) {
                this.view.setOnClickListener(new RowClickListener(eventTriggerListener, id, clickEventId, 23));
            }
        }
    }
}
