/*
 * Binds a paragraph list row. onBind writes the text and, when a style is present, applies
 * gravity, color, size and font. It then shows or hides the left and right icons depending on
 * whether each icon string is present, loading the image when it is. Finally it replaces the row's
 * click listener, attaching one only for an ON_CLICK event. The views are looked up once in the
 * constructor and reused on every bind.
 */
package com.tortadex.android.listing.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;

import java.util.Map;
import java.util.Objects;

public final class ParagraphRowViewHolder extends ListViewHolder {

    /**
     * The three ids must exist in the inflated layout with matching view types; otherwise the
     * casts throw ClassCastException.
     */
    public ParagraphRowViewHolder(View view) {
        super(view);
        rootView = view;
        View viewById = view.findViewById(R.id.flux_components_row_paragraph_text);
        textView = (TextView) viewById;
        View viewById2 = view.findViewById(R.id.flux_components_row_paragraph_rigth_icon);
        rightIconView = (ImageView) viewById2;
        View viewById3 = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
        leftIconView = (ImageView) viewById3;
    }

    @Override
    public final Class getDataClass() {
        return ParagraphRowData.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean z) {
        ParagraphRowData paragraphRowData = (ParagraphRowData) data;

        ViewExtensions.applyText(textView, paragraphRowData.getText());
        ParagraphComponentStyle style = paragraphRowData.getStyle();
        // Style values are written only when a style is present. With no style, the gravity,
        // color, size and font already on the reused view stay as they are.
        if (style != null) {
            textView.setGravity(ViewStyler.getGravityFlags(style.getGravity()));
            String color = style.getColor();
            // A null or blank color keeps the current text color. Any other string must be
            // accepted by parseColor, or it throws IllegalArgumentException.
            if (!(color == null || kotlin.text.StringsKt.isBlank(color))) {
                textView.setTextColor(Color.parseColor(style.getColor()));
            }
            SessionManager2.applyTextSize(textView, style.getSize());
            SessionManager2.applyFontFamily(textView, style.getFontFamily());
        }

        // Each icon is shown and loaded only when its string is non-null. requireNonNull checks
        // the value read from the second getter call.
        if (paragraphRowData.getRightIcon() == null) {
            ViewExtensions.hide(rightIconView);
        } else {
            ViewExtensions.show(rightIconView);
            ImageView imageView = rightIconView;
            String rightIcon = paragraphRowData.getRightIcon();
            Objects.requireNonNull(rightIcon);
            ViewExtensions.loadImage(imageView, rightIcon, null);
        }

        if (paragraphRowData.getLeftIcon() == null) {
            ViewExtensions.hide(leftIconView);
        } else {
            ViewExtensions.show(leftIconView);
            ImageView imageView = leftIconView;
            String leftIcon = paragraphRowData.getLeftIcon();
            Objects.requireNonNull(leftIcon);
            ViewExtensions.loadImage(imageView, leftIcon, null);
        }

        // Cleared before binding, so an earlier row's click handler does not survive when this row
        // has no ON_CLICK event.
        rootView.setOnClickListener(null);
        Map<String, String> postableEvents = paragraphRowData.getPostableEvents();
        if (postableEvents != null) {
            // A listener is attached only for ON_CLICK. Otherwise the row is left without one.
            String str = postableEvents.get("ON_CLICK");
            if (str != null) {
                rootView.setOnClickListener(new StopRowTriggerClickHandler(eventTriggerListener, id, str)::invoke);
            }
        }

    }

    public final TextView textView;

    public final ImageView rightIconView;

    public final ImageView leftIconView;

    public final View rootView;
}
