/*
 * Binds ParagraphRowData to a row made of a text view with a left and a right icon, the whole row
 * serving as the click target. onBind fills the text, applies the optional paragraph style, and
 * sets up each icon through LoyaltyViewUtils. It then wires click and long-click handlers from the
 * data's postable events; each handler is a ConfigureClickEventAction built from the listener, the
 * context id and the event string.
 */
package com.tortadex.android.loyalty.core.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.loyalty.core.utils.LoyaltyViewUtils;
import com.tortadex.android.loyalty.core.utils.ConfigureClickEventAction;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.Icon;
import com.tortadex.loyalty.model.ParagraphRowData;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ParagraphRowViewHolder extends ListViewHolder {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    /**
     * The inflated row itself, kept so that its click and long-click handlers can be replaced on
     * every bind.
     */
    public final View rootView;
    public final TextView textView;

    public ParagraphRowViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.rootView = view;
        View findViewById = view.findViewById(R.id.flux_components_row_paragraph_text);
        LandingUtils.checkExpressionNotNull(findViewById, "view.findViewById(R.id.f\u2026nents_row_paragraph_text)");
        this.textView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.flux_components_row_paragraph_right_icon);
        LandingUtils.checkExpressionNotNull(findViewById2, "view.findViewById(R.id.f\u2026row_paragraph_right_icon)");
        this.rightIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
        LandingUtils.checkExpressionNotNull(findViewById3, "view.findViewById(R.id.f\u2026_row_paragraph_left_icon)");
        this.leftIcon = (ImageView) findViewById3;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public Class<ParagraphRowData> getDataClass() {
        return ParagraphRowData.class;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public void onBind(String contextId, ComponentDataProtocol dataProtocol, EventTriggerListener eventTriggerListener, boolean firstRun) {
        ParagraphRowData data = (ParagraphRowData) dataProtocol;
        LandingUtils.checkParameterNotNull(contextId, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        String paragraphText = data.getText();
        ViewExtensions.bindText(this.textView, paragraphText);
        ParagraphComponentStyle paragraphStyle = data.getStyle();
        if (paragraphStyle != null) {
            TextView textView5 = this.textView;
            int nextFocus = ViewStyler.getGravityFlags(paragraphStyle.getGravity());
            textView5.setGravity(nextFocus);
            String textColor = paragraphStyle.getColor();
            // Only apply a colour when one is actually provided
            if (textColor != null && !StringsKt.isBlank(textColor)) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse, which aborts the rest of
                // the bind.
                this.textView.setTextColor(Color.parseColor(paragraphStyle.getColor()));
            }
            // Size and font family are passed to SessionManager2 without a null check; the result
            // for a null value depends on those helpers.
            SessionManager2.applyTextSize(this.textView, paragraphStyle.getSize());
            SessionManager2.applyFontFamily(this.textView, paragraphStyle.getFontFamily());
        }
        ImageView leftIcon = this.leftIcon;
        // resetView runs whether or not the data has a left icon, so the icon view is reset on
        // every bind before applyIcon and applyIconStyle fill it.
        com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt.resetView(leftIcon);
        Icon leftIcon2 = data.getLeftIcon();
        if (leftIcon2 != null) {
            LoyaltyViewUtils.applyIcon(leftIcon, leftIcon2, contextId, eventTriggerListener);
            com.tortadex.loyalty.model.IconStyle style = leftIcon2.getStyle();
            LoyaltyViewUtils.applyIconStyle(leftIcon, style);
        }
        ImageView rightIcon = this.rightIcon;
        // The right icon follows the same reset-then-apply order as the left.
        com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt.resetView(rightIcon);
        Icon rightIcon2 = data.getRightIcon();
        if (rightIcon2 != null) {
            LoyaltyViewUtils.applyIcon(rightIcon, rightIcon2, contextId, eventTriggerListener);
            LoyaltyViewUtils.applyIconStyle(rightIcon, rightIcon2.getStyle());
        }
        // Listeners and clickability are cleared first. If the data carries neither event key, or
        // no events map at all, the row ends up not clickable, even when an earlier bind of this
        // holder made it so.
        this.rootView.setOnClickListener(null);
        this.rootView.setOnLongClickListener(null);
        this.rootView.setClickable(false);
        Map postableEvents = data.getPostableEvents();
        if (postableEvents != null) {
            // Map values are cast to String, so a non-String value stored under this key throws
            // ClassCastException.
            String clickEvent = (String) postableEvents.get("ON_CLICK");
            if (clickEvent != null) {
                View view = this.rootView;
                view.setClickable(true);
                // Example: with {"ON_CLICK": "open"} only, the row becomes clickable with a click
                // handler for "open" and has no long-click handler.
                ConfigureClickEventAction clickAction = new ConfigureClickEventAction(eventTriggerListener, contextId, clickEvent);
                view.setOnClickListener(clickAction::invoke);
            }
            String longClickEvent = (String) postableEvents.get("ON_LONG_CLICK");
            if (longClickEvent != null) {
                View view = this.rootView;
                view.setClickable(true);
                ConfigureClickEventAction longClickAction = new ConfigureClickEventAction(eventTriggerListener, contextId, longClickEvent);
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a normal click for it.
                view.setOnLongClickListener(v -> { longClickAction.invoke(v); return true; });
            }
        }
    }
}
