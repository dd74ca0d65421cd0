/*
 * Acts as the MVP view of the notification center. onCreateView inflates the layout, stores its
 * views in public fields and wires every listener. After that, the NotificationCenterPresenter
 * drives the screen through the show and hide methods, which swap the list container, the feedback
 * container (empty or login state), the error container, snackbars and a slide-in
 * new-notifications bar. The public fields are shared with listener classes in the same package,
 * which read them on clicks and animation events, so onCreateView must have run before any of
 * those callbacks or view methods. A notification-permission banner is built here when required
 * and is removed in onResume once notifications are enabled.
 */
package com.quanerex.notificationcenter.mvp.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.carousel.utils.SpacingDecoration;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.BehaviourManager;
import com.quanerex.android.commons.navigation.NavigationBehaviour;
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.mlwebkit.landing.injectors.tracking.ScreenTracking;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader;
import com.quanerex.android.notifications_helpers.notifications_permissions.BannerActivateClickListener;
import com.quanerex.android.notifications_helpers.notifications_permissions.BannerBuilder;
import com.quanerex.android.notifications_helpers.notifications_permissions.BannerNotNowClickListener;
import com.quanerex.android.notifications_helpers.notifications_permissions.NotificationsPermissionsTracker;
import com.quanerex.android.notifications_helpers.notifications_permissions.NotificationPermissionMarker;
import com.quanerex.android.notifications_helpers.notifications_permissions.configurator.PermissionsConfigurator;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.ui.widgets.ErrorView;
import com.quanerex.android.uicomponents.mvp.MvpFragment;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.quanerex.notificationcenter.behaviours.CustomMelidataBehaviourConfigurationActivity;
import com.quanerex.notificationcenter.mvp.NotifCenterView;
import com.quanerex.notificationcenter.mvp.presenter.NotificationCenterPresenter;
import com.quanerex.notificationcenter.mvp.view.recyclerview.NotifCenterLinearLayoutManager;
import com.quanerex.notificationcenter.mvp.view.recyclerview.RecyclerViewNotifAdapter;
import com.quanerex.notificationcenter.mvp.view.recyclerview.SeparatorItemDecoration;
import com.quanerex.notificationcenter.mvp.view.recyclerview.SwipeHintCallback;
import com.quanerex.notificationcenter.service.NotificationCenterPresenterFactory;

import java.util.ArrayList;
import java.util.Objects;

public class NotifCenterFragment extends MvpFragment<NotifCenterView, NotificationCenterPresenter> implements NotifCenterView, SwipeRefreshLayout.OnRefreshListener, NotifCenterViewMarker, NotificationPermissionMarker {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Last error snackbar created by showErrorSnackbar; it is cleared in onDestroyView.
     */
    public SnackbarView snackbar;
    public RecyclerView recyclerView;
    public TextView twitterBar;
    public ViewGroup errorContainer;
    public int twitterScrollDy;
    /**
     * Both animators move twitterBar on TRANSLATION_Y between the hidden offset and 0; they are
     * created in onCreateView and each cancels the other when it starts.
     */
    public ObjectAnimator slideInAnimator;
    public ObjectAnimator slideOutAnimator;
    public ProgressBar progressBar;
    public SwipeRefreshLayout recyclerContainer;
    public ErrorView feedbackView;
    public SwipeRefreshLayout feedbackContainer;
    public MeliToolbar toolbar;
    public View bannerContainer;
    /**
     * Boxed flag that is read only in onResume, and only when notifications are enabled; onResume
     * resets it to false on every call, so a request to open the settings lasts only until the
     * next resume.
     */
    public Boolean openSettingsOnResume = false;
    /**
     * While this snackbar is showing, a pull to refresh does not reach the presenter (see
     * onRefresh).
     */
    public SnackbarView newNotifsSnackbar;
    public final com.facebook.common.memory.b placeholders = com.facebook.common.memory.b.j;

    public NotifCenterFragment() {
    }

    /**
     * Configures the analytics and melidata behaviours when the manager holds them and adds a
     * default NavigationBehaviour; the cast assumes the collection passed in is a
     * BehaviourManager, otherwise a ClassCastException is thrown.
     */
    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviours) {
        BehaviourManager manager = (BehaviourManager)behaviours;
        AnalyticsBehaviour analytics = (AnalyticsBehaviour)manager.findBehaviour(AnalyticsBehaviour.class);
        if (analytics != null) {
            analytics.screenTracker = new ScreenTracking(3);
        }

        MelidataBehaviour melidataBehaviour = (MelidataBehaviour)manager.findBehaviour(MelidataBehaviour.class);
        if (melidataBehaviour != null) {
            CustomMelidataBehaviourConfigurationActivity configuration = new CustomMelidataBehaviourConfigurationActivity();
            melidataBehaviour.configuration = configuration;
        }

        // The list holds one element, so the loop below adds only the navigation behaviour.
        ArrayList<Behaviour> behaviourList = new ArrayList<>();
        behaviourList.add(NavigationBehaviour.createDefault());
        Behaviour[] behavioursToAdd = (Behaviour[])behaviourList.toArray(new Behaviour[0]);
        Behaviour[] array = behavioursToAdd;
        int length = behavioursToAdd.length;

        for(int index = 0; index < length; ++index) {
            Behaviour behaviour = array[index];
            manager.add(behaviour);
        }

    }

    /**
     * Both swipe containers register this method, so a pull on either lands here; while the
     * new-notifications snackbar is shown, only the spinner is stopped and no refresh request is
     * sent.
     */
    @Override
    public final void onRefresh() {
        if (this.newNotifsSnackbar != null && this.newNotifsSnackbar.isShown()) {
            this.stopRefreshing();
        } else {
            ((NotificationCenterPresenter)this.getPresenter()).onSwipeToRefresh();
        }

    }

    @Override
    public final MvpView getMvpView() {
        return this;
    }

    @Override
    public final Presenter createPresenter() {
        return NotificationCenterPresenterFactory.create(this.requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.setHasOptionsMenu(true);
        // The fragment instance survives configuration changes while its views are rebuilt, which
        // is why onDestroyView drops the snackbar reference.
        this.setRetainInstance(true);
        View v = inflater.inflate(R.layout.notifcenter_fragment_container, container, false);
        this.recyclerView = (RecyclerView)v.findViewById(R.id.notifcenter_recyclerview);
        this.recyclerContainer = (SwipeRefreshLayout)v.findViewById(R.id.notifcenter_recyclerview_container);
        this.feedbackView = (ErrorView)v.findViewById(R.id.notifcenter_feedback_view);
        this.feedbackContainer = (SwipeRefreshLayout)v.findViewById(R.id.notifcenter_feedback_view_container);
        this.errorContainer = (ViewGroup)v.findViewById(R.id.error_container);
        this.progressBar = (ProgressBar)v.findViewById(R.id.notifcenter_progressbar);
        this.toolbar = (MeliToolbar)v.findViewById(R.id.notifcenter_toolbar);
        this.bannerContainer = v.findViewById(R.id.bannerContainer);
        FragmentActivity activity = this.getActivity();
        // The banner is set up only when the fragment is attached and BannerBuilder reports it
        // must be shown; in that case a show event is tracked and the presenter is marked as
        // showing the banner, which onResume later checks.
        if (activity != null) {
            BannerBuilder bannerBuilder = new BannerBuilder(this);
            if (bannerBuilder.mustShowBanner(activity)) {
                View bannerView = this.bannerContainer;
                NotificationsPermissionsTracker.trackShow("banner", "center", "");
                TextView title = (TextView)bannerView.findViewById(R.id.titleBanner);
                // requireNonNull throws a NullPointerException if the builder has no configurator,
                // although the texts themselves come from the static
                // PermissionsConfigurator.BANNER.
                Objects.requireNonNull(bannerBuilder.getHelpersConfigurator());
                title.setText(title.getContext().getString(PermissionsConfigurator.BANNER.title));
                TextView text = (TextView)bannerView.findViewById(R.id.textBanner);
                Objects.requireNonNull(bannerBuilder.getHelpersConfigurator());
                text.setText(text.getContext().getString(PermissionsConfigurator.BANNER.text));
                ImageView illustration = (ImageView)bannerView.findViewById(R.id.illustrationBanner);
                Objects.requireNonNull(bannerBuilder.getHelpersConfigurator());
                ResourceLoader illustrationLoader = RemoteResources.createImageLoader();
                illustrationLoader.withResource(PermissionsConfigurator.BANNER.idIllustration);
                illustrationLoader.loadInto(illustration);
                bannerView.setVisibility(View.VISIBLE);
                ((AndesButton)bannerView.findViewById(R.id.btnActivate)).setOnClickListener(new BannerActivateClickListener(bannerBuilder, activity, bannerView));
                ((AndesButton)bannerView.findViewById(R.id.btnNotNow)).setOnClickListener(new BannerNotNowClickListener(bannerBuilder, bannerView));
                ((NotificationCenterPresenter)this.getPresenter()).setShowingBanner(true);
                ((NotificationCenterPresenter)this.getPresenter()).setDisplayingCurrentStatus();
            }
        }

        this.toolbar.inflateMenu(R.menu.notifcenter_menu);
        MenuItem menuItem = this.toolbar.getMenu().findItem(R.id.notification_center_edit);
        if (menuItem != null) {
            Context appContext = this.requireActivity().getApplicationContext();
            // The edit entry is shown unless the remote flag turns it off
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            // With no flag provider the edit entry stays visible; the resolved value is tracked
            // either way.
            boolean flagEnabled;
            if (flagProvider != null) {
                flagEnabled = flagProvider.isFlagEnabled(appContext, "notification_center_preferences_android", true);
            } else {
                flagEnabled = true;
            }
            FeatureFlags.trackFlag("notification_center_preferences_android", flagEnabled);
            menuItem.setVisible(flagEnabled);
            ActionBarController actionBarController = (ActionBarController)this.behaviourManager.findComponent(ActionBarController.class);
            // The icon tint comes from the action bar controller when it reports a non-zero tint;
            // a missing controller, a missing action or a tint of 0 falls back to the
            // notifcenter_toolbar_icon_tint resource color.
            int color = actionBarController != null && actionBarController.getAction() != null && actionBarController.getAction().getIconTintColor() != 0 ? actionBarController.getAction().getIconTintColor() : getResources().getColor(R.color.notifcenter_toolbar_icon_tint);
            androidx.core.graphics.drawable.DrawableCompat.setTint(menuItem.getIcon(), color);
            menuItem.setOnMenuItemClickListener(new com.quanerex.android.mlwebkit.pagenativeactions.api.ToolbarMenuClickListener(this, 1));
        }

        this.toolbar.setNavigationIcon(this);
        NotifCenterLinearLayoutManager layoutManager = new NotifCenterLinearLayoutManager(this.getActivity());
        // With no item animator, adapter change notifications are applied without change
        // animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setHasFixedSize(true);
        SeparatorItemDecoration separatorItemDecoration = new SeparatorItemDecoration(this.getActivity());
        this.recyclerView.addItemDecoration(separatorItemDecoration);
        this.recyclerView.addItemDecoration(new SpacingDecoration(1, 1));
        this.recyclerView.setLayoutManager(layoutManager);
        SwipeHintCallback swipeCallback = new SwipeHintCallback(this.recyclerView);
        swipeCallback.fragment = this;
        this.recyclerView.addOnScrollListener(new NotifCenterScrollListener(this, layoutManager));
        // Both containers share this fragment as refresh listener and use the same spinner color,
        // since the show methods keep only one of them visible at a time.
        this.recyclerContainer.setOnRefreshListener(this);
        this.feedbackContainer.setOnRefreshListener(this);
        this.feedbackContainer.setColorSchemeColors(new int[]{this.getResources().getColor(R.color.icons_blue_dark)});
        this.recyclerContainer.setColorSchemeColors(new int[]{this.getResources().getColor(R.color.icons_blue_dark)});
        this.twitterScrollDy = this.getResources().getInteger(R.integer.notifcenter_twitter_scroll_dy);
        this.twitterBar = (TextView)v.findViewById(R.id.notif_twitter_bar);
        this.twitterBar.setText(this.getString(R.string.notifcenter_new_notifs));
        // A tap on the bar uses action 0: hide the bar, scroll to the top and refresh.
        this.twitterBar.setOnClickListener(new NotifCenterClickListener(this, 0));
        float deltaTrans = this.getResources().getDimension(R.dimen.notifcenter_twitter_delta_translation);
        TextView bar = this.twitterBar;
        Property property = View.TRANSLATION_Y;
        // The bar starts deltaTrans above its resting place and slides down to 0; for a deltaTrans
        // of 48 px it moves from -48 to 0, and slideOutAnimator runs the same path in reverse.
        float[] slideInValues = new float[]{-deltaTrans, 0.0F};
        this.slideInAnimator = ObjectAnimator.ofFloat(bar, property, slideInValues);
        this.slideInAnimator.setDuration((long)this.getResources().getInteger(R.integer.notifcenter_slidein_timeout));
        this.slideInAnimator.setInterpolator(new DecelerateInterpolator());
        // The listener, not the animator, changes visibility, so the bar is visible for the whole
        // slide-in and leaves the layout only after the slide-out.
        this.slideInAnimator.addListener(new TwitterBarAnimatorListener(this, 0));
        this.slideOutAnimator = ObjectAnimator.ofFloat(this.twitterBar, View.TRANSLATION_Y, new float[]{0.0F, -deltaTrans});
        this.slideOutAnimator.setDuration((long)this.getResources().getInteger(R.integer.notifcenter_slideout_timeout));
        this.slideOutAnimator.setInterpolator(new AccelerateInterpolator());
        this.slideOutAnimator.addListener(new TwitterBarAnimatorListener(this, 1));
        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared because the retained fragment outlives this view hierarchy; later code must not
        // assume snackbar is non-null.
        this.snackbar = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((NotificationCenterPresenter)this.getPresenter()).checkForDirtyRows();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.requireContext());
        // Only when the system reports notifications as enabled is a showing banner dismissed and
        // the settings screen opened through an ACTION_VIEW deep link.
        if (notificationManager.areNotificationsEnabled()) {
            if (((NotificationCenterPresenter)this.getPresenter()).isShowingBanner()) {
                this.dismissBanner();
            }

            if (this.openSettingsOnResume) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("logistics://notification_settings"));
                this.startActivity(intent);
            }
        }

        this.openSettingsOnResume = false;
    }

    /**
     * Does nothing while the bar is already visible or sliding in. A check against VISIBLE means an
     * INVISIBLE bar is also shown again.
     */
    public final void showTwitterBar(boolean animate) {
        if (this.twitterBar.getVisibility() != View.VISIBLE && !this.slideInAnimator.isRunning()) {
            if (animate) {
                this.slideInAnimator.start();
            } else {
                this.twitterBar.setVisibility(View.VISIBLE);
            }

            this.slideOutAnimator.cancel();
        }

    }

    /**
     * Tells the presenter the bar is hidden, then slides the bar out unless it is already GONE or
     * already sliding out; before a presenter exists it does nothing at all. Cancelling a running
     * slide-in calls its end callback, which does nothing for mode 0, so the bar keeps its
     * visibility until the slide-out ends.
     */
    public final void hideTwitterBar2() {
        if (this.getPresenter() != null) {
            ((NotificationCenterPresenter)this.getPresenter()).hideTwitterBar();
            if (View.GONE != this.twitterBar.getVisibility() && !this.slideOutAnimator.isRunning()) {
                this.slideOutAnimator.start();
                this.slideInAnimator.cancel();
            }

        }
    }

    /**
     * Either container may have started a refresh, so both spinners are stopped.
     */
    public final void stopRefreshing() {
        this.feedbackContainer.setRefreshing(false);
        this.recyclerContainer.setRefreshing(false);
    }

    /**
     * setAction(null, null) removes any button that a previous state, such as showLoginRequired,
     * left on the shared feedbackView.
     */
    public final void showEmptyState() {
        this.recyclerContainer.setVisibility(View.GONE);
        this.bannerContainer.setVisibility(View.GONE);
        this.feedbackContainer.setVisibility(View.VISIBLE);
        this.feedbackContainer.setEnabled(true);
        this.feedbackView.setImage(com.facebook.common.memory.b.l);
        this.feedbackView.setTitle(R.string.notifcenter_empty_title);
        this.feedbackView.setSubtitle(com.facebook.common.memory.b.k);
        this.feedbackView.setAction(null, null);
    }

    /**
     * Only this state turns off pull-to-refresh on the feedback container, and the empty state
     * turns it back on.
     */
    public final void showLoginRequired() {
        this.recyclerContainer.setVisibility(View.GONE);
        this.bannerContainer.setVisibility(View.GONE);
        this.feedbackContainer.setVisibility(View.VISIBLE);
        this.feedbackContainer.setEnabled(false);
        this.feedbackView.setImage(R.drawable.notifcenter_nolog);
        this.feedbackView.setTitle(R.string.notifcenter_not_logged_title);
        this.feedbackView.setSubtitle(null);
        // The login button uses action 1, which asks the presenter to start login.
        this.feedbackView.setButton(R.string.notifcenter_splash_activity_login_button, new NotifCenterClickListener(this, 1));
    }

    /**
     * Neither the banner nor the error container is changed here; their visibility stays as it
     * was.
     */
    public final void showList() {
        this.feedbackContainer.setVisibility(View.GONE);
        this.recyclerContainer.setVisibility(View.VISIBLE);
    }

    public final void dismissBanner() {
        // The check reduces to: no adapter yet, or an adapter with zero items. In both cases the
        // empty state replaces the banner and the presenter status is set to ZRP; with 5 items
        // only the banner is hidden.
        if (this.getNotifAdapter() == null || this.getNotifAdapter() != null && this.getNotifAdapter().getItemCount() == 0) {
            this.showEmptyState();
            ((NotificationCenterPresenter)this.getPresenter()).setZRPCurrentStatus();
        }

        // Runs in every case, after the empty-state swap, which already hides the banner when it
        // applies.
        this.bannerContainer.setVisibility(View.GONE);
        ((NotificationCenterPresenter)this.getPresenter()).setShowingBanner(false);
    }

    public final void showErrorView(int errorCode) {
        this.errorContainer.setVisibility(View.VISIBLE);
        // Codes -1 and -2 take the offline branch, which uses the action 4 listener and no
        // ErrorCodeContext.
        boolean isOffline = errorCode == -1 || errorCode == -2;
        if (isOffline) {
            NotifCenterClickListener offlineListener = new NotifCenterClickListener(this, 4);
            com.facebook.appevents.iap.k.K(this.errorContainer, offlineListener, null);
        } else {
            // A retry action is offered for 3xx and 5xx codes only
            NotifCenterClickListener retryListener = errorCode == -1 || errorCode == -2 || (errorCode < 400 || errorCode >= 500) && (errorCode >= 500 || errorCode >= 300 && errorCode < 400) ? new NotifCenterClickListener(this, 5) : null;
            ViewGroup errorView = this.errorContainer;
            // The second argument is "12" for 403 and "02" for every other code, and it is paired
            // with this class's simple name.
            ErrorCodeContext errorContext = new ErrorCodeContext("NCE", errorCode == 403 ? "12" : "02", Integer.valueOf(errorCode), this.getClass().getSimpleName(), null);
            com.facebook.appevents.iap.k.K(errorView, retryListener, errorContext);
        }

    }

    /**
     * Does nothing when the fragment is detached. The retry action is 2 (the swipe-refresh path)
     * when retryWithRefresh is true, otherwise 3 (a plain reload). Offline codes -1 and -2 get no
     * ErrorCodeContext, and the created snackbar is kept in the snackbar field.
     */
    public final void showErrorSnackbar(int code, boolean retryWithRefresh) {
        if (this.getActivity() == null) {
            return;
        }

        NotifCenterClickListener action;
        if (retryWithRefresh) {
            action = new NotifCenterClickListener(this, 2);
        } else {
            action = new NotifCenterClickListener(this, 3);
        }

        boolean isOffline = code == -1 || code == -2;
        if (isOffline) {
            this.snackbar = ErrorSnackbarHandler.createSnackbar(this.getActivity(), this.recyclerView, action, null);
        } else {
            FragmentActivity activity = this.getActivity();
            this.snackbar = ErrorSnackbarHandler.createSnackbar(activity, this.recyclerView, action, new ErrorCodeContext("NCE", code == 403 ? "12" : "02", Integer.valueOf(code), this.getClass().getSimpleName(), null));
        }

        this.snackbar.show();
    }

    public final void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * The first call builds the adapter over the presenter, which the adapter then reads for its
     * data. Later calls mark rows 0 up to the presenter's current list size as changed, so with 12
     * notifs the range (0, 12) is notified.
     */
    public final void updateAdapter() {
        if (this.getNotifAdapter() == null) {
            RecyclerViewNotifAdapter adapter = new RecyclerViewNotifAdapter((NotificationCenterPresenter)this.getPresenter());
            this.recyclerView.setAdapter(adapter);
        } else {
            RecyclerViewNotifAdapter adapter = this.getNotifAdapter();
            adapter.notifyItemRangeChanged(0, adapter.presenter.getNotifs().size());
        }

    }

    /**
     * No-op until updateAdapter has set an adapter.
     */
    public final void hideAdapterLoader() {
        if (this.getNotifAdapter() != null) {
            this.getNotifAdapter().setProgressBarVisible(false);
        }

    }

    /**
     * Null until updateAdapter first runs; the cast assumes any adapter set on the list is a
     * RecyclerViewNotifAdapter.
     */
    public final RecyclerViewNotifAdapter getNotifAdapter() {
        return (RecyclerViewNotifAdapter)this.recyclerView.getAdapter();
    }
}
