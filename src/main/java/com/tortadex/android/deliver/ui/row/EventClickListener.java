/*
 * Forwards a row's click to an event listener, using a listener, row id and event id that are
 * fixed when the object is built. The int type picks one branch in onClick. Most branches pass the
 * three values to c.n, each value followed by a name label, then id and eventId again and a
 * trailing null. Types 26 and 27 instead check the three values with LandingUtils and call the
 * listener's trigger method directly with a new TriggerEvent. The clicked view is never read, so
 * one instance acts the same on any view it is attached to.
 */
package com.tortadex.android.deliver.ui.row;

import android.view.View;

import androidx.camera.core.processing.i;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.TriggerEvent;
import com.tortadex.android.fiscalization.ui.DocumentationDetailViewHolder;
import com.tortadex.android.fiscalization.ui.DocumentationRowViewHolder;
import com.tortadex.android.its.ui.ParagraphWrapContentComponentLayout;
import com.tortadex.android.its.ui.ScannedListHeaderHolder;
import com.tortadex.android.its.ui.TimeLinePointDescriptionComponentLayout;
import com.tortadex.android.listing.ui.CloseButtonComponentLayout;
import com.tortadex.android.listing.ui.MapRowViewHolder;
import com.tortadex.android.listing.ui.ParagraphRowViewHolder;
import com.tortadex.android.listing.ui.PillContainerComponentLayout;
import com.tortadex.android.listing.ui.SelectableParagraphViewHolder;
import com.tortadex.android.listing.ui.SellerDeliveriesRowHolder;
import com.tortadex.android.listing.ui.StopCompactViewHolder;
import com.tortadex.android.listing.ui.StopGroupHeaderViewHolder;
import com.tortadex.android.listing.ui.StopRowViewHolder;
import com.tortadex.android.listing.ui.TagsContainerComponentLayout;
import com.tortadex.android.loyalty.core.ui.CardAndesComponentLayout;
import com.tortadex.android.loyalty.core.ui.GoToLayout;
import com.tortadex.android.loyalty.core.ui.ImageUserLayout;
import com.tortadex.android.myaccount.ui.component.ProfileHeaderLayout;
import com.tortadex.android.myaccount.ui.row.NotificationsRowViewHolder;
import com.tortadex.android.myaccount.ui.row.ProfileInformationRowViewHolder;
import com.tortadex.android.pickup.ui.ParagraphViewHolder;
import com.tortadex.android.pickup.ui.RadioButtonViewHolder;

public final class EventClickListener implements View.OnClickListener {
    // Selects which row kind created this listener.
    public final int type;
    /**
     * Receives every dispatch. It is held as a plain reference, unlike the WeakReference in
     * WeakEventClickListener, so the listener stays reachable as long as this click listener is.
     */
    public final EventTriggerListener eventListener;
    /**
     * Row identifier. The c.n branches pass it twice: once with its label and once more near the
     * end. Types 26 and 27 also pair it with "item_id".
     */
    public final String id;
    /**
     * Event id to fire. It is the third of the three values that types 26 and 27 check before
     * triggering.
     */
    public final String eventId;

    /**
     * The result depends only on the four fields. Each branch returns right after its single
     * dispatch, so no case falls through into the next.
     */
    @Override
    public void onClick(View view) {
        // Values 0 to 28 each have their own case. Any other value, including negatives, goes to
        // default.
        switch (this.type) {
            case 0: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = KeywordGroupViewHolder.NO_VALUE;
                // Argument order: listener, its label, id, its label, eventId, its label, then id
                // and eventId again and null. The return value of c.n is not used.
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Types 1 and 2 make the same call as type 0, with the "$eventListener" label.
            case 1: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = DocumentationRowViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 2: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = DocumentationDetailViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Differs from type 0 only in the label after the listener, "$triggerListener". Types
            // 5, 6, 7, 11, 17 to 23 and 25 use that label too.
            case 3: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ParagraphWrapContentComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Uses the "$eventListener" label again, as do types 8 to 10, 12 to 16, 24, 28 and the
            // default branch.
            case 4: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ScannedListHeaderHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 5: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = TimeLinePointDescriptionComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Types 5 and 6 run identical code, so either value gives the same click result.
            case 6: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = TimeLinePointDescriptionComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 7: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = CloseButtonComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Types 8, 9 and 10 make the same "$eventListener" call as type 4.
            case 8: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = MapRowViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 9: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ParagraphRowViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 10: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = SelectableParagraphViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Uses the "$triggerListener" label, the same call as type 3.
            case 11: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = PillContainerComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Types 12 to 16 all make the same "$eventListener" call. Types 15 and 16 are
            // identical in every line.
            case 12: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = SellerDeliveriesRowHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 13: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = StopCompactViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 14: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = StopGroupHeaderViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 15: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = StopRowViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 16: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = StopRowViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Types 17 to 23 all use the "$triggerListener" label. Pairs 18 and 19, and 22 and 23,
            // are identical in every line.
            case 17: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = TagsContainerComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 18: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = CardAndesComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 19: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = CardAndesComponentLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 20: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = GoToLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 21: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ImageUserLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 22: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ProfileHeaderLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 23: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ProfileHeaderLayout.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Type 24 uses "$eventListener", while type 25 just below uses "$triggerListener". The
            // argument shape is otherwise the same.
            case 24: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = NotificationsRowViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            case 25: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ProfileInformationRowViewHolder.NO_VALUE;
                c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Unlike the other branches, this one does not call c.n. It checks listener, id and
            // eventId one by one, passing each with its name label, before it builds an event.
            case 26: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ParagraphViewHolder.NO_VALUE;
                LandingUtils.checkParameterNotNull(eventListener, "$eventListener");
                LandingUtils.checkParameterNotNull(id, "$id");
                LandingUtils.checkParameterNotNull(eventId, "$eventId");
                // The TriggerEvent gets id, eventId and the result of i.y("item_id", id). The row
                // id therefore appears as the event's first argument and again, paired with the
                // literal "item_id", in the third.
                eventListener.trigger(new TriggerEvent(id, eventId, i.y("item_id", id)));
                return;
            }
            // Type 27 repeats type 26 line for line.
            case 27: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ParagraphViewHolder.NO_VALUE;
                LandingUtils.checkParameterNotNull(eventListener, "$eventListener");
                LandingUtils.checkParameterNotNull(id, "$id");
                LandingUtils.checkParameterNotNull(eventId, "$eventId");
                eventListener.trigger(new TriggerEvent(id, eventId, i.y("item_id", id)));
                return;
            }
            // Type 28 goes back to the c.n call with "$eventListener", even though it reads the
            // same holder constant as types 26 and 27.
            case 28: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = ParagraphViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
            // Catches every type outside 0 to 28. An unexpected type still dispatches with the
            // "$eventListener" label instead of failing.
            default: {
                EventTriggerListener eventListener = this.eventListener;
                String id = this.id;
                String eventId = this.eventId;
                int unused = RadioButtonViewHolder.NO_VALUE;
                c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
                return;
            }
        }
    }

    /**
     * Parameter order is listener, id, eventId, type, so callers must pass type last. Nothing is
     * checked here; for types 26 and 27 the null checks run only when the view is clicked.
     */
    public EventClickListener(EventTriggerListener eventListener, String id, String eventId, int type) {
        this.type = type;
        this.eventListener = eventListener;
        this.id = id;
        this.eventId = eventId;
    }
}
