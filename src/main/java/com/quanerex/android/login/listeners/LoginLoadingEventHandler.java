/*
 * Maps each LoginLoadingEvent to changes on a loading view. login_loading resets loadingState.b_2,
 * dismisses any snackbar loadingState holds and shows the view unless skipped. login_success hides
 * the view at once. login_error hides it on the main thread, then passes the view and the error to
 * loadingState.
 */
package com.quanerex.android.login.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LoginLoadingSheet;

import com.facebook.internal.q0;
import com.quanerex.android.login.event.LoginLoadingEvent;
import com.quanerex.android.ui.widgets.MeliSnackbar;

/**
 * Reacts to login loading events for the given view; errors are handled after a short delay.
 */
public final class LoginLoadingEventHandler {

    public final View view;
    public final LoginLoadingSheet visibilityController;
    public final boolean keepViewVisible;
    public final q0 loadingState;
    public final boolean skipLoadingView;

    public LoginLoadingEventHandler(View view,
                                    boolean keepViewVisible,
                                    LoginLoadingSheet visibilityController,
                                    q0 loadingState,
                                    boolean skipLoadingView)
    {
        this.view = view;
        this.keepViewVisible = keepViewVisible;
        this.visibilityController = visibilityController;
        this.loadingState = loadingState;
        this.skipLoadingView = skipLoadingView;
    }

    public void onEvent(LoginLoadingEvent loadingEvent) {
        // A main-looper Handler is made for each event, so the delayed error work runs on the UI
        // thread whatever thread delivered the event.
        Handler handler = new Handler(Looper.getMainLooper());

        String eventType = loadingEvent.eventType;
        switch (eventType) {
            case "login_success":
                visibilityController.hide(view);
                break;

            case "login_error":
                // Both the hide and the error handoff wait 300 ms; the runnable keeps
                // loadingEvent, so its error is still available then.
                handler.postDelayed(
                    () -> {
                        visibilityController.hide(view);
                        loadingState.j(view, loadingEvent.error);
                    },
                    300L
                );
                break;

            case "login_loading":
                loadingState.b_2 = false;
                // d_2 is treated as a MeliSnackbar; when one is set, it is dismissed before the
                // view is shown.
                MeliSnackbar indicator = (MeliSnackbar) loadingState.d_2;
                if (indicator != null) {
                    indicator.delegate.dismiss();
                }
                // With skipLoadingView set, the loading state is still reset, but the view is not
                // shown.
                if (!skipLoadingView) {
                    visibilityController.show(view, true);
                }
                break;
        }
    }
}
