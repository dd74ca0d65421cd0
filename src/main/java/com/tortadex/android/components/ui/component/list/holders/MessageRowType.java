/*
 * Row type for MessageComponentData under uiType "message_row": it names the message row layout
 * and wraps an inflated view in a MessageViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.MessageComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = MessageComponentData.class, uiType = "message_row")
public final class MessageRowType extends ListRowType<MessageViewHolder> {
    /**
     * Layout id that ListRowType.inflateAndCreate inflates into the parent before handing the view
     * to create.
     */
    private final int layout = R.layout.components_row_message;

    @Override
    public MessageViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new MessageViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
