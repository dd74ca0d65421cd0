/*
 * Binds one NotificationsRowData to a list row made of a text label, an optional batch text, an
 * optional left icon, a selection marker and a clickable root. The constructor looks the child
 * views up once. onBind then sets the text, shows or hides each optional part depending on whether
 * its data is present, and rebuilds the click handler from the data's ON_CLICK event.
 * applyParagraphStyle turns a ParagraphComponentStyle into gravity, color, size and font on a
 * TextView, for both the main text and the batch.
 */
package com.tortadex.android.myaccount.ui.row;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.row.NotificationsRowData;
import com.quanerex.android.authentication.SessionManager2;

import java.util.Map;

import kotlin.text.StringsKt;

public final class NotificationsRowViewHolder extends ListViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final TextView batchView;
    public final ImageView leftIconView;
    public final View rowView;
    public final View selectionView;
    public final TextView textView;

    @Override
    public final Class getDataClass() {
        return NotificationsRowData.class;
    }

    /**
     * Each view is cast to its widget type here, so a view of another class under one of these IDs
     * fails at construction.
     */
    public NotificationsRowViewHolder(View view) {
        super(view);
        this.rowView = view;
        View findViewById = view.findViewById(R.id.my_account_notifications_row_text);
        this.textView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.my_account_notifications_row_selection);
        this.selectionView = findViewById;
        findViewById = view.findViewById(R.id.my_account_notifications_row_batch);
        this.batchView = (TextView) findViewById;
        findViewById = view.findViewById(R.id.my_account_notifications_row_left_icon);
        this.leftIconView = (ImageView) findViewById;
    }

    /**
     * Every optional part is explicitly shown or hidden on each bind, so no visibility from a
     * previous bind carries over.
     */
    @Override
    public final void onBind(String eventId, ComponentDataProtocol data, EventTriggerListener triggerListener, boolean isSelectionEnabled) {
        ViewExtensions.applyText(this.textView, ((NotificationsRowData) data).getText());
        ParagraphComponentStyle paragraphStyle = ((NotificationsRowData) data).getStyle();
        // Without a paragraph style the text keeps its current gravity, color, size and font.
        if (paragraphStyle != null) {
            applyParagraphStyle(this.textView, paragraphStyle);
        }
        // When a batch is present its style must be non-null, since it is passed to
        // applyParagraphStyle and its spacing is read for margins without a null check.
        if (((NotificationsRowData) data).getBatch() != null) {
            ViewExtensions.show(this.batchView);
            TextView batchTextView = this.batchView;
            StyleableText batch = ((NotificationsRowData) data).getBatch();
            batchTextView.setText(batch.getText());
            batchTextView = this.batchView;
            batch = ((NotificationsRowData) data).getBatch();
            applyParagraphStyle(batchTextView, batch.getStyle());
            batchTextView = this.batchView;
            batch = ((NotificationsRowData) data).getBatch();
            ComponentLayoutUtils.applyMargins(batchTextView, batch.getStyle().getSpacing());
        } else {
            ViewExtensions.hide(this.batchView);
        }
        if (((NotificationsRowData) data).getLeftIcon() != null) {
            ViewExtensions.show(this.leftIconView);
            ImageView leftIconImage = this.leftIconView;
            String leftIcon = ((NotificationsRowData) data).getLeftIcon();
            ViewExtensions.loadImage(leftIconImage, leftIcon, null);
        } else {
            ViewExtensions.hide(this.leftIconView);
        }
        // The marker shows only when the list allows selection and this row is selectable;
        // selection enabled but a non-selectable row hides it.
        if (isSelectionEnabled && ((NotificationsRowData) data).getSelectable()) {
            ViewExtensions.show(this.selectionView);
        } else {
            ViewExtensions.hide(this.selectionView);
        }
        // Clearing first drops any handler set by an earlier bind, so a row whose data has no
        // ON_CLICK event, or no postable events at all, ends with no click handler.
        this.rowView.setOnClickListener(null);
        Map postableEvents = ((NotificationsRowData) data).getPostableEvents();
        if (postableEvents != null) {
            // Only the ON_CLICK entry is used; other keys in the map are ignored here.
            String on_click = (String) postableEvents.get("ON_CLICK");
            if (on_click != null) {
                this.rowView.setOnClickListener(new RowEventHandler(triggerListener, eventId, on_click, 24));
            }
        }
    }

    /**
     * Gravity, size and font are always applied; the color is set only when non-null and not
     * blank, so "" or "  " leave the current color, while text Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    public final void applyParagraphStyle(TextView $this$applyParagraphStyle, ParagraphComponentStyle style) {
        $this$applyParagraphStyle.setGravity(ViewStyler.getGravityFlags(style.getGravity()));
        if (!(style.getColor() == null || StringsKt.isBlank(style.getColor()))) {
            $this$applyParagraphStyle.setTextColor(Color.parseColor(style.getColor()));
        }
        SessionManager2.applyTextSize($this$applyParagraphStyle, style.getSize());
        SessionManager2.applyFontFamily($this$applyParagraphStyle, style.getFontFamily());
    }
}
