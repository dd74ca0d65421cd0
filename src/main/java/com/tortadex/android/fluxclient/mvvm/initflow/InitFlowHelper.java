/*
 * Shared logic behind InitFlowView that wires a view model's error and step states to the view,
 * builds the view model from the view's configuration, and manages a single loading view.
 * bindObservers registers the observers with the view as lifecycle owner and then calls loadFlow.
 * The resulting states come back through handleError, showLoading and hideLoading, which route to
 * the methods below.
 */
package com.tortadex.android.fluxclient.mvvm.initflow;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState;
import com.tortadex.android.charlie_toolkit.model.ErrorContext;
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState;
import com.tortadex.android.charlie_toolkit.model.LoadingState;
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState;
import com.tortadex.android.charlie_toolkit.ui.helper.ErrorHelper;
import com.tortadex.driver.R;

import java.util.Map;

public abstract class InitFlowHelper {
    /**
     * Both observers are registered before loadFlow runs, so states produced by the load reach the
     * view. Observation is tied to the view's lifecycle through its LifecycleOwner role.
     */
    public static void bindObservers(final InitFlowView initflowview, InitFlowViewModel initflowviewmodel, Map map) {
        LandingUtils.checkParameterNotNull(initflowviewmodel, "viewModel");
        initflowviewmodel.errorState.observe(initflowview, new InitFlowAddObservers1(initflowview)::invoke);
        initflowviewmodel.stepState.observe(initflowview, new InitFlowAddObservers2(initflowview)::invoke);
        initflowviewmodel.loadFlow(map);
    }

    public static InitFlowViewModel createViewModel(InitFlowView initflowview, Application application) {
        // Both wrapper objects receive initFlowUseCase. The configuration and
        // getDependencies(application) are looked up again for each argument rather than stored
        // once.
        return new InitFlowViewModel(new InitFlowCreateViewModel1(initflowview.getConfiguration().getDependencies(application).initFlowUseCase), new InitFlowCreateViewModel2(initflowview.getConfiguration().getDependencies(application).initFlowUseCase), initflowview.getConfiguration().platformInfo,
        initflowview.getConfiguration().getDependencies(application).workflow);
    }

    /**
     * Network errors hide the loading view and show a snackbar that retries through
     * retryOnNetworkError. Service errors hide it and show a snackbar with no retry, carrying an
     * ErrorContext of the module name, "initial", and the error's code and message. Any other
     * state leaves the loading view and snackbar untouched.
     */
    public static void handleError(InitFlowView initflowview, ScreenState screenstate) {
        LandingUtils.checkParameterNotNull(screenstate, "error");
        if (screenstate instanceof NetworkErrorState) {
            initflowview.hideLoading();
            ErrorHelper.showErrorSnackbarWithAction(initflowview.getContainer(), initflowview.retryOnNetworkError(), null, null, 12);
        } else if (screenstate instanceof ServiceErrorState) {
            initflowview.hideLoading();
            ServiceErrorState serviceerrorstate = (ServiceErrorState) screenstate;
            ErrorHelper.showErrorSnackbarWithAction(initflowview.getContainer(), null, new ErrorContext(initflowview.getConfiguration().dataSource.getModuleName(), "initial", serviceerrorstate.code, serviceerrorstate.message), null, 10);
        } else if (!(screenstate instanceof ScreenInfoState ? true : screenstate instanceof ErrorTypeState) ? !LandingUtils.equalsNullSafe(screenstate, LoadingState.instance) : false) {
            LandingUtils.equalsNullSafe(screenstate, EmptyScreenState.instance);
        }
    }

    /**
     * Removes the view with id charlie_progressbar from the container if one is there. A null
     * container or a missing view is a no-op.
     */
    public static void removeLoadingView(InitFlowView initflowview) {
        ViewGroup viewgroup = initflowview.getContainer();
        View view = viewgroup == null ? null : viewgroup.findViewById(R.id.charlie_progressbar);
        if (view != null && viewgroup != null) {
            viewgroup.removeView(view);
        }
    }

    /**
     * The loading layout is added only when no charlie_progressbar view exists yet, so repeated
     * calls add at most one as long as that layout holds a view with this id. Inflating with
     * attachToRoot false gives the view layout params from the container before it is added by
     * hand.
     */
    public static void addLoadingView(InitFlowView initflowview) {
        ViewGroup viewgroup = initflowview.getContainer();
        View view = viewgroup == null ? null : viewgroup.findViewById(R.id.charlie_progressbar);
        if (view == null && viewgroup != null) {
            viewgroup.addView(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.charlie_loading_layout, viewgroup, false));
        }
    }
}
