package com.tortadex.driver.presenterview;

import androidx.annotation.Nullable;

import com.tortadex.driver.mvp.view.MeliDriverMvpBaseView;
import com.tortadex.driver.util.error.ErrorState;
import com.tortadex.driver.util.error.UIErrorHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Basic view for show content or error of any activity/fragment
 */
public interface MeliDriverGenericView extends MeliDriverMvpBaseView {

    /**
     * Shows a loading screen and hides the error screen
     */
    void showLoading();

    /**
     * Hide the loading screen
     */
    void hideLoading();

    /**
     * Show the content
     */
    void showContent();

    /**
     * Shows an error
     *
     * @param errorState    an error state
     * @param errorListener optional extra listener for the error view (null by default)
     * @param errorTitle    optional title for the error screen (null by default)
     * @param hasCloseAction true if this error snack bar has a close action, it must be closed by the user
     */
    void showError(@NotNull ErrorState errorState, @Nullable UIErrorHandler.ErrorListener errorListener, @Nullable String errorTitle, boolean hasCloseAction);

    /**
     * Shows an full screen error
     *
     * @param errorType     the type of error to show
     * @param errorListener extra listener for the error view or null
     */
    void showFullScreenError(int errorType, @Nullable UIErrorHandler.ErrorListener errorListener);

}
