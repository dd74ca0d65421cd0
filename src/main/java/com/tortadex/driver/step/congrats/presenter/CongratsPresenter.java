/*
 * Concrete congratulations presenter that, once its view is set up, schedules a single delayed
 * action two seconds later. For the final congratulations type it first clears flow data, stored
 * user data, notification registration and session modules, then restarts navigation; for any
 * other type it continues the flow. The pending action is cancelled on detach or back press, and
 * it only acts if a view is still attached when it fires. Tapped-action events from the dispatcher
 * update data and continue the flow.
 */
package com.tortadex.driver.step.congrats.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tortadex.driver.BaseApplication;
import com.tortadex.driver.ModuleHub;
import com.tortadex.driver.notifications.configuration.MeliDriverNotificationConfigurator;
import com.tortadex.driver.step.congrats.view.CongratsView;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.view.components.event.OnActionTappedEvent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class CongratsPresenter extends CongratsBasePresenter<CongratsView> {

    /**
     * Milliseconds, the unit Handler.postDelayed expects.
     */
    private static final int DELAY_BEFORE_RESTART = 2000;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the presenter.
     */
    private final Handler handler = new Handler();

    private Runnable runnable;

    public CongratsPresenter(Context context, String cpProxyKey) {
        super(context, cpProxyKey);
    }

    @Override
    public void detachView(String proxyKey, boolean isChangingConfig) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        super.detachView(proxyKey, isChangingConfig);
    }

    private void startNewNavigationIfAttachedNow() {
        if (isViewAttached()) {
            startNewNavigation();
        }
    }

    private void continueWithFlowIfAttachedNow() {
        if (isViewAttached()) {
            continueWithFlow();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Cancels the pending delayed action so it cannot navigate a second time after the
        // superclass has handled the back press.
        handler.removeCallbacks(runnable);

        return super.onBackPressed();
    }

    /**
     * These static entry points let CongratsPresenterRunnable reach the private checks. Each acts
     * only while a view is attached, so a callback that fires after detaching does nothing.
     */
    public static void startNewNavigationIfAttached(CongratsPresenter presenter) {
        presenter.startNewNavigationIfAttachedNow();
    }

    public static void continueWithFlowIfAttached(CongratsPresenter presenter) {
        presenter.continueWithFlowIfAttachedNow();
    }

    @Override
    public void onEvent(Bundle bundle) {
        super.onEvent(bundle);

        // Only bundles whose "EVENT" string is "ON_ACTION_TAPPED" are handled here; the parcelable
        // stored under "DATA" is passed on unchanged.
        if ("ON_ACTION_TAPPED".equals(bundle.getString("EVENT"))) {
            OnActionTappedEvent eventData = bundle.getParcelable("DATA");

            updateDataAndContinueWithFlow(eventData);
        }
    }

    public void restartData() {
        restartEntireFlowData(false);
        DriverSharedPreferences.resetUserData(getContext());
        MeliDriverNotificationConfigurator.unregister(getContext());
        ModuleHub.INSTANCE.clearSessionModules(BaseApplication.getApplication());
    }

    @Override
    public void setupView(CongratsView view) {
        String congratsType = getCongratsType();
        if (!TextUtils.isEmpty(congratsType) && "final_congrats".equalsIgnoreCase(congratsType)) {
            restartData();
            // Index 0 makes the runnable restart navigation; index 1 makes it continue the flow.
            this.runnable = new CongratsPresenterRunnable(this, 0);
        } else {
            this.runnable = new CongratsPresenterRunnable(this, 1);
        }

        handler.postDelayed(runnable, DELAY_BEFORE_RESTART);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
