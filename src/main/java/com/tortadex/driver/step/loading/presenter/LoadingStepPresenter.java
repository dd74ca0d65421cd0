/*
 * Concrete loading presenter that runs the base sync handling, then removes the stored QR data
 * from shared preferences.
 */
package com.tortadex.driver.step.loading.presenter;

import android.content.Context;

import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.step.loading.view.BaseLoadingStepView;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public class LoadingStepPresenter extends BaseLoadingStepPresenter<BaseLoadingStepView> {
    @Override
    public void onFlowSyncSuccess(final retrofit2.Response<FlowDTO> flowResponse) {
        super.onFlowSyncSuccess(flowResponse);
        // This runs as soon as super returns. When the base class delays processing, the QR data
        // is therefore gone before the flow is processed.
        DriverSharedPreferences.removeQRData(getContext());
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    public LoadingStepPresenter(Context context, String proxyKey) {
        super(context, proxyKey);
    }
}
