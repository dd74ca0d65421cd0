package com.quanerex.notificationcenter.mvp;

import com.quanerex.android.uicomponents.mvp.MvpView;

/**
 * The notification center's view: the states that its presenter shows (list, progress, empty,
 * login, error) and the new-notifications bar.
 */
public interface NotifCenterView extends MvpView {
    void showList();

    void showProgress();

    void hideProgress();

    void hideAdapterLoader();

    void updateAdapter();

    void showEmptyState();

    void showLoginRequired();

    void showErrorView(int errorCode);

    void showErrorSnackbar(int code, boolean retryWithRefresh);

    void stopRefreshing();

    void showTwitterBar(boolean animate);

    void hideTwitterBar2();
}
