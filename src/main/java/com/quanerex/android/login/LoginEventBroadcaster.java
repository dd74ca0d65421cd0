/*
 * Process-wide singleton that turns login and transaction outcomes into events on the default
 * EventBus and keeps per-flow UI and subscriber state. The success and failure callbacks post a
 * LoginFinishEvent or a TransactionalFinishEvent. registerEventListeners takes a provider that
 * must be a LoginDeepLinkActivity, since it is cast to one. It replaces the loading handler on the
 * bus and registers at most one finish subscriber on Dispatcher2, chosen by the mode value from
 * shareTracker. When a flow ends, dismissLoading and clearState reset the loading UI and the flow
 * state.
 */
package com.quanerex.android.login;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LoginLoadingSheet;

import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.login.event.LoginFinishEvent;
import com.quanerex.android.login.event.LoginResultSubscriber;
import com.quanerex.android.login.event.TransactionalFinishEvent;
import com.quanerex.android.login.event.TransactionalSuccessSubscriber;
import com.quanerex.android.login.listeners.LoginListener;
import com.quanerex.android.login.listeners.LoginLoadingEventHandler;
import com.quanerex.android.login.listeners.TransactionResultListener;
import com.quanerex.android.login.shared.domain.model.LoginMode;
import com.quanerex.android.ui.widgets.MeliSnackbar;

public final class LoginEventBroadcaster implements LoginListener, TransactionResultListener {
    public static LoginEventBroadcaster instance;

    public static boolean initialized;

    public String clientId;
    public final com.facebook.share.internal.c0 shareTracker = new com.facebook.share.internal.c0();
    public LoginLoadingEventHandler eventListener;
    public boolean isTransactional;
    public LoginLoadingSheet loadingDialog;
    public com.facebook.internal.q0 loginCallback;
    public Subscriber finishListener;

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls get the
     * same object.
     */
    public static synchronized LoginEventBroadcaster getInstance() {
        synchronized (LoginEventBroadcaster.class) {
            if (instance == null) {
                instance = new LoginEventBroadcaster();
            }
            return instance;
        }
    }

    public final void dismissLoading(ApplicationProvider applicationProvider) {
        LoginLoadingSheet dialog = this.loadingDialog;
        // The dialog is hidden only while it is showing. The field is cleared either way, so the
        // next flow starts without a dialog.
        if (dialog != null && dialog.showing) {
            dialog.hide(((LoginDeepLinkActivity) applicationProvider).binding.rootContainer);
        }
        this.loadingDialog = null;
        com.facebook.internal.q0 callback = this.loginCallback;
        // The flag is reset before the dismiss, so a repeated call does not dismiss the snackbar
        // again.
        if (callback != null && callback.b_2) {
            callback.b_2 = false;
            MeliSnackbar spinnerHandle = (MeliSnackbar) callback.d_2;
            if (spinnerHandle != null) {
                spinnerHandle.delegate.dismiss();
            }
        }
        this.loginCallback = null;
    }

    /**
     * Forgets the mode and loading choice of the flow that ended.
     */
    public final void clearState() {
        shareTracker.a_3 = null;
        shareTracker.b = null;
        isTransactional = false;
    }

    public final void postEvent(Object obj) {
        de.greenrobot.event.EventBus.getDefault().post(obj);
    }

    public final void registerEventListeners(ApplicationProvider applicationProvider) {
        LinearLayout linearLayout = ((LoginDeepLinkActivity) applicationProvider).binding.rootContainer;
        boolean transactionalMode = shareTracker.a() == LoginMode.TRANSACTIONAL;
        LoginLoadingEventHandler previousListener = this.eventListener;
        // The previous handler is unregistered first, so repeated calls leave a single loading
        // handler on the bus.
        if (previousListener != null && de.greenrobot.event.EventBus.getDefault().isRegistered(previousListener)) {
            de.greenrobot.event.EventBus.getDefault().unregister(previousListener);
        }
        // The handler receives the dialog, callback and transactional flag as they stand now.
        // Reassigning these fields later does not reach it until this method runs again.
        LoginLoadingEventHandler loadingEventHandler = new LoginLoadingEventHandler(linearLayout, transactionalMode, loadingDialog, loginCallback, isTransactional);
        this.eventListener = loadingEventHandler;
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(loadingEventHandler)) {
            de.greenrobot.event.EventBus.getDefault().register(loadingEventHandler);
        }
        // Drops any earlier finish subscriber first. Modes other than LOGIN and TRANSACTIONAL end
        // up with none registered.
        unregisterFinishListener();
        switch (shareTracker.a()) {
            case LOGIN:
                Dispatcher2.register("login_finish", finishListener = new LoginResultSubscriber(this));
                break;
            case TRANSACTIONAL:
                Dispatcher2.register("transactional_finish", finishListener = new TransactionalSuccessSubscriber(this));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no listener is held. The key is picked from the type of the held
     * listener.
     */
    public final void unregisterFinishListener() {
        if (finishListener != null) {
            if (finishListener instanceof LoginResultSubscriber) {
                Dispatcher2.unregister("login_finish", finishListener);
            } else if (finishListener instanceof TransactionalSuccessSubscriber) {
                Dispatcher2.unregister("transactional_finish", finishListener);
            }
            // Cleared so that a second call does nothing.
            finishListener = null;
        }
    }

    @Override
    public final void onLoginSuccess() {
        // Nothing is posted unless the authentication manager reports a logged-in session.
        if (AuthenticationManager.getInstance().isLoggedIn()) {
            postEvent(new LoginFinishEvent("login_success"));
        }
    }

    @Override
    public final void onTransactionSuccess(String str, AuthorizationInformation authorizationInformation) {
        postEvent(new TransactionalFinishEvent("transactional_success", str, authorizationInformation));
    }

    public final void validateActivity(ApplicationProvider applicationProvider) {
        // Only null is rejected. The type is not checked here, though other methods cast the
        // provider to LoginDeepLinkActivity.
        if (applicationProvider == null) {
            throw new IllegalArgumentException("'activity' cannot be null");
        }
    }

    @Override
    public final void onLoginFailure() {
        postEvent(new LoginFinishEvent("login_cancelled"));
    }

    @Override
    public final void onTransactionCancelled() {
        // Cancellation posts the no-argument event, unlike success, which carries a tag, a string
        // and authorization data.
        postEvent(new TransactionalFinishEvent());
    }
}
