/*
 * Binds DocumentationRowData to a row made of a title and a subtitle. Both texts are styled from
 * the data, and the title gets a chevron drawable in its right slot. A click on the title sends
 * the data's ON_CLICK_DOCUMENT_ACTION through a RowEventHandler, because the click target is
 * looked up by the same id as the title. Views are found once in the constructor, and onBind is
 * run again for each item the holder shows.
 */
package com.tortadex.android.fiscalization.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.fiscalization.model.component.DocumentationRowData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class DocumentationRowViewHolder extends ListViewHolder {
    public final View itemView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView clickTargetView;

    public DocumentationRowViewHolder(View view) {
        super(view);
        LandingUtils.checkNotNullParameter(view, "view");
        this.itemView = view;
        this.titleView = (TextView) view.findViewById(R.id.fiscalization_documentation_row_title);
        this.subtitleView = (TextView) view.findViewById(R.id.fiscalization_documentation_row_subtitle);
        this.clickTargetView = (TextView) view.findViewById(R.id.fiscalization_documentation_row_title);
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener, boolean flag) {
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(componentDataProtocol, "data");
        LandingUtils.checkNotNullParameter(eventTriggerListener, "eventListener");
        // Throws ClassCastException if any other data is bound here; getDataClass and the row
        // type's dataType both declare this class.
        DocumentationRowData documentationRowData = (DocumentationRowData) componentDataProtocol;
        LandingUtils.checkNotNullExpressionValue(this.titleView, "titleView");
        ViewStyler.applyTextStyle(this.titleView, documentationRowData.getTitle());
        TextView textView = this.titleView;
        Context context = this.itemView.getContext();
        LandingUtils.checkNotNullExpressionValue(context, "view.context");
        String chevronIcon = documentationRowData.getChevronIcon();
        // A negative id from getDrawableId is replaced by 0, and 0 means no drawable in
        // setCompoundDrawablesWithIntrinsicBounds, so -1 leaves the title without a chevron.
        int iconRes = 0;
        int drawableRes = ViewExtensions.getDrawableId(context, chevronIcon);
        if (drawableRes >= 0) {
            iconRes = drawableRes;
        }
        // Only the right slot is set, so passing 0 for the others clears any left, top or bottom
        // drawable the title had before.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        LandingUtils.checkNotNullExpressionValue(this.subtitleView, "subtitleView");
        ViewStyler.applyTextStyle(this.subtitleView, documentationRowData.getSubtitle());
        Map<String, String> postableEvents = documentationRowData.getPostableEvents();
        // The listener is cleared before the checks so a recycled holder does not keep a previous
        // item's action when this item has none.
        this.clickTargetView.setOnClickListener(null);
        if (postableEvents != null) {
            String eventAction = postableEvents.get("ON_CLICK_DOCUMENT_ACTION");
            if (eventAction != null) {
                // The listener, this row's id and the action string go to the handler, which
                // becomes the title's click listener.
                this.clickTargetView.setOnClickListener(new RowEventHandler(eventTriggerListener, id, eventAction, 1));
            }
        }
    }

    /**
     * Names the data class that onBind casts to.
     */
    @Override
    public Class getDataClass() {
        return DocumentationRowData.class;
    }

}
