/*
 * View holder for a task row that looks up the badge, status icon, three text views and the action
 * view once at construction. Each bind fills them from RtsTaskRowData. It loads and tints the
 * badge, shows or hides the optional status icon and styles the four texts. It also wires the
 * action view's click to the row's ON_CLICK_TASK_ACTION event when that event is present.
 */
package com.tortadex.android.rts.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.rts.model.components.CircularBadge;
import com.tortadex.rts.model.components.RtsTaskRowData;

import java.util.Map;

public final class RtsTaskRowViewHolder extends ListViewHolder {

    public final TextView actionView;
    public final TextView descriptionView;
    public final ImageView statusIconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView badgeView;
    public static final int defaultValue = 0;

    public RtsTaskRowViewHolder(View view) {
        super(view);
        badgeView = (ImageView) view.findViewById(R.id.rts_tasks_row_badge);
        statusIconView = (ImageView) view.findViewById(R.id.rts_row_badge_icon_status);
        titleView = (TextView) view.findViewById(R.id.rts_tasks_row_title);
        subtitleView = (TextView) view.findViewById(R.id.rts_tasks_row_subtitle);
        descriptionView = (TextView) view.findViewById(R.id.rts_tasks_row_description);
        actionView = (TextView) view.findViewById(R.id.rts_row_action);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean shouldApplyStyle) {
        // The cast throws ClassCastException for data of any other type.
        RtsTaskRowData rowData = (RtsTaskRowData) data;

        // The badge and its badge icon are dereferenced without checks, so the row data must carry
        // both.
        CircularBadge badge = rowData.getBadge();
        ViewExtensions.loadImage(badgeView, badge.getBadgeIcon().getIcon(), null);
        String badgeColor = badge.getBadgeIcon().getColor();
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for anything else. A null color leaves whatever filter the view
        // already has.
        if (badgeColor != null) {
            badgeView.setColorFilter(Color.parseColor(badgeColor));
        }
        // The status icon is optional in the row layout
        if (statusIconView != null) {
            String statusIcon = badge.getStatusIcon();
            // Showing or hiding on every bind stops a recycled row from displaying the previous
            // row's status icon.
            if (statusIcon != null) {
                ViewExtensions.loadImage(statusIconView, statusIcon, null);
                ViewExtensions.show(statusIconView);
            } else {
                ViewExtensions.hide(statusIconView);
            }
        }
        ViewStyler.applyTextStyle(titleView, rowData.getTitle());
        ViewStyler.applyTextStyle(subtitleView, rowData.getSubtitle());
        ViewStyler.applyTextStyle(descriptionView, rowData.getDescription());
        ViewStyler.applyTextStyle(actionView, rowData.getActionText());
        Map events = rowData.getPostableEvents();

        // A listener is attached only when the row's postable events include ON_CLICK_TASK_ACTION.
        // Without one, any listener from a previous bind is cleared here.
        actionView.setOnClickListener(null);
        if (events != null) {
            // The map's value for ON_CLICK_TASK_ACTION goes to the handler together with the row
            // id and the listener. A null value leaves the action view without a listener.
            String click = (String) events.get("ON_CLICK_TASK_ACTION");
            if (click != null) {
                actionView.setOnClickListener(new RowEventHandler(
                        eventListener,
                        id,
                        click,
                        5));
            }
        }
    }

    @Override
    public final Class getDataClass() {
        return RtsTaskRowData.class;
    }
}
