/*
 * Presenter for a notification list screen: it fetches pages of notifications through a REST
 * service, keeps them in memory, and drives the attached view through the NotifStatus state held
 * in currentStatus. attachView registers on several event buses, sets up the service and redraws
 * the saved state; detachView unregisters and, unless the instance is retained, cancels the list
 * request. A swipe removes a row, shows an undo snackbar and posts a delayed runnable;
 * confirmSwipe records the item in pendingDeletes and enqueues deletion work, and later confirmed
 * or failed events shrink pendingDeletes and bump deletedsCount, which shift the next page's
 * offset and limit. Taps open a deeplink and mark the item dirty, so checkForDirtyRows can refetch
 * it and refreshNotifRow can redraw its row.
 */
package com.quanerex.notificationcenter.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.AndesSnackbar;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.action.AndesSnackbarAction;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.MetricsFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications.NotificationsServiceLocator;
import com.quanerex.android.notifications.event.NotificationEvent;
import com.quanerex.android.notifications.managers.DismissNotificationManager;
import com.quanerex.android.notifications.types.DismissNotification;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.android.uicomponents.mvp.Presenter;
import com.quanerex.notificationcenter.events.NotificationCenterActionOpen;
import com.quanerex.notificationcenter.events.NotificationCenterDeleteFail;
import com.quanerex.notificationcenter.events.NotificationCenterOpen;
import com.quanerex.notificationcenter.events.NotificationCenterPictureOpen;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeConfirmed;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeRequest;
import com.quanerex.notificationcenter.events.NotificationCenterTap;
import com.quanerex.notificationcenter.mvp.NewsService;
import com.quanerex.notificationcenter.mvp.NotifCenterView;
import com.quanerex.notificationcenter.mvp.model.Action;
import com.quanerex.notificationcenter.mvp.model.NewsList;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.picture.NotifPictureContentData;
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment;
import com.quanerex.notificationcenter.mvp.view.NotifInsertClickListener;
import com.quanerex.notificationcenter.mvp.view.ConfirmSwipeRunnable;
import com.quanerex.notificationcenter.NotifCenterTracker;
import com.quanerex.notificationcenter.mvp.view.recyclerview.RecyclerViewNotifAdapter;
import com.quanerex.notificationcenter.service.PresenterDependencies;
import com.quanerex.notificationcenter.service.SwipeToRefreshService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

import unnamed.CameraOptionsHelper;

@SuppressWarnings("unused")
public class NotificationCenterPresenter extends Presenter<NotifCenterView> implements LoginListener, Serializable, Subscriber {

    /**
     * Clears the dirty flag and drops the item from dirtyNotifs even when no view is attached;
     * only the row redraw needs an attached view and a position found by indexOf, which relies on
     * NotifDto equality.
     */
    public static void refreshNotifRow(NotificationCenterPresenter notificationPresenter, NotifDto notifDto) {
        notifDto.setDirty(false);
        notificationPresenter.dirtyNotifs.remove(notifDto);
        int notifPosition = notificationPresenter.notifs.indexOf(notifDto);

        if (notificationPresenter.isViewAttached() && notifPosition != -1) {

            NotifCenterFragment notifCenterFragment = (NotifCenterFragment) notificationPresenter.getView();

            if (notifCenterFragment.getNotifAdapter() != null) {
                notifCenterFragment.getNotifAdapter().notifyItemChanged(notifPosition);
            }
        }
    }

    /**
     * REQUESTING and REFRESHING mean a list fetch is in flight (see isLoadingNotifications);
     * SHOWING_ERROR_REFRESH marks a failure that happened during pull-to-refresh, which the
     * success handler treats like REFRESHING.
     */
    public enum NotifStatus {
        DISPLAYING,
        REQUESTING,
        REFRESHING,
        SHOWING_ERROR,
        SHOWING_ERROR_REFRESH,
        SHOWING_ZRP,
        SHOWING_LOGIN,
    }
    /**
     * Page size from the last successful response; -1 until then, but the first request never uses
     * it because offset 0 forces a limit of 10.
     */
    private int limit = -1;
    private int offset = 0;
    /**
     * -1 until a page arrives; isEndPaging compares offset >= total, so with -1 any non-negative
     * offset counts as the end.
     */
    private int total = -1;
    /**
     * Deletions confirmed since the last offset adjustment; getNotifications subtracts it from
     * offset once offset is larger, and a refresh resets it.
     */
    private int deletedsCount = 0;
    /**
     * HTTP code of the last failed fetch, -1 when there was no response or reading it threw, 0
     * after a success; kept so onRestoreState can redraw the same error.
     */
    private int errorCode = 0;

    /**
     * Backs the adapter; a refresh replaces the whole reference with the response list instead of
     * adding to it.
     */
    public List<NotifDto> notifs = Collections.synchronizedList(new ArrayList<>());

    /**
     * Items whose deeplink was opened from this screen; checkForDirtyRows refetches them and
     * refreshNotifRow removes them again.
     */
    public final List<NotifDto> dirtyNotifs = Collections.synchronizedList(new ArrayList<>());
    /**
     * Its size widens the next page request, entries leave on a confirmed or failed delete event,
     * and a refresh clears it.
     */
    private final List<NotifDto> pendingDeletes = Collections.synchronizedList(new ArrayList<>()); //This array has the notification deleted in requests to validate

    /**
     * Started on each attach and stopped when the first empty-list progress is shown.
     */
    private MetricTrace fpTrace = MetricsFactory.createTrace("fp-notificationCenter-notifCenterPresenter");
    /**
     * Stopped with a success or empty attribute by the fetch handlers.
     */
    private MetricTrace fmpTrace = MetricsFactory.createTrace("fmp-notificationCenter-notifCenterPresenter");

    private NotifStatus currentStatus = NotifStatus.DISPLAYING;

    /**
     * Created once by setupNotificationAPI and kept across detach and attach.
     */
    private NewsService notifCenterAPI;
    /**
     * Regenerated on every attach; detachView unregisters with the same key.
     */
    private RequesterId proxyKey;
    /**
     * Read once per attach and passed to every tracking call as the real-time flag.
     */
    private Boolean isFlagEnabledRealTimeTracking;
    /**
     * Only the latest list fetch is kept here; single-item fetches in checkForDirtyRows are not
     * stored.
     */
    private retrofit2.Call<NewsList> request;
    /**
     * Set from outside through setShowingBanner; when true, an empty result keeps DISPLAYING
     * instead of switching to the empty state.
     */
    private boolean showingBanner;
    /**
     * Raised when a visible notification arrives so onRestoreState can show the bar again after a
     * re-attach.
     */
    private boolean showingNewNotifications;

    /**
     * Supplies the context reference and the work service that confirmSwipe uses to enqueue
     * deletions.
     */
    private final PresenterDependencies deleteNotificationService;
    /**
     * Held so detachView unregisters the same instance that attachView registered.
     */
    private LoginEventSubscriber loginSubscriber;

    /**
     * Only stores the dependencies; the view, service and bus registrations come with attachView.
     */
    public NotificationCenterPresenter(final PresenterDependencies deleteNotificationService) {
        super();
        /*set dependencies */
        this.deleteNotificationService = deleteNotificationService;
    }

    @Override
    public void attachView(final NotifCenterView mvpView) {
        // Must run first: generateProxyKey reads getView, and everything below assumes a view is
        // attached.
        super.attachView(mvpView);

        fpTrace.start();
        fmpTrace.start();

        // The key has to exist before the REST event bus registration and setupNotificationAPI,
        // which both take it.
        proxyKey = generateProxyKey();
        EventBus.register(this, proxyKey);
        loginSubscriber = new LoginEventSubscriber(this);
        Dispatcher2.register("login_finish", loginSubscriber);

        final com.quanerex.android.data_dispatcher.core.EventBus dataDispatcher = DispatcherRegistry.helper;
        dataDispatcher.subscribe("notification_center_topic", this);
        NotificationsServiceLocator.getNotificationManager().notificationsEventBus.register(this);
        isFlagEnabledRealTimeTracking =
                FeatureFlags.isFlagEnabled("real-time-tracking-enabled", false);

        // The outcome of this subscribe call decides whether the sticky topic is used as a
        // fallback.
        boolean result = dataDispatcher.subscribe("notification_center_topic", this);
        if (!result) {
            dataDispatcher.subscribeSticky("notification_center_sticky_topic", this);
        }

        // The greenrobot EventBus throws when the same subscriber registers twice, so the check
        // keeps a repeated attach from failing.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().registerSticky(this);
        }

        // The service has to be ready before onRestoreState, which may call getNotifications.
        setupNotificationAPI(proxyKey);
        onRestoreState();

        // Dirty marks collected before this attach are dropped once the state has been redrawn.
        clearDirtyNotifs();
    }

    @Override
    public void detachView(final boolean retainInstance) {

        super.detachView(retainInstance);

        EventBus.unregister(this, proxyKey);
        Dispatcher2.unregister("login_finish", loginSubscriber);
        loginSubscriber = null;

        DispatcherRegistry.helper.unsubscribe("notification_center_topic", this);
        NotificationsServiceLocator.getNotificationManager().notificationsEventBus.unregister(this);

        // A retained detach keeps the request alive so its callback can still fill the list for
        // the next attach.
        if (!retainInstance) {
            if (request != null && !request.isCanceled()) {
                request.cancel();
            }
        }
        // A detach resets the status unless a retained fetch is still in flight. The next attach
        // then re-fetches from onRestoreState when the list is empty.
        if (!retainInstance || !isLoadingNotifications()) {
            currentStatus = NotifStatus.DISPLAYING;
        }
        // Pairs with the registerSticky call in attachView.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * This method create and return a proxyKey that will be used to unregister context or changing
     * activity etc...
     *
     * @return A name that reference this object
     */
    public RequesterId generateProxyKey() {
        // Precondition: the attached view must be a Fragment with a context, otherwise context
        // stays null and getClass throws a NullPointerException. The key is the simple class name
        // of that context, so two presenters shown in the same activity class get equal keys.
        final Object view = getView();
        Context context = null;

        if (view != null && view instanceof Fragment) {
            context = ((Fragment) view).getContext();
        }

        return RequesterId.from(context.getClass().getSimpleName());
    }

    /**
     * Get notifications, update on screen, and figure out which screen to show
     */
    public void getNotifications() {
        // The login check comes before any state check, so a logged-out user always gets the login
        // screen and SHOWING_LOGIN, even while a fetch is recorded as in flight.
        if (!SessionManager2.isLoggedIn()) {
            if (isViewAttached()) {
                getView().showLoginRequired();
            }
            currentStatus = NotifStatus.SHOWING_LOGIN;
            return;
        }

        // At most one list fetch at a time; a second call during a fetch or refresh does nothing.
        if (NotifStatus.REQUESTING == currentStatus || NotifStatus.REFRESHING == currentStatus) {
            return;
        }

        if (isViewAttached()) {
            // From DISPLAYING: an empty list gets the full-screen progress, a list at the end of
            // paging only hides the footer loader and stops, and otherwise the adapter's footer
            // progress bar is shown for the next page.
            if (NotifStatus.DISPLAYING == currentStatus) {
                if (notifs.isEmpty()) {
                    getView().showProgress();
                    fpTrace.stop();
                } else if (isEndPaging()) {
                    getView().hideAdapterLoader();
                    return;
                } else {
                    getView().hideProgress();
                    NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
                    if (notifCenterFragment.getNotifAdapter() != null) {
                        notifCenterFragment.getNotifAdapter().setProgressBarVisible(true);
                    }
                }
            } else if (NotifStatus.SHOWING_ERROR == currentStatus) {
                if (notifs.isEmpty()) {
                    getView().showProgress();
                    getView().showList();
                }
            } else if (NotifStatus.SHOWING_ZRP == currentStatus) {
                // The empty state asks again only while paging has not reached total.
                if (isEndPaging()) {
                    return;
                }
                getView().showProgress();
                getView().showList();
            }
        }

        // Set even without a view, so the callback and a later onRestoreState see that a fetch is
        // in flight.
        currentStatus = NotifStatus.REQUESTING;

        // Example: offset 20, limit 10, deletedsCount 3 and 2 pending deletes: offset first drops
        // to 17 and deletedsCount to 0, then the request uses offset 15 and limit 12.
        final int notifsToDelete = pendingDeletes.size();

        // Confirmed deletions shift later items toward the front, so the stored offset moves back
        // by that many, but only when it is larger than the count, keeping it positive.
        if (deletedsCount > 0 && offset > deletedsCount) {
            offset -= deletedsCount;
            deletedsCount = 0;
        }

        // Pending deletes have not yet reached the server, so the request starts earlier by their
        // count, clamps at 0 and asks for that many more items to cover the overlap;
        // retainNonDuplicateItems then removes the repeats from the response.
        int offset = this.offset - notifsToDelete > 0 ? this.offset - notifsToDelete : 0;
        int limit = this.limit + notifsToDelete;

        // This also overrides the widened limit, so the first page is 10 whatever is pending.
        if (offset == 0) {
            // The first page always asks for 10 notifications
            limit = 10;
        }

        // The request is stored so detachView can cancel it.
        request = notifCenterAPI.fetchNewsList(offset, limit);
        request.enqueue(new NewsCallbacks.NewsListCallback(this));
    }

    /**
     * Handler notification event.
     * @param bundle Bundle
     */
    public void handlerNotificationActionSwipeConfirmed(Bundle bundle) {

        // Reads the parcelable payload under the swipe-confirmed key; a missing id ends here.
        String newsgroupId = ((NotificationCenterSwipeConfirmed) bundle.getParcelable("notification_center_action_swipe_confirmed")).newsId;
        if (TextUtils.isEmpty(newsgroupId)) {
            return;
        }

        // Until finds the corresponding notif to delete request, and increments deletedsCount
        if (!pendingDeletes.isEmpty()) {
            for (Iterator<NotifDto> notifsIterator = pendingDeletes.iterator(); notifsIterator.hasNext(); ) {
                NotifDto notifToDelete = notifsIterator.next();

                if (newsgroupId.equals(notifToDelete.getNewsgroupId())) {
                    deletedsCount++;
                    notifsIterator.remove();
                    break;
                }
            }
        } else {
            for (NotifDto notif : notifs) {
                if (newsgroupId.equals(notif.getNewsgroupId())) {
                    ++deletedsCount;
                }
            }
        }
    }

    /**
     * handler of notification event.
     * @param bundle Bundle
     */
    public void handlerNotificationActionSwipeRequest(Bundle bundle) {

        // The payload is read before the attach check, so the bundle must carry it even when the
        // event is ignored.
        final NotificationCenterSwipeRequest swipeRequest = (NotificationCenterSwipeRequest) bundle.getParcelable("notification_center_action_swipe_request");

        if (!isViewAttached()) {
            return;
        }

        final NotifDto notifByUser = swipeRequest.notifDto;

        final List<NotifDto> findNotifs = new ArrayList<>();

        // Every dirty entry with the swiped id is dropped so checkForDirtyRows does not refetch a
        // row that is leaving the list.
        for (NotifDto notif : dirtyNotifs) {
            if (notifByUser.getNewsgroupId().equals(notif.getNewsgroupId())) {
                findNotifs.add(notif);
            }
        }

        dirtyNotifs.removeAll(findNotifs);

        if (isViewAttached()) {
            NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
            if (notifCenterFragment.getNotifAdapter() != null) {
                RecyclerViewNotifAdapter adapter = notifCenterFragment.getNotifAdapter();
                if (adapter.presenter.getNotifs() != null) {
                    // The position is found in the adapter presenter's list before the item is
                    // removed from notifs, so the removal animation targets the row that held it.
                    int notifPosition = adapter.presenter.getNotifs().indexOf(notifByUser);
                    if (notifPosition != -1) {
                        adapter.notifyItemRemoved(notifPosition);
                    }
                }
            }
            notifs.remove(notifByUser);
        }

        // The snackbar position comes from the request payload, not from indexOf, and goes to the
        // undo listener so the row can be put back where it was.
        final NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
        final int notifPosition = swipeRequest.notifPosition;
        if (notifCenterFragment.getActivity() != null) {
            // Shared between the undo listener and the delayed runnable so the runnable can tell
            // whether undo was tapped.
            final AtomicBoolean undoClicked = new AtomicBoolean(false);
            notifCenterFragment.newNotifsSnackbar = new AndesSnackbar(notifCenterFragment.getContext(),
                    notifCenterFragment.recyclerContainer,
                    AndesSnackbarType.NEUTRAL,
                    notifCenterFragment.getContext().getString(R.string.notifcenter_snackbar_swipe_message),
                    AndesSnackbarDuration.SHORT);
            notifCenterFragment.newNotifsSnackbar.setAction(new AndesSnackbarAction(
                    notifCenterFragment.getContext().getString(R.string.notifcenter_snackbar_swipe_action),
                    new NotifInsertClickListener(notifCenterFragment, notifByUser, notifPosition, undoClicked)));
            // The Handler is bound to the calling thread's looper; 3100 ms is just past the
            // snackbar's short duration.
            new Handler().postDelayed(
                    new ConfirmSwipeRunnable(notifCenterFragment, undoClicked, notifByUser), 3100L);
            ViewGroup.MarginLayoutParams layoutParams =
                    (FrameLayout.LayoutParams) notifCenterFragment.newNotifsSnackbar.getLayoutParams();
            // Lifts the snackbar 64 pixels off the bottom, since setMargins takes pixel values.
            layoutParams.setMargins(0, 0, 0, 64);
            notifCenterFragment.newNotifsSnackbar.setLayoutParams(layoutParams);
            notifCenterFragment.newNotifsSnackbar.show();
        }

        // When the swipe empties the list and no banner is shown, the screen switches to the empty
        // state.
        if (notifs.isEmpty() && !showingBanner) {
            // disable swipe to refresh to avoid showing progress
            showZrpView();
        }
    }

    /**
     * Hide twitter bar
     */
    public void hideTwitterBar() {
        // Only clears the flag, and only while attached; the view is not touched here.
        if (isViewAttached()) {
            this.showingNewNotifications = false;
        }
    }

    @Override
    public void onEvent(final Bundle bundle) {
        // Bundles from the data dispatcher topic name their action by key; the first known key
        // found in the bundle picks the handler.
        final Set<String> keySet = bundle.keySet();
        final Set<String> actions = new HashSet<>(Arrays.asList(
                "notification_center_action_open_action",
                "notification_center_action_delete_fail",
                "notification_center_action_open",
                "notification_center_action_picture_open",
                "notification_center_action_swipe_confirmed",
                "notification_center_action_swipe_request",
                "notification_center_action_tap"));

        String actionToBeExecuted = null;

        for (final String action : actions) {
            if (keySet.contains(action)) {
                actionToBeExecuted = action;
                break;
            }
        }

        if (actionToBeExecuted != null) {
            switch (actionToBeExecuted) {

                case "notification_center_action_swipe_confirmed":
                    handlerNotificationActionSwipeConfirmed(bundle);
                    break;

                case "notification_center_action_swipe_request":
                    handlerNotificationActionSwipeRequest(bundle);
                    break;

                // A failed delete removes one matching pending entry without touching
                // deletedsCount, so the offset is not shifted for it, and the next page request is
                // no longer widened by that item.
                case "notification_center_action_delete_fail":
                    final String newsgroupId = ((NotificationCenterDeleteFail) bundle.getParcelable("notification_center_action_delete_fail")).newsId;
                    if (!TextUtils.isEmpty(newsgroupId) && !pendingDeletes.isEmpty()) {
                        for (Iterator<NotifDto> notifsIterator = pendingDeletes.iterator(); notifsIterator.hasNext(); ) {
                            NotifDto notif = notifsIterator.next();
                            if (newsgroupId.equals(notif.getNewsgroupId())) {
                                notifsIterator.remove();
                                break;
                            }
                        }
                    }
                    break;

                // Bundles sent by onRestoreState and onSwipeToRefresh carry this key and reach
                // this presenter too; they are ignored here.
                case "notification_center_action_open":
                    break;

                case "notification_center_action_tap":
                    final NotificationCenterTap notificationCenterOpen =
                            (NotificationCenterTap) bundle.getSerializable("notification_center_action_tap");
                    // The context is held through a reference that may already be cleared; then
                    // nothing is opened or tracked.
                    if (notificationCenterOpen.getContext().get() != null) {
                        final Context context = notificationCenterOpen.getContext().get();
                        //Before redirect, we reset the dirty flags
                        resetDirtyFlags();
                        //Add a new one to get the callback
                        dirtyNotifs.add(notificationCenterOpen.getNotifDto());
                        // The intent carries the notification deeplink as data, and the extra
                        // marks where the launch came from.
                        Intent intent = new SafeIntent(context, Uri.parse(notificationCenterOpen.getNotifDto().getDeeplink()));
                        intent.putExtra("FROM_NOTIF_CENTER", true);
                        context.startActivity(intent);

                        NotifDto notifDto = notificationCenterOpen.getNotifDto();
                        Boolean flag = isFlagEnabledRealTimeTracking;
                        Bundle data = new Bundle();
                        data.putString("newsgroup_id", notifDto.getNewsgroupId());
                        data.putString("deeplink", notifDto.getDeeplink());
                        NotifCenterTracker.track("open",
                                notifDto.getTrack(), data, flag, notifDto.isRealTimeTrackingEvent());

                    }
                    break;

                // The item data must be NotifPictureContentData, and the picture's own deeplink is
                // opened instead of the notification's.
                case "notification_center_action_picture_open":
                    final NotificationCenterPictureOpen notifOpenPicture =
                            (NotificationCenterPictureOpen) bundle.getSerializable("notification_center_action_picture_open");
                    if (notifOpenPicture.getContext().get() != null) {
                        final NotifDto notifDto = notifOpenPicture.getNotifDto();
                        final Context context = notifOpenPicture.getContext().get();
                        //Before redirect, we reset the dirty flags
                        resetDirtyFlags();
                        //Add a new one to get the callback
                        dirtyNotifs.add(notifDto);
                        String deeplink = ((NotifPictureContentData) notifDto.getData()).getPicture().getDeeplink();
                        final Intent intentPicture = new SafeIntent(context, Uri.parse(deeplink));
                        intentPicture.putExtra("FROM_NOTIF_CENTER", true);
                        context.startActivity(intentPicture);

                        Boolean flag = isFlagEnabledRealTimeTracking;
                        NotifPictureContentData content = (NotifPictureContentData) notifDto.getData();
                        Bundle data = CameraOptionsHelper.createBundle("action_type", "picture");
                        data.putString("newsgroup_id", notifDto.getNewsgroupId());
                        data.putString("deeplink", content.getPicture().getDeeplink());
                        NotifCenterTracker.track("open",
                                notifDto.getTrack(), data, flag, notifDto.isRealTimeTrackingEvent());
                    }
                    break;

                // Opens the deeplink of the chosen action and hides the bar shown by
                // showTwitterBar before leaving the screen.
                case "notification_center_action_open_action":
                    final NotificationCenterActionOpen notif
                            = (NotificationCenterActionOpen) bundle.getSerializable("notification_center_action_open_action");
                    if (notif.getContext().get() != null) {

                        final Context context = notif.getContext().get();
                        //Before redirect, we reset the dirty flags
                        resetDirtyFlags();
                        //Add a new one to get the callback
                        dirtyNotifs.add(notif.getNotifDto());
                        if (isViewAttached()) {
                            getView().hideTwitterBar2();
                        }
                        Intent intent = new SafeIntent(context, Uri.parse(notif.getAction().getDeeplink()));
                        intent.putExtra("FROM_NOTIF_CENTER", true);
                        context.startActivity(intent);

                        NotifDto notifDto = notif.getNotifDto();
                        Action action = notif.getAction();
                        Boolean flag = isFlagEnabledRealTimeTracking;
                        Bundle data = new Bundle();
                        data.putString("newsgroup_id", notifDto.getNewsgroupId());
                        data.putString("action_type", action.getId());
                        data.putString("deeplink", action.getDeeplink());
                        NotifCenterTracker.track("action_open",
                                notifDto.getTrack(), data, flag, notifDto.isRealTimeTrackingEvent());

                    }
                    break;

                default:
                    com.google.maps.android.clustering.c.p("The action to be executed cannot be found.");
                    break;
            }
        }

    }

    /**
     * onEvent
     * @param notificationEvent NotificationEvent
     */
    public void onEventMainThread(final NotificationEvent notificationEvent) {

        if (!isViewAttached()) {
            return;
        }

        if (NotificationEvent.NotificationEventType.ARRIVE == notificationEvent.getEventType()
                && !(notificationEvent.getCreatedNotification() instanceof DismissNotification)
                && !notificationEvent.getCreatedNotification().isSilent()) {
            showingNewNotifications = true;
            getView().showTwitterBar(true);

            Bundle data = new Bundle();
            data.putString("action_type", "twitter_bar");
            NotifCenterTracker.track("shown", new HashMap<String, String>(),
                    data, Boolean.FALSE, null);
        }
    }

    /**
     * Handler of error
     *
     * @param response Response
     * @param error    Throwable
     */
    public void onGetNotificationFailure(final Response<NewsList> response, final Throwable error) {

        // The failure is reported to the crash tracker only when the remote flag is on.
        if (FeatureFlags.isFlagEnabled("is_notif_center_track_enabled", false)) {
            CrashTracker.notifyException(new TrackableException("onGetNotificationFailure", error));
        }

        try {
            // With no response (a network error), or when reading the code throws, the stored code
            // is -1.
            errorCode = response != null ? response.code() : -1;
        } catch (final Exception exception) {
            errorCode = -1;
        }

        // Without a view only errorCode is kept; the status is left as it was.
        if (!isViewAttached()) {
            return;
        }

        getView().hideAdapterLoader();

        // An empty list gets the full error view; with rows present a snackbar keeps them visible,
        // and it is told whether the failure came from a refresh.
        if (notifs.isEmpty()) {
            getView().hideProgress();
            getView().showErrorView(errorCode);
        } else {
            getView().showErrorSnackbar(errorCode, NotifStatus.REFRESHING == currentStatus);
        }

        // Stopping the refresh spinner and marking SHOWING_ERROR_REFRESH lets onRestoreState
        // redraw the same snackbar variant.
        if (NotifStatus.REFRESHING == currentStatus) {
            getView().stopRefreshing();
            currentStatus = NotifStatus.SHOWING_ERROR_REFRESH;
        } else {
            currentStatus = NotifStatus.SHOWING_ERROR;
        }

        fmpTrace.getAttributes().setAttribute("success", "false");
        fmpTrace.stop();
    }

    /**
     * Handler of get notification
     *
     * @param response Response of get notification service
     */
    public void onGetNotificationSuccess(final Response<NewsList> response) {

        // The body is used without a null check, so this handler expects a parsed list.
        NewsList responseBody = response.body();

        if (isViewAttached()) {
            NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
            SnackbarView errorSnackbar = notifCenterFragment.snackbar;
            // A successful fetch removes any error snackbar left by an earlier failure.
            if (errorSnackbar != null && errorSnackbar.isShown()) {
                notifCenterFragment.snackbar.dismiss();
            }
            getView().hideAdapterLoader();
        }

        errorCode = 0;

        // total and limit feed isEndPaging and the next getNotifications.
        total = responseBody.getPaging().getTotal();
        limit = responseBody.getPaging().getLimit();

        List<NotifDto> newNotifs;

        switch (currentStatus) {
            // A refresh replaces the list outright, so pending deletes and the deletion count are
            // dropped and the offset comes from the response.
            case REFRESHING:
            case SHOWING_ERROR_REFRESH:
                newNotifs = responseBody.getResults();
                pendingDeletes.clear();
                deletedsCount = 0;
                currentStatus = NotifStatus.DISPLAYING;
                offset = responseBody.getPaging().getOffset();
                notifs = newNotifs;
                if (isViewAttached()) {
                    NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
                    if (notifCenterFragment.getNotifAdapter() != null) {
                        // we remove adapters in order to not notify the data changes
                        notifCenterFragment.recyclerView.setAdapter(null);
                    }
                    getView().stopRefreshing();
                    // On an empty refresh the return skips showList and updateAdapter; with a
                    // banner the status stays DISPLAYING. This branch leaves fmpTrace running.
                    if (notifs.isEmpty()) {
                        if (!showingBanner) {
                            //disable recycler for avoid progress continue showing
                            showZrpView();
                        }
                        return;
                    }
                    getView().showList();
                    // and now we recreate
                    getView().updateAdapter();
                }
                break;
            default:
                // A paging result is appended, and the offset for the next request comes from the
                // response paging.
                newNotifs = responseBody.getResults();

                //We set the current offset for next requests
                offset = responseBody.getPaging().getOffset();

                if (isViewAttached() && notifs.isEmpty()) {
                    getView().hideProgress();
                }

                // Nothing shown and nothing returned: the empty state, or DISPLAYING while a
                // banner is shown; the return skips stopping fmpTrace.
                if (newNotifs.isEmpty() && notifs.isEmpty()) {
                    if (isViewAttached()) {
                        if (!showingBanner) {
                            showZrpView();
                        } else {
                            currentStatus = NotifStatus.DISPLAYING;
                        }
                        fmpTrace.getAttributes().setAttribute("empty", "true");
                    }
                    return;
                } else if (notifs.isEmpty()) {
                    notifs.addAll(newNotifs);
                    if (isViewAttached()) {
                        getView().updateAdapter();
                    }
                } else {
                    // Example: page [A, B, C] with B already listed and C pending deletion leaves
                    // only A to append.
                    retainNonDuplicateItems(newNotifs);
                    notifs.addAll(newNotifs);
                    if (isViewAttached()) {
                        getView().updateAdapter();
                    }
                    fmpTrace.getAttributes().setAttribute("empty", "false");
                }

                currentStatus = NotifStatus.DISPLAYING;
                fmpTrace.getAttributes().setAttribute("success", "true");
                fmpTrace.stop();
        }
    }

    /**
     * This method would be called when the login process
     * is successful.
     */
    @Override
    public void onLoginSuccess() {
        // Resetting to DISPLAYING makes getNotifications take its normal loading path; the
        // feedback container is swapped back for the list first.
        currentStatus = NotifStatus.DISPLAYING;
        if (isViewAttached()) {
            NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
            notifCenterFragment.feedbackContainer.setVisibility(View.GONE);
            notifCenterFragment.recyclerContainer.setVisibility(View.VISIBLE);
            notifCenterFragment.feedbackContainer.setEnabled(true);
            getView().showProgress();
        }
        getNotifications();
    }

    /**
     * OnRequestLogin
     */
    public void onRequestLogin() {
        // Requires an attached NotifCenterFragment; the login screen is opened through a deep link
        // set as the intent data.
        Fragment fragment = (NotifCenterFragment) getView();
        SafeIntent intent = new SafeIntent(fragment.getActivity());
        intent.setData(Uri.parse("shopapp://login"));
        fragment.startActivity(intent);
    }

    /**
     * Handler of restore state view
     */
    public void onRestoreState() {
        // Redraws the view from currentStatus after an attach, and rebuilds the adapter when rows
        // are already held.
        if (!isViewAttached()) {
            return;
        }

        if (notifs == null) {
            notifs = new ArrayList<>();
        } else if (!notifs.isEmpty()) {
            getView().updateAdapter();
        }

        switch (currentStatus) {
            case REQUESTING:
                // A fetch is still running, so only an empty screen needs the progress; the
                // callback fills the list.
                if (notifs.isEmpty()) {
                    getView().showProgress();
                }
                break;
            case SHOWING_ZRP:
                getView().showEmptyState();
                break;
            case SHOWING_ERROR_REFRESH:
            case SHOWING_ERROR:
                if (notifs.isEmpty()) {
                    getView().showErrorView(errorCode);
                } else {
                    getView().showErrorSnackbar(
                            errorCode, currentStatus == NotifStatus.SHOWING_ERROR_REFRESH);
                }
                break;
            case REFRESHING:
                NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
                notifCenterFragment.feedbackContainer.setRefreshing(true);
                notifCenterFragment.recyclerContainer.setRefreshing(true);
                break;
            case DISPLAYING:
                // An empty list while DISPLAYING means nothing has been loaded yet, so a fetch
                // starts here.
                if (notifs.isEmpty()) {
                    // Trying to backfire the request.
                    getNotifications();
                }
                break;
            case SHOWING_LOGIN:
                getView().showLoginRequired();
                break;
        }

        // Announces the opened screen on the data dispatcher topic and on the greenrobot bus; this
        // presenter also receives the topic bundle and ignores it in onEvent.
        final NotificationCenterOpen event = new NotificationCenterOpen();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("notification_center_action_open", event);
        DispatcherRegistry.helper.dispatch("notification_center_topic", bundle);
        de.greenrobot.event.EventBus.getDefault().post(new NotificationCenterOpen());

        // The bar is shown again only while showingNewNotifications is still set.
        if (showingNewNotifications) {
            getView().showTwitterBar(false);
        }
    }

    /**
     * Handler of swipetorefresh, get new notifications, and clean appropriate objects
     */
    public void onSwipeToRefresh() {
        if (!isViewAttached()) {
            return;
        }

        // A second pull during a refresh only keeps both spinners visible and sends no new
        // request.
        if (NotifStatus.REFRESHING == currentStatus) {
            NotifCenterFragment notifCenterFragment = (NotifCenterFragment) getView();
            notifCenterFragment.feedbackContainer.setRefreshing(true);
            notifCenterFragment.recyclerContainer.setRefreshing(true);
            return;
        }

        if (showingNewNotifications) {
            // we need to show loader over twitter bar
            getView().hideTwitterBar2();
        }
        final NotificationCenterOpen event = new NotificationCenterOpen();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("notification_center_action_open", event);
        DispatcherRegistry.helper.dispatch("notification_center_topic", bundle);
        de.greenrobot.event.EventBus.getDefault().post(new NotificationCenterOpen());
        // Set before the request so getNotifications ignores calls until the refresh lands.
        currentStatus = NotifStatus.REFRESHING;
        // Clean all notifications shown by the notification center. This is triggered when the user
        // pulls to refresh or taps on the twitter bar.
        Fragment fragment = (NotifCenterFragment) getView();
        Bundle dismissData = new Bundle();
        dismissData.putString("source", "notification_center");
        // Dismisses the system notifications tagged with this source while the list reloads.
        DismissNotificationManager.with(fragment.getActivity()).dismissNotifications(dismissData);
        // Always starts from offset 0 and passes no limit, unlike paging requests.
        request = notifCenterAPI.fetchNewsList(0, null);
        request.enqueue(new NewsCallbacks.NewsListCallback(this));
    }

    /**
     * Handler of tap in twitter bar
     */
    public void onTwitterBarTap() {

        // Clearing the flag first means onSwipeToRefresh skips hideTwitterBar2, since the flag is
        // already false.
        hideTwitterBar();
        onSwipeToRefresh();

        Bundle bundle = new Bundle();
        bundle.putString("action_type", "twitter_bar");
        NotifCenterTracker.track("open", new HashMap<String, String>(),
                bundle, Boolean.FALSE, null);
    }

    /**
     * We separate what we already have from the notifications we brought
     * from the server, so we can count only those that weren't deleted
     *
     * @param inRequestNotifs notifications in request
     */
    public void retainNonDuplicateItems(List<NotifDto> inRequestNotifs) {
        // Removes repeats from the argument in place, so the caller's list shrinks before it is
        // appended.
        if (inRequestNotifs != null && !inRequestNotifs.isEmpty()) {
            removeMatchingNotifs(inRequestNotifs, notifs);
            removeMatchingNotifs(inRequestNotifs, pendingDeletes);
        }
    }

    /**
     * this method generates a Proxy Retrofit so we can call
     * the services
     *
     * @param requesterId proxy id
     */
    public void setupNotificationAPI(RequesterId requesterId) {
        // Built only once, so the requester id from the first attach stays in the headers for
        // later attaches.
        if (notifCenterAPI == null) {
            final RestClientBuilder builder =
                    RestClient.builder("https://frontend.shop.example");
            builder.headers.put(RequesterId.class, requesterId);
            notifCenterAPI = builder.create(NewsService.class);
        }
    }

    public void clearDirtyNotifs() {
        dirtyNotifs.clear();
    }

    /**
     * A null item is ignored; otherwise the swipe is tracked and the item is recorded as pending
     * before any work is enqueued.
     */
    public void confirmSwipe(NotifDto notifDto) {
        if (notifDto == null) {
            return;
        }
        Boolean flag = isFlagEnabledRealTimeTracking;
        Bundle data = new Bundle();
        data.putString("newsgroup_id", notifDto.getNewsgroupId());
        NotifCenterTracker.track("swipe",
                notifDto.getTrack(), data, flag, notifDto.isRealTimeTrackingEvent());

        pendingDeletes.add(notifDto);

        PresenterDependencies deleteNotificationService = this.deleteNotificationService;
        String newsId = notifDto.getNewsgroupId();
        LandingUtils.checkParameterNotNull(newsId, "newsGroupId");

        // If the context is gone, the item stays in pendingDeletes but no deletion work is
        // enqueued.
        Context context = deleteNotificationService.contextRef.get();
        if (context != null) {
            Intent intent = new Intent(context, SwipeToRefreshService.class);
            intent.putExtra("NEWS_ID", newsId);
            deleteNotificationService.service.enqueueWork(context, intent);
        }
    }

    /**
     * True once the stored offset reaches total; see the total field for the case before the first
     * page.
     */
    private boolean isEndPaging() {
        return offset >= total;
    }

    /**
     * Drops from inRequestNotifs, in place, every item found in possibleDuplicates by equals; null
     * items and items without a newsgroup id are kept, and the list must support Iterator.remove.
     */
    public final void removeMatchingNotifs(List<NotifDto> inRequestNotifs, List<NotifDto> possibleDuplicates) {
        if (possibleDuplicates != null && !possibleDuplicates.isEmpty()) {
            for (Iterator<NotifDto> inRequestIterator = inRequestNotifs.iterator(); inRequestIterator.hasNext(); ) {
                NotifDto inRequest = inRequestIterator.next();
                if (inRequest != null && inRequest.getNewsgroupId() != null && possibleDuplicates.contains(inRequest)) {
                    inRequestIterator.remove();
                }
            }
        }
    }

    /**
     * Refreshes the rows of the notifications marked as dirty and fetches them again;
     * dirty notifications no longer in the list are dropped.
     */
    public void checkForDirtyRows() {
        // Each dirty entry with an id that is not final gets its row redrawn and a single-item
        // fetch while a view is attached. Entries no longer in notifs are dropped; skipped entries
        // stay for the next call.
        if (dirtyNotifs.isEmpty()) {
            return;
        }

        final List<NotifDto> dirtyNotifsToRemove = new ArrayList<>();
        for (final NotifDto itemDirty : dirtyNotifs) {

            if (TextUtils.isEmpty(itemDirty.getNewsgroupId())) {
                continue;
            }

            if (isViewAttached() && !itemDirty.isFinal()) {
                final NotifCenterView centerView = getView();
                int notifPosition = notifs.indexOf(itemDirty);

                if (notifPosition != -1) {
                    NotifCenterFragment notifCenterFragment = (NotifCenterFragment) centerView;
                    if (notifCenterFragment.getNotifAdapter() != null) {
                        notifCenterFragment.getNotifAdapter().notifyItemChanged(notifPosition);
                    }

                    final String newsId = itemDirty.getNewsgroupId();
                    notifCenterAPI.fetchNotif(newsId).enqueue(new NewsCallbacks.NotifRefreshCallback(this, itemDirty));
                } else {
                    //If the notif is not in the list, we remove it
                    dirtyNotifsToRemove.add(itemDirty);
                }
            }
        }
        dirtyNotifs.removeAll(dirtyNotifsToRemove);
    }

    public final void resetDirtyFlags() {
        // Only the flags are cleared; the entries stay in dirtyNotifs.
        for (final NotifDto dirty : dirtyNotifs) {
            if (dirty != null) {
                dirty.setDirty(false);
            }
        }
    }

    public final void showZrpView() {
        // The status is set even without a view, so onRestoreState shows the empty state after the
        // next attach.
        currentStatus = NotifStatus.SHOWING_ZRP;
        if (isViewAttached()) {
            getView().showEmptyState();
        }
    }

    /**
     * Returns the live list, including the wholesale replacement made after a refresh.
     */
    public List<NotifDto> getNotifs() {
        return notifs;
    }

    @Override
    public final ThreadMode threadMode() {
        // Tells the data dispatcher to deliver onEvent in the caller's thread mode.
        return ThreadMode.CALLER;
    }

    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }

    /**
     * detachView uses this to keep the status of a retained presenter whose fetch is still in
     * flight.
     */
    public boolean isLoadingNotifications() {
        return currentStatus == NotifStatus.REQUESTING || currentStatus == NotifStatus.REFRESHING;
    }

    public boolean isShowingBanner() {
        return showingBanner;
    }

    /**
     * Changes the status only; the view is not redrawn.
     */
    public void setDisplayingCurrentStatus() {
        this.currentStatus =NotifStatus.DISPLAYING;
    }

    /**
     * Read by the empty-result paths in the swipe and fetch handlers; the view is not updated
     * here.
     */
    public void setShowingBanner(Boolean showingBanner) {
        this.showingBanner = showingBanner;
    }

    /**
     * Changes the status only; the empty state is drawn by showZrpView or onRestoreState.
     */
    public void setZRPCurrentStatus() {
        this.currentStatus = NotifStatus.SHOWING_ZRP;
    }
}
