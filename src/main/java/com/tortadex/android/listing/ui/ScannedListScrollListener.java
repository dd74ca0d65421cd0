/*
 * Drives scroll-dependent decorations for three kinds of screen, chosen by the kind value given at
 * construction: 0 and 1 for two scanned-list layouts, and any other value for the notification
 * center fragment. For the list layouts it shows a bottom shadow and a top separator only when the
 * content overflows the view, and it fades each one out when the list reaches the matching end.
 * For the notification fragment it hides a bar on large downward scrolls, requests more
 * notifications at the end of the list, and dismisses a snackbar that is showing. The target is
 * cast according to kind, so the two must agree.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.component.list.ComponentListAdapter;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;

public final class ScannedListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Selects the branch in onScrolled. It must match the concrete type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final LinearLayoutManager layoutManager;
    public final Object target;

    public ScannedListScrollListener(Object obj, LinearLayoutManager linearLayoutManager, int i) {
        this.kind = i;
        this.target = obj;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SnackbarView snackbarView2;
        switch (this.kind) {
            case 0:
                LandingUtils.checkParameterNotNull(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                ScannedListComponentLayout this$0 = (ScannedListComponentLayout) this.target;
                LinearLayoutManager layoutManager = this.layoutManager;
                View bottomShadow = ScannedListComponentLayout.getBottomShadowOf(this$0);
                View lineSeparatorOf = ScannedListComponentLayout.getLineSeparatorOf((ScannedListComponentLayout) this.target);
                // Content overflows only when the total scroll range is larger than the view's
                // height. A 1200 px range in an 800 px view shows the indicators; an 800 px range
                // in the same view hides both.
                if (recyclerView.computeVerticalScrollRange() <= recyclerView.getHeight() ? false : true) {
                    boolean z = false;
                    // The shadow is made visible before its alpha is animated, so the fade is seen
                    // even after an earlier hide.
                    bottomShadow.setVisibility(View.VISIBLE);
                    int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    ComponentListAdapter componentListAdapter = this$0.adapter;
                    if (componentListAdapter != null) {
                        // The shadow fades to 0 over 200 ms when the adapter's last item is
                        // completely visible, for example position 19 of 20 items. Otherwise it
                        // fades back to full opacity.
                        if (componentListAdapter.getItemCount() - 1 == findLastCompletelyVisibleItemPosition) {
                            z = true;
                        }
                        if (z) {
                            bottomShadow.animate().alpha(0.0f).setDuration(200).start();
                        } else {
                            bottomShadow.animate().alpha(1.0f).setDuration(200).start();
                        }
                        LandingUtils.checkNotNull(lineSeparatorOf);
                        lineSeparatorOf.setVisibility(View.VISIBLE);
                        // The separator fades out while the first item is completely visible,
                        // meaning the list sits at its top, and fades in once the list has
                        // scrolled away from the top.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            lineSeparatorOf.animate().alpha(0.0f).setDuration(200).start();
                            return;
                        } else {
                            lineSeparatorOf.animate().alpha(1.0f).setDuration(200).start();
                            return;
                        }
                    } else {
                        // The layout's adapter is assigned separately from this listener, so a
                        // scroll event that arrives before assignment ends in the
                        // uninitialized-adapter failure.
                        LandingUtils.throwUninitialized("adapter");
                        throw null;
                    }
                } else {
                    // When the content fits in the view, neither indicator is needed.
                    ViewExtensions.hide(bottomShadow);
                    ViewExtensions.hide(lineSeparatorOf);
                    return;
                }
            case 1:
                LandingUtils.checkParameterNotNull(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Kind 1 runs the same logic against the pickup package's layout, whose adapter
                // field is listAdapter.
                com.tortadex.android.pickup.ui.ScannedListComponentLayout this$02 = (com.tortadex.android.pickup.ui.ScannedListComponentLayout) this.target;
                LinearLayoutManager layoutManager2 = this.layoutManager;
                View bottomShadow3 = com.tortadex.android.pickup.ui.ScannedListComponentLayout.bottomShadowOf(this$02);
                View lineSeparatorOf3 = com.tortadex.android.pickup.ui.ScannedListComponentLayout.lineSeparatorOf((com.tortadex.android.pickup.ui.ScannedListComponentLayout) this.target);
                int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
                // The test is written the other way round from kind 0 (height >= range hides), but
                // it splits the cases identically.
                if ((recyclerView.getHeight() >= computeVerticalScrollRange)) {
                    ViewExtensions.hide(bottomShadow3);
                    ViewExtensions.hide(lineSeparatorOf3);
                    return;
                }
                bottomShadow3.setVisibility(View.VISIBLE);
                int findLastCompletelyVisibleItemPosition2 = layoutManager2.findLastCompletelyVisibleItemPosition();
                ComponentListAdapter componentListAdapter2 = this$02.listAdapter;
                if (componentListAdapter2 != null) {
                    if ((componentListAdapter2.getItemCount() - 1 == findLastCompletelyVisibleItemPosition2)) {
                        bottomShadow3.animate().alpha(0.0f).setDuration(200).start();
                    } else {
                        bottomShadow3.animate().alpha(1.0f).setDuration(200).start();
                    }
                    LandingUtils.checkNotNull(lineSeparatorOf3);
                    lineSeparatorOf3.setVisibility(View.VISIBLE);
                    if (layoutManager2.findFirstCompletelyVisibleItemPosition() == 0) {
                        lineSeparatorOf3.animate().alpha(0.0f).setDuration(200).start();
                        return;
                    } else {
                        lineSeparatorOf3.animate().alpha(1.0f).setDuration(200).start();
                        return;
                    }
                } else {
                    LandingUtils.throwUninitialized("adapter");
                    throw null;
                }
            default:
                super.onScrolled(recyclerView, dx, dy);
                NotifCenterFragment notifCenterFragment = (NotifCenterFragment) this.target;
                // Hides the bar when this event's downward delta exceeds the fragment's threshold.
                // The check skips this while the slide-in animation is running, so the two
                // animations do not compete.
                if (dy > notifCenterFragment.twitterScrollDy && !notifCenterFragment.slideInAnimator.isRunning()) {
                    notifCenterFragment.hideTwitterBar2();
                }
                int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
                // The last index is taken from the layout manager's item count. For 20 items it is
                // 19.
                int itemCount = this.layoutManager.getItemCount() - 1;
                boolean isLoadingNotifications = ((NotificationCenterPresenter) notifCenterFragment.getPresenter()).isLoadingNotifications();
                // Loads the next page when nothing is loading, the last item is at least partly
                // visible, no snackbar is showing and the list is not moving upward. The method
                // returns right after the request.
                if (!isLoadingNotifications && findLastVisibleItemPosition == itemCount) {
                    SnackbarView snackbarView = notifCenterFragment.snackbar;
                    if ((snackbarView == null || !snackbarView.isShown()) && dy >= 0) {
                        ((NotificationCenterPresenter) notifCenterFragment.getPresenter()).getNotifications();
                        return;
                    }
                }
                // Scrolling down while away from the end, with a snackbar shown, dismisses it and
                // has the presenter go back to displaying the current status.
                if (!isLoadingNotifications && dy > 0 && notifCenterFragment.snackbar != null && findLastVisibleItemPosition < itemCount && notifCenterFragment.snackbar.isShown()) {
                    notifCenterFragment.snackbar.dismiss();
                    ((NotificationCenterPresenter) notifCenterFragment.getPresenter()).setDisplayingCurrentStatus();
                    return;
                } else if (isLoadingNotifications || dy >= 0 || (snackbarView2 = notifCenterFragment.snackbar) == null || !snackbarView2.isShown()) {
                    return;
                } else {
                    SnackbarView snackbarView3 = notifCenterFragment.snackbar;
                    snackbarView3.dismiss();
                    ((NotificationCenterPresenter) notifCenterFragment.getPresenter()).setDisplayingCurrentStatus();
                    return;
                }
        }
    }
}
