package com.tortadex.android.maps.filter.animatebar.animator;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.filter.animatebar.delegates.DelegateRegistry;

import java.util.ArrayList;

/**
 * The lists of the filter bar item animator: what is queued until runPendingAnimations, the
 * batches started from the queues (in the registry: additions in delegates, moves in tags, changes
 * in listeners) and the holders whose animations run now.
 */
public final class ItemAnimationState {

    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    public final DelegateRegistry batches = new DelegateRegistry(0);

    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /**
     * Whether anything is queued, waiting in a batch or running.
     */
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !batches.getTags().isEmpty()
                || !batches.getDelegates().isEmpty() || !batches.getListeners().isEmpty();
    }

    /**
     * Cancels the running animations; their listeners then take each holder off its list.
     */
    public void cancelRunning() {
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
    }

    private static void cancelAll(ArrayList<RecyclerView.ViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            holders.get(i).itemView.animate().cancel();
        }
    }
}
