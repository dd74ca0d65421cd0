/*
 * Click and animation listeners for a notification row, each holding the row's view holder.
 * RowClick and ActionClick both mark the notification dirty unless it is final. Each then wraps
 * the tap in an event built with the row's context and publishes it in a Bundle on the shared
 * dispatcher topic. The two differ in the bundle key, and ActionClick also passes the tapped
 * action. Highlight copies each animated colour onto the row's background.
 */
package com.quanerex.notificationcenter.mvp.view.viewholders;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.notificationcenter.events.NotificationCenterActionOpen;
import com.quanerex.notificationcenter.events.NotificationCenterTap;
import com.quanerex.notificationcenter.mvp.model.Action;
import com.quanerex.notificationcenter.mvp.model.NotifDto;

/**
 * The notification rows' listeners (the notification center cases of the merged listener
 * classes): a tap on a row or on one of its actions marks a non-final notification dirty and
 * publishes the tap on "notification_center_topic"; the unread highlight fades into the row.
 */
final class NotifRowClickListeners {

    private NotifRowClickListeners() {
    }

    static final class RowClick implements View.OnClickListener {
        private final NotifAbstractViewHolder holder;
        private final NotifDto notifDto;

        RowClick(NotifAbstractViewHolder holder, NotifDto notifDto) {
            this.holder = holder;
            this.notifDto = notifDto;
        }

        @Override
        public void onClick(View view) {
            // Final notifications are left untouched; any other is flagged before the event is
            // published. Because the event holds this same object, handlers on the topic already
            // see the flag set.
            if (!notifDto.isFinal()) {
                notifDto.setDirty(true);
            }
            Bundle tapBundle = new Bundle();
            // The key tells listeners on the topic which event the bundle carries. ActionClick
            // uses a different key on the same topic.
            tapBundle.putSerializable("notification_center_action_tap",
                    new NotificationCenterTap(holder.layoutView.getContext(), notifDto));
            DispatcherRegistry.helper.publish("notification_center_topic", tapBundle);
        }
    }

    static final class ActionClick implements View.OnClickListener {
        private final NotifAbstractViewHolder holder;
        private final NotifDto notifDto;
        private final Action action;

        ActionClick(NotifAbstractViewHolder holder, NotifDto notifDto, Action action) {
            this.holder = holder;
            this.notifDto = notifDto;
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            if (!notifDto.isFinal()) {
                notifDto.setDirty(true);
            }
            Bundle data = new Bundle();
            data.putSerializable("notification_center_action_open_action",
                    new NotificationCenterActionOpen(holder.layoutView.getContext(), notifDto, action));
            DispatcherRegistry.helper.publish("notification_center_topic", data);
        }
    }

    static final class Highlight implements ValueAnimator.AnimatorUpdateListener {
        private final NotifAbstractViewHolder holder;

        Highlight(NotifAbstractViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // The animator must produce Integer values, such as ARGB colours. Any other value type
            // fails this cast with a ClassCastException.
            holder.layoutView.setBackgroundColor((Integer) animator.getAnimatedValue());
        }
    }
}
