/*
 * Handles a click by running one of four actions, chosen by kind, on the source, target and
 * payload objects given at construction. Kind 1 runs a Flox action's events. Kinds 2 and 3 store
 * the clicked row's position in a values-list adapter and pass the chosen item to the adapter's
 * dialog. Any other kind marks a notification and publishes an open-action event under the
 * notification_center_topic name. The casts in each branch fix which object types a caller must
 * pass for its kind; a mismatch throws ClassCastException only when the click happens.
 */
package com.tortadex.android.maps.views.cards.selectable;

import android.os.Bundle;
import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.Action;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.values_list.dialog_list.ValuesListMeliDialog;
import com.quanerex.notificationcenter.events.NotificationCenterActionOpen;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.view.viewholders.NotifAbstractViewHolder;

import java.lang.ref.WeakReference;

public final class ClickActionListener implements View.OnClickListener {

    public final int kind;
    public final Object source;
    public final Object target;
    public final Object payload;
    // 1: Flox action, 2: subvalue selection,
    // 3: value selection, other: notification action

    public ClickActionListener(final Object source, final Object target, final Object payload, final int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                final Flox flox = (Flox) target;
                final Action action = (Action) payload;
                flox.performEvents(action.getEvents());
                break;
            case 2:
                final com.quanerex.android.registration.core.view.values_list.dialog_list.b subValuesDialogAdapter =
                        (com.quanerex.android.registration.core.view.values_list.dialog_list.b) source;
                final com.quanerex.android.registration.core.view.values_list.dialog_list.a subvalueViewHolder =
                        (com.quanerex.android.registration.core.view.values_list.dialog_list.a) target;
                final Subvalue newSubItem = (Subvalue) payload;
                // The clicked holder's position goes into the adapter's c field before
                // notifyDataSetChanged, so every row rebinds against the new position.
                // getAdapterPosition returns -1 (NO_POSITION) while the holder has no settled
                // position, and that value would then be stored.
                subValuesDialogAdapter.c = subvalueViewHolder.getAdapterPosition();
                subValuesDialogAdapter.notifyDataSetChanged();
                // The dialog is reached through the adapter's d field; the chosen subvalue is
                // stored in its k field before j1() is called.
                final ValuesListMeliDialog sVL = (ValuesListMeliDialog) subValuesDialogAdapter.d;
                sVL.k = newSubItem;
                sVL.j1();
                break;
            case 3:
                final com.quanerex.android.registration.core.view.values_list.dialog_list.e dialogAdapter =
                        (com.quanerex.android.registration.core.view.values_list.dialog_list.e) source;
                final com.quanerex.android.registration.core.view.values_list.dialog_list.d holder =
                        (com.quanerex.android.registration.core.view.values_list.dialog_list.d) target;
                final Value item = (Value) payload;
                dialogAdapter.c = holder.getAdapterPosition();
                dialogAdapter.notifyDataSetChanged();
                final ValuesListMeliDialog vLD = (ValuesListMeliDialog) dialogAdapter.d;
                // Picking a value other than the previous one, or the first value ever picked,
                // clears the earlier subvalue in k. Picking the same value again keeps it.
                if (vLD.j == null || !vLD.j.equals(item)) {
                    vLD.k = null;
                }
                vLD.j = item;
                // A value with several subvalues gets a new b adapter on h, seeded with the
                // current k. Otherwise its only subvalue is taken at once and j1() runs as in kind
                // 2.
                if (vLD.j.hasMultipleSubvalues()) {
                    vLD.h.setAdapter(new com.quanerex.android.registration.core.view.values_list.dialog_list.b(
                            vLD.getActivity(), vLD.j.getSubvalues(), vLD.k, vLD));
                } else {
                    vLD.k = vLD.j.getUniqueSubvalue();
                    vLD.j1();
                }
                break;
            default:
                final NotifAbstractViewHolder viewHolder = (NotifAbstractViewHolder) source;
                final NotifDto notifDto = (NotifDto) target;
                final com.quanerex.notificationcenter.mvp.model.Action actionModel = (com.quanerex.notificationcenter.mvp.model.Action) payload;
                // i(true) is called only when f() returns false, so a repeat click skips that
                // call.
                if (!notifDto.f()) {
                    notifDto.i(true);
                }
                final Bundle data = new Bundle();
                final NotificationCenterActionOpen notificationCenterActionOpen = new NotificationCenterActionOpen(
                        NotifAbstractViewHolder.a(viewHolder).getContext(), notifDto, actionModel);
                // The open event is stored as a Serializable under the
                // notification_center_action_open_action key. The bundle is then passed to b.a.b
                // together with the notification_center_topic name.
                data.putSerializable("notification_center_action_open_action", notificationCenterActionOpen);
                com.quanerex.android.data_dispatcher.core.b.a.b("notification_center_topic", data);
                break;
        }
    }
}
