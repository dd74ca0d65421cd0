package com.tortadex.android.fluxclient.mvvm.initflow;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.y0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.EmptyState2;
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

/**
 * Static helpers shared by init-flow screens. Every method acts only through the InitFlowView it
 * is given.
 */
public abstract class InitFlowHelper {
    /**
     * Observers are attached before loadFlow so that states emitted while the flow loads reach the
     * view.
     */
    public static void bindObservers(final InitFlowView initflowview, InitFlowViewModel initflowviewmodel, Map map) {
        LandingUtils.checkParameterNotNull(initflowviewmodel, "viewModel");
        initflowviewmodel.errorState.f(initflowview, new y0(new InitFlow$addObservers$1(initflowview), 5));
        initflowviewmodel.stepState.f(initflowview, new y0(new InitFlow$addObservers$2(initflowview), 5));
        initflowviewmodel.loadFlow(map);
    }

    public static InitFlowViewModel createViewModel(InitFlowView initflowview, Application application) {
        return new InitFlowViewModel(new InitFlow$createViewModel$1(initflowview.getConfiguration().getDependencies$fluxclient_release(application).flowUseCase), new InitFlow$createViewModel$2(initflowview.getConfiguration().getDependencies$fluxclient_release(application).flowUseCase), initflowview.getConfiguration().platformInfo,
        initflowview.getConfiguration().getDependencies$fluxclient_release(application).dispatcherProvider);
    }

    /**
     * Network errors hide loading and show a snackbar with the view's retry action. Service errors
     * hide loading and show a snackbar built from the module name, "initial", and the service code
     * and message, with no retry action. Any other state does not change the screen here.
     */
    public static void handleError(InitFlowView initflowview, ScreenState screenstate) {
        LandingUtils.checkParameterNotNull(screenstate, "error");
        if (screenstate instanceof NetworkErrorState) {
            initflowview.hideLoading();
            ErrorHelper.showErrorSnackbarWithAction$default(initflowview.getContainer(), initflowview.getRetryAction(), null, null, 12);
        } else if (screenstate instanceof ServiceErrorState) {
            initflowview.hideLoading();
            ServiceErrorState serviceerrorstate = (ServiceErrorState) screenstate;
            ErrorHelper.showErrorSnackbarWithAction$default(initflowview.getContainer(), null, new ErrorContext(initflowview.getConfiguration().dataSource.getModuleName(), "initial", serviceerrorstate.code, serviceerrorstate.message), null, 10);
        } else if (!(screenstate instanceof ScreenInfoState ? true : screenstate instanceof ErrorTypeState) ? !LandingUtils.equalsNullSafe(screenstate, LoadingState.instance) : false) {
            LandingUtils.equalsNullSafe(screenstate, EmptyState2.instance);
        }
    }

    /**
     * Looks the progress bar up by id, so this does nothing when no loading view is shown or the
     * container is null.
     */
    public static void removeLoadingView(InitFlowView initflowview) {
        ViewGroup viewgroup = initflowview.getContainer();
        View view = viewgroup == null ? null : viewgroup.findViewById(R.id.charlie_progressbar);
        if (view != null && viewgroup != null) {
            viewgroup.removeView(view);
        }
    }

    /**
     * Adds at most one loading layout: nothing is inflated while a view with the progress-bar id
     * is already present. It is inflated without attaching, then added explicitly.
     */
    public static void addLoadingView(InitFlowView initflowview) {
        ViewGroup viewgroup = initflowview.getContainer();
        View view = viewgroup == null ? null : viewgroup.findViewById(R.id.charlie_progressbar);
        if (view == null && viewgroup != null) {
            viewgroup.addView(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.charlie_loading_layout, viewgroup, false));
        }
    }
}
