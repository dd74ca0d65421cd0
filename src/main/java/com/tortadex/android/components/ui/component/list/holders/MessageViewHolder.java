/*
 * Hosts a MessageComponentLayout inside a list row and forwards each bind to it with the row id,
 * data and event listener. The inner layout is found lazily, so the view lookup happens at the
 * first bind rather than in the constructor.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.MessageComponentLayout;
import com.tortadex.delta_components.model.component.MessageComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;

public final class MessageViewHolder extends ListViewHolder<MessageComponentData> {
    private final Lazy message$delegate;
    private final View view;

    public MessageViewHolder(View view2) {
        super(view2);
        LandingUtils.checkParameterNotNull(view2, "view");
        this.view = view2;
        // Kotlin Lazy resolves components_message_row on the first getValue call and returns the
        // same view afterwards.
        this.message$delegate = ViewExtensions.lazyFindView(view2, R.id.components_message_row);
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public Class<MessageComponentData> getDataClass() {
        return MessageComponentData.class;
    }

    @Override
    public void onBind(String str, MessageComponentData messageComponentData, EventTriggerListener eventTriggerListener, boolean z) {
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(messageComponentData, "data");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
        // The z flag is not passed on; the message layout receives only the id, data and listener.
        getMessage().bindData(str, messageComponentData, eventTriggerListener);
    }

    private final MessageComponentLayout getMessage() {
        return (MessageComponentLayout) this.message$delegate.getValue();
    }
}
