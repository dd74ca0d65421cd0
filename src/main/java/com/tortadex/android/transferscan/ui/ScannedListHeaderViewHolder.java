/*
 * Binds a scanned-list header row from ScannedListHeaderComponentData: a title with optional left
 * and right icons, an optional subtitle and an optional click handler. onBind stores the main and
 * alternate titles, and bindTitle then draws the main one. Status strings that reach onStatus
 * later can hide or show the subtitle or swap the title. A swap draws the alternate title and
 * starts a TitleRestoreTimer whose callback redraws the stored main title, so the title fields are
 * state shared by onBind, swapTitle and that callback.
 */
package com.tortadex.android.transferscan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.its.ui.TitleRestoreTimer;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.transferscan.model.component.ScannedListHeaderComponentData;
import com.tortadex.transferscan.model.component.TitleData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;

/**
 * The scanned list header view holder.
 */
public final class ScannedListHeaderViewHolder extends ListViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final View itemView;

    public final TextView titleView;

    public final ImageView rightIconView;

    public final ImageView leftIconView;

    public final TextView subtitleView;

    /**
     * Main title from the latest bind. The restore callback reads this field when it runs, so a
     * rebind before then restores the newer row's title.
     */
    public TitleData title;

    /**
     * Title shown during a swap. When it is null, a swap leaves the current title in place but
     * still starts the restore timer.
     */
    public TitleData alternateTitle;

    public ScannedListHeaderViewHolder(final View view) {
        super(view);
        this.itemView = view;
        // Each lookup is checked for null before the cast, so a layout missing any of these four
        // ids fails here in the constructor rather than at bind time.
        View findViewById = view.findViewById(R.id.transfer_scan_list_header_title);
        LandingUtils.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.t…r_scan_list_header_title)");
        this.titleView = (TextView)findViewById;
        findViewById = view.findViewById(R.id.transfer_scan_list_header_title_right_icon);
        LandingUtils.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.t…_header_title_right_icon)");
        this.rightIconView = (ImageView)findViewById;
        findViewById = view.findViewById(R.id.transfer_scan_list_header_title_left_icon);
        LandingUtils.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.t…t_header_title_left_icon)");
        this.leftIconView = (ImageView)findViewById;
        findViewById = view.findViewById(R.id.transfer_scan_list_header_subtitle);
        LandingUtils.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.t…can_list_header_subtitle)");
        this.subtitleView = (TextView)findViewById;
    }

    private void swapTitle() {
        TitleData alternate = this.alternateTitle;
        if (alternate != null) {
            this.bindTitle(alternate);
        }

        // The timer starts even without an alternate title. Its callback reads this.title when it
        // fires, not the value at swap time, and does nothing if the field is null then.
        new TitleRestoreTimer(() -> { if (this.title != null) this.bindTitle(this.title); }).start();
    }

    public final void bindTitle(final TitleData titleData) {
        ViewStyler.applyTextStyle(ScannedListHeaderViewHolder.this.titleView, titleData.getStyledText());
        ImageView rightIcon = ScannedListHeaderViewHolder.this.rightIconView;
        String rightIconTitle = titleData.getRightIconTitle();
        // result stays null only when getRightIconTitle() returns null, and that case hides the
        // icon, so a reused row never keeps an icon loaded for an earlier bind.
        Unit result = null;
        if (rightIconTitle != null) {
            ViewExtensions.show(rightIcon);
            ViewExtensions.loadImage(rightIcon, rightIconTitle, null);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            ViewExtensions.hide(rightIcon);
        }
        ImageView leftIcon = ScannedListHeaderViewHolder.this.leftIconView;
        String leftIconTitle = titleData.getLeftIconTitle();
        result = null;
        if (leftIconTitle != null) {
            ViewExtensions.show(leftIcon);
            ViewExtensions.loadImage(leftIcon, leftIconTitle, null);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            ViewExtensions.hide(leftIcon);
        }
    }

    @Override
    public final void onBind(final String id, final ComponentDataProtocol data, final EventTriggerListener eventListener, final boolean forceApplyPostableStatus) {
        // The cast runs before the null checks. Data of another type fails here with
        // ClassCastException, while null data passes the cast and is caught by the check below.
        ScannedListHeaderComponentData headerData = (ScannedListHeaderComponentData)data;
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(headerData, "data");
        LandingUtils.checkNotNullParameter(eventListener, "eventListener");
        this.title = headerData.getTitle();
        this.alternateTitle = headerData.getTempTitle();
        this.bindTitle(headerData.getTitle());
        StyleableText subtitle = headerData.getSubtitle();
        // Uses the same pattern as the icons: a null subtitle hides the view, so a reused row does
        // not show an earlier subtitle.
        Unit result = null;
        if (subtitle != null) {
            ViewStyler.applyTextStyle(ScannedListHeaderViewHolder.this.subtitleView, subtitle);
            ViewExtensions.show(ScannedListHeaderViewHolder.this.subtitleView);
            result = Unit.INSTANCE;
        }
        if (result == null) {
            ViewExtensions.hide(ScannedListHeaderViewHolder.this.subtitleView);
        }
        // Clicks are wired only when the postable events carry an ON_CLICK id; otherwise any
        // listener from an earlier bind is cleared.
        String clickEventId;
        Map postableEvents;
        ScannedListHeaderViewHolder.this.itemView.setOnClickListener(null);
        if ((postableEvents = headerData.getPostableEvents()) != null) {
            if ((clickEventId = (String)postableEvents.get("ON_CLICK")) != null) {
                // The listener, the row id and the ON_CLICK event id are passed to a new
                // RowEventHandler, which becomes the click listener for the whole row.
                ScannedListHeaderViewHolder.this.itemView.setOnClickListener(new RowEventHandler(eventListener, id, clickEventId, 6));
            }
        }
    }

    @Override
    public final void onStatus(String status) {
        LandingUtils.checkNotNullParameter(status, "status");
        super.onStatus(status);
        // Dispatches on the string's hash, and each case confirms the exact text with equals
        // because another string could share that hash. Any other status, or a hash match with
        // different text, changes nothing beyond super.onStatus.
        switch (status.hashCode()) {
            case 1682399861:
                if (status.equals("HIDE_SUBTITLE")) {
                    ViewExtensions.gone(this.subtitleView);
                }
                return;
            case 791979802:
                // SHOW_SUBTITLE shows the view even when onBind hid it for a null subtitle, and in
                // that case the view keeps whatever text it last held.
                if (status.equals("SHOW_SUBTITLE")) {
                    ViewExtensions.show(this.subtitleView);
                }
                return;
            case 638508172:
                if (status.equals("SWAP_TITLE")) {
                    this.swapTitle();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final Class getDataClass() {
        return ScannedListHeaderComponentData.class;
    }
}
