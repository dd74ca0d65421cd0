/*
 * Wraps one of two ListComponentLayout actions in a Runnable so the layout can post it, with the
 * int id fixed at construction choosing which action runs.
 */
package com.tortadex.android.components.ui.component.list;

public final class ListComponentLayoutRunnable implements Runnable {
    public final int $id;
    public final ListComponentLayout layout;

    public ListComponentLayoutRunnable(ListComponentLayout listComponentLayout, int i) {
        this.$id = i;
        this.layout = listComponentLayout;
    }

    // Dispatches to one of the layout's posted actions, selected by id.
    @Override
    public final void run() {
        // Only id 0 runs the pending action; every other id, not just 1, runs the posted refresh.
        switch (this.$id) {
            case 0:
                ListComponentLayout.runPendingAction(this.layout);
                return;
            default:
                ListComponentLayout$configSwipeRefresh$1$1.runPostedRefresh(this.layout);
                return;
        }
    }
}
