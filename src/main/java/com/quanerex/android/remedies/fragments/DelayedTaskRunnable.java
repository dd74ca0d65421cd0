/*
 * Runs one deferred step of CarouselFragment navigation, or one adapter notification, chosen by
 * kind. Kind 0 moves focus toward an item one step at a time, kind 1 animates an item's tick in or
 * out, and kind 2 ends a move by focusing an item and recording it as currentItemId. Kind 3
 * notifies an insert or a remove. Carousel item ids are idGenerator.getBaseId() plus position. The
 * fragment constructor takes the kind as an argument, while the adapter constructor always sets 3.
 */
package com.quanerex.android.remedies.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessViewBinding;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.mvp.view.recyclerview.RecyclerViewNotifAdapter;

public final class DelayedTaskRunnable implements Runnable {
    // 0-2: carousel steps on a CarouselFragment, 3: item insert/remove on an adapter
    public final int kind;
    /**
     * A CarouselFragment for kinds 0 to 2 and a RecyclerViewNotifAdapter for kind 3; run casts
     * according to kind, so a kind that does not match the target throws ClassCastException.
     */
    public final Object target;
    /**
     * Passed on to the fragment's calls for kinds 0 to 2; for kind 3, true means insert and false
     * means remove.
     */
    public final boolean enabled;
    public final int position;

    public DelayedTaskRunnable(CarouselFragment carouselFragment, int position, boolean enabled, int kind) {
        this.kind = kind;
        this.target = carouselFragment;
        this.position = position;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                CarouselFragment fragment = (CarouselFragment) this.target;
                int position = this.position;
                boolean enabled = this.enabled;
                int defaultIndex = CarouselFragment.DEFAULT_INDEX;
                LandingUtils.checkParameterNotNull(fragment, "this$0");
                // Example: base id 1000 and position 5 give target 1005; with current id 1002 the
                // distance is 3.
                int targetId = fragment.idGenerator.getBaseId() + position;
                int currentId = fragment.currentItemId;
                int distance = targetId - currentId;
                // Moves one item at a time until the target is next to the focused one
                if (distance > 1) {
                    // With a distance of 3 this focuses 1003, shifts the items by -2 and records
                    // 1003, then calls moveToPosition for the same position again, where the
                    // distance is now 2.
                    fragment.changeFocusedElement(currentId + 1, enabled);
                    fragment.shiftItems(1 - distance, enabled);
                    fragment.currentItemId++;
                    fragment.moveToPosition(position, enabled);
                } else if (distance < -1) {
                    fragment.changeFocusedElement(currentId - 1, enabled);
                    fragment.currentItemId--;
                    fragment.moveToPosition(position, enabled);
                } else if (currentId != targetId) {
                    fragment.scrollToItem(targetId, 800L);
                    // Passes the item id, not a position, because kind 2 uses the value as an id
                    // as it stands.
                    DelayedTaskRunnable focusTask = new DelayedTaskRunnable(fragment, targetId, enabled, 2);
                    new Handler(Looper.getMainLooper()).postDelayed(focusTask, 500L);
                }
                return;
            }
            case 1: {
                CarouselFragment fragment = (CarouselFragment) this.target;
                int position = this.position;
                boolean enabled = this.enabled;
                int defaultIndex = CarouselFragment.DEFAULT_INDEX;
                LandingUtils.checkParameterNotNull(fragment, "this$0");
                // The item is looked up by its id inside the binding's container, and its tick
                // container inside the item.
                int itemId = fragment.idGenerator.getBaseId() + position;
                LivenessViewBinding binding = fragment.binding;
                LandingUtils.checkNotNull(binding);
                View itemView = (LinearLayout) ((LinearLayout) binding.container).findViewById(itemId);
                View tickContainer;
                if (itemView != null) {
                    tickContainer = (RelativeLayout) itemView.findViewById(R.id.iv_carousel_item_tick_container);
                } else {
                    tickContainer = null;
                }
                LandingUtils.checkNotNull(tickContainer);
                // Scales the tick to 1 when enabled and to 0 otherwise, over 500 ms after a 400 ms
                // delay.
                tickContainer.animate().scaleX(enabled ? 1.0F : 0.0F).scaleY(!enabled ? 0.0F : 1.0F).setDuration(500L)
                        .setStartDelay(400L).start();
                return;
            }
            case 2: {
                CarouselFragment fragment = (CarouselFragment) this.target;
                int position = this.position;
                boolean enabled = this.enabled;
                int defaultIndex = CarouselFragment.DEFAULT_INDEX;
                LandingUtils.checkParameterNotNull(fragment, "this$0");
                fragment.changeFocusedElement(position, enabled);
                // currentItemId changes only after the focus has moved, so the next kind 0 step
                // measures its distance from this item.
                fragment.currentItemId = position;
                return;
            }
            default: {
                RecyclerView.Adapter adapter = (RecyclerViewNotifAdapter) this.target;
                boolean inserted = this.enabled;
                int position = this.position;
                if (inserted) {
                    adapter.notifyItemInserted(position);
                } else {
                    adapter.notifyItemRemoved(position);
                }
                return;
            }
        }
    }

    /**
     * Always kind 3; here position is the adapter position being notified.
     */
    public DelayedTaskRunnable(RecyclerViewNotifAdapter adapter, boolean enabled, int position) {
        this.kind = 3;
        this.target = adapter;
        this.enabled = enabled;
        this.position = position;
    }
}
