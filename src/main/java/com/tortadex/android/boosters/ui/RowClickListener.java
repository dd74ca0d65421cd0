/*
 * One OnClickListener class serves many components, and the action index given to the constructor
 * picks which one. onClick switches on that index. Indices 17 through 27 hand the listener, row
 * id, event id and clicked view to a static method on a list view holder. Every other index,
 * including default, makes the same c.n call with the listener, id and event id, in some cases
 * after reading a static constant of a component layout. All four fields are final and set once,
 * so a given instance dispatches the same way on every click.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.google.maps.android.clustering.c;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.ActionComponentLayout;
import com.tortadex.android.components.ui.component.BadgePillComponentLayout;
import com.tortadex.android.components.ui.component.CircularBadgeGroupComponentLayout;
import com.tortadex.android.components.ui.component.FloatingButtonComponentLayout;
import com.tortadex.android.components.ui.component.MessageComponentLayout;
import com.tortadex.android.components.ui.component.ParagraphComponentLayout;
import com.tortadex.android.components.ui.component.PillContainerComponentLayout;
import com.tortadex.android.components.ui.component.ProgressLineTimeComponentLayout;
import com.tortadex.android.components.ui.component.SnackBarComponentLayout;
import com.tortadex.android.components.ui.component.StaticMapComponentLayout;
import com.tortadex.android.components.ui.component.list.holders.CheckboxListViewHolder;
import com.tortadex.android.components.ui.component.list.holders.ParagraphListViewHolder;
import com.tortadex.android.components.ui.component.list.holders.ParagraphUnmarginListViewHolder;
import com.tortadex.android.components.ui.component.list.holders.RadioButtonRowViewHolder;
import com.tortadex.android.components.ui.component.list.holders.SplitParagraphListViewHolder;
import com.tortadex.android.components.ui.component.timeline.TimeLinePointDescriptionComponentLayout;

import kotlin.text.Regex;

/**
 * Shared click listener; the action index selects which component's event trigger runs.
 */
public final class RowClickListener implements View.OnClickListener {
    /**
     * Selects the switch case in onClick. Values 0 through 28 have their own cases, and any other
     * value reaches default; for example, action 18 routes to
     * ParagraphListViewHolder.triggerItemEvent.
     */
    public final int action;
    /**
     * Receives the triggered event on every path through onClick, whether through c.n or through a
     * holder's static method.
     */
    public final EventTriggerListener listener;
    /**
     * Identifier of the component or row the click belongs to, passed unchanged on every path.
     */
    public final String id;
    /**
     * Identifier of the event to post for this click, passed next to id on every path.
     */
    public final String eventId;

    @Override
    public final void onClick(View view) {
        // A case returns right after it dispatches, so exactly one handler runs per click.
        switch (this.action) {
            // Case 0 reads no component constant before its call; cases 5, 6, 7 and 13 have the
            // same body.
            case 0: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                // This call is identical in every inline case and in default; only the component
                // constant read before it differs. Changing it in one case alone makes that
                // component's clicks behave differently from the others that share this listener.
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Cases 1 to 4 differ only in the constant they read first: ActionComponentLayout,
            // BadgePillComponentLayout, CircularBadgeGroupComponentLayout and
            // FloatingButtonComponentLayout in turn.
            case 1: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultFlag = ActionComponentLayout.DEFAULT_FLAG;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 2: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultIndex = BadgePillComponentLayout.DEFAULT_INDEX;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 3: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int noOptions = CircularBadgeGroupComponentLayout.NO_OPTIONS;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 4: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int noValue = FloatingButtonComponentLayout.NO_VALUE;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 5: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 6: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 7: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Cases 8 and 9 have identical bodies, since both read
            // MessageComponentLayout.DEFAULT_FLAGS, so either index gives the same click
            // behaviour.
            case 8: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultFlags = MessageComponentLayout.DEFAULT_FLAGS;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 9: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultFlags = MessageComponentLayout.DEFAULT_FLAGS;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Cases 10, 11 and 12 all read ParagraphComponentLayout.PLACEHOLDER_PATTERN and then
            // make the same call, so the three indices behave alike.
            case 10: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                Regex placeholderPattern = ParagraphComponentLayout.PLACEHOLDER_PATTERN;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 11: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                Regex placeholderPattern = ParagraphComponentLayout.PLACEHOLDER_PATTERN;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 12: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                Regex placeholderPattern = ParagraphComponentLayout.PLACEHOLDER_PATTERN;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 13: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Cases 14, 15 and 16 read DEFAULT_VALUE from the progress-line-time, snack-bar and
            // static-map layouts in turn before the shared call.
            case 14: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultValue = ProgressLineTimeComponentLayout.DEFAULT_VALUE;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 15: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultValue = SnackBarComponentLayout.DEFAULT_VALUE;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 16: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultValue = StaticMapComponentLayout.DEFAULT_VALUE;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // From here through case 27 the clicked view is passed along as well, unlike in the
            // inline cases, so the holder method can act on the exact view that was tapped.
            case 17:
                CheckboxListViewHolder.postClickEvent(this.listener, this.id, this.eventId, view);
                return;
            // Cases 18, 19 and 20 each pick a different ParagraphListViewHolder method, so
            // swapping two of these indices swaps which method a click runs.
            case 18:
                ParagraphListViewHolder.triggerItemEvent(this.listener, this.id, this.eventId, view);
                return;
            case 19:
                ParagraphListViewHolder.triggerItemClickEvent(this.listener, this.id, this.eventId, view);
                return;
            case 20:
                ParagraphListViewHolder.forwardClickEvent(this.listener, this.id, this.eventId, view);
                return;
            // Cases 21, 22 and 23 follow the same method order as 18, 19 and 20, but call
            // ParagraphUnmarginListViewHolder.
            case 21:
                ParagraphUnmarginListViewHolder.triggerItemEvent(this.listener, this.id, this.eventId, view);
                return;
            case 22:
                ParagraphUnmarginListViewHolder.triggerItemClickEvent(this.listener, this.id, this.eventId, view);
                return;
            case 23:
                ParagraphUnmarginListViewHolder.forwardClickEvent(this.listener, this.id, this.eventId, view);
                return;
            // Case 24 calls notifyClick and case 25 calls notifyRowClick, two separate
            // RadioButtonRowViewHolder entry points.
            case 24:
                RadioButtonRowViewHolder.notifyClick(this.listener, this.id, this.eventId, view);
                return;
            case 25:
                RadioButtonRowViewHolder.notifyRowClick(this.listener, this.id, this.eventId, view);
                return;
            // On SplitParagraphListViewHolder, index 26 dispatches a left-icon click and index 27
            // a whole-row click.
            case 26:
                SplitParagraphListViewHolder.dispatchLeftIconClick(this.listener, this.id, this.eventId, view);
                return;
            case 27:
                SplitParagraphListViewHolder.dispatchRowClick(this.listener, this.id, this.eventId, view);
                return;
            // Case 28 reads TimeLinePointDescriptionComponentLayout.DEFAULT_VALUE before the
            // shared call.
            case 28: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultValue = TimeLinePointDescriptionComponentLayout.DEFAULT_VALUE;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Any index outside 0 to 28, such as -1 or 29, lands here and runs the same body as
            // case 28.
            default: {
                EventTriggerListener listener = this.listener;
                String id = this.id;
                String eventId = this.eventId;
                int defaultValue = TimeLinePointDescriptionComponentLayout.DEFAULT_VALUE;
                c.n(listener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
        }
    }

    /**
     * Stores the four values as given; the action index is the last parameter even though it is
     * what drives the switch in onClick.
     */
    public RowClickListener(EventTriggerListener listener, String id, String eventId, int action) {
        this.action = action;
        this.listener = listener;
        this.id = id;
        this.eventId = eventId;
    }
}
