/*
 * Binds ParagraphRowData to a row made of a text view and a right-side image. onBind sets the text
 * and applies any style: gravity, color, size and font. It then shows and loads the right icon or
 * hides it, and puts the left icon as a drawable on the text. Last, it wires a whole-row click for
 * the ON_CLICK event. The icons and the click listener are set or cleared on every bind so a
 * recycled holder does not carry over a previous item's icons or action.
 */
package com.tortadex.android.fiscalization.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ParagraphRowViewHolder extends ListViewHolder {
    public final View itemView;
    public final TextView textView;
    public final ImageView rightIconView;

    public ParagraphRowViewHolder(View view) {
        super(view);
        LandingUtils.checkNotNullParameter(view, "view");
        this.itemView = view;
        View foundText = view.findViewById(R.id.flux_components_row_paragraph_text);
        // Fails at construction, with this message, if the layout lacks the text view, rather than
        // failing later on the first bind.
        LandingUtils.checkNotNullExpressionValue(foundText, "view.findViewById(R.id.f…nents_row_paragraph_text)");
        this.textView = (TextView) foundText;
        View foundIcon = view.findViewById(R.id.flux_components_row_paragraph_rigth_icon);
        LandingUtils.checkNotNullExpressionValue(foundIcon, "view.findViewById(R.id.f…row_paragraph_rigth_icon)");
        this.rightIconView = (ImageView) foundIcon;
    }

    /**
     * Names the data class that onBind's cast expects.
     */
    @Override
    public Class getDataClass() {
        return ParagraphRowData.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener, boolean flag) {
        LandingUtils.checkNotNullParameter(id, "id");
        LandingUtils.checkNotNullParameter(componentDataProtocol, "data");
        LandingUtils.checkNotNullParameter(eventTriggerListener, "eventListener");
        ParagraphRowData paragraphRowData = (ParagraphRowData) componentDataProtocol;
        ViewExtensions.bindText(this.textView, paragraphRowData.getText());
        ParagraphComponentStyle style = paragraphRowData.getStyle();
        if (style != null) {
            this.textView.setGravity(ViewStyler.getGravityFlags(style.getGravity()));
            // A null or blank color is skipped so Color.parseColor never gets an empty value; a
            // value such as "#333333" becomes the text color, while a non-blank value that can't
            // be parsed makes parseColor throw IllegalArgumentException.
            if (!(style.getColor() == null || StringsKt.isBlank(style.getColor()))) {
                this.textView.setTextColor(Color.parseColor(style.getColor()));
            }
            SessionManager2.applyTextSize(this.textView, style.getSize());
            SessionManager2.applyFontFamily(this.textView, style.getFontFamily());
        }
        // The view is shown before loading so the loaded image is visible, and the else branch
        // hides it so a recycled row with no icon shows nothing.
        if (paragraphRowData.getRightIcon() != null) {
            ViewExtensions.show(this.rightIconView);
            ImageView imageView = this.rightIconView;
            String rightIcon = paragraphRowData.getRightIcon();
            LandingUtils.checkNotNull(rightIcon);
            ViewExtensions.loadImage(imageView, rightIcon, null);
        } else {
            ViewExtensions.hide(this.rightIconView);
        }
        if (paragraphRowData.getLeftIcon() != null) {
            TextView textView = this.textView;
            Context context = this.itemView.getContext();
            LandingUtils.checkNotNullExpressionValue(context, "view.context");
            int drawableRes = ViewExtensions.getDrawableId(context, paragraphRowData.getLeftIcon());
            // A negative id becomes 0, which leaves the left slot empty; for example -1 gives no
            // left icon rather than a bad resource lookup.
            if (drawableRes < 0) {
                drawableRes = 0;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        } else {
            // Clears all four drawables so an icon from a previously bound item does not stay on
            // the text.
            this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Reset before the event lookup so a recycled row cannot keep an old item's action.
        this.itemView.setOnClickListener(null);
        Map<String, String> postableEvents = paragraphRowData.getPostableEvents();
        if (postableEvents != null) {
            // A null map or a missing ON_CLICK entry leaves the row without a listener; when present, the
            // listener covers the whole row view.
            String eventAction = postableEvents.get("ON_CLICK");
            if (eventAction != null) {
                this.itemView.setOnClickListener(new RowEventHandler(eventTriggerListener, id, eventAction, 2));
            }
        }
    }
}
