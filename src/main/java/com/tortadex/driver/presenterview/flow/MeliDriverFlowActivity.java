/*
 * Runs one step of a server-described workflow: a lazily created view delegate builds the step's
 * component layout, and menus, modals and tooltips come from the step data. Bundle events for the
 * next step, action components, blocking modals, map taps and tab changes are turned into
 * navigation, dialing, deep links and dialogs. Steps are looked up through the application's
 * WorkFlowManager, and the shown step is named by the step_id intent extra, which is passed to the
 * presenter again on start, resume and new intents. The GPS dialog manager and the pending next
 * connection survive recreation through the saved-state bundle. The onboarding and tooltip
 * managers are created in onCreate, so the later lifecycle callbacks that use them rely on
 * onCreate having run to the end.
 */
package com.tortadex.driver.presenterview.flow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.tortadex.driver.ActivityFactory;
import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.ModuleHub;
import com.tortadex.driver.R;
import com.tortadex.driver.WorkFlowManager;
import com.tortadex.driver.di.Logistics;
import com.tortadex.driver.manager.GeofenceManager;
import com.tortadex.driver.manager.OnBoardingManager;
import com.tortadex.driver.manager.nav.KnownLink;
import com.tortadex.driver.modal.ComponentsModal;
import com.tortadex.driver.model.DriverGeofence;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.action.CallActionDTO;
import com.tortadex.driver.model.components.action.DeepLinkActionDTO;
import com.tortadex.driver.model.components.action.LogoutActionDTO;
import com.tortadex.driver.model.components.action.ShowModalActionDTO;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.components.menu.MenuItemComponentDataDTO;
import com.tortadex.driver.model.condition.actioncondition.ActionConditionDTO;
import com.tortadex.driver.model.event.FlowNextStepEvent;
import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.BaseStepDTO;
import com.tortadex.driver.model.step.MenuComponentDTO;
import com.tortadex.driver.model.step.OnboardingDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.tortadex.driver.model.tooltip.TooltipDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.mvvm.splash.SplashActivity;
import com.tortadex.driver.presenterview.permission.AbstractPermissionActivity;
import com.tortadex.driver.step.firststep.view.FirstStepActivity;
import com.tortadex.driver.step.scanner.util.ScanTracker;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.util.LocaleContextWrapper;
import com.tortadex.driver.util.MenuUtils;
import com.tortadex.driver.util.RequestTypeManager;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.util.conditionhandler.ConditionHandler;
import com.tortadex.driver.util.conditionhandler.ConditionHandlerFactory;
import com.tortadex.driver.util.gpsdialog.GpsDialogEvents;
import com.tortadex.driver.util.gpsdialog.GpsManagerDialog;
import com.tortadex.driver.view.OnboardingListener;
import com.tortadex.driver.view.OverviewSwipeRefreshLayout;
import com.tortadex.driver.view.components.ObserverComponent;
import com.tortadex.driver.view.components.header.OnMapTappedEventAction;
import com.tortadex.driver.view.tooltip.TooltipManager;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The type parameters tie the view, its presenter and the view delegate together. Subclasses
 * supply the delegate through createViewDelegate, and the activity itself acts as the flow view,
 * the onboarding listener and the GPS dialog event target.
 */
public abstract class    MeliDriverFlowActivity<V extends MeliDriverFlowView, P extends MeliDriverFlowPresenter<V>, Z extends MeliDriverFlowViewDelegate>
        extends AbstractPermissionActivity<V, P>
        implements MeliDriverFlowView, OnboardingListener, GpsDialogEvents {

    /**
     * Keys for the saved-state bundle; onSaveInstanceState writes them and onCreate reads them
     * back when recreating.
     */
    private static final String CONFIGURATION_CHANGED = "CONFIGURATION_CHANGED";
    private static final String NEXT_CONNECTION_ASYNCHRONOUS = "NEXT_CONNECTION_ASYNCHRONOUS";
    private static final String NEXT_CONNECTION = "NEXT_CONNECTION";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Scale factor handed to MenuUtils.resizeText after the step menu items are added.
     */
    private static final float PROPORTION_MENU_SIZE = 1.2f;
    /**
     * Milliseconds showTooltip waits before posting the delayed tooltip runnable.
     */
    private static final long TOOLTIP_DELAY = 500;

    /**
     * While true, trackPage sends nothing. It is set from the saved state on recreation and in
     * onSaveInstanceState, and cleared at the end of onStart.
     */
    public boolean hasChangedConfiguration;
    /**
     * Created in onCreate before the saved state is restored into it; onActivityResult and the GPS
     * dialog callbacks depend on it.
     */
    public GpsManagerDialog gpsDialogManager;
    /**
     * Items of the current step's menu, read by onCreateOptionsMenu. inflateMenu replaces the list
     * only with a non-empty one, so a step with no menu leaves the earlier list in place.
     */
    public List<MenuItemComponentDataDTO> menuComponentsList;
    public OnBoardingManager onBoardingManager;
    public TooltipManager tooltipManager;
    /**
     * Stays null when the layout has no melidriver_swipe_container view; onSwipeRefresh is only
     * wired from this view's own listener.
     */
    public OverviewSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built on first use by getViewDelegate and then kept for the life of the activity.
     */
    private Z viewDelegate;
    private GeofenceManager geofenceManager;
    /**
     * Step id and async flag passed to continueWithFlow when the request-1235 result is not
     * canceled. They are read from saved state in onCreate and written back in
     * onSaveInstanceState.
     */
    private String nextConnection;
    private boolean nextConnectionAsynchronous;

    /**
     * The locale wrap happens here, before any resources are loaded, so the whole activity uses
     * the wrapped context; a subclass opts out by returning false from shouldWrapLocale.
     */
    @Override
    public void attachBaseContext(Context base) {
        if (shouldWrapLocale()) {
            super.attachBaseContext(LocaleContextWrapper.wrap(base, LocaleContextWrapper.getCurrentLocale(base)));
        } else {
            super.attachBaseContext(base);
        }
    }

    /**
     * Called once, from getViewDelegate. The first call comes from setContentView in onCreate,
     * before gpsDialogManager and the other managers exist, so an implementation must not use
     * them.
     */
    public abstract Z createViewDelegate();

    /**
     * Delays the sync of the stored next step until the component container has finished a layout
     * pass, so the presenter's sync runs after the step's views are laid out.
     */
    public void checkSyncNextStep() {
        final ViewGroup viewGroupContainer = getViewDelegate().getComponentContainerLayout();
        viewGroupContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it fire once; without this, every
                        // later layout pass would sync again.
                        viewGroupContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        String nextStep = DriverSharedPreferences.getNextStep(MeliDriverFlowActivity.this);
                        // A null or empty stored step means there is nothing pending, so no sync
                        // happens.
                        if (!TextUtils.isEmpty(nextStep)) {
                            getPresenter().sync(false, nextStep);
                        }

                    }
                });
    }

    /**
     * True when the current step lists remove_from_back_stack among its navigation behaviours.
     * onEvent then finishes this activity after starting the next one. With no workflow manager
     * the result is false.
     */
    public boolean finishOnNewStep() {
        if (getWorkflowManager() != null) {
            return navigationBehavioursContainsKey("remove_from_back_stack", (getWorkflowManager().getCurrentStep()));
        }

        return false;
    }

    /**
     * Lazy getter; every caller in this class gets the same delegate instance.
     */
    public Z getViewDelegate() {
        if (viewDelegate == null) {
            viewDelegate = createViewDelegate();
        }

        return viewDelegate;
    }

    /**
     * Swipe refresh is enabled only when the current step exists, has data and flags refresh.
     * onCreate checks this once when it sets up the swipe layout.
     */
    public boolean hasSwipeRefreshEnable() {
        BaseStepDTO currentStep = getWorkflowManager().getCurrentStep();
        return currentStep != null && currentStep.getData() != null && currentStep.getData().isRefreshEnable();
    }

    /**
     * Stores the menu items and calls invalidateOptionsMenu, which makes the framework call
     * onCreateOptionsMenu again with the new list. A null step, data, menu or item list, or an
     * empty list, changes nothing.
     */
    public void inflateMenu(StepDTO step) {
        if (step != null && step.getData() != null && step.getData().getMenu() != null) {
            MenuComponentDTO menu = step.getData().getMenu();
            if(menu.getItems() != null && !menu.getItems().isEmpty()) {
                this.menuComponentsList = menu.getItems();
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Clears the flow data, continues to the given step, and then clears the session modules of
     * the application, in that order.
     */
    public void logoutUser(String nextStepId) {
        getPresenter().restartEntireFlowData(false);
        getPresenter().continueWithFlow(nextStepId);
        ModuleHub.INSTANCE.clearSessionModules(BaseApplication.getApplication());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1235 is handled here; all other results stop at super. A result other
        // than RESULT_CANCELED continues to the saved nextConnection. Zero goes to the GPS
        // dialog cancel path. In both cases the dialog is then marked as no longer on screen.
        if (1235 == requestCode) {

            if (resultCode != Activity.RESULT_CANCELED) {
                getPresenter().continueWithFlow(nextConnection, nextConnectionAsynchronous, null);
            } else {
                gpsDialogManager.gpsDialogCancel();
            }

            gpsDialogManager.setGpsDialogInScreen(false);
        }
    }

    /**
     * The presenter handles back first; the system back behaviour runs only when onNavigateBack
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if (!getPresenter().onNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Performance trace that spans onCreate and is stopped on its last line.
        Trace myTrace = FirebasePerformance.startTrace("onCreate");

        final Bundle state = savedInstanceState;

        super.onCreate(state);

        // This first getViewDelegate call creates the delegate, and its layout becomes the content
        // view before any findViewById below.
        setContentView(getViewDelegate().getViewLayout());
        // When the activity is launched with a data URI, the app navigation resolves it to a
        // KnownLink. On a match, the modules that the link names are purged before the step is
        // built.
        if (getIntent().getDataString() != null) {
            final KnownLink link = Logistics.INSTANCE.getAppNavigation(BaseApplication.getApplication())
                    .noticeNavigation(getIntent().getDataString(), "route");

            if (link != null) {
                ModuleHub.INSTANCE.purgeModules(getApplication(), link.getModulesToPurge());
            }
        }

        // The delegate builds its views with the saved state, which is null on a fresh launch.
        getViewDelegate().onCreateView(state);

        gpsDialogManager = new GpsManagerDialog(this);

        // On recreation, the configuration flag and the pending next connection are restored
        // before verifyWorkflow. Missing keys give false or null.
        if (state != null) {
            hasChangedConfiguration = state.getBoolean(CONFIGURATION_CHANGED, false);
            nextConnectionAsynchronous = state.getBoolean(NEXT_CONNECTION_ASYNCHRONOUS);
            nextConnection = state.getString(NEXT_CONNECTION);

            gpsDialogManager.onRestoreInstanceState(state);
        }

        // With no flow loaded, verifyWorkflow starts the entry point and finishes this activity.
        // onCreate still runs to the end, so the managers below are still created.
        verifyWorkflow();

        geofenceManager = new GeofenceManager(this);
        onBoardingManager = new OnBoardingManager(this,
                getViewDelegate().getComponentContainerLayout());

        // Registered after the content view is set, so the one-shot listener fires on the
        // container's first layout.
        checkSyncNextStep();

        Bundle extras = getIntent().getExtras();


        // A modal passed in by onEvent under session_expired_modal is shown, and the stored flag
        // for a session expired with pending packs is set to false.
        if (extras !=     null && extras.get("session_expired_modal")     != null) {
            showDialog((ModalDTO) extras.get("session_expired_modal"));
            DriverSharedPreferences.setIsSessionExpiredWithPendingPacks(this, false);
        }

        swipeRefreshLayout = (OverviewSwipeRefreshLayout) findViewById(R.id.melidriver_swipe_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(hasSwipeRefreshEnable());
            // Each pull stops the spinner, asks the presenter to refresh the step and records a
            // pull-to-refresh event.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                onSwipeRefresh();
                addPullToRefreshTracks();
            });
        }

        // Created last, yet onStop and onDestroy call hideTooltip on it, so those paths rely on
        // onCreate having finished.
        tooltipManager = new TooltipManager();

        myTrace.stop();
    }

    private void addPullToRefreshTracks() {
        // The event path is the scan tracker's base path with pull_to_refresh appended, filed
        // under the scan tracker's category.
        TrackDTO dto = TrackBuilder.createEventTrack("PULL_TO_REFRESH", null, null, ScanTracker.getInstance().getBasePath()+"pull_to_refresh", null, ScanTracker.getInstance().getCategory());
        FlowTracker.getTrackerInstance().trackEvent(this, dto);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no stored items, the default menu is used. Otherwise each item that has an action
        // is added, the text is scaled, and true is returned so the menu is shown. Items without
        // an action are skipped.
        if(menuComponentsList == null || menuComponentsList.isEmpty()) {
            return super.onCreateOptionsMenu(menu);
        }

        for(MenuItemComponentDataDTO component : menuComponentsList) {
            if(component.getAction() != null) {
                setupMenuItem(menu, component);
            }
        }
        MenuUtils.resizeText(menu, PROPORTION_MENU_SIZE);
        return true;
    }

    @Override
    public void onDestroy() {
        // The tooltip is hidden as not dismissed by the user, and the delegate is torn down before
        // the framework's destroy runs.
        hideTooltip(false);
        getViewDelegate().onDestroyView();
        super.onDestroy();
    }

    @Override
    public void onEvent(Bundle bundle) {
        // Dispatches on the EVENT string, reading the payload from the DATA parcelable. Unknown
        // event types are ignored.
        final String type = bundle.getString("EVENT");
        if ("FLOW_NEXT_STEP".equals(type)) {
            FlowNextStepEvent flowNextStepEvent = bundle.getParcelable("DATA");
            String uiType = flowNextStepEvent.nextStepUiType;
            // The intent's target activity comes from the UI type, and its flags from the target
            // step's navigation behaviours (see getIntentForStep).
            Intent intent = getIntentForStep(flowNextStepEvent.nextStepId, uiType);

            if (flowNextStepEvent.modal != null) {
                intent.putExtra("session_expired_modal", flowNextStepEvent.modal);
            }

            // For a new activity, it is started and then this one is finished with no animation,
            // when the current step asks to leave the back stack. Otherwise the step is swapped in
            // place through onNewIntent, which reads step_id from the built intent.
            if (flowNextStepEvent.isNewActivity) {
                startActivity(intent);

                if(finishOnNewStep()) {
                    finish();
                    overridePendingTransition(0, 0);
                }

            } else {
                onNewIntent(intent);
            }

        } else if ("ACTION_COMPONENT".equals(type)) {
            // Each action subtype goes to its own handler; an action of any other subtype is
            // ignored.
            ActionComponentDataDTO actionComponentDTO = bundle.getParcelable("DATA");
            if (actionComponentDTO instanceof CallActionDTO) {
                onEventCall((CallActionDTO) actionComponentDTO);
            }
            if (actionComponentDTO instanceof LogoutActionDTO) {
                onEventLogout((LogoutActionDTO) actionComponentDTO);
            }
            if (actionComponentDTO instanceof DeepLinkActionDTO) {
                onEventDeeplink((DeepLinkActionDTO) actionComponentDTO);
            }
            if (actionComponentDTO instanceof ShowModalActionDTO) {
                onEventShowModal((ShowModalActionDTO) actionComponentDTO);
            }
        } else if ("BLOCKING_MODAL".equals(type)) {
            // A blocking modal event just finishes this activity.
            closeActivity();
        } else if ("ON_MAP_TAPPED".equals(type)) {
            final OnMapTappedEventAction onMapTappedEventAction = bundle.getParcelable("DATA");
            // Map taps open the link as an external deep link with no request type, then record
            // the tap's own track.
            openDeeplink(onMapTappedEventAction.link, false, null);
            FlowTracker.getTrackerInstance().trackEvent(this, onMapTappedEventAction.trackDTO);
        } else if ("TAB_CHANGE".equals(type)) {
            // Tab change toggles the tooltip: a visible one is hidden as dismissed by the user.
            // Otherwise the next unseen tooltip of the step is shown after the delay, without a
            // track.
            if (tooltipManager.isShowingTooltip()) {
                hideTooltip(true);
            } else {
                showTooltipIfExists(true, false);
            }
        }
    }

    /**
     * Runs when an action's condition fails. The flow continues to the condition's false-result
     * step with the action's tracks and submit data. A missing condition or result, or an empty
     * false step, does nothing.
     */
    private void executeActionConditionResult(ActionComponentDataDTO data) {
        ActionConditionDTO condition = data.getCondition();
        if (condition != null && condition.getResult() != null && !TextUtils.isEmpty(condition.getResult().getFalseResult())) {
            getPresenter().continueWithFlow(condition.getResult().getFalseResult(),
                    data.getTracks(), data.getSubmitData());
        }
    }

    /**
     * Without a condition, the dialer opens at once. With one, the condition handler chooses
     * between dialing and the false-result path, and a null handler does neither. In all three
     * cases the action's track is recorded.
     */
    public void onEventCall(final CallActionDTO dto) {

        if (dto.getCondition() == null) {
            startCallActivity(dto);
        } else {
            ConditionHandlerFactory factory = new ConditionHandlerFactory();
            ConditionHandler conditionHandler = factory.getActionConditionHandler(dto.getCondition(), this, getPresenter(), null);

            if (conditionHandler != null) {
                conditionHandler.validateCondition(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        startCallActivity(dto);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        executeActionConditionResult(dto);
                        return Unit.INSTANCE;
                    }
                });
            }
        }

        FlowTracker.getTrackerInstance().trackEvent(this, dto.getTracks());
    }

    public void onEventLogout(final LogoutActionDTO dto) {
        logoutUser(dto.getData());
        FlowTracker.getTrackerInstance().trackEvent(this, dto.getTracks());
    }

    /**
     * Same shape as onEventCall. The deep link opens directly or through the condition handler,
     * with the false-result path as the fallback, and the track is recorded in every case.
     */
    public void onEventDeeplink(final DeepLinkActionDTO dto) {

        if (dto.getCondition() == null) {
            openDeeplink(dto.getData(), dto.isInternal(), dto.getRequestType());
        } else {
            ConditionHandlerFactory factory = new ConditionHandlerFactory();
            ConditionHandler conditionHandler = factory.getActionConditionHandler(dto.getCondition(), this, getPresenter(), null);

            if (conditionHandler != null) {
                conditionHandler.validateCondition(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        openDeeplink(dto.getData(), dto.isInternal(), dto.getRequestType());
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        executeActionConditionResult(dto);
                        return Unit.INSTANCE;
                    }
                });
            }
        }

        FlowTracker.getTrackerInstance().trackEvent(this, dto.getTracks());
    }

    /**
     * Unlike the call and deep-link handlers, no event track is recorded here. The modal's tracks
     * go to the condition handler, and showDialog records them as a page when the modal is
     * actually added.
     */
    public void onEventShowModal(final ShowModalActionDTO dto) {

        if (dto.getCondition() == null) {
            executeModalActionWithData(dto);
        } else {
            ConditionHandlerFactory factory = new ConditionHandlerFactory();
            // Unlike the other handlers, this call reads dto.getData() when a condition is
            // present, so the modal data must be non-null then.
            ConditionHandler conditionHandler = factory.getActionConditionHandler(dto.getCondition(), this, getPresenter(), dto.getData().getTracks());

            if (conditionHandler != null) {
                conditionHandler.validateCondition(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        executeModalActionWithData(dto);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        executeActionConditionResult(dto);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    /**
     * Public so subclasses can change how a modal action is shown. showDialog ignores a modal with
     * no components.
     */
    public void executeModalActionWithData(final ShowModalActionDTO dto) {
        showDialog(dto.getData());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        getViewDelegate().onLowMemoryView();
    }

    /**
     * Reuses this activity for another step. It looks up the step by step_id, rebinds the views
     * and dialogs, marks the step as showing, lets the presenter process its events, and then
     * tracks the page.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        WorkFlowManager workFlowManager = getWorkflowManager();

        String stepId = intent.getStringExtra("step_id");
        // rebindData does nothing when this lookup gives a null step.
        StepDTO currentStep = workFlowManager.getStep(stepId);
        rebindData(currentStep);
        getPresenter().setShowingStep(stepId);
        getPresenter().processEventsOnNewIntent();
        trackPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {

                // On Up, a task stack holding the previous step's intent is started when the
                // presenter knows a previous step.
                BaseStepDTO previousStep = getPresenter().getPreviousStep();
                if (previousStep != null) {
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                    taskStackBuilder.addNextIntent(getIntentForStep(previousStep.getId(), previousStep.getUiType()));
                    taskStackBuilder.startActivities();
                }
                // Back handling still runs after that start, so onNavigateBack decides whether
                // this activity closes.
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // The onboarding runnable stops before the delegate pauses, and onResume restarts it.
        onBoardingManager.stopOnBoardingRunnable();
        getViewDelegate().onPauseView();
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The delegate saves its views first, and the onboarding runnable is stopped again here
        // because state saving can happen without a pause first.
        if (getViewDelegate() != null) {
            getViewDelegate().saveViews(outState);
        }

        onBoardingManager.stopOnBoardingRunnable();

        // A positive changing-configurations mask counts as a change; for example, a rotation
        // reports orientation bits, which gives true. The flag also stops trackPage until onStart
        // clears it.
        final boolean hasDifferentConfiguration = getChangingConfigurations() > 0;
        hasChangedConfiguration = hasDifferentConfiguration;
        outState.putBoolean(CONFIGURATION_CHANGED, hasDifferentConfiguration);
        outState.putBoolean(NEXT_CONNECTION_ASYNCHRONOUS, nextConnectionAsynchronous);
        outState.putString(NEXT_CONNECTION, nextConnection);

        // The GPS manager writes into the same bundle that onCreate later passes to its
        // onRestoreInstanceState.
        gpsDialogManager.onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The delegate restores its view state after the framework has restored its own.
        getViewDelegate().restoreViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The presenter's showing step is reset from the activity's intent before super.onResume.
        // Then the delegate resumes and the onboarding runnable restarts.
        restoreCurrentStep();
        super.onResume();
        getViewDelegate().onResumeView();
        onBoardingManager.restartOnBoardingRunnable();
    }

    @Override
    public void onStart() {
        // The flag is cleared only after start, so trackPage calls made earlier during a
        // recreation send nothing.
        restoreCurrentStep();
        super.onStart();
        getViewDelegate().onStartView();
        hasChangedConfiguration = false;
    }

    @Override
    public void onStop() {
        getViewDelegate().onStopView();
        // The tooltip is hidden after the delegate stops, with byUser false, so a tooltip is not
        // kept across a stop.
        hideTooltip(false);
        super.onStop();
    }

    public void onSwipeRefresh() {
        // The spinner is stopped at once; refreshStep on the presenter does the actual reload.
        swipeRefreshLayout.setRefreshing(false);
        getPresenter().refreshStep();
    }

    @Override
    public void openDeeplink(String link, boolean isInternal, String requestCode) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(link));
            intent.setAction(Intent.ACTION_VIEW);

            if (isInternal) {
                intent.setPackage(getPackageName());
            }

            boolean shouldRequestResult = !TextUtils.isEmpty(requestCode) && RequestTypeManager.INSTANCE.getRequestCode(requestCode) != null;

            if (shouldRequestResult) {
                startActivityForResult(intent, RequestTypeManager.INSTANCE.getRequestCode(requestCode));
            } else {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            CrashTracker.notifyWithMetadata("open_external_deeplink", link, new TrackableException("Could not open the given link", e));
        }
    }

    @Override
    public void rebindData(final StepDTO step) {
        if (step != null) {
            runOnUiThread(() -> applyRebindData(step));

            StepDataDTO data = step.getData();
            if(data != null && data.getModal() != null) {
                ModalDTO modalDTO = data.getModal();
                // One-time modals are tracked per modal id and marked once shown. Other modals
                // share a single flag that is cleared after showing, so only one of them appears
                // until the flag is set again elsewhere.
                if(modalDTO.isShowOneTime()) {
                    if(DriverSharedPreferences.shouldShowOneTimeDialog(getApplicationContext(), modalDTO.getId())) {
                        showDialog(data.getModal());
                        DriverSharedPreferences.setShouldShowOneTimeDialog(getApplicationContext(), modalDTO.getId());
                    }
                } else if(DriverSharedPreferences.shouldShowDialog(this)) {
                    showDialog(data.getModal());
                    DriverSharedPreferences.setShouldShowDialog(this, false);
                }
            }
        }
    }

    /**
     * Tells the presenter again which step this activity shows, taken from the step_id extra of
     * getIntent().
     */
    public void restoreCurrentStep() {
        String stepId = getIntent().getStringExtra("step_id");
        getPresenter().setShowingStep(stepId);
    }

    @Override
    public void returnToEntryPoint() {
        // Unsubscribes from the legacy flow events before starting the first step in a fresh,
        // cleared task and finishing.
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        Intent intent = new Intent(this, FirstStepActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void returnToLoginFlow() {
        // Starts the splash activity in a fresh, cleared task as an explicit ACTION_VIEW intent in
        // this package, then finishes.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }

    @Override
    public void sendEventToComponents(Map<String, ComponentObservedEventDTO> observedEvents) {
        Trace myTrace = FirebasePerformance.startTrace("sendEventToComponents");
        for (String key : observedEvents.keySet()) {
            View v = getViewDelegate().getComponentContainerLayout().findViewWithTag(key);
            if (v instanceof ObserverComponent) {
                ((ObserverComponent) v).onEventOccurred(observedEvents.get(key));
            }
        }

        myTrace.stop();
    }

    @Override
    public void setBackgroundColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for a
        // string it cannot parse.
        setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void showDialog(ModalDTO string) {

        if (string != null && string.getComponents() != null && !string.getComponents().isEmpty()) {

            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            if (fm.findFragmentByTag("DialogTag") == null) {
                ft.add(ComponentsModal.newInstance(string), "DialogTag");
                ft.commitAllowingStateLoss();
                FlowTracker.getTrackerInstance().trackPage(this, string.getTracks());
            }
        }
    }

    @Override
    public void showOnboardingDialog(StepDTO step) {
        if (step != null && step.getData() != null) {
            showOnboardingDialog(step.getData().getOnboarding());
        }
    }

    @Override
    public void showStep(StepDTO currentStep) {
        if (currentStep != null && currentStep.getComponentOrder() != null) {
            getViewDelegate().createLayoutComponents(currentStep.getComponents(), currentStep.getComponentOrder());
            getViewDelegate().setUpActionBar(currentStep);
            inflateMenu(currentStep);
            getViewDelegate().onStepViewCreate();
            getPresenter().onCreateViewStep();
        } else {
            showFullScreenError(0, null);
        }
    }

    /**
     * With a delay, the tooltip runnable is posted after TOOLTIP_DELAY; otherwise it is posted to
     * run on the container's next message loop pass.
     */
    public void showTooltip(TooltipDTO tooltipDTO, boolean showDelay) {
        final ViewGroup viewGroupContainer = getViewDelegate().getComponentContainerLayout();

        if (showDelay) {
            viewGroupContainer.postDelayed(new FlowTooltipRunnable(this, viewGroupContainer, tooltipDTO, 0), TOOLTIP_DELAY);
        } else {
            viewGroupContainer.post(new FlowTooltipRunnable(this, viewGroupContainer, tooltipDTO, 1));
        }
    }

    @Override
    public void showTooltipIfExists(final boolean showDelay, final boolean shouldTrack) {

        if (getPresenter() != null && getPresenter().workFlowManager != null) {
            BaseStepDTO step = getPresenter().getWorkFlowManager().getCurrentStep();

            if (step != null && step.getData() != null) {
                List<TooltipDTO> tooltips = step.getData().getTooltips();

                if (tooltips != null && !tooltips.isEmpty()) {
                    Set<String> showedTooltip = DriverSharedPreferences.getShowedTooltip(this);
                    for (TooltipDTO toolTipDTO : tooltips) {
                        if (!showedTooltip.contains(toolTipDTO.getId())) {
                            showTooltip(toolTipDTO, showDelay);
                            if (shouldTrack) {
                                FlowTracker.getTrackerInstance().trackPage(this, toolTipDTO.getTracks());
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks the current step's page track, passing null when the step or its data is missing;
     * trackPage(TrackDTO) then sends nothing.
     */
    public void trackPage() {
        if (getPresenter().getWorkFlowManager() != null) {
            BaseStepDTO step = getPresenter().getWorkFlowManager().getCurrentStep();

            TrackDTO track = (step != null && step.getData() != null) ? step.getData().getTracks() : null;
            trackPage(track);
        }
    }

    /**
     * Without a loaded flow definition the activity goes back to the entry point, which finishes
     * it.
     */
    public void verifyWorkflow() {
        if (getWorkflowManager().getFlowDTO() == null) {
            returnToEntryPoint();
        }
    }

    /**
     * The workflow state lives on the application object, so every flow activity shares the same
     * instance.
     */
    public WorkFlowManager getWorkflowManager() {
        return ((BaseApplication) getApplication()).getWorkFlowManager();
    }

    @Override
    public void setBackgroundColor(int color) {
        getViewDelegate().setBackgroundColor(color);
    }

    /**
     * Null when the layout has no melidriver_header_container view.
     */
    public ViewGroup getComponentHeaderContainerLayout() {
        return findViewById(R.id.melidriver_header_container);
    }

    @Override
    public void showOnboardingDialog(OnboardingDTO onboardingDTO) {
        onBoardingManager.showOnBoardingDialog(onboardingDTO);
    }

    @Override
    public String getComponentValue(String tag_id) {
        return getViewDelegate().getComponentValue(tag_id);
    }

    @Override
    public void trackPage(TrackDTO track) {
        final boolean isErrorVisible = errorViewContainer.getVisibility() == View.VISIBLE;

        if(!hasChangedConfiguration && track != null && !isErrorVisible) {
            TrackDTO cloneTrack = track.cloneTrack();
            addContextDataToTrack(cloneTrack);
            FlowTracker.getTrackerInstance().trackPage(this, cloneTrack);
        }
    }

    @Override
    public void hideTooltip(final boolean byUser) {
        tooltipManager.hideTooltip(byUser);
    }

    /**
     * Hook for subclasses to add context to each page track; the base class adds nothing.
     */
    public void addContextDataToTrack(TrackDTO trackDTO) {

    }

    @Override
    public void updateTooltipPosition() {
        tooltipManager.updatePosition();
    }

    @Override
    public void isOnBoardingClosed() {
        onBoardingManager.onBoardingDialogWasClosed();
    }

    @Override
    public void isOnBoardingOpen() {
        onBoardingManager.onBoardingDialogWasOpen();
    }

    /**
     * This and threadMode tell the event dispatcher library which engine and thread mode this
     * subscriber uses.
     */
    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void showGpsTurnOnDialog() {
        gpsDialogManager.showGpsTurnOnDialog(this.getApplicationContext());
    }

    @Override
    public boolean isForceGpsTurnOn() {
        return false;
    }

    @Override
    public void onGpsDialogCancel() {
        onBackPressed();
    }

    /**
     * Read in attachBaseContext, before onCreate, so an override must not depend on instance state
     * set later.
     */
    public boolean shouldWrapLocale() {
        return true;
    }

    //GEOFENCE METHODS
    @Override
    public void startTrackingGeoFences(List<DriverGeofence> geofenceValues, boolean showOnNewIntent) {
        geofenceManager.startTrackingGeoFences(geofenceValues, showOnNewIntent);
    }

    @Override
    public void clearGeoFences() {
        geofenceManager.clearGeofences();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    //UTILS
    private void setupMenuItem(Menu menu, MenuItemComponentDataDTO component) {
        final MenuItem item = menu.add(component.getAction().getLabel());
        item.setTitle(component.getAction().getLabel());
        item.setShowAsActionFlags(MenuUtils.getShowAsActionFlags(component.getShowAsActionFlags()));

        if(component.getAction().getIcon() == null) {
            ClickableViewUtils.setUpClickableView(item, component);
        } else {
            if(component.getShowNewsBadge() && DriverSharedPreferences.shouldShowHistoricalBadge(this)) {
                View v = View.inflate(getApplicationContext(), R.layout.melidriver_image_news_badge, null);
                ((ImageView) v.findViewById(R.id.melidriver_icon_image)).setImageResource(ViewUtils.getImageResId(getApplicationContext(), component.getAction().getIcon()));
                item.setActionView(v);
                ClickableViewUtils.setUpClickableView(v, component.getAction());
            } else {
                item.setIcon(ViewUtils.getImageResId(getApplicationContext(), component.getAction().getIcon()));
                ClickableViewUtils.setUpClickableView(item, component);
            }
        }
    }

    private Intent getIntentForStep(final String nextStepId, String uiType) {
        // Flags depend on the target step. clear_back_stack starts a new, cleared task, and the
        // delivery_list_layout or signature_layout UI types or clear_top_stack add CLEAR_TOP. For
        // example, a signature_layout step with clear_back_stack gets CLEAR_TASK, NEW_TASK and
        // CLEAR_TOP.
        Class<?> activityStep = ActivityFactory.getInstance().getStep(uiType);
        final Intent intent = new Intent(this, activityStep);
        intent.putExtra("step_id", nextStepId);

        if (shouldClearBackStackOnNewStep(nextStepId)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final boolean shouldCleanTopStack = "delivery_list_layout".equals(uiType)
                || "signature_layout".equals(uiType) || shouldClearTopStackOnNewStep(nextStepId);

        if (shouldCleanTopStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return intent;
    }

    private void applyRebindData(StepDTO step) {
        // After the views are rebound, any open tooltip is hidden and the first unseen tooltip is
        // posted without a delay or a track.
        getViewDelegate().rebindDataViews(step.getComponents(), step.getComponentOrder());
        hideTooltip(false);
        showTooltipIfExists(false, false);
    }

    private void showTooltipDelayedIfVisible(View outerContainer, TooltipDTO dto) {
        // The anchor is found by the tooltip's component id used as a view tag. Nothing shows if
        // the view is missing or not visible on screen; the delayed and immediate variants differ
        // only in the flag passed to the manager.
        View v = outerContainer.findViewWithTag(dto.getComponentId());
        if (v != null && ViewUtils.isViewVisibleInScreen(this, v)) {
            tooltipManager.showTooltip(this, v, dto, true);
        }
    }

    private void showTooltipImmediateIfVisible(View outerContainer, TooltipDTO dto) {
        View v = outerContainer.findViewWithTag(dto.getComponentId());
        if (v != null && ViewUtils.isViewVisibleInScreen(this, v)) {
            tooltipManager.showTooltip(this, v, dto, false);
        }
    }

    private boolean navigationBehavioursContainsKey(String navigationKey, StepDTO step) {
        // False when the step, its data or its behaviour list is null; otherwise a plain contains
        // check on the key.
        if (step != null && step.getData() != null) {
            final StepDataDTO stepDTO = step.getData();
            if (stepDTO.getNavigationBehaviours() != null) {
                return stepDTO.getNavigationBehaviours().contains(navigationKey);
            }
        }

        return false;
    }

    private boolean shouldClearBackStackOnNewStep(final String nextStepId) {
        // Both checks look up the target step, not the current one, so the flags come from where
        // navigation is going.
        final StepDTO step = getWorkflowManager().getStep(nextStepId);

        return navigationBehavioursContainsKey("clear_back_stack", step);
    }

    private boolean shouldClearTopStackOnNewStep(final String nextStepId) {
        final StepDTO step = getWorkflowManager().getStep(nextStepId);

        return navigationBehavioursContainsKey("clear_top_stack", step);
    }

    private void startCallActivity(CallActionDTO dto) {
        String phone = dto.getData();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        // Surrounding spaces are trimmed, so " 555 " becomes tel:555.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone.trim()));
        startActivity(intent);
    }

    /**
     * These public static forwarders let code outside this class that holds an activity reference
     * reach the private helpers.
     */
    public static void forwardRebindData(MeliDriverFlowActivity activity, StepDTO step) {
        activity.applyRebindData(step);
    }

    public static void forwardShowTooltipDelayed(MeliDriverFlowActivity activity, View view, TooltipDTO tooltip) {
        activity.showTooltipDelayedIfVisible(view, tooltip);
    }

    public static void forwardShowTooltipImmediate(MeliDriverFlowActivity activity, View view, TooltipDTO tooltip) {
        activity.showTooltipImmediateIfVisible(view, tooltip);
    }

    public static void forwardExecuteActionConditionResult(MeliDriverFlowActivity activity, ActionComponentDataDTO data) {
        activity.executeActionConditionResult(data);
    }

    public static void forwardStartCallActivity(MeliDriverFlowActivity activity, CallActionDTO data) {
        activity.startCallActivity(data);
    }
}
