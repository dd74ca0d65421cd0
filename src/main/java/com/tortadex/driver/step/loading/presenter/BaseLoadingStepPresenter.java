/*
 * Base presenter for loading steps. On attach it records the time, then starts the flow from the
 * connection of the current step's progress_bar component. If that connection is missing, it shows
 * a full-screen error and reports the step to the crash tracker instead. When the sync succeeds,
 * the response is processed no sooner than getDelayBeforeRequest() milliseconds after attach. A
 * late response is handled at once, and an early one is posted to a Handler for the remaining
 * time. Subclasses may override the delay.
 */
package com.tortadex.driver.step.loading.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.model.step.ComponentBaseDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.step.loading.view.BaseLoadingStepView;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import unnamed.CameraOptionsHelper;

public abstract class BaseLoadingStepPresenter<V extends BaseLoadingStepView> extends DefaultPresenter<V> {
    public static final int DELAY_BEFORE_REQUEST = 1500; // 1,5 segundos antes de precesar el resultado de la llamada
    /**
     * Wall-clock time set in attachView. onFlowSyncSuccess measures from it, so attachView must
     * run first.
     */
    private long requestTimeInMilis;

    public long getElapsedTimeBetweenRequestAndCallBack() {
        // Current time minus attach time, in milliseconds. Before attachView the field is still
        // zero.
        return Calendar.getInstance().getTime().getTime() - requestTimeInMilis;
    }

    public long getDelayBeforeRequest() {
        return DELAY_BEFORE_REQUEST;
    }

    @Override
    public boolean shouldShowLoadingOnSync() {
        return false;
    }

    /**
     * Returns null when the step, its component map or the progress_bar entry is missing.
     */
    public ComponentDTO getProgressComponent(StepDTO stepDTO) {
        ComponentDTO component = null;
        if (stepDTO != null && stepDTO.getComponents() != null) {
            component = stepDTO.getComponents().get("progress_bar");
        }
        return component;
    }

    @Override
    public void onFlowSyncSuccess(retrofit2.Response<FlowDTO> flowResponse) {
        final long milisDelay = getDelayBeforeRequest();
        final FlowDTO flowToProcess = flowResponse.body();
        final long totalElapsedRequestTime = getElapsedTimeBetweenRequestAndCallBack();
        // Example: with the 1500 ms delay and a response after 400 ms, the runnable is posted for
        // 1100 ms. A response after 1800 ms is processed at once.
        if (totalElapsedRequestTime >= milisDelay) {
            processRequestResponse(flowToProcess);
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one.
        Handler handler = new Handler();
        final Runnable delayedRequest = new LoadingRunnable(this, flowToProcess);
        handler.postDelayed(delayedRequest, milisDelay - totalElapsedRequestTime);
    }

    /**
     * Delayed processing that holds the presenter only through a weak reference.
     */
    public static class LoadingRunnable implements Runnable {

        /**
         * The weak reference lets the presenter be collected if the screen goes away during the
         * wait. run() then does nothing. The flow is held as is: nothing else holds it.
         */
        private final WeakReference<BaseLoadingStepPresenter> loadingStepPresenterWeakReference;
        private final FlowDTO flowDTO;

        public LoadingRunnable(BaseLoadingStepPresenter presenter, FlowDTO flowDTO) {
            loadingStepPresenterWeakReference = new WeakReference<>(presenter);
            this.flowDTO = flowDTO;
        }

        @Override
        public void run() {
            BaseLoadingStepPresenter loadingStepPresenter = loadingStepPresenterWeakReference.get();
            // A null flow body is dropped here, whereas the immediate path passes it straight to
            // processRequestResponse.
            if (loadingStepPresenter != null && flowDTO != null) {
                loadingStepPresenter.processRequestResponse(flowDTO);
            }
        }
    }

    @Override
    public void attachView(V mvpView, String proxyKey, Context context) {
        super.attachView(mvpView, proxyKey, context);
        // Taken after super.attachView, this marks the start of the minimum loading time.
        requestTimeInMilis = Calendar.getInstance().getTime().getTime();

        StepDTO stepDTO = workFlowManager.getCurrentStep();
        final ComponentBaseDTO progressComponent = getProgressComponent(stepDTO);

        // TextUtils.isEmpty treats a null connection and an empty one alike.
        final boolean canFetchConnection = progressComponent != null
                && progressComponent.getData() != null
                && !TextUtils.isEmpty(progressComponent.getData().getConnection());

        if (canFetchConnection) {
            continueWithFlow(progressComponent.getData().getConnection(), null);
        } else {
            // With no connection the flow cannot continue. The error screen is shown, and the step
            // and component text are sent as crash metadata.
            getView().showFullScreenError(0, null);
            CrashTracker.notifyWithMetadata("LOADING_NULL_DATA",
                    CameraOptionsHelper.concatThreeStrings("Current Step: " + stepDTO, " - ",
                            CameraOptionsHelper.createStringBuilder(" Component: ")
                                    .append(progressComponent != null ? progressComponent.toString() : null).toString()),
                    new TrackableException("Couldn't show the loading data"));
        }
    }

    public BaseLoadingStepPresenter(Context context, String proxyKey) {
        super(context, proxyKey);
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
