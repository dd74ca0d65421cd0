/*
 * Forwards a click to an EventTriggerListener as a row event, picking its branch from an integer
 * variant fixed at construction. The constructor stores the listener, the row id, the event id and
 * the variant in final fields, so one instance always reports the same event. A row view holder
 * builds a new instance on each bind, as RadioButtonViewHolder does with variant 0 for its root
 * view. onClick switches on the variant, and every branch hands the same three stored values to
 * one static call. The branches differ only in the view holder constant each one reads and, for
 * variants 9 and 10, in one label string.
 */
package com.tortadex.android.pickup.ui;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.registration.ui.row.RadioButtonRowViewHolder;
import com.tortadex.android.registration.ui.row.RegistrationTaskRowViewHolder;
import com.tortadex.android.rts.ui.RtsTaskRowViewHolder;
import com.tortadex.android.transferscan.ui.ScannedListHeaderViewHolder;
import com.tortadex.android.userprofile.ui.ParagraphRowViewHolder;
import com.tortadex.android.userprofile.ui.ProfileImageRowViewHolder;
import com.tortadex.helper_role.ui.HeaderComponentLayout;


public final class EventClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick. Values 0 to 11 have their own case, and any other value,
   * negative ones included, runs the default branch, which matches case 11.
   */
  public final int variant;

  @Override
  public final void onClick(View view) {
    // Each case copies the fields into locals and calls c.n with the listener, id and event id,
    // each followed by a label string, then id and eventId again and a trailing null. The outcome
    // depends only on the stored fields, not on which view was clicked.
    switch (this.variant) {
      case 0: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = RadioButtonViewHolder.defaultValue;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 1: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int viewType = SelectableParagraphViewHolder.VIEW_TYPE;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 2: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = RadioButtonRowViewHolder.DEFAULT_VALUE;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 3: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = RadioButtonRowViewHolder.DEFAULT_VALUE;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 4: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = RegistrationTaskRowViewHolder.DEFAULT_VALUE;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 5: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = RtsTaskRowViewHolder.defaultValue;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 6: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultIndex = ScannedListHeaderViewHolder.DEFAULT_INDEX;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 7: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultIndex = ParagraphRowViewHolder.DEFAULT_INDEX;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 8: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultFlag = ProfileImageRowViewHolder.defaultFlag;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 9: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = HeaderComponentLayout.FLAGS;
        // Unlike the other cases, variants 9 and 10 label the listener argument "$triggerListener"
        // rather than "$eventListener".
        com.google.maps.android.clustering.c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 10: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = HeaderComponentLayout.FLAGS;
        com.google.maps.android.clustering.c.n(eventListener, "$triggerListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      case 11: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = com.tortadex.vehicle_login.ui.row.RadioButtonRowViewHolder.DEFAULT_VALUE;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
      default: {
        EventTriggerListener eventListener = this.eventListener;
        String id = this.id;
        String eventId = this.eventId;
        int defaultValue = com.tortadex.vehicle_login.ui.row.RadioButtonRowViewHolder.DEFAULT_VALUE;
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
        return;
      }
    }
  }

  /**
   * Argument order differs from field order: listener, id, eventId, then variant. Swapping id and
   * eventId still compiles, since both are Strings.
   */
  public EventClickListener(EventTriggerListener eventTriggerListener, String id, String eventId, int variant) {
    this.variant = variant;
    this.eventListener = eventTriggerListener;
    this.id = id;
    this.eventId = eventId;
  }

  /**
   * The listener is shared with the row that created this object; the fields are public and final,
   * so other code can read them but not retarget them.
   */
  public final EventTriggerListener eventListener;
  public final String eventId;
  public final String id;
}
