/*
 * Binds ProfileInformationRowData to a row that shows an attribute name and its value as HTML
 * text, each styled by its own optional paragraph style. onBind fills both texts, attaches a click
 * handler when the data has an ON_CLICK event, and then applies the row's spacing and background
 * color. Its applyParagraphStyle works like the notifications row's helper but also applies the
 * paragraph style's spacing as padding on the text view.
 */
package com.tortadex.android.myaccount.ui.row;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.row.ProfileInformationRowData;
import com.quanerex.android.authentication.SessionManager2;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ProfileInformationRowViewHolder extends ListViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final TextView nameView;
    public final View rowView;
    public final TextView valueView;

    @Override
    public final Class getDataClass() {
        return ProfileInformationRowData.class;
    }

    /**
     * Both child views are looked up once and cast to TextView; a view of another class fails
     * here, while a missing ID leaves null and fails on first bind.
     */
    public ProfileInformationRowViewHolder(View view) {
        super(view);
        this.rowView = view;
        View findViewById = view.findViewById(R.id.my_account_profile_info_name);
        this.nameView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.my_account_profile_info_value);
        this.valueView = (TextView) findViewById;
    }

    /**
     * attributeName and attributeValue must both be non-null, as their text and style are read
     * without checks; only their styles may be null.
     */
    @Override
    public final void onBind(String eventId, ComponentDataProtocol data, EventTriggerListener triggerListener, boolean isSelectionEnabled) {
        ViewExtensionKt.setHtmlText(this.nameView, ((ProfileInformationRowData) data).getAttributeName().getText());
        ParagraphComponentStyle style = ((ProfileInformationRowData) data).getAttributeName().getStyle();
        if (style != null) {
            applyParagraphStyle(this.nameView, style);
        }
        ViewExtensionKt.setHtmlText(this.valueView, ((ProfileInformationRowData) data).getAttributeValue().getText());
        ParagraphComponentStyle style2 = ((ProfileInformationRowData) data).getAttributeValue().getStyle();
        if (style2 != null) {
            applyParagraphStyle(this.valueView, style2);
        }
        // A handler is attached only when the postable events include an ON_CLICK entry; otherwise
        // this bind leaves the row's listener as it was.
        Map postableEvents = ((ProfileInformationRowData) data).getPostableEvents();
        if (postableEvents != null) {
            String it = (String) postableEvents.get("ON_CLICK");
            if (it != null) {
                this.rowView.setOnClickListener(new RowEventHandler(triggerListener, eventId, it, 25));
            }
        }
        // Padding comes from the row style's spacing, or null when the row has no style; the
        // background color is set only when the style has one, and Color.parseColor throws
        // IllegalArgumentException on text it cannot read.
        ComponentLayoutUtils.applyPadding(this.rowView, ((ProfileInformationRowData) data).getStyle() != null ? ((ProfileInformationRowData) data).getStyle().getSpacing() : null);
        ComponentStyle componentStyle = ((ProfileInformationRowData) data).getStyle();
        if (componentStyle != null) {
            String backgroundColor = componentStyle.getBackgroundColor();
            if (backgroundColor != null) {
                this.rowView.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
    }

    /**
     * Beyond gravity, size, font and a color skipped when null or blank, this helper applies the
     * style's spacing as padding on the text view, so name and value can be inset apart from the
     * row padding.
     */
    public final void applyParagraphStyle(TextView $this$applyParagraphStyle, ParagraphComponentStyle style) {
        $this$applyParagraphStyle.setGravity(ViewStyler.getGravityFlags(style.getGravity()));
        if (!(style.getColor() == null || StringsKt.isBlank(style.getColor()))) {
            $this$applyParagraphStyle.setTextColor(Color.parseColor(style.getColor()));
        }
        SessionManager2.applyTextSize($this$applyParagraphStyle, style.getSize());
        SessionManager2.applyFontFamily($this$applyParagraphStyle, style.getFontFamily());
        ComponentLayoutUtils.applyPadding($this$applyParagraphStyle, style.getSpacing());
    }
}
