/*
 * Binds a KeywordGroupRowData item to a group-header row: title, subtitle, a circular badge, an
 * optional chevron icon and an optional click action. The constructor looks up the five child
 * views once. onBind fills them for each item and clears the click listener before it may set a
 * new one, so a reused holder keeps no earlier click action. onGroupVisibility turns the chevron
 * between 0 and 180 degrees as the group's visibility changes. getDataClass reports the type that
 * onBind casts its data to.
 */
package com.tortadex.android.deliver.ui.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerex.android.addresses.core.framework.flox.tracking.CircularBadgeStyler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.GroupHeaderViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.deliver.model.component.KeywordGroupRowData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;

import java.util.Map;

import kotlin.Unit;

public final class KeywordGroupViewHolder extends GroupHeaderViewHolder {
    public static final int NO_VALUE = 0;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final ImageView chevronIcon;
    public final View itemView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Each lookup is checked with LandingUtils.checkNotNullValue before the cast, with the lookup
     * expression as its message. The layout must contain all five ids, and a view of the wrong
     * class makes its cast throw ClassCastException.
     */
    public KeywordGroupViewHolder(View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
        this.itemView = view;
        View findViewById = view.findViewById(R.id.deliver_row_badge);
        LandingUtils.checkNotNullValue(findViewById, "view.findViewById(R.id.deliver_row_badge)");
        this.badgeText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.deliver_row_badge_icon);
        LandingUtils.checkNotNullValue(findViewById2, "view.findViewById(R.id.deliver_row_badge_icon)");
        this.badgeIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.deliver_chevron_keygroup);
        LandingUtils.checkNotNullValue(findViewById3, "view.findViewById(R.id.deliver_chevron_keygroup)");
        this.chevronIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.deliver_subtitle_keygroup);
        LandingUtils.checkNotNullValue(findViewById4, "view.findViewById(R.id.deliver_subtitle_keygroup)");
        this.subtitleView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.deliver_title_keygroup);
        LandingUtils.checkNotNullValue(findViewById5, "view.findViewById(R.id.deliver_title_keygroup)");
        this.titleView = (TextView) findViewById5;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean isExpanded) {
        KeywordGroupRowData keywordGroupRowData = (KeywordGroupRowData) data;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(keywordGroupRowData, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
        ViewStyler.applyTextStyle(this.titleView, keywordGroupRowData.getTitle());
        ViewStyler.applyTextStyle(this.subtitleView, keywordGroupRowData.getSubtitle());
        CircularBadgeStyler.styleBadge(keywordGroupRowData.getBadge(), this.badgeText, this.badgeIcon);
        // The chevron is shown only when the data names an icon. Otherwise unit stays null and
        // control takes the hide branch below. For example, a null chevron icon hides the view
        // even if an earlier bind showed it.
        String iconName = keywordGroupRowData.getChevronIcon();
        Unit unit;
        if (iconName != null) {
            ViewExtensions.loadImage(this.chevronIcon, iconName, null);
            ViewExtensions.show(this.chevronIcon);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ViewExtensions.hide(this.chevronIcon);
        }
        // The click listener is set only when postable events hold an "ON_CLICK" entry. Otherwise
        // any listener from an earlier bind is cleared from itemView.
        this.itemView.setOnClickListener(null);
        Map<String, String> postableEvents = keywordGroupRowData.getPostableEvents();
        if (postableEvents != null) {
            String str = postableEvents.get("ON_CLICK");
            if (str != null) {
                // The ON_CLICK value becomes the event id. The row id is passed through, and 0 is
                // the type argument.
                this.itemView.setOnClickListener(new RowEventHandler(eventListener, id, str, 0));
            }
        }
    }

    @Override
    public void onGroupVisibility(boolean isVisible) {
        if (isVisible) {
            ViewStyler.rotate(this.chevronIcon, 0.0f, 180.0f);
        } else {
            ViewStyler.rotate(this.chevronIcon, 180.0f, 0.0f);
        }
    }

    @Override
    public Class<KeywordGroupRowData> getDataClass() {
        return KeywordGroupRowData.class;
    }
}
