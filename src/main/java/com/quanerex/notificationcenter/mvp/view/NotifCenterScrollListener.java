package com.quanerex.notificationcenter.mvp.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;

/**
 * The notification list's scrolling (the notification center's case of the merged scroll
 * listener): a fast scroll down hides the new-notifications bar, reaching the last row asks for
 * the next page, and scrolling away dismisses the error snackbar.
 */
public final class NotifCenterScrollListener extends RecyclerView.OnScrollListener {
    private final NotifCenterFragment fragment;
    private final LinearLayoutManager layoutManager;

    public NotifCenterScrollListener(NotifCenterFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > fragment.twitterScrollDy && !fragment.slideInAnimator.isRunning()) {
            fragment.hideTwitterBar2();
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int lastItem = layoutManager.getItemCount() - 1;
        NotificationCenterPresenter presenter = (NotificationCenterPresenter) fragment.getPresenter();
        boolean loading = presenter.isLoadingNotifications();
        SnackbarView snackbar = fragment.snackbar;
        if (!loading && lastVisible == lastItem && (snackbar == null || !snackbar.isShown()) && dy >= 0) {
            presenter.getNotifications();
        } else if (!loading && snackbar != null && snackbar.isShown() && (dy < 0 || (dy > 0 && lastVisible < lastItem))) {
            snackbar.dismiss();
            presenter.setDisplayingCurrentStatus();
        }
    }
}
