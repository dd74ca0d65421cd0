/*
 * Binds a StopCompactRowData onto a compact stop row. The constructor resolves eight child views
 * once; onBind then sets the leading status badge or row icon, the shipping type and title texts
 * with optional trailing chevrons, the pills, the schedule badge and the click listener. Per-view
 * work is delegated to RowBindings and ViewExtensions, and this class only decides which case
 * applies and what values to pass. The chevron ids pass through the same clamp before they reach
 * setCompoundDrawablesWithIntrinsicBounds.
 */
package com.tortadex.android.listing.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.PillsComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.ScheduleBadge;
import com.tortadex.listing.model.component.list.ShippingTypeData;
import com.tortadex.listing.model.component.list.StopCompactRowData;
import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

/**
 * This class is in charge of handling rendering of the compact stop row item
 */
public final class StopCompactViewHolder extends ListViewHolder {

    public final View itemView;

    public final AndesBadgePill scheduleBadge;
    public final TextView badgeView;
    public final ImageView badgeBottomIcon;
    public final ImageView badgeTopIcon;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView shippingTypeView;
    /**
     * Filled through bindPills when the row has pills and emptied otherwise.
     */
    public final PillContainerComponentLayout pillsContainer;

    public static final int NO_VALUE = 0;

    /**
     * Every lookup is cast to the widget type its field needs, so the compact row layout must
     * provide those types under these ids.
     */
    public StopCompactViewHolder(@NonNull final View view) {
        super(view);
        this.itemView = view;
        View findViewById = view.findViewById(R.id.listing_stops_compact_row_schedule);
        this.scheduleBadge = (AndesBadgePill)findViewById;
        View findViewById2 = view.findViewById(R.id.listing_stops_row_badge);
        this.badgeView = (TextView)findViewById2;
        View findViewById3 = view.findViewById(R.id.listing_stops_row_badge_icon_bottom);
        this.badgeBottomIcon = (ImageView)findViewById3;
        View findViewById4 = view.findViewById(R.id.listing_stops_row_badge_icon_top);
        this.badgeTopIcon = (ImageView)findViewById4;
        View findViewById5 = view.findViewById(R.id.listing_stops_row_icon);
        this.icon = (ImageView)findViewById5;
        View findViewById6 = view.findViewById(R.id.listing_stops_row_title);
        this.titleView = (TextView)findViewById6;
        View findViewById7 = view.findViewById(R.id.listing_stops_compact_row_shipping_type);
        this.shippingTypeView = (TextView)findViewById7;
        View findViewById8 = view.findViewById(R.id.listing_stops_compact_row_pills);
        this.pillsContainer = (PillContainerComponentLayout)findViewById8;
    }

    @Override
    public void onBind(@NonNull final String id, @NonNull final ComponentDataProtocol componentData, @NonNull final EventTriggerListener eventListener, final boolean isSelected) {
        final StopCompactRowData stopCompactRowData = (StopCompactRowData) componentData;
        // The rounded status background is set on every bind before either branch below, so both
        // the badge path and the icon path start from it.
        this.badgeView.setBackgroundResource(R.drawable.listing_rounded_status_icon);
        final String rowIcon = stopCompactRowData.getRowIcon();
        // Without a row icon the status badge is bound instead
        if (rowIcon == null || rowIcon.length() == 0) {
            RowBindings.bindBadge(stopCompactRowData.getBadge(), this.badgeView, this.badgeBottomIcon, this.badgeTopIcon);
        }
        else {
            final String rowIcon2 = stopCompactRowData.getRowIcon();
            final TextView badgeView = this.badgeView;
            final ImageView badgeBottomIcon = this.badgeBottomIcon;
            final ImageView icon = this.icon;
            if (rowIcon2 == null) {
                ViewExtensions.hide(badgeView);
                if (badgeBottomIcon != null) {
                    ViewExtensions.hide(badgeBottomIcon);
                }
                if (icon != null) {
                    ViewExtensions.hide(icon);
                }
            }
            else {
                ViewExtensions.setVisible(badgeView);
                if (badgeBottomIcon != null) {
                    ViewExtensions.setVisible(badgeBottomIcon);
                }
                if (icon != null) {
                    ViewExtensions.show(icon);
                }
                // The image is loaded before the view is shown, so the icon becomes visible with
                // the new image requested.
                if (icon != null) {
                    ViewExtensions.loadImage(icon, rowIcon2, null);
                    ViewExtensions.show(icon);
                }
            }
        }
        final TextView shippingTypeView = this.shippingTypeView;
        final ShippingTypeData shippingType = stopCompactRowData.getShippingType();
        // A missing shipping type passes null as the title to bindText.
        RowBindings.bindText(shippingTypeView, shippingType != null ? shippingType.getTitle() : null);
        final TextView shippingTypeView2 = this.shippingTypeView;
        final Context context = this.itemView.getContext();
        final ShippingTypeData shippingType2 = stopCompactRowData.getShippingType();
        final String shippingIcon;
        if (shippingType2 != null) {
            shippingIcon = shippingType2.getChevronIcon();
        }
        else {
            shippingIcon = null;
        }
        // The chevron name is resolved to a drawable resource id; a negative result is clamped to
        // 0, and 0 means no drawable in setCompoundDrawablesWithIntrinsicBounds. For example, an
        // id of -1 becomes 0 and leaves the shipping text without a trailing icon.
        final int iconWidth = ViewExtensions.getDrawableId(context, shippingIcon);
        int rightDrawable;
        if (iconWidth < 0) {
            rightDrawable = 0;
        }
        else {
            rightDrawable = iconWidth;
        }
        // Only the right slot can hold a drawable; left, top and bottom are set to 0, which clears
        // any drawables an earlier bind put there.
        shippingTypeView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        RowBindings.bindText(this.titleView, stopCompactRowData.getTitle());
        final TextView titleView = this.titleView;
        final Context context2 = this.itemView.getContext();
        // The title chevron gets the same lookup and clamp as the shipping chevron, so a negative
        // id leaves the title with no drawable.
        int iconWidth2 = ViewExtensions.getDrawableId(context2, stopCompactRowData.getChevronIcon());
        if (iconWidth2 < 0) {
            iconWidth2 = 0;
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconWidth2, 0);
        final Map<String, String> postableEvents = stopCompactRowData.getPostableEvents();
        if (postableEvents != null) {
            final String value = postableEvents.get("ON_CLICK");
            if (value != null) {
                // The row id and ON_CLICK value are captured in the handler at bind time.
                this.itemView.setOnClickListener((View.OnClickListener)new StopRowTriggerClickHandler(eventListener, id, value)::invoke);
            }
        }
        // The pills are bound with the row id and the listener so pill events can be raised for
        // this row; without pills the container is emptied so pill views from an earlier bind do
        // not remain.
        if (stopCompactRowData.getPills() != null) {
            final PillContainerComponentLayout pillContainerComponentLayout = this.pillsContainer;
            final PillsComponentData pillsComponentData = stopCompactRowData.getPills();
            pillContainerComponentLayout.bindPills(id, pillsComponentData, eventListener);
        }
        else {
            this.pillsContainer.removeAllViews();
        }
        // The schedule badge is bound only when data is present. Its visibility is VISIBLE
        // when bound and GONE otherwise.
        final View scheduleBadge = this.scheduleBadge;
        final ScheduleBadge statusIcons = stopCompactRowData.getScheduleBadge();
        boolean hasScheduleBadge = false;
        if (statusIcons != null) {
            RowBindings.bindScheduleBadge(statusIcons, this.scheduleBadge);
            hasScheduleBadge = true;
        }
        int visibility;
        if (hasScheduleBadge) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        scheduleBadge.setVisibility(visibility);
    }

    /**
     * Must match the cast at the top of onBind.
     */
    @Override
    public Class<StopCompactRowData> getDataClass() {
        return StopCompactRowData.class;
    }
}
