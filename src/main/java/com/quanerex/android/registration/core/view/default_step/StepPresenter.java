/*
 * Holds the step, event bus and shared input-data map for one step fragment, and renders the step
 * into each view that attaches.
 */
package com.quanerex.android.registration.core.view.default_step;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

import de.greenrobot.event.EventBus;

import java.util.Map;

public final class StepPresenter extends Presenter {

    public final EventBus eventBus;
    public final Map inputData;
    public Step step;
    /**
     * renderPending is passed to renderStep as isVisibleDataChanged on the next attach and then
     * reset, so it forces the feedback to hide for one render only.
     */
    public boolean renderPending;

    public StepPresenter(final Step step, EventBus eventBus, Map inputData) {
        this.step = step;
        this.eventBus = eventBus;
        this.inputData = inputData;
    }

    @Override
    public final void attachView(MvpView mvpView) {
        super.attachView((StepView) mvpView);
        StepFragmentScreen screen = (StepFragmentScreen) getView();
        Step step = this.step;
        boolean renderPending = this.renderPending;
        Map inputData = this.inputData;
        screen.renderStep(step, renderPending, inputData);
        this.renderPending = false;
    }
}
