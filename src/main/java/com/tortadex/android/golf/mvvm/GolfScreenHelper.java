/*
 * Static helpers that carry out GolfScreen behaviour against a screen instance and keep no state
 * of their own. setupDefaultCommands builds the step event commands, each wired to the screen's
 * accessors or to callback objects that capture the screen, its application, view model or host
 * fragment, and passes them to the view model's event manager. renderScreenState, showError and
 * showErrorWithRetry turn a ScreenState into a loading overlay, a forwarded state or an error
 * snackbar. applyHeader copies header data into the window, the header view and the menu manager.
 * dispatchModalEvent, executeRequest and handleStepEvent route component events, request events
 * and step events.
 */
package com.tortadex.android.golf.mvvm;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import com.facebook.appevents.integrity.a;
import com.tortadex.android.charlie_toolkit.model.ErrorContext;
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState;
import com.tortadex.android.charlie_toolkit.model.LoadingState;
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState;
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState;
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.charlie_toolkit.ui.helper.ErrorHelper;
import com.tortadex.android.components.event.command.AppRaterEventCommand;
import com.tortadex.android.components.event.command.CallStepEventCommand;
import com.tortadex.android.components.event.command.ChangeHeaderVisibilityCommand;
import com.tortadex.android.components.event.command.CheckNetworkEventCommand;
import com.tortadex.android.components.event.command.CloseScreenStepEventCommand;
import com.tortadex.android.components.event.command.CoachMarkEventCommand;
import com.tortadex.android.components.event.command.ConnectionLostBifurcationEventCommand;
import com.tortadex.android.components.event.command.DeepLinkStepEventCommand;
import com.tortadex.android.components.event.command.DisableBottomNavEventCommand;
import com.tortadex.android.components.event.command.DismissModalStepEventCommand;
import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.EnableBottomNavEventCommand;
import com.tortadex.android.components.event.command.EphemeralMessageEventCommand;
import com.tortadex.android.components.event.command.ErrorComponentStepEventCommand;
import com.tortadex.android.components.event.command.ExtraBifurcationStepEventCommand;
import com.tortadex.android.components.event.command.LoadOfflineModuleEventCommand;
import com.tortadex.android.components.event.command.TrySyncPendingDataOfflineModuleEventCommand;
import com.tortadex.android.components.event.command.OneTimeBifurcationStepEventCommand;
import com.tortadex.android.components.event.command.OutputBifurcationEventCommand;
import com.tortadex.android.components.event.command.RefreshScreenStepEventCommand;
import com.tortadex.android.components.event.command.RegisterNetworkEventCommand;
import com.tortadex.android.components.event.command.RequestOutEventCommand;
import com.tortadex.android.components.event.command.ShareTextEventCommand;
import com.tortadex.android.components.event.command.ShowModalStepEventCommand;
import com.tortadex.android.components.event.command.SnackbarStepEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.components.event.command.TimerStepEventCommand;
import com.tortadex.android.components.event.command.TooltipEventCommand;
import com.tortadex.android.components.event.command.TrackEventCommand;
import com.tortadex.android.components.event.command.ValidateComponentsStepEventCommand;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.header.HeaderMenuManager;
import com.tortadex.android.components.ui.header.HeaderView;
import com.tortadex.android.components.ui.modal.ModalCallbacks;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.android.golf.model.GolfScreenModel;
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.RequestEvent;
import com.tortadex.delta_components.model.header.Header;
import com.tortadex.delta_components.model.header.StepHeaderStyle;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds only static methods and no fields, and being abstract it cannot be instantiated directly.
 */
public abstract class GolfScreenHelper {
    public static void setupDefaultCommands(final GolfScreen golfScreen) {
        // Both storages are read once here and the same two instances are shared by the coach
        // mark, tooltip and one-time bifurcation commands.
        KeyValueStorage cacheStorage = golfScreen.getCacheStorage();
        KeyValueStorage sessionStorage = golfScreen.getSessionStorage();
        ViewGroup container = golfScreen.getContainer();
        // The container is checked before any command that takes it is built, so a screen without
        // a container stops here.
        LandingUtils.checkNotNull(container);
        // Order in this list is the order handed to the event manager. Most commands get their
        // screen-specific behaviour through the numbered callback objects, while the dispatcher,
        // bottom-nav and offline-module commands are shared singletons taken as they are.
        List commands = a.v(new StepEventCommand[]{new TrackEventCommand(golfScreen.getUiComponent(), golfScreen.getApplication()), new ErrorComponentStepEventCommand(golfScreen.getApplication(), container), new ShowModalStepEventCommand((Function3) new GolfScreenDefaultsEventCommand1(golfScreen), golfScreen.getModalManager(), golfScreen.requireFragmentManager()), new DismissModalStepEventCommand(golfScreen.getModalManager(), golfScreen.requireFragmentManager()), new DeepLinkStepEventCommand(golfScreen.getPackageName(), (Function1) new GolfScreenDefaultsEventCommand2(golfScreen.getApplication()), (Function0) new GolfScreenDefaultsEventCommand5(golfScreen), (Function1) new GolfScreenDefaultsEventCommand3(golfScreen), (Function0) new GolfScreenDefaultsEventCommand4(golfScreen)), new CloseScreenStepEventCommand((Function0) new GolfScreenDefaultsEventCommand6(golfScreen)), new ValidateComponentsStepEventCommand(golfScreen.getUiComponent(), golfScreen.getModalManager(), golfScreen.requireFragmentManager(), (Function2) new GolfScreenDefaultsEventCommand7(golfScreen)), new SnackbarStepEventCommand(golfScreen.getHostFragment(), container, (Function3) new GolfScreenDefaultsEventCommand8(golfScreen.getViewModel())), new RefreshScreenStepEventCommand((Function0) new GolfScreenDefaultsEventCommand9(golfScreen)), new CallStepEventCommand((Function1) new GolfScreenDefaultsEventCommand10(golfScreen.getApplication())), new TimerStepEventCommand(golfScreen.getLifecycle2(), (Function2) new GolfScreenDefaultsEventCommand11(golfScreen), (Function3) new GolfScreenDefaultsEventCommand12(golfScreen.getViewModel())), new EphemeralMessageEventCommand(golfScreen.getContainer()), new RequestOutEventCommand(golfScreen.getUiComponent(), (Function2) new GolfScreenDefaultsEventCommand13(golfScreen), golfScreen.getModalManager(), golfScreen.requireFragmentManager()), new CoachMarkEventCommand(golfScreen.getHostFragment(), golfScreen.getContainer(), cacheStorage, sessionStorage, (Function3) new GolfScreenDefaultsEventCommand14(golfScreen)), new TooltipEventCommand(golfScreen.getContainer(), cacheStorage, sessionStorage, (Function3) new GolfScreenDefaultsEventCommand15(golfScreen)), new ExtraBifurcationStepEventCommand((Function3) new GolfScreenDefaultsEventCommand16(golfScreen)), new OneTimeBifurcationStepEventCommand(cacheStorage, sessionStorage, (Function3) new GolfScreenDefaultsEventCommand17(golfScreen)), new OutputBifurcationEventCommand((Function3) new GolfScreenDefaultsEventCommand18(golfScreen), golfScreen.getModalManager(), golfScreen.requireFragmentManager(), golfScreen.getUiComponent()), new RegisterNetworkEventCommand(golfScreen.getApplication(), golfScreen.getNetworkCallback(), (Function3) new GolfScreenDefaultsEventCommand19(golfScreen)), new CheckNetworkEventCommand(golfScreen.getApplication(), (Function3) new GolfScreenDefaultsEventCommand20(golfScreen), (Function1) new GolfScreenDefaultsEventCommand21(golfScreen)), new ConnectionLostBifurcationEventCommand((Function3) new GolfScreenDefaultsEventCommand22(golfScreen), (Function1) new GolfScreenDefaultsEventCommand23(golfScreen), (Function0) new GolfScreenDefaultsEventCommand24(golfScreen)), new ChangeHeaderVisibilityCommand(golfScreen.getHeaderView()), DispatcherEventCommand.INSTANCE, EnableBottomNavEventCommand.INSTANCE, DisableBottomNavEventCommand.INSTANCE, LoadOfflineModuleEventCommand.INSTANCE, TrySyncPendingDataOfflineModuleEventCommand.INSTANCE, new AppRaterEventCommand(golfScreen.getHostFragment()), new ShareTextEventCommand((Function1) new GolfScreenDefaultsEventCommand25(golfScreen.getHostFragment()))});
        GolfViewModel viewModel = golfScreen.getViewModel();
        // A fresh, empty map is given to the view model on every call, so parameters from an
        // earlier setup are not carried over through this path.
        LinkedHashMap parameters = new LinkedHashMap();
        Objects.requireNonNull(viewModel);
        LandingUtils.checkParameterNotNull(commands, "eventsCommands");
        // These are the commands that handleStepEvent's executeEvents runs against.
        viewModel.eventManager.configureDefaultStepEventCommands(commands);
        viewModel.setParameters(parameters);
    }

    /**
     * Only four kinds of state have an effect here, and any other state does nothing.
     * ScreenInfoState leaves the progress bar in place, while the empty and error states remove
     * it.
     */
    public static void renderScreenState(GolfScreen golfScreen, ScreenState screenState) {
        LandingUtils.checkParameterNotNull(screenState, "screenState");
        if (LandingUtils.equalsNullSafe(screenState, LoadingState.instance)) {
            ViewGroup container = golfScreen.getContainer();
            LandingUtils.checkNotNull(container);
            // Guards against stacking overlays: with two LoadingState calls in a row, the second
            // finds the progress bar and adds nothing. This relies on the inflated layout
            // containing a view with that id.
            if (container.findViewById(R.id.charlie_progressbar) == null) {
                container.addView(LayoutInflater.from(container.getContext()).inflate(R.layout.charlie_loading_layout, container, false));
            }
        } else if (LandingUtils.equalsNullSafe(screenState, EmptyScreenState.instance)) {
            ViewGroup container2 = golfScreen.getContainer();
            LandingUtils.checkNotNull(container2);
            View findViewById = container2.findViewById(R.id.charlie_progressbar);
            if (findViewById != null) {
                container2.removeView(findViewById);
            }
        } else if ((screenState instanceof ErrorTypeState) || (screenState instanceof NetworkErrorState) || (screenState instanceof ServiceErrorState)) {
            ViewGroup container3 = golfScreen.getContainer();
            // Unlike the other branches, a null container is tolerated here, and the state is
            // still forwarded to the screen.
            View findViewById2 = container3 != null ? container3.findViewById(R.id.charlie_progressbar) : null;
            if (findViewById2 != null) {
                container3.removeView(findViewById2);
            }
            golfScreen.setScreenState(screenState);
        } else if (screenState instanceof ScreenInfoState) {
            golfScreen.renderScreenInfo((ScreenInfoState) screenState);
        }
    }

    /**
     * Works in two steps: ErrorTypeState is first unwrapped into its concrete state, and then the
     * screen's started flag and that state's type pick the feedback. Unwrapping first is what lets
     * a wrapped network or service error reach the snackbar branches below.
     */
    public static void showError(GolfScreen golfScreen, ScreenState screenState) {
        LandingUtils.checkParameterNotNull(screenState, "error");
        ViewGroup container = golfScreen.getContainer();
        LandingUtils.checkNotNull(container);
        if (screenState instanceof ErrorTypeState) {
            screenState = ((ErrorTypeState) screenState).toState();
        }
        // A screen that is not yet started has no content to overlay, so the whole state is shown
        // with the screen's retry action instead of a snackbar.
        if (!golfScreen.isStarted()) {
            golfScreen.showStateWithCallback(screenState, golfScreen.getRetryAction());
        } else if (screenState instanceof NetworkErrorState) {
            // The resolved context can be null, in which case null is passed to the code formatter
            // instead of an owner name.
            ErrorContext errorContext = defaultBifurcation$default(golfScreen, null, null, 3, null);
            ErrorHelper.showErrorSnackbar(container, null, ErrorContext.codeFormatter.formatCode(errorContext != null ? errorContext.ownerName : null), 6);
        } else if (screenState instanceof ServiceErrorState) {
            ServiceErrorState serviceErrorState = (ServiceErrorState) screenState;
            // The snackbar text comes from the screen's own message resolution for this error's
            // code and message.
            ErrorHelper.showErrorSnackbar(container, golfScreen.resolveMessage(serviceErrorState.code, serviceErrorState.message), null, 10);
        } else if (!(screenState instanceof ScreenInfoState || screenState instanceof ErrorTypeState)
                && !LandingUtils.equalsNullSafe(screenState, EmptyScreenState.instance)) {
            // Loading and other states show no error feedback.
            LandingUtils.equalsNullSafe(screenState, LoadingState.instance);
        }
    }

    /**
     * Error feedback with a retry action. ErrorTypeState is not unwrapped here, so it matches
     * none of the snackbar branches. function0 is attached only to the network-error snackbar.
     */
    public static void showErrorWithRetry(GolfScreen golfScreen, ScreenState screenState, final Function0 function0) {
        // The container is checked before the state is inspected, so even a state that shows
        // nothing needs a container. Unlike showError, isStarted is not consulted, and network and
        // service errors go to snackbars whatever the screen's state.
        ViewGroup container = golfScreen.getContainer();
        LandingUtils.checkNotNull(container);
        if (screenState instanceof NetworkErrorState) {
            ErrorContext errorContext = defaultBifurcation$default(golfScreen, null, null, 3, null);
            ErrorHelper.showErrorSnackbarWithAction(container, function0, null, ErrorContext.codeFormatter.formatCode(errorContext != null ? errorContext.ownerName : null), 4);
        } else if (screenState instanceof ServiceErrorState) {
            ServiceErrorState serviceErrorState = (ServiceErrorState) screenState;
            // The service-error snackbar gets a null action, so it offers no retry.
            ErrorHelper.showErrorSnackbarWithAction(container, null, golfScreen.resolveMessage(serviceErrorState.code, serviceErrorState.message), null, 10);
        } else if (!(screenState instanceof ScreenInfoState || screenState instanceof ErrorTypeState)
                && !LandingUtils.equalsNullSafe(screenState, EmptyScreenState.instance)) {
            // Loading and other states show no error feedback.
            LandingUtils.equalsNullSafe(screenState, LoadingState.instance);
        }
    }

    /**
     * screenInfo is cast to GolfScreenModel, so a ScreenInfoState carrying any other model type
     * throws ClassCastException. The header controller must be non-null even when there is no
     * header, because its fields are always overwritten below.
     */
    public static void applyHeader(GolfScreen golfScreen, ScreenInfoState screenInfoState, AppCompatActivity activity) {
        LandingUtils.checkParameterNotNull(screenInfoState, "action");
        LandingUtils.checkParameterNotNull(activity, "activity");
        HeaderMenuManager headerController = golfScreen.getHeaderController();
        HeaderView headerView = golfScreen.getHeaderView();
        Header header = ((GolfScreenModel) screenInfoState.screenInfo).header;
        Objects.requireNonNull(headerController);
        // The status bar colour changes only when header, style and colour string are all present.
        // Otherwise the window keeps its current colour.
        if (header != null) {
            StepHeaderStyle style = header.getStyle();
            if (style != null) {
                String statusBarColor = style.getStatusBarColor();
                if (statusBarColor != null) {
                    Window window = activity.getWindow();
                    LandingUtils.checkNotNullValue(window, "activity.window");
                    // The system-bar-background flag is set and translucent status cleared because
                    // setStatusBarColor has no visible effect without them.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // parseColor accepts strings such as "#FF0000" and throws
                    // IllegalArgumentException for an unrecognised colour string.
                    window.setStatusBarColor(Color.parseColor(statusBarColor));
                }
            }
        }
        if (headerView != null) {
            // bindHeader is called even when the header is null, so the view is updated for a
            // screen without a header too.
            headerView.bindHeader(activity, header);
        }
        // The old items are kept before being overwritten so that removal also counts. If the
        // previous screen had a list and the new header has none, menuItems becomes null and the
        // menu is still invalidated, clearing the stale entries.
        Object previousMenuItems = headerController.menuItems;
        headerController.menuItems = header != null ? header.getMenuItems() : null;
        // The back event name is reset to null when there is no header, so an earlier screen's
        // back event does not linger.
        headerController.eventName = header != null ? header.getBackEvent() : null;
        // The options menu is rebuilt when the previous or the new header has menu items.
        if (previousMenuItems != null || (header != null ? header.getMenuItems() : null) != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Two deliveries happen in order: the event first goes to the screen's component layout if
     * there is one, then a copy goes to at most one open modal.
     */
    public static void dispatchModalEvent(GolfScreen golfScreen, ActionEventsForComponents actionEventsForComponents) {
        LandingUtils.checkParameterNotNull(actionEventsForComponents, "action");
        ComponentLayoutManager uiComponent = golfScreen.getUiComponent();
        if (uiComponent != null) {
            uiComponent.postEvent(actionEventsForComponents.getEventId(), actionEventsForComponents.getExtra());
        }
        ModalOutputResolver modalOutputResolver = golfScreen.getModalManager();
        FragmentManager requireFragmentManager = golfScreen.requireFragmentManager();
        // A new event object is built from the same id and extra, so the modal receives a separate
        // instance rather than the one posted to the layout.
        ActionEventsForComponents actionEventsForComponents2 = new ActionEventsForComponents(actionEventsForComponents.getEventId(), actionEventsForComponents.getExtra());
        Objects.requireNonNull(modalOutputResolver);
        LandingUtils.checkParameterNotNull(requireFragmentManager, "fragmentManager");
        Iterator it = modalOutputResolver.modalTags.iterator();
        LandingUtils.checkNotNullValue(it, "tagsModal.iterator()");
        ModalCallbacks modalCallbacks = null;
        // Walks modalTags in its iteration order and stops at the first tag whose fragment exists
        // and implements ModalCallbacks. Missing fragments and fragments of other types are
        // skipped, and if none match, no modal is notified.
        while (true) {
            if (it.hasNext()) {
                Fragment fragment = requireFragmentManager.findFragmentByTag((String) it.next());
                if (!(fragment instanceof ModalCallbacks)) {
                    fragment = null;
                }
                ModalCallbacks modalCallbacks2 = (ModalCallbacks) fragment;
                if (modalCallbacks2 != null) {
                    modalCallbacks = modalCallbacks2;
                    break;
                }
            } else {
                break;
            }
        }
        if (modalCallbacks != null) {
            modalCallbacks.handleActionEvent(actionEventsForComponents2);
        }
    }

    /**
     * Builds the final parameters and URL on the calling thread, then hands the request to a
     * coroutine.
     */
    public static void executeRequest(GolfScreen golfScreen, RequestEvent requestEvent, Map map) {
        LandingUtils.checkParameterNotNull(requestEvent, "event");
        GolfViewModel viewModel = golfScreen.getViewModel();
        Objects.requireNonNull(viewModel);
        // Background requests skip the loading state, so no overlay appears for them.
        if (!requestEvent.getExecuteInBackground()) {
            viewModel.uiState.postValue(LoadingState.instance);
        }
        // The caller's map is copied, so adding body entries never changes it, and a null map
        // starts from an empty one.
        Map params = map != null ? MapsKt.toMutableMap(map) : new LinkedHashMap();
        Map<String, ?> body = requestEvent.getBody();
        LinkedHashMap linkedHashMap = new LinkedHashMap(a.y(body.size()));
        // Every body value is stringified. For example, 5 becomes "5" and a null value becomes
        // "null".
        for (Map.Entry<String, ?> entry : body.entrySet()) {
            linkedHashMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Body entries override caller entries with the same key: a map {page=1} with a body
        // {page=2} ends with page "2".
        params.putAll(linkedHashMap);
        String str = "if (event.type == Reques\u2026      event.url\n        }";
        String url;
        if (requestEvent.getType() == RequestEvent.RequestType.GET && !params.isEmpty()) {
            // GET requests carry the parameters in the query string, after the URL's own ones.
            Uri uri = Uri.parse(requestEvent.getUrl());
            Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath()).fragment(uri.getFragment());
            for (String name : uri.getQueryParameterNames()) {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
            // Keys and values are cast to String, so any value the caller's map holds must already
            // be a String or this loop throws ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                builder.appendQueryParameter((String) entry.getKey(), ((String) entry.getValue()).toString());
            }
            url = builder.build().toString();
        } else {
            // Non-GET requests, and GETs with no parameters, keep the URL as given. Their
            // parameters still travel separately to handleRequestResult.
            url = requestEvent.getUrl();
        }
        LandingUtils.checkNotNullValue(url, str);
        // Runs on the IO dispatcher inside the view model's scope, so the work is cancelled when
        // that scope is cleared. The result handler receives the final URL and the merged
        // parameters.
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null, (scope, c) -> GolfBaseViewModelRequestResultKt.handleRequestResult(viewModel, requestEvent, url, params, (Continuation) c), 2);
    }

    /**
     * Runs the step's actions through the event manager's commands, with a callback object bound
     * to this screen passed alongside.
     */
    public static void handleStepEvent(GolfScreen golfScreen, ActionEventsForStep actionEventsForStep) {
        LandingUtils.checkParameterNotNull(actionEventsForStep, "action");
        GolfViewModel viewModel = golfScreen.getViewModel();
        GolfScreenOnEvent1 golfScreen$onEvent$1 = new GolfScreenOnEvent1(golfScreen);
        Objects.requireNonNull(viewModel);
        viewModel.eventManager.executeEvents((Function2) golfScreen$onEvent$1, actionEventsForStep);
    }

    /**
     * All four arguments are ignored, and every call returns what the screen's resolveMessage
     * gives for code 0 and the fixed string. Both error helpers read only ownerName from the
     * result and allow it to be null.
     */
    public static ErrorContext defaultBifurcation$default(GolfScreen golfScreen, Integer num, String str, int i, Object obj) {
        return golfScreen.resolveMessage(0, "00");
    }
}
