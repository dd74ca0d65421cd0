package com.tortadex.android.components.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tortadex.android.components.ui.component.list.ListComponentLayout;
import com.tortadex.delta_components.model.event.step.ShowTooltipEvent;

import kotlin.jvm.functions.Function1;

/**
 * Shows a tooltip on a list row once the list has been laid out (the list-row role of the merged
 * OneShotLayoutListener, whose other role belongs to the action bar's header behaviour).
 */
public final class RowTooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListComponentLayout listComponentLayout;
    public final ShowTooltipEvent showTooltipEvent;
    public final Function1 onHandleAction;

    public RowTooltipLayoutListener(ListComponentLayout listComponentLayout, ShowTooltipEvent showTooltipEvent, Function1 onHandleAction) {
        this.listComponentLayout = listComponentLayout;
        this.showTooltipEvent = showTooltipEvent;
        this.onHandleAction = onHandleAction;
    }

    @Override
    public final void onGlobalLayout() {
        // The row is looked up before the listener is removed, on the first layout pass after
        // registration.
        View rowView = listComponentLayout.getRowView(showTooltipEvent.getComponentId());
        listComponentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TooltipManager2.INSTANCE.showTooltip(rowView, showTooltipEvent, onHandleAction);
    }
}
