/*
 * Binds a list header row from ScannedListHeaderComponentData: a styled title with optional left
 * and right icons, an optional subtitle, and an optional click handler. onBind stores the normal
 * title and a temporary swap title in fields, draws the normal one through bindTitle, and shows or
 * removes the subtitle. onStatus then reacts to status strings: SHOW_SUBTITLE and HIDE_SUBTITLE
 * toggle the subtitle, and SWAP_TITLE draws the swap title and starts a TitleRestoreTimer whose
 * callback redraws the stored title. The two title fields are the state these methods share, so
 * onStatus depends on an earlier onBind.
 */
package com.tortadex.android.its.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.its.model.component.ScannedListHeaderComponentData;
import com.tortadex.its.model.component.TitleData;

import java.util.Map;

import kotlin.Unit;

public final class ScannedListHeaderHolder extends ListViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final View itemView;
    public final ImageView leftIconView;
    /**
     * Alternate title drawn on SWAP_TITLE; when the bound data has no temp title this stays null
     * and the swap leaves the current title in place.
     */
    public TitleData swapTitle;
    /**
     * Title from the most recent onBind; the restore callback redraws it and does nothing while it
     * is still null.
     */
    public TitleData title;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView rightIconView;

    /**
     * Declares the data type that onBind casts its data argument to.
     */
    @Override
    public final Class getDataClass() {
        return ScannedListHeaderComponentData.class;
    }

    /**
     * Looks up the four child views once and checks each for null, so a layout lacking any of
     * these ids fails during construction instead of at bind time.
     */
    public ScannedListHeaderHolder(View view) {
        super(view);
        View holderView = view;
        this.itemView = holderView;
        View foundTitle = view.findViewById(R.id.into_station_list_header_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundTitle, "view.findViewById(R.id.i…tation_list_header_title)");
        this.titleView = (TextView) foundTitle;
        View foundRightIcon = view.findViewById(R.id.into_station_list_header_title_right_icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundRightIcon, "view.findViewById(R.id.i…_header_title_right_icon)");
        this.rightIconView = (ImageView) foundRightIcon;
        View foundLeftIcon = view.findViewById(R.id.into_station_list_header_title_left_icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundLeftIcon, "view.findViewById(R.id.i…t_header_title_left_icon)");
        this.leftIconView = (ImageView) foundLeftIcon;
        View foundSubtitle = view.findViewById(R.id.into_station_list_header_subtitle);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foundSubtitle, "view.findViewById(R.id.i…ion_list_header_subtitle)");
        this.subtitleView = (TextView) foundSubtitle;
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean flag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        // The cast is unchecked here; data of any other type throws ClassCastException.
        ScannedListHeaderComponentData scannedListHeaderComponentData = (ScannedListHeaderComponentData) data;
        this.title = scannedListHeaderComponentData.getTitle();
        this.swapTitle = scannedListHeaderComponentData.getTempTitle();
        bindTitle(scannedListHeaderComponentData.getTitle());
        Unit unit;
        StyleableText subtitle = scannedListHeaderComponentData.getSubtitle();
        // A present subtitle is styled and shown, a missing one is set gone; the Unit value only
        // records which branch ran.
        if (subtitle != null) {
            ViewStyler.applyTextStyle(this.subtitleView, subtitle);
            ViewExtensions.show(this.subtitleView);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ViewExtensions.gone(this.subtitleView);
        }
        Map postableEvents = scannedListHeaderComponentData.getPostableEvents();
        // Clears the listener left by an earlier bind of this holder, so data without an ON_CLICK
        // event leaves the row with no click handler.
        this.itemView.setOnClickListener(null);
        if (postableEvents != null) {
            String str = (String) postableEvents.get("ON_CLICK");
            if (str != null) {
                // The ON_CLICK value and the row id are passed to RowEventHandler along with the
                // event listener.
                this.itemView.setOnClickListener(new RowEventHandler(eventListener, id, str, 4));
            }
        }
    }

    @Override
    public final void onStatus(String status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        // The base class handles the status first, then this holder applies its own reaction.
        super.onStatus(status);
        // Matches by hash code and then confirms with equals, so a different string that shares a
        // hash is still rejected; any unrecognised status does nothing here.
        int hashCode = status.hashCode();
        if (hashCode != 638508172) {
            if (hashCode != 791979802) {
                if (hashCode == 1682399861 && status.equals("HIDE_SUBTITLE")) {
                    // Uses hide rather than the gone that onBind applies to a missing subtitle.
                    ViewExtensions.hide(this.subtitleView);
                }
            } else if (status.equals("SHOW_SUBTITLE")) {
                ViewExtensions.show(this.subtitleView);
            }
        } else if (status.equals("SWAP_TITLE")) {
            // With no swap title the current title stays, yet the timer below still starts and
            // later redraws the stored title.
            TitleData titleData = this.swapTitle;
            if (titleData != null) {
                bindTitle(titleData);
            }
            // The callback reads this.title when it runs, not when it is created, so if onBind
            // runs before it fires, the newer title is the one restored.
            TitleRestoreTimer titleRestoreTimer = new TitleRestoreTimer(() -> { if (this.title != null) bindTitle(this.title); });
            titleRestoreTimer.start();
        }
    }

    /**
     * Applies the styled text, then handles each icon on its own: a non-null icon string shows the
     * view and loads the image into it, a null one sets the view gone so an icon from a previous
     * title is not left visible.
     */
    public final void bindTitle(TitleData titleData) {
        Unit unit;
        ViewStyler.applyTextStyle(this.titleView, titleData.getStyledText());
        ImageView imageView = this.rightIconView;
        String rightIconTitle = titleData.getRightIconTitle();
        if (rightIconTitle != null) {
            ViewExtensions.show(imageView);
            ViewExtensions.loadImage(imageView, rightIconTitle, null);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ViewExtensions.gone(imageView);
        }
        ImageView leftImageView = this.leftIconView;
        String leftIconTitle = titleData.getLeftIconTitle();
        if (leftIconTitle != null) {
            ViewExtensions.show(leftImageView);
            ViewExtensions.loadImage(leftImageView, leftIconTitle, null);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ViewExtensions.gone(leftImageView);
        }
    }
}
