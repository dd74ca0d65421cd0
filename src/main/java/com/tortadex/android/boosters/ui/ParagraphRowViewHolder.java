/*
 * Binds a ParagraphRowData to a row made of one text view with an optional icon on each side. The
 * constructor resolves the three child views once. onBind then writes the text, applies the
 * optional style, resets and redraws each icon, and rebuilds the row's click handling from the
 * data's postable events. A holder is reused for many rows, so each bind clears both icons and
 * both listeners before setting them again, and no earlier row's icon or handler carries over.
 */
package com.tortadex.android.boosters.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.appevents.iap.k;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.boosters.utils.ClickEventHandler;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.boosters.model.Icon;
import com.tortadex.boosters.model.ParagraphRowData;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ParagraphRowViewHolder extends ListViewHolder {
    public static final int DEFAULT_STATE;
    /**
     * The whole row view, kept so that onBind can attach the click and long-click listeners to the
     * full row rather than to a child.
     */
    public final View rowView;
    public final TextView textView;
    public final ImageView rightIcon;
    public final ImageView leftIcon;

    static {
        DEFAULT_STATE = 0;
    }

    public ParagraphRowViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.rowView = view;
        // Ids are looked up inside the given row view, and the results are cast to TextView and
        // ImageView, so the layout must use those widget types under these ids.
        View findViewById = view.findViewById(R.id.flux_components_row_paragraph_text);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.f\u2026nents_row_paragraph_text)");
        this.textView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.flux_components_row_paragraph_right_icon);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.f\u2026row_paragraph_right_icon)");
        this.rightIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.f\u2026_row_paragraph_left_icon)");
        this.leftIcon = (ImageView) findViewById3;
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean refresh) {
        // The cast runs before the null checks, so data of any other type throws
        // ClassCastException; getDataClass names the type expected here.
        ParagraphRowData rowData = (ParagraphRowData) data;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(rowData, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        ViewExtensionKt.setHtmlText(this.textView, rowData.getText());
        ParagraphComponentStyle playStyle = rowData.getStyle();
        // Style is optional: when it is null, gravity, color, size and font are all left untouched
        // on this bind.
        if (playStyle != null) {
            this.textView.setGravity(ViewStyler.getGravityFlags(playStyle.getGravity()));
            String str = playStyle.getColor();
            // Color is applied only when str is non-null and StringsKt.isBlank(str) is false. Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse.
            if (str == null || StringsKt.isBlank(str)) {
            } else {
                this.textView.setTextColor(Color.parseColor(playStyle.getColor()));
            }
            SessionManager2.applyTextSize(this.textView, playStyle.getSize());
            SessionManager2.applyFontFamily(this.textView, playStyle.getFontFamily());
        }
        // The reset happens before the null check, so an icon left over from an earlier row is
        // cleared even when this row has no left icon.
        ViewExtensionKt.resetView(this.leftIcon);
        Icon via = rowData.getLeftIcon();
        if (via != null) {
            // The icon data goes in together with the row id and the event listener, and then the
            // icon's own style is applied to the same ImageView.
            k.c(this.leftIcon, via, id, eventListener);
            k.d(this.leftIcon, via.getStyle());
        }
        ViewExtensionKt.resetView(this.rightIcon);
        Icon via2 = rowData.getRightIcon();
        if (via2 != null) {
            k.c(this.rightIcon, via2, id, eventListener);
            k.d(this.rightIcon, via2.getStyle());
        }
        // Click and long-click listeners and clickable are cleared on every bind, then set again
        // from this row's postable events.
        this.rowView.setOnClickListener(null);
        this.rowView.setOnLongClickListener(null);
        this.rowView.setClickable(false);
        // Only the "ON_CLICK" and "ON_LONG_CLICK" keys are read, and other keys are ignored; the
        // row becomes clickable if either key has a non-null value.
        Map<String, String> rowDataMap = rowData.getPostableEvents();
        if (rowDataMap != null) {
            String postableEvent = rowDataMap.get("ON_CLICK");
            if (postableEvent != null) {
                View view = this.rowView;
                view.setClickable(true);
                // The handler captures the listener, the row id and the event value, and its
                // invoke is adapted to an OnClickListener through a method reference.
                view.setOnClickListener(new ClickEventHandler(eventListener, id, postableEvent)::invoke);
            }
            String postableEvent2 = rowDataMap.get("ON_LONG_CLICK");
            if (postableEvent2 != null) {
                View view2 = this.rowView;
                view2.setClickable(true);
                ClickEventHandler longClickHandler = new ClickEventHandler(eventListener, id, postableEvent2);
                // Returning true consumes the long press, so Android does not also deliver a plain
                // click when the finger is lifted.
                view2.setOnLongClickListener(v -> { longClickHandler.invoke(v); return true; });
            }
        }
    }

    /**
     * Names the data type onBind casts to, and matches the dataType declared for ParagraphRowType.
     */
    @Override
    public final Class getDataClass() {
        return ParagraphRowData.class;
    }
}
