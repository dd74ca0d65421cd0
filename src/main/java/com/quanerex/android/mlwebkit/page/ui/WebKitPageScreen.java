/*
 * Builds and drives the page fragment's view. The constructor inflates fragment_webkit_page and
 * caches the spinner, toolbar, swipe-refresh layout and the error and empty-state frames, and
 * render then maps each PageRenderState to a visible area. Error states first go to tracking and
 * to an optional external error handler, and the built-in error screen is drawn only when that
 * handler does not claim the error. PRIMARY shows loading, SECONDARY shows the web view, and a
 * PageBaseActivity state builds an empty-state view. Most branches show one area and hide the
 * rest, and every view reference is null-checked before use.
 */
package com.quanerex.android.mlwebkit.page.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.emptystate.AndesEmptyStateIllustration;
import com.quanerex.android.andesui.emptystate.size.AndesEmptyStateIllustrationSize;
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorHandlerConfig;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigStore;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ErrorScreenInfo;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ErrorScreenInterceptor$Result;
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker;
import com.quanerex.android.mlwebkit.page.tracker.melidata.paths.ErrorEvent;
import com.quanerex.android.mlwebkit.page.ui.emptystate.EmptyStateBase;
import com.quanerex.android.mlwebkit.page.ui.emptystate.EmptyStateConfiguration;
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class WebKitPageScreen implements PageScreen {
    public final FragmentManager fragmentManager;
    /**
     * Passed to ErrorDescriptor.showError whenever the built-in error screen is drawn.
     */
    public final PageConfigStore errorConfig;
    public final WebkitMelidataTracker tracker;
    /**
     * May be null; render then skips the external handler and falls back to the built-in error
     * screen.
     */
    public final ErrorHandlerConfig errorsHandler;
    public final View view;
    public MeliSpinner loadingSpinner;
    public MeliToolbar toolbar;
    /**
     * Not set by the constructor; until it is assigned, render skips every visibility change for
     * it.
     */
    public WebKitView webView;
    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout errorScreenLayout;
    public FrameLayout emptyStateLayout;

    /**
     * layoutInflater, webkitErrorConfig and pageMeliDataTracker go through checkParameterNotNull;
     * fragmentManager, viewGroup and errorsHandler are stored or used without that check.
     */
    public WebKitPageScreen(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final FragmentManager fragmentManager, final PageConfigStore webkitErrorConfig, final WebkitMelidataTracker pageMeliDataTracker, final ErrorHandlerConfig errorsHandler) {
        super();
        LandingUtils.checkParameterNotNull(layoutInflater, "layoutInflater");
        LandingUtils.checkParameterNotNull(webkitErrorConfig, "webkitErrorConfig");
        LandingUtils.checkParameterNotNull(pageMeliDataTracker, "pageMeliDataTracker");
        this.fragmentManager = fragmentManager;
        this.errorConfig = webkitErrorConfig;
        this.tracker = pageMeliDataTracker;
        this.errorsHandler = errorsHandler;
        final PageFeatureFlagChecker checker = new PageFeatureFlagChecker();
        // Inflated against viewGroup with attachToRoot false, so the parent only supplies layout
        // params, and the caller must attach the root returned by getView.
        final View inflate = layoutInflater.inflate(R.layout.fragment_webkit_page, viewGroup, false);
        this.view = inflate;
        // These lookups must run after view is assigned, because findView searches that root.
        this.loadingSpinner = (MeliSpinner)this.findView(R.id.webkit_view_spinner);
        this.toolbar = (MeliToolbar)this.findView(R.id.webkit_toolbar);
        this.swipeRefresh = (SwipeRefreshLayout)this.findView(R.id.landing_swipe_refresh_layout);
        this.errorScreenLayout = (FrameLayout)this.findView(R.id.webkit_frame_layout_screen_error);
        this.emptyStateLayout = (FrameLayout)this.findView(R.id.webkit_frame_layout_empty_state);
        final Context context = inflate.getContext();
        LandingUtils.checkNotNullValue(context, "view.context");
        // The primary background color is applied only when the page feature check allows it;
        // otherwise the layout's own background stays.
        if (checker.isFragmentBackgroundEnabled(context)) {
            inflate.setBackgroundResource(R.color.andes_bg_color_primary);
        }
    }

    @Override
    public final void render(final PageRenderState state) {
        // Error branch order: tracking, then the optional external handler, then the built-in
        // screen unless the handler returned Handled.
        if (state instanceof ErrorDescriptorHolder) {
            final ErrorDescriptor descriptor = ((ErrorDescriptorHolder)state).descriptor;
            final ErrorCodeContext errorValue = descriptor.errorModel.errorCodeContext;
            Object result = null;
            tracking: {
                // Without an error code context no event is tracked, but the handler and
                // error-screen steps still run.
                if (errorValue != null) {
                    final WebkitMelidataTracker tracker = this.tracker;
                    final String screen = errorValue.screen;
                    final String code = errorValue.errorValue;
                    final Integer statusCode = errorValue.statusCode;
                    final String errorDetail = errorValue.detail;
                    // A null page URI yields null, which does not equal TRUE, so the decision
                    // falls to the remote flag; error_track_enabled=true in the URL tracks even
                    // with the flag off.
                    final Uri uri = tracker.queryParamsProvider.uri;
                    // Tracking runs when the page URL enables it or the remote flag is on.
                    if (!LandingUtils.equalsNullSafe(uri != null ? Boolean.valueOf(uri.getBooleanQueryParameter("error_track_enabled", false)) : null, Boolean.TRUE)) {
                        // Throws NullPointerException when the tracker has no flag checker,
                        // although the flag itself is read through FeatureFlags.
                        Objects.requireNonNull(tracker.pageFeatureFlagChecker);
                        if (!FeatureFlags.isFlagEnabled("is_error_track_on_webkit_enabled", false)) {
                            break tracking;
                        }
                    }
                    // The event carries screen, error value, status code and detail, all taken
                    // from the same error code context.
                    tracker.track(new ErrorEvent(screen, code, statusCode, errorDetail));
                }
            }
            final ErrorHandlerConfig errorsHandler = this.errorsHandler;
            if (errorsHandler != null) {
                // Error value and detail are null when there is no error code context, and the
                // interceptor registration happens before the enabled check and regardless of its
                // outcome.
                final ErrorCodeContext errorValue2 = descriptor.errorModel.errorCodeContext;
                String errorValue3;
                if (errorValue2 != null) {
                    errorValue3 = errorValue2.errorValue;
                }
                else {
                    errorValue3 = null;
                }
                final String s = null;
                final ErrorCodeContext errorValue4 = descriptor.errorModel.errorCodeContext;
                String detail = s;
                if (errorValue4 != null) {
                    detail = errorValue4.detail;
                }
                errorsHandler.listener.registerPageInterceptors(new ErrorScreenInfo(errorValue3, detail));
                // Only an enabled value that is exactly TRUE yields Handled; null or FALSE yields
                // UnHandled.
                final boolean equalsNullSafe = LandingUtils.equalsNullSafe(errorsHandler.enabled, Boolean.TRUE);
                if (equalsNullSafe) {
                    result = ErrorScreenInterceptor$Result.Handled;
                }
                else {
                    result = ErrorScreenInterceptor$Result.UnHandled;
                }
            }
            // Handled leaves every view as it was; null (no handler) and UnHandled both fall
            // through to the built-in screen.
            if (result != ErrorScreenInterceptor$Result.Handled) {
                final FrameLayout errorScreenLayout = this.errorScreenLayout;
                // If the error frame is null, nothing is drawn and no visibility changes, even for
                // an unhandled error.
                if (errorScreenLayout != null) {
                    // The descriptor draws into the frame before the frame is made visible; then
                    // refresh stops and the spinner, web view and empty state are hidden.
                    descriptor.showError(errorScreenLayout, this.errorConfig);
                    final SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    final View errorScreenLayout2 = this.errorScreenLayout;
                    if (errorScreenLayout2 != null) {
                        errorScreenLayout2.setVisibility(View.VISIBLE);
                    }
                    final View loadingSpinner = this.loadingSpinner;
                    if (loadingSpinner != null) {
                        loadingSpinner.setVisibility(View.GONE);
                    }
                    final View webView = this.webView;
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                    final View emptyStateLayout = this.emptyStateLayout;
                    if (emptyStateLayout != null) {
                        emptyStateLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        else {
            // Non-error states are compared with PRIMARY and SECONDARY through null-safe equality
            // and then tested as PageBaseActivity; any other state leaves every view unchanged.
            final boolean equalsNullSafe2 = LandingUtils.equalsNullSafe(state, NoOpStateHolder.PRIMARY);
            // 8 is the value of View.GONE.
            final int gone = 8;
            if (equalsNullSafe2) {
                final SwipeRefreshLayout swipeRefresh2 = this.swipeRefresh;
                boolean isRefreshing = false;
                refreshCheck: {
                    // A pull-to-refresh already in progress keeps the current content on screen;
                    // only the spinner is hidden, because the swipe layout draws its own
                    // indicator.
                    if (swipeRefresh2 != null && swipeRefresh2.isRefreshing()) {
                        isRefreshing = true;
                        break refreshCheck;
                    }
                    isRefreshing = false;
                }
                if (isRefreshing) {
                    final View loadingSpinner2 = this.loadingSpinner;
                    if (loadingSpinner2 != null) {
                        loadingSpinner2.setVisibility(gone);
                    }
                }
                else {
                    // First load: the spinner is shown and the error frame, web view and empty
                    // state are hidden, while the refresh state is left as it is.
                    final View loadingSpinner3 = this.loadingSpinner;
                    if (loadingSpinner3 != null) {
                        loadingSpinner3.setVisibility(View.VISIBLE);
                    }
                    final View errorScreenLayout3 = this.errorScreenLayout;
                    if (errorScreenLayout3 != null) {
                        errorScreenLayout3.setVisibility(View.GONE);
                    }
                    final View webView2 = this.webView;
                    if (webView2 != null) {
                        webView2.setVisibility(View.GONE);
                    }
                    final View emptyStateLayout2 = this.emptyStateLayout;
                    if (emptyStateLayout2 != null) {
                        emptyStateLayout2.setVisibility(View.GONE);
                    }
                }
            }
            else if (LandingUtils.equalsNullSafe(state, NoOpStateHolder.SECONDARY)) {
                // Content is ready: any refresh is stopped and only the web view is shown.
                final SwipeRefreshLayout swipeRefresh3 = this.swipeRefresh;
                if (swipeRefresh3 != null) {
                    swipeRefresh3.setRefreshing(false);
                }
                final View webView3 = this.webView;
                if (webView3 != null) {
                    webView3.setVisibility(View.VISIBLE);
                }
                final View errorScreenLayout4 = this.errorScreenLayout;
                if (errorScreenLayout4 != null) {
                    errorScreenLayout4.setVisibility(gone);
                }
                final View loadingSpinner4 = this.loadingSpinner;
                if (loadingSpinner4 != null) {
                    loadingSpinner4.setVisibility(gone);
                }
                final View emptyStateLayout3 = this.emptyStateLayout;
                if (emptyStateLayout3 != null) {
                    emptyStateLayout3.setVisibility(gone);
                }
            }
            else if (state instanceof PageBaseActivity) {
                // A new illustration with a LOUD button is built from the empty state's title,
                // body, image, button text and action.
                final EmptyStateBase emptyState = ((PageBaseActivity)state).emptyState;
                final ViewGroup emptyStateContainer = this.emptyStateLayout;
                if (emptyStateContainer != null) {
                    final Context context = this.view.getContext();
                    LandingUtils.checkNotNullValue(context, "view.context");
                    // Throws NullPointerException when the state carries no empty state; this
                    // check runs only when the empty-state frame exists.
                    Objects.requireNonNull(emptyState);
                    final String title = emptyState.title;
                    final String description = emptyState.body;
                    final Drawable illustration = emptyState.image;
                    final Function0 onAction = emptyState.buttonAction;
                    final String actionText = emptyState.buttonText;
                    final EmptyStateConfiguration configuration = new EmptyStateConfiguration(context, title, description, illustration, onAction, actionText);
                    final AndesEmptyStateIllustration emptyStateView = new AndesEmptyStateIllustration(configuration.context, configuration.title, configuration.body, AndesEmptyStateIllustrationSize.LARGE, configuration.image);
                    final AndesButton button = new AndesButton(configuration.context, null, AndesButtonHierarchy.LOUD, configuration.buttonText, null, null);
                    // The action runs on each click and is read from the configuration at click
                    // time.
                    button.setOnClickListener(view -> configuration.buttonAction.invoke());
                    emptyStateView.setAction(button);
                    // The container is cleared and a new view is added on every such render.
                    emptyStateContainer.removeAllViews();
                    emptyStateContainer.addView(emptyStateView);
                }
                // This reads the same field as the container, so a null frame skips both the build
                // and this step, while the refresh stop and the hiding still run.
                final View emptyStateLayout4 = this.emptyStateLayout;
                if (emptyStateLayout4 != null) {
                    emptyStateLayout4.setVisibility(View.VISIBLE);
                }
                final SwipeRefreshLayout swipeRefresh4 = this.swipeRefresh;
                if (swipeRefresh4 != null) {
                    swipeRefresh4.setRefreshing(false);
                }
                final View errorScreenLayout5 = this.errorScreenLayout;
                if (errorScreenLayout5 != null) {
                    errorScreenLayout5.setVisibility(gone);
                }
                final View loadingSpinner5 = this.loadingSpinner;
                if (loadingSpinner5 != null) {
                    loadingSpinner5.setVisibility(gone);
                }
                final View webView4 = this.webView;
                if (webView4 != null) {
                    webView4.setVisibility(gone);
                }
            }
        }
    }

    public final View findView(final int n) {
        // Searches only the inflated root, and the result goes through checkNotNullValue labelled
        // with the lookup expression.
        final View viewById = this.view.findViewById(n);
        LandingUtils.checkNotNullValue(viewById, "view.findViewById(id)");
        return viewById;
    }

    public final View getView() {
        // Returns the root inflated in the constructor, which the caller must attach because
        // inflation did not.
        final View view = this.view;
        LandingUtils.checkNotNullValue(view, "view");
        return view;
    }
}
