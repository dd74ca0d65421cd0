/*
 * Binds a SelectableParagraphRowData item to one list row: the paragraph text and its optional
 * style, an optional image on each side, a selection marker and an optional click event. The
 * constructor looks up the four child views once, and the null checks make a layout that lacks any
 * of them fail at creation rather than at bind time. onBind is called each time the holder is
 * reused for another item. Because of that, every icon and the selection marker are explicitly
 * shown or hidden, and the click listener is cleared before it may be set again, so no state
 * carries over from the item bound before.
 */
package com.tortadex.android.pickup.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.list.SelectableParagraphRowData;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.text.StringsKt;

public final class SelectableParagraphViewHolder extends ListViewHolder {
    public static final int VIEW_TYPE = 0;
    public final View rootView;
    public final TextView paragraphText;
    public final View selectionView;
    public final ImageView rightIcon;
    public final ImageView leftIcon;

    public SelectableParagraphViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.rootView = view;
        View findViewById = view.findViewById(R.id.flux_components_row_paragraph_text);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.f…nents_row_paragraph_text)");
        this.paragraphText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.flux_components_row_paragraph_selection);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.f…_row_paragraph_selection)");
        this.selectionView = findViewById2;
        View findViewById3 = view.findViewById(R.id.flux_components_row_paragraph_rigth_icon);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.f…row_paragraph_rigth_icon)");
        this.rightIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
        LandingUtils.checkNotNullValue(findViewById4, "view.findViewById(R.id.f…_row_paragraph_left_icon)");
        this.leftIcon = (ImageView) findViewById4;
    }

    /**
     * The list uses this class to match data to this holder, and onBind relies on that match when
     * it casts its data argument.
     */
    @Override
    public final Class getDataClass() {
        return SelectableParagraphRowData.class;
    }

    @Override
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener, boolean z) {
        ComponentDataProtocol componentDataProtocol2 = componentDataProtocol;
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(componentDataProtocol2, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        // Any data type other than SelectableParagraphRowData would throw ClassCastException here,
        // so this holder must only receive the class that getDataClass reports.
        SelectableParagraphRowData selectableParagraphRowData = (SelectableParagraphRowData)componentDataProtocol2;
        TextView textView = this.paragraphText;
        textView.setText(selectableParagraphRowData.getText());
        ParagraphComponentStyle paragraphStyle = selectableParagraphRowData.getStyle();
        if (paragraphStyle != null) {
            // The whole style block is skipped when getStyle returns null, which leaves gravity,
            // color, size and font untouched.
            textView.setGravity(ViewStyler.getGravityFlags(paragraphStyle.getGravity()));
            // The flag stays 1, so no color is applied, when the color is null or blank (for
            // example "" or "  "); a value such as "#FF0000" sets it to 0.
            int i = 1;
            // Only apply a color that is present and not blank
            if (paragraphStyle.getColor() != null && !StringsKt.isBlank(paragraphStyle.getColor())) {
                i = 0;
            }
            if (i == 0) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a malformed style color fails the bind.
                textView.setTextColor(Color.parseColor(paragraphStyle.getColor()));
            }
            SessionManager2.applyTextSize(textView, paragraphStyle.getSize());
            SessionManager2.applyFontFamily(textView, paragraphStyle.getFontFamily());
        }
        if (selectableParagraphRowData.getRightIcon() != null) {
            ViewExtensions.show(this.rightIcon);
            ImageView imageView = this.rightIcon;
            String rightIcon2 = selectableParagraphRowData.getRightIcon();
            // The getter is called a second time here, so its result is checked again before being
            // handed to the image loader.
            LandingUtils.checkNotNull(rightIcon2);
            ViewExtensions.loadImage(imageView, rightIcon2, null);
        } else {
            ViewExtensions.hide(this.rightIcon);
        }
        if (selectableParagraphRowData.getLeftIcon() != null) {
            ViewExtensions.show(this.leftIcon);
            ImageView imageView2 = this.leftIcon;
            String leftIcon2 = selectableParagraphRowData.getLeftIcon();
            LandingUtils.checkNotNull(leftIcon2);
            ViewExtensions.loadImage(imageView2, leftIcon2, null);
        } else {
            ViewExtensions.hide(this.leftIcon);
        }
        // The marker shows only when the bind flag z is true and the row data is selectable; if
        // either is false it is hidden.
        if (z && selectableParagraphRowData.getSelectable()) {
            ViewExtensions.show(this.selectionView);
        } else {
            ViewExtensions.hide(this.selectionView);
        }
        // Clearing first means a row whose data has no ON_CLICK entry, or no postable events at
        // all, ends up with no click handler.
        this.rootView.setOnClickListener(null);
        Map<String, String> postableEvents = selectableParagraphRowData.getPostableEvents();
        if (postableEvents != null) {
            String str2 = postableEvents.get("ON_CLICK");
            if (str2 != null) {
                // The listener receives the row id and the value stored under ON_CLICK, to be
                // passed to the event listener when the row is tapped.
                this.rootView.setOnClickListener(new EventClickListener(eventTriggerListener, str, str2, 1));
            }
        }
    }
}
