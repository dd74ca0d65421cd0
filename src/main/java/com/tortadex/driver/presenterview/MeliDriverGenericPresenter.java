package com.tortadex.driver.presenterview;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.driver.mvp.presenter.MeliDriverMvpBasePresenter;
import com.tortadex.driver.util.error.ErrorState;
import com.tortadex.driver.util.error.UIErrorHandler;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import org.jetbrains.annotations.NotNull;

/**
 * Basic presenter for show content or error of any activity/fragment
 */
public abstract class MeliDriverGenericPresenter<V extends MeliDriverGenericView> extends MeliDriverMvpBasePresenter<V> {

    /**
     * Key used to store the error data
     */
    public static final String ERROR_STATUS_CODE_KEY = "ERROR_STATUS_CODE";
    private static final String ERROR_HAS_CLOSE_ACTION = "HAS_CLOSE_ACTION";
    private static final String ERROR_TITLE = "ERROR_TITLE";

    /**
     * Stores the current error, if any
     */
    public ErrorState currentError;

    private UIErrorHandler.ErrorListener errorListener;
    private boolean errorHasCloseAction;
    private String errorTitle;

    /**
     * Shows an error
     *
     * @param requestException the cause for the error
     */
    public void showError(@NotNull RequestException requestException) {
        showError(requestException, null, null, false);
    }

    /**
     * Shows an error
     *
     * @param requestException the cause for the error
     * @param errorListener    optional extra listener for the error view (null by default)
     * @param errorTitle       optional title for the error screen (null by default)
     * @param hasCloseAction   true if this error snack bar has a close action, it must be closed by the user
     */
    public void showError(
            @NotNull RequestException requestException,
            @Nullable UIErrorHandler.ErrorListener errorListener,
            @Nullable String errorTitle,
            boolean hasCloseAction) {
        showError(new ErrorState(requestException), errorListener, errorTitle, hasCloseAction);
    }

    /**
     * Shows an error
     *
     * @param errorState     State that include the cause for the error
     * @param errorListener  optional extra listener for the error view (null by default)
     * @param errorTitle     optional title for the error screen (null by default)
     * @param hasCloseAction true if this error snack bar has a close action, it must be closed by the user
     */
    private void showError(@NotNull ErrorState errorState, @Nullable UIErrorHandler.ErrorListener errorListener, @Nullable String errorTitle, boolean hasCloseAction) {
        // All error fields are kept so attachView can replay the same error to a view attached
        // later. The view is updated now only if one is attached.
        currentError = errorState;
        this.errorListener = errorListener;
        this.errorTitle = errorTitle;
        this.errorHasCloseAction = hasCloseAction;
        if (isViewAttached()) {
            getView().showError(currentError, errorListener, errorTitle, hasCloseAction);
        }
    }

    /**
     * Show loading screen
     */
    public void showLoading() {
        // Clearing the error means it is neither replayed on attach nor saved to state.
        currentError = null;
        if (isViewAttached()) {
            getView().showLoading();
        }
    }

    /**
     * Shows content
     */
    public void showContent() {
        currentError = null;
        if (isViewAttached()) {
            getView().showContent();
        }
    }

    @CallSuper
    @Override
    public void attachView(@NotNull V view, @NotNull String proxyKey, @NotNull Context context) {
        super.attachView(view, proxyKey, context);
        // A view that attaches while an error is pending shows it again with the same listener,
        // title and close action.
        if (hasError()) {
            showError(currentError, errorListener, errorTitle, errorHasCloseAction);
        }
    }

    /**
     * Must be used in the view's onCreate to set up the current error if available on the savedInstanceState
     */
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The listener isn't in the saved state, so it keeps its current value (null in a
            // fresh presenter).
            currentError = savedInstanceState.getParcelable(ERROR_STATUS_CODE_KEY);
            errorTitle = savedInstanceState.getString(ERROR_TITLE);
            errorHasCloseAction = savedInstanceState.getBoolean(ERROR_HAS_CLOSE_ACTION, false);
        }
    }

    /**
     * Checks whether or not this screen has an error
     */
    @CallSuper
    public boolean hasError() {
        return currentError != null;
    }

    /**
     * Save state on instance
     */
    public void onSaveState(@NotNull Bundle outState) {
        // Nothing is written when there is no error, so a restored bundle then yields a null error
        // and a false close action.
        if (currentError != null) {
            outState.putParcelable(ERROR_STATUS_CODE_KEY, currentError);
            outState.putString(ERROR_TITLE, errorTitle);
            outState.putBoolean(ERROR_HAS_CLOSE_ACTION, errorHasCloseAction);
        }
    }

    /**
     * Child must provide the id of the current step for tracking the error
     *
     * @return current step id
     */
    @NonNull
    public abstract String currentStepId();

}
