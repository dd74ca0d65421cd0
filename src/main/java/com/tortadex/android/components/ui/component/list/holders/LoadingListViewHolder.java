/*
 * Holder for a row that carries no data: its data class is Void, and binding only checks the id
 * and listener, leaving the view as inflated.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoadingListViewHolder extends ListViewHolder {
    private final View view;

    public LoadingListViewHolder(View view2) {
        super(view2);
        LandingUtils.checkParameterNotNull(view2, "view");
        this.view = view2;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public Class getDataClass() {
        return Void.class;
    }

    @Override
    public void onBind(String str, ComponentDataProtocol protocol, EventTriggerListener eventTriggerListener, boolean z) {
        // The generic bind drops the incoming data and forwards null as Void, so any protocol
        // object passed here is ignored.
        onBind(str, (Void) null, eventTriggerListener, z);
    }

    /**
     * Nothing is drawn from the arguments; the two null checks are the whole bind.
     */
    public void onBind(String str, Void voidR, EventTriggerListener eventTriggerListener, boolean z) {
        LandingUtils.checkParameterNotNull(str, "id");
        LandingUtils.checkParameterNotNull(eventTriggerListener, "eventListener");
    }
}
