/*
 * Holds two Retrofit callbacks that report back to the NotificationCenterPresenter they hold.
 * NewsListCallback treats only a successful response that has a body as a page.
 * NotifRefreshCallback writes the fetched notification into the presenter's notifs list and clears
 * it from the presenter's dirtyNotifs. It then asks the attached fragment's adapter to redraw just
 * that row.
 */
package com.quanerex.notificationcenter.mvp.presenter;

import com.quanerex.notificationcenter.mvp.model.NewsList;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter's answers to the news requests (the notification center cases of the merged
 * callback classes): a page of news goes to onGetNotificationSuccess or onGetNotificationFailure;
 * a notification fetched again replaces its row, or the row is redrawn when that fails.
 */
final class NewsCallbacks {

    private NewsCallbacks() {
    }

    static final class NewsListCallback implements Callback<NewsList> {
        private final NotificationCenterPresenter presenter;

        NewsListCallback(NotificationCenterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Call<NewsList> call, Response<NewsList> response) {
            // A successful status with an empty body still goes to the failure path, with the
            // response and no error. onFailure passes no response and the error instead, so the
            // presenter can tell an HTTP-level failure from a transport one.
            if (response.isSuccessful() && response.body() != null) {
                presenter.onGetNotificationSuccess(response);
            } else {
                presenter.onGetNotificationFailure(response, null);
            }
        }

        @Override
        public void onFailure(Call<NewsList> call, Throwable error) {
            presenter.onGetNotificationFailure(null, error);
        }
    }

    static final class NotifRefreshCallback implements Callback<NotifDto> {
        private final NotificationCenterPresenter presenter;
        private final NotifDto notifDto;

        NotifRefreshCallback(NotificationCenterPresenter presenter, NotifDto notifDto) {
            this.presenter = presenter;
            this.notifDto = notifDto;
        }

        @Override
        public void onResponse(Call<NotifDto> call, Response<NotifDto> response) {
            if (!response.isSuccessful() || response.body() == null) {
                NotificationCenterPresenter.refreshNotifRow(presenter, notifDto);
                return;
            }
            // The row is found by equality with the notification that was refreshed. The dirty
            // mark is cleared either way. If the list no longer holds the notification, indexOf
            // gives -1 and nothing is replaced or redrawn.
            int index = presenter.notifs.indexOf(notifDto);
            presenter.dirtyNotifs.remove(notifDto);
            if (index != -1) {
                presenter.notifs.set(index, response.body());
                if (presenter.isViewAttached()) {
                    // The view is touched only while attached, and the adapter may still be null.
                    // The list change can therefore land without a redraw.
                    NotifCenterFragment fragment = (NotifCenterFragment) presenter.getView();
                    if (fragment.getNotifAdapter() != null) {
                        fragment.getNotifAdapter().notifyItemChanged(index);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<NotifDto> call, Throwable error) {
            NotificationCenterPresenter.refreshNotifRow(presenter, notifDto);
        }
    }
}
