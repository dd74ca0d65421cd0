/*
 * Binds a ParagraphRowData row into a reused row view. The constructor looks up the text,
 * selection marker and both icon views once, and onBind fills them for each row. onBind sets the
 * text and applies the optional style through applyStyle. It then shows or hides each icon by
 * whether its source is null, toggles the selection marker, and attaches click listeners only for
 * event ids found in the postable events map under "ON_RIGHT_ICON_CLICK", "ON_LEFT_ICON_CLICK" and
 * "ON_CLICK".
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
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ParagraphListViewHolder extends ListViewHolder<ParagraphRowData> {
    private final View view;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final View selectView;
    private final TextView text;

    /**
     * Each child is looked up once and kept in a final field, so onBind does no lookups. The casts
     * require the text id to name a TextView and both icon ids to name ImageViews; otherwise a
     * ClassCastException is thrown here.
     */
    public ParagraphListViewHolder(View view) {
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
     * Gravity, size and font family are applied on every call. Text color changes only when the
     * style's color is non-null and the StringsKt.isBlank check on it is false; otherwise the TextView keeps the
     * color it already had.
     */
    private final void applyStyle(ParagraphComponentStyle paragraphComponentStyle) {
        this.text.setGravity(ViewStyler.getGravityFlags(paragraphComponentStyle.getGravity()));
        String currentColor = paragraphComponentStyle.getColor();
        if (currentColor != null) {
            if (!StringsKt.isBlank(currentColor)) {
                TextView textView = this.text;
                String color = paragraphComponentStyle.getColor();
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse, such as "#12345", so a
                // malformed color ends the bind with that exception.
                textView.setTextColor(Color.parseColor(color));
            }
        }
        SessionManager2.applyTextSize(this.text, paragraphComponentStyle.getSize());
        SessionManager2.applyFontFamily(this.text, paragraphComponentStyle.getFontFamily());
    }

    /**
     * Passes the listener, id and event id, each followed by its parameter name, then id, event id
     * and null, on to c.n.
     */
    public static void forwardClickEvent(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        c.n(eventTriggerListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
    }

    /**
     * Runs the three parameter checks before calling trigger once with an EventTrigger2 made from
     * the id, the event id and i.y applied to "item_id" and the id.
     */
    public static void triggerItemClickEvent(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        LandingUtils.checkParameterNotNull(eventTriggerListener, "$eventListener");
        LandingUtils.checkParameterNotNull(id, "$id");
        LandingUtils.checkParameterNotNull(eventId, "$eventId");
        eventTriggerListener.trigger(new EventTrigger2(id, eventId, i.y("item_id", id)));
    }

    /**
     * Same body as triggerItemClickEvent, so equal arguments give the same trigger call.
     */
    public static void triggerItemEvent(final EventTriggerListener eventTriggerListener, final String id, final String eventId, View view) {
        LandingUtils.checkParameterNotNull(eventTriggerListener, "$eventListener");
        LandingUtils.checkParameterNotNull(id, "$id");
        LandingUtils.checkParameterNotNull(eventId, "$eventId");
        eventTriggerListener.trigger(new EventTrigger2(id, eventId, i.y("item_id", id)));
    }

    @Override
    public Class<ParagraphRowData> getDataClass() {
        return ParagraphRowData.class;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public void onBind(String id, ParagraphRowData paragraphRowData, EventTriggerListener eventTriggerListener, boolean selected) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(paragraphRowData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        ViewExtensions.bindText(this.text, paragraphRowData.getText());
        ParagraphComponentStyle style = paragraphRowData.getStyle();
        if (style != null) {
            applyStyle(style);
        }
        if (paragraphRowData.getRightIcon() != null) {
            ViewExtensions.show(this.rightIcon);
            ImageView rightIconView = this.rightIcon;
            String rightIconSource = paragraphRowData.getRightIcon();
            LandingUtils.checkNotNull(rightIconSource);
            ViewExtensions.loadImage(rightIconView, rightIconSource, null);
            // setOnClickListener marks a view clickable even when given null, so
            // setClickable(false) must follow. The reset keeps a reused icon from firing the event
            // of an earlier row.
            this.rightIcon.setOnClickListener(null);
            this.rightIcon.setClickable(false);
            // With no map, or no "ON_RIGHT_ICON_CLICK" key, the icon stays visible but not
            // clickable.
            Map<String, String> postableEvents = paragraphRowData.getPostableEvents();
            if (postableEvents != null) {
                String rightIconEventId = postableEvents.get("ON_RIGHT_ICON_CLICK");
                if (rightIconEventId != null) {
                    // Setting a listener makes the icon clickable again. Each RowClickListener
                    // call site in these holders passes a different integer.
                    this.rightIcon.setOnClickListener(new RowClickListener(eventTriggerListener, id, rightIconEventId, 18));
                }
            }
        } else {
            ViewExtensions.hide(this.rightIcon);
        }
        if (paragraphRowData.getLeftIcon() != null) {
            ViewExtensions.show(this.leftIcon);
            ImageView leftIconView = this.leftIcon;
            String leftIconSource = paragraphRowData.getLeftIcon();
            LandingUtils.checkNotNull(leftIconSource);
            ViewExtensions.loadImage(leftIconView, leftIconSource, null);
            // Same reset as for the right icon, so a reused left icon reacts only when this row
            // maps "ON_LEFT_ICON_CLICK".
            this.leftIcon.setOnClickListener(null);
            this.leftIcon.setClickable(false);
            Map<String, String> leftPostableEvents = paragraphRowData.getPostableEvents();
            if (leftPostableEvents != null) {
                String leftIconEventId = leftPostableEvents.get("ON_LEFT_ICON_CLICK");
                if (leftIconEventId != null) {
                    this.leftIcon.setOnClickListener(new RowClickListener(eventTriggerListener, id, leftIconEventId, 19));
                }
            }
        } else {
            ViewExtensions.hide(this.leftIcon);
        }
        // The marker shows only when both are true. selected=true with a non-selectable row hides
        // it, and so does selected=false with a selectable one.
        if (!selected || !paragraphRowData.getSelectable()) {
            ViewExtensions.hide(this.selectView);
        } else {
            ViewExtensions.show(this.selectView);
        }
        // Cleared first so that a row with no "ON_CLICK" event keeps no listener from an earlier
        // row.
        this.view.setOnClickListener(null);
        Map<String, String> rowPostableEvents = paragraphRowData.getPostableEvents();
        if (rowPostableEvents != null) {
            String clickEventId = rowPostableEvents.get("ON_CLICK");
            if (clickEventId != null) {
                this.view.setOnClickListener(new RowClickListener(eventTriggerListener, id, clickEventId, 20));
            }
        }
    }
}
