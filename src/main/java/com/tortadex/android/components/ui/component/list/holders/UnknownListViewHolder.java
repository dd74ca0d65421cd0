/*
 * Fallback holder that binds nothing. It extends the raw ListViewHolder, reports Void as its data
 * class, and its onBind methods only null-check their arguments without touching the view.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

public final class UnknownListViewHolder extends ListViewHolder {

    public UnknownListViewHolder(@NotNull View view) {
        super(view);
        LandingUtils.checkParameterNotNull(view, "view");
    }

    @Override
    @NotNull
    public Class<Void> getDataClass() {
        return Void.class;
    }

    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean forceUpdate) {
        // Data is not used by this holder; only id and listener are checked.
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
    }

    /**
     * Overload typed to Void that, unlike the overridden onBind above, also null-checks the data
     * argument.
     */
    public void onBind(@NotNull String id, @NotNull Void data, @NotNull EventTriggerListener eventListener, boolean forceUpdate) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(eventListener, "eventListener");
    }

}
