/*
 * Renders one selectable paragraph row: the constructor looks up the text, selection marker and
 * two icon views once, and onBind fills them from a SelectableParagraphRowData on every bind.
 * Styling, icon visibility, the selection marker and the click listener are each set or cleared on
 * each bind, so no branch relies on what an earlier bind left. The exception is the text style,
 * which is applied only when the row carries one. Clicks are routed through a
 * StopRowTriggerClickHandler built from the row id and the row's ON_CLICK event value.
 */
package com.tortadex.android.listing.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.SelectableParagraphRowData;
import com.quanerex.android.authentication.SessionManager2;

import java.util.Map;

import kotlin.text.StringsKt;

/**
 * This class is in charge of handling rendering of a paragraph row
 */
public final class SelectableParagraphViewHolder extends ListViewHolder {

    /**
     * Kept as its own field because onBind sets and clears the click listener on the whole row,
     * not on a child view.
     */
    public final View itemView;

    public final TextView paragraphText;
    /**
     * Shown only when the row is both selected by the list and marked selectable in its data.
     */
    public final View selectionView;
    public final ImageView rightIcon;
    public final ImageView leftIcon;

    public static final int NO_VALUE = 0;

    /**
     * Each child is found by id in the inflated row layout and cast to its widget type, so the
     * layout must hold views of these types under these ids.
     */
    public SelectableParagraphViewHolder(@NonNull final View view) {
        super(view);
        this.itemView = view;
        View findViewById = view.findViewById(R.id.flux_components_row_paragraph_text);
        this.paragraphText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.flux_components_row_paragraph_selection);
        this.selectionView = findViewById2;
        View findViewById3 = view.findViewById(R.id.flux_components_row_paragraph_rigth_icon);
        this.rightIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.flux_components_row_paragraph_left_icon);
        this.leftIcon = (ImageView) findViewById4;
    }

    @Override
    public void onBind(@NonNull final String id, @NonNull final ComponentDataProtocol componentData, @NonNull final EventTriggerListener eventListener, final boolean isSelected) {
        // The cast requires the list to pass data of the class that getDataClass reports; other
        // data throws ClassCastException here.
        final SelectableParagraphRowData rowData = (SelectableParagraphRowData) componentData;
        this.paragraphText.setText(rowData.getText());
        final ParagraphComponentStyle paragraphComponentStyle = rowData.getStyle();
        // With no style, the gravity, color, size and font stay as the text view already had them.
        if (paragraphComponentStyle != null) {
            this.paragraphText.setGravity(ViewStyler.getGravityFlags(paragraphComponentStyle.getGravity()));
            final String color = paragraphComponentStyle.getColor();
            // Blank colors such as an empty or all-space string are skipped; a non-blank value
            // goes to Color.parseColor, which throws IllegalArgumentException if it cannot parse
            // it, so "#FF0000" works but "red-ish" fails.
            if (color != null && !StringsKt.isBlank(color)) {
                this.paragraphText.setTextColor(Color.parseColor(paragraphComponentStyle.getColor()));
            }
            SessionManager2.applyTextSize(this.paragraphText, paragraphComponentStyle.getSize());
            SessionManager2.applyFontFamily(this.paragraphText, paragraphComponentStyle.getFontFamily());
        }
        // Only null hides an icon; any non-null string, even an empty one, shows the view and is
        // handed to loadImage.
        if (rowData.getRightIcon() != null) {
            ViewExtensions.show(this.rightIcon);
            final ImageView rightIcon = this.rightIcon;
            final String rightIcon2 = rowData.getRightIcon();
            ViewExtensions.loadImage(rightIcon, rightIcon2, null);
        }
        else {
            ViewExtensions.hide(this.rightIcon);
        }
        if (rowData.getLeftIcon() != null) {
            ViewExtensions.show(this.leftIcon);
            final ImageView leftIcon = this.leftIcon;
            final String leftIcon2 = rowData.getLeftIcon();
            ViewExtensions.loadImage(leftIcon, leftIcon2, null);
        }
        else {
            ViewExtensions.hide(this.leftIcon);
        }
        // The isSelected flag from the list is ignored for rows whose data says they are not
        // selectable.
        if (isSelected && rowData.getSelectable()) {
            ViewExtensions.show(this.selectionView);
        }
        else {
            ViewExtensions.hide(this.selectionView);
        }
        // A click listener is set only when the postable events carry an ON_CLICK value, which is
        // passed to the click handler with the row id.
        this.itemView.setOnClickListener(null);
        final Map<String, String> postableEvents = rowData.getPostableEvents();
        if (postableEvents != null) {
            final String value = postableEvents.get("ON_CLICK");
            if (value != null) {
                // The handler's invoke method is adapted into a View.OnClickListener through a
                // method reference.
                this.itemView.setOnClickListener((View.OnClickListener)new StopRowTriggerClickHandler(eventListener, id, value)::invoke);
            }
        }
    }

    /**
     * The list uses this class to match row data to this holder, and it must agree with the cast
     * in onBind.
     */
    @Override
    public Class<SelectableParagraphRowData> getDataClass() {
        return SelectableParagraphRowData.class;
    }
}
