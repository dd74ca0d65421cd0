/*
 * A global-layout listener that acts once and then removes itself. It runs one of two jobs, chosen
 * by which constructor built it. Kind 0 waits for a list layout to finish, then finds the row for
 * the event's component id and hands it to TooltipManager2 with the event and the action callback.
 * Kind 1 measures the container's last child after layout. If that child ends within the screen
 * height, it sets the collapsing toolbar's layout-params field to 0. Both kinds unregister before
 * doing their work, so a later layout pass does not repeat it.
 */
package com.tortadex.android.components.util;

import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.i;
import com.tortadex.android.components.ui.component.list.ListComponentLayout;
import com.tortadex.delta_components.model.event.step.ShowTooltipEvent;
import com.quanerex.android.action.bar.header.HeaderActionBarBehaviour;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 0: show a tooltip on a list row; 1: adjust the collapsing toolbar of a header
    public final int kind;
    public final ViewGroup container;
    public final Object subject;
    public final Object handler;

    /**
     * Builds kind 0. The list is kept as the container, the tooltip event as the subject, and the
     * action callback as the handler.
     */
    public OneShotLayoutListener(ListComponentLayout listComponentLayout, ShowTooltipEvent showTooltipEvent, Function1 onHandleAction) {
        super();
        this.kind = 0;
        this.container = listComponentLayout;
        this.subject = showTooltipEvent;
        this.handler = onHandleAction;
    }

    /**
     * Builds kind 1. The behaviour is kept as the handler, the view group as the container, and
     * the toolbar as the subject.
     */
    public OneShotLayoutListener(HeaderActionBarBehaviour headerActionBarBehaviour, ViewGroup viewGroup, CollapsingToolbarLayout collapsingToolbarLayout) {
        super();
        this.kind = 1;
        this.handler = headerActionBarBehaviour;
        this.container = viewGroup;
        this.subject = collapsingToolbarLayout;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                // The row is looked up after layout, when the list has built its rows.
                View rowView = ((ListComponentLayout) this.container).getRowView(((ShowTooltipEvent) this.subject).getComponentId());
                ((ListComponentLayout) this.container).getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) this));
                TooltipManager2.INSTANCE.showTooltip(rowView, ((ShowTooltipEvent) this.subject), ((Function1) this.handler));
                return;
            }
            // Kind 1 is handled here. Any kind other than 0 would take this branch too.
            default: {
                this.container.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) this));
                HeaderActionBarBehaviour behaviour = (HeaderActionBarBehaviour) this.handler;
                View toolbarLayout = (CollapsingToolbarLayout) this.subject;
                Parcelable.Creator<HeaderActionBarBehaviour> creator = HeaderActionBarBehaviour.CREATOR;
                // Objects.requireNonNull throws NullPointerException here if the handler is null.
                Objects.requireNonNull(behaviour);
                // Clamping with max keeps the child index from going negative when the container
                // has no children.
                View lastChild = this.container.getChildAt(Math.max(this.container.getChildCount() - 1, 0));
                DisplayMetrics displayMetrics = lastChild.getResources().getDisplayMetrics();
                int[] location = new int[2];
                // getLocationOnScreen writes x into slot 0 and y into slot 1, so top is the
                // child's on-screen y in pixels.
                lastChild.getLocationOnScreen(location);
                int top = location[1];
                // When the last child fits on screen, reset the toolbar's layout flag to 0
                if ((lastChild.getHeight() + top <= displayMetrics.heightPixels ? 0 : 1) == 0) {
                    i layoutParams = (i) toolbarLayout.getLayoutParams();
                    // setLayoutParams is called only when the value actually changes, which avoids
                    // an extra layout request when it is already 0.
                    if (layoutParams.a != 0) {
                        layoutParams.a = 0;
                        toolbarLayout.setLayoutParams(layoutParams);
                    }
                }
                return;
            }
        }
    }
}
