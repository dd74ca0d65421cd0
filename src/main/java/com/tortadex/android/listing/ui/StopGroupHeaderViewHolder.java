/*
 * Renders a group header row with a title, a subtitle and an optional chevron icon, and routes
 * clicks through a StopRowTriggerClickHandler. As a GroupHeaderViewHolder it also receives
 * onGroupVisibility calls, which turn the chevron one way or the other when the group below it is
 * shown or hidden. onBind sets the content, and onGroupVisibility only rotates the chevron that
 * onBind loaded.
 */
package com.tortadex.android.listing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.GroupHeaderViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.StopGroupHeaderRowData;

import java.util.Map;

import kotlin.Unit;

/**
 * This class is in charge of handling rendering of the group header row item
 */
public final class StopGroupHeaderViewHolder extends GroupHeaderViewHolder {

    /**
     * Key looked up in the row's postable events to find the click event value.
     */
    private final String ON_CLICK_EVENT_KEY = "ON_CLICK";
    public final View itemView;
    public final TextView titleView;
    public final ImageView chevronIcon;
    public final TextView subtitleView;

    public static final int NO_VALUE = 0;

    public StopGroupHeaderViewHolder(@NonNull final View view) {
        super(view);
        this.itemView = view;
        View findViewById = view.findViewById(R.id.listing_stop_header_row_title);
        this.titleView = (TextView)findViewById;
        View findViewById2 = view.findViewById(R.id.listing_stop_header_row_chevron_icon);
        this.chevronIcon = (ImageView)findViewById2;
        View findViewById3 = view.findViewById(R.id.listing_stop_header_row_subtitle);
        this.subtitleView = (TextView)findViewById3;
    }

    @Override
    public void onBind(@NonNull final String id, @NonNull final ComponentDataProtocol componentData, @NonNull final EventTriggerListener eventListener, final boolean isSelected) {
        final StopGroupHeaderRowData stopGroupHeaderRowData = (StopGroupHeaderRowData) componentData;
        ViewStyler.applyTextStyle(this.titleView, stopGroupHeaderRowData.getTitle());
        // With a chevron the title gets a medium bottom margin, and without one the bottom margin
        // is 0. The top margin is always set to 0.
        int marginBottom;
        if (stopGroupHeaderRowData.getChevronIcon() != null) {
            marginBottom = this.itemView.getResources().getDimensionPixelSize(R.dimen.components_layout_spacing_medium);
        }
        else {
            marginBottom = 0;
        }
        ViewExtensions.setMargins(this.titleView, -1, 0, -1, marginBottom);
        ViewStyler.applyTextStyle(this.subtitleView, stopGroupHeaderRowData.getSubtitle());
        final String chevronIcon = stopGroupHeaderRowData.getChevronIcon();
        // Used as a flag: it stays null when there is no chevron, and the null check below then
        // hides the icon.
        Unit shown = null;
        if (chevronIcon != null) {
            ViewExtensions.loadImage(this.chevronIcon, chevronIcon, null);
            ViewExtensions.show(this.chevronIcon);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            ViewExtensions.hide(this.chevronIcon);
        }
        final Map<String, String> postableEvents = stopGroupHeaderRowData.getPostableEvents();
        if (postableEvents != null) {
            final String value = postableEvents.get(this.ON_CLICK_EVENT_KEY);
            if (value != null) {
                this.itemView.setOnClickListener((View.OnClickListener)new StopRowTriggerClickHandler(eventListener, id, value)::invoke);
            }
        }
    }

    /**
     * Rotates the chevron from 0 to 180 degrees when the group becomes visible and from 180 back
     * to 0 when it is hidden, so each call undoes the other.
     */
    @Override
    public void onGroupVisibility(final boolean isVisible) {
        if (isVisible) {
            ViewStyler.rotate(this.chevronIcon, 0.0f, 180.0f);
        }
        else {
            ViewStyler.rotate(this.chevronIcon, 180.0f, 0.0f);
        }
    }

    @Override
    public Class<StopGroupHeaderRowData> getDataClass() {
        return StopGroupHeaderRowData.class;
    }
}
