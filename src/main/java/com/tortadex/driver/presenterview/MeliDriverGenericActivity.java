/*
 * Base activity that places a screen's own layout inside a shared frame, which also holds a
 * loading overlay and an error container. It switches among content, loading and error states as
 * the presenter calls the MeliDriverGenericView methods. Because setContentView(int) inflates into
 * the frame's ViewStub, onCreate must install the frame before subclasses set their layout. Errors
 * appear either as a snackbar over the content or as a full-screen view, chosen by
 * shouldUseSnackbarForShowError. The activity also listens on the legacy flow channel between
 * onStart and onStop.
 */
package com.tortadex.driver.presenterview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tortadex.driver.R;
import com.tortadex.driver.mvp.view.MvpAbstractMeliDriverActivity;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.error.ErrorState;
import com.tortadex.driver.util.error.UIErrorHandler;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.ui.widgets.MeliSnackbar;

import org.jetbrains.annotations.NotNull;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class MeliDriverGenericActivity<V extends MeliDriverGenericView, P extends MeliDriverGenericPresenter<V>>
        extends MvpAbstractMeliDriverActivity<V, P>
        implements MeliDriverGenericView, Subscriber {

    private ViewStub viewToInflate;
    public ViewGroup errorViewContainer;
    public View loading;
    public View container;

    private String getStepId() {
        // Returns an empty id when there is no presenter; the id is passed to UIErrorHandler with
        // the error.
        return getPresenter() != null ? getPresenter().currentStepId() : "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Passing an inflated View uses the other overload, which avoids the overridden
        // setContentView(int) that would try to inflate into a stub not yet found.
        setContentView(layoutInflater.inflate(R.layout.melidriver_activity_generic, null));

        errorViewContainer = findViewById(R.id.activity_error_view);

        loading = findViewById(R.id.melidriver_activity_loading);
        loading.setOnClickListener(MeliDriverGenericActivity::onLoadingClick);

        // Subclass layouts are inflated into this stub by setContentView(int). A ViewStub is
        // removed from its parent once inflated, so that call can succeed only once per activity.
        viewToInflate = findViewById(R.id.melidriver_view_content_container);

        setRetainInstance(true);

        // Restores any error saved in onSaveInstanceState; the presenter's attachView shows that
        // error again when it finds one.
        getPresenter().onViewCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter write the current error, title and close flag into the bundle, which
        // onViewCreated reads back.
        getPresenter().onSaveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unsubscribe in onStop, so legacy flow events reach onEvent only while
        // the activity is started.
        DispatcherLegacyFlowHelper.INSTANCE.subscribe("LEGACY_FLOW_EVENTS", this);
    }

    @Override
    public void onStop() {
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        viewToInflate.setLayoutResource(layoutResID);
        // container stays null until a subclass sets its layout, and showContent and the error
        // methods depend on it.
        container = viewToInflate.inflate();
    }

    @Override
    public void showLoading() {
        // Clears any full-screen error before the overlay appears.
        errorViewContainer.removeAllViews();
        errorViewContainer.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        hideLoading();
        errorViewContainer.removeAllViews();
        errorViewContainer.setVisibility(View.GONE);

        // Dismisses a snackbar error still on screen, so returning to content leaves no old
        // message behind.
        if (meliSnackbar != null) {
            meliSnackbar.delegate.dismiss();
            meliSnackbar = null;
        }

        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(@NotNull ErrorState errorState,
                          @Nullable UIErrorHandler.ErrorListener errorListener,
                          @Nullable String title, boolean hasCloseAction) {
        if (shouldUseSnackbarForShowError()) {
            showMessageError(errorState, errorListener, title, hasCloseAction);
        } else {
            showFullScreenError(errorState, errorListener);
        }
    }

    /**
     *  Se utiliza para mostrar el error en forma de snackbar, se puede sobre escribir
     *  para cambiar el comportamiento del error
     *
     * @return boolean para determinar si se debe usar el Snackbar o no
     */
    public boolean shouldUseSnackbarForShowError() {
        return true;
    }

    /**
     * Shows an error in a snackbar
     */
    public void showMessageError(@NotNull ErrorState errorState,
                                 @Nullable UIErrorHandler.ErrorListener errorListener,
                                 @Nullable String errorTitle,
                                 boolean hasCloseAction) {
        // Content is shown first so that the snackbar, attached to container, appears over visible
        // content; this also dismisses any earlier snackbar.
        showContent();
        hideLoading();

        // Without a title, the message comes from the error state and the step id. With a title,
        // the action is close or retry according to hasCloseAction.
        if (TextUtils.isEmpty(errorTitle)) {
            meliSnackbar = UIErrorHandler.showMessageError(
                    errorState, container,
                    errorListener, getStepId());
        } else {
            meliSnackbar = UIErrorHandler.showMessageError(errorTitle, container, errorListener,
                    hasCloseAction ? UIErrorHandler.ErrorActionType.ERROR_ACTION_CLOSE : UIErrorHandler.ErrorActionType.ERROR_ACTION_RETRY);
        }
    }

    /**
     * The snackbar currently showing an error, kept so that showContent can dismiss it.
     */
    private MeliSnackbar meliSnackbar;

    /**
     * Shows an error in a full screen
     */
    public void showFullScreenError(@NotNull ErrorState errorState, @Nullable UIErrorHandler.ErrorListener errorListener) {
        showErrorContainer();
        UIErrorHandler.showErrorScreen(errorState.getErrorType(), errorViewContainer, errorListener, getStepId());
    }

    /**
     * Shows an error in a full screen
     */
    @Override
    public void showFullScreenError(int errorType, UIErrorHandler.ErrorListener errorListener) {
        showErrorContainer();
        UIErrorHandler.showErrorScreen(errorType, errorViewContainer, errorListener, getStepId());
    }

    private void showErrorContainer(){
        // Hides the content and the overlay so that only the error view is visible.
        container.setVisibility(View.GONE);
        hideLoading();
        errorViewContainer.setVisibility(View.VISIBLE);
    }

    // The loading view only swallows clicks so they don't reach the views behind it
    private static void onLoadingClick(View v) {
        handleLoadingClick(v);
    }

    private static void handleLoadingClick(View v) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the activity's inflated views get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @NotNull
    @Override
    public Class<EventDispatcher> engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public abstract void onEvent(@NotNull Bundle event);

    @NotNull
    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
