/*
 * Binds a phone-row data item to a row made of a title, an optional title icon, a loading spinner
 * and a subtitle that depends on state. onBind stores the item's subtitle map, keyed by state
 * name, applies the initial state through onStatus, then styles the title and sets up clicks.
 * onStatus can be called again later to switch states; each call looks up its subtitle in the
 * stored map, so onBind must have run first. Only the names DEFAULT, LOADING and DISABLED change
 * the row.
 */
package com.tortadex.android.listing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.PhoneRowData;
import com.tortadex.listing.model.component.PhoneRowStates;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;

public final class SellerDeliveriesRowHolder extends ListViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final View itemView;
    public final TextView titleView;
    public final ImageView titleLeftIconView;
    public final AndesProgressIndicatorIndeterminate titleRightSpinnerIconView;
    public final TextView subtitleView;
    /**
     * Assigned only in onBind and read through getSubtitlesMap, which fails while it is still
     * unset.
     */
    public Map<String, StyleableText> subtitlesMap;

    public SellerDeliveriesRowHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.itemView = view;
        // The child views are looked up once per holder and reused on every bind.
        this.titleView = (TextView) view.findViewById(R.id.flex_scan_seller_deliveries_row_title);
        this.titleLeftIconView = (ImageView) view.findViewById(R.id.flex_scan_seller_deliveries_row_title_left_icon);
        this.titleRightSpinnerIconView = (AndesProgressIndicatorIndeterminate) view.findViewById(R.id.flex_scan_seller_deliveries_row_title_right_icon);
        this.subtitleView = (TextView) view.findViewById(R.id.flex_scan_seller_deliveries_row_subtitle);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol dataProtocol, EventTriggerListener eventListener, boolean z) {
        PhoneRowData data = (PhoneRowData) dataProtocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        // The map must be stored before onStatus runs below, because onStatus reads it through
        // getSubtitlesMap.
        Map<String, StyleableText> subtitlesMap = data.getSubtitle();
        LandingUtils.checkParameterNotNull(subtitlesMap, "<set-?>");
        this.subtitlesMap = subtitlesMap;
        // The initial state is passed by its enum name, the same form of key the subtitle map and
        // onStatus use.
        onStatus(data.getInitialState().name());
        TextView textView = this.titleView;
        LandingUtils.checkNotNullValue(textView, "titleView");
        ViewStyler.applyTextStyle(textView, data.getTitle().getText());
        ImageView imageView = this.titleLeftIconView;
        LandingUtils.checkNotNullValue(imageView, "titleLeftIconView");
        String iconUrl = data.getTitle().getIcon();
        // unit records whether the icon branch ran. A null icon URL hides the image, so a recycled
        // row does not keep the previous item's icon.
        Unit unit = null;
        if (iconUrl != null) {
            ViewExtensions.show(imageView);
            ViewExtensions.loadImage(imageView, iconUrl, null);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ViewExtensions.hide(imageView);
        }
        TextView textView2 = this.titleView;
        LandingUtils.checkNotNullValue(textView2, "titleView");
        // The title's outer spacing is applied twice, once as padding and once as margins.
        ComponentLayoutUtils.applyPadding(textView2, data.getTitle().getText().getStyle().getOuterSpacing());
        TextView textView3 = this.titleView;
        LandingUtils.checkNotNullValue(textView3, "titleView");
        ComponentLayoutUtils.applyMargins(textView3, data.getTitle().getText().getStyle().getOuterSpacing());
        // Clearing the listener first means a recycled row whose new item has no ON_CLICK event
        // keeps no listener from an earlier item.
        this.itemView.setOnClickListener(null);
        Map<String, String> postableEvents = data.getPostableEvents();
        if (postableEvents != null) {
            String event = postableEvents.get("ON_CLICK");
            if (event != null) {
                final int i2 = 10;
                // A click is handled by a StopRowTriggerClickHandler built from the event
                // listener, the row id and the ON_CLICK event string.
                this.itemView.setOnClickListener(new StopRowTriggerClickHandler(eventListener, id, event)::invoke);
            }
        }
    }

    @Override
    public final void onStatus(String status) {
        LandingUtils.checkParameterNotNull(status, "status");
        // Statuses are matched by enum name, and an unrecognized name leaves the row as it was.
        // DEFAULT re-enables the row and hides the spinner.
        if (LandingUtils.equalsNullSafe(status, PhoneRowStates.DEFAULT.name())) {
            this.itemView.setEnabled(true);
            AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate = this.titleRightSpinnerIconView;
            LandingUtils.checkNotNullValue(andesProgressIndicatorIndeterminate, "titleRightSpinnerIconView");
            ViewExtensions.hide(andesProgressIndicatorIndeterminate);
            TextView textView = this.subtitleView;
            LandingUtils.checkNotNullValue(textView, "subtitleView");
            // The subtitle is looked up by status name. If the map has no entry for that state,
            // null is passed on for both the text and the spacing.
            ViewStyler.applyTextStyle(textView, getSubtitlesMap().get(status));
            TextView textView2 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView2, "subtitleView");
            StyleableText styleableText = getSubtitlesMap().get(status);
            ParagraphComponentStyle style;
            // Spacing is null when the map entry or its style is missing.
            ComponentLayoutUtils.applyPadding(textView2, (styleableText == null || (style = styleableText.getStyle()) == null) ? null : style.getOuterSpacing());
            TextView textView3 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView3, "subtitleView");
            StyleableText styleableText2 = getSubtitlesMap().get(status);
            ComponentSpacing componentSpacing = null;
            ParagraphComponentStyle style2;
            if (styleableText2 != null && (style2 = styleableText2.getStyle()) != null) {
                componentSpacing = style2.getOuterSpacing();
            }
            ComponentLayoutUtils.applyMargins(textView3, componentSpacing);
        } else if (LandingUtils.equalsNullSafe(status, PhoneRowStates.LOADING.name())) {
            AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate2 = this.titleRightSpinnerIconView;
            LandingUtils.checkNotNullValue(andesProgressIndicatorIndeterminate2, "titleRightSpinnerIconView");
            ViewExtensions.show(andesProgressIndicatorIndeterminate2);
            TextView textView4 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView4, "subtitleView");
            ViewStyler.applyTextStyle(textView4, getSubtitlesMap().get(status));
            TextView textView5 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView5, "subtitleView");
            StyleableText styleableText3 = getSubtitlesMap().get(status);
            ParagraphComponentStyle style3;
            ComponentLayoutUtils.applyPadding(textView5, (styleableText3 == null || (style3 = styleableText3.getStyle()) == null) ? null : style3.getOuterSpacing());
            TextView textView6 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView6, "subtitleView");
            StyleableText styleableText4 = getSubtitlesMap().get(status);
            ComponentSpacing componentSpacing2 = null;
            ParagraphComponentStyle style4;
            if (styleableText4 != null && (style4 = styleableText4.getStyle()) != null) {
                componentSpacing2 = style4.getOuterSpacing();
            }
            ComponentLayoutUtils.applyMargins(textView6, componentSpacing2);
        } else if (LandingUtils.equalsNullSafe(status, PhoneRowStates.DISABLED.name())) {
            this.itemView.setEnabled(false);
            AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate3 = this.titleRightSpinnerIconView;
            LandingUtils.checkNotNullValue(andesProgressIndicatorIndeterminate3, "titleRightSpinnerIconView");
            ViewExtensions.hide(andesProgressIndicatorIndeterminate3);
            TextView textView7 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView7, "subtitleView");
            ViewStyler.applyTextStyle(textView7, getSubtitlesMap().get(status));
            TextView textView8 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView8, "subtitleView");
            StyleableText styleableText5 = getSubtitlesMap().get(status);
            ParagraphComponentStyle style5;
            ComponentLayoutUtils.applyPadding(textView8, (styleableText5 == null || (style5 = styleableText5.getStyle()) == null) ? null : style5.getOuterSpacing());
            TextView textView9 = this.subtitleView;
            LandingUtils.checkNotNullValue(textView9, "subtitleView");
            StyleableText styleableText6 = getSubtitlesMap().get(status);
            ComponentSpacing componentSpacing3 = null;
            ParagraphComponentStyle style6;
            if (styleableText6 != null && (style6 = styleableText6.getStyle()) != null) {
                componentSpacing3 = style6.getOuterSpacing();
            }
            ComponentLayoutUtils.applyMargins(textView9, componentSpacing3);
        }
    }

    /**
     * Returns the map stored by onBind. Calling onStatus before any bind ends here in the
     * uninitialized-property failure.
     */
    public final Map<String, StyleableText> getSubtitlesMap() {
        Map<String, StyleableText> map = this.subtitlesMap;
        if (map != null) {
            return map;
        }
        LandingUtils.throwUninitialized("subtitlesMap");
        throw null;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListViewHolder
    public final Class<PhoneRowData> getDataClass() {
        return PhoneRowData.class;
    }
}
