/*
 * Binds a FooterItem to a LinkableLabel: aligned text always, then size and colour only when the
 * item supplies them.
 */
package com.quanerex.android.remedy.adapters;

import android.graphics.Color;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.FooterItem;
import com.quanerex.android.remedy.dtos.TextArrayAlign;
import com.quanerex.android.remedy.dtos.types.TextSize;
import com.quanerex.android.remedy.widgets.LinkableLabel;

public final class LinkableTextViewHolder extends BindableViewHolder {
    @Override
    public final void bind(Object obj) {
        FooterItem footerItem = (FooterItem) obj;
        LandingUtils.checkNotNullParameter(footerItem, "item");
        LinkableLabel linkableLabel = (LinkableLabel) this.itemView.findViewById(R.id.remedy_item_footer_linkable_text);
        LandingUtils.checkNotNullExpressionValue(linkableLabel, "textItem");
        androidx.appcompat.app.RemedyTextViews.setAlignedText(linkableLabel, new TextArrayAlign(footerItem.getAlign(), footerItem.getText()));
        // A null size or colour leaves whatever the label already had, including values from an
        // earlier bind of a recycled holder.
        TextSize size = footerItem.getSize();
        if (size != null) {
            androidx.appcompat.app.RemedyTextViews.setTextSize(linkableLabel, size);
        }
        String color = footerItem.getColor();
        if (color != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            linkableLabel.setTextColor(Color.parseColor(color));
        }
    }

    public LinkableTextViewHolder(View view) {
        super(view);
    }
}
