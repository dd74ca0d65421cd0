package com.quanerex.android.security.security_ui.presentation.applock;

import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAction;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResult;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMFailure;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The risk check's answer to a biometric anomaly, for the app lock presenter (the presenter's
 * variant of the merged RiskResultContinuation, whose other variant serves the AppLockController
 * copy that stays out): a re-authentication answer keeps its operation for the reauth shield,
 * any other answer clears the stored anomaly, and no connection keeps the screen open.
 */
public final class AppLockRiskContinuation implements Continuation<Object> {
    public final AppLockPresenter presenter;

    public AppLockRiskContinuation(AppLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object o) {
        AppLockPresenter l = presenter;
        RMResult rmResult = (RMResult) o;
        l.isLocked = false;
        if (rmResult instanceof RMFailure) {
            if (((RMFailure) rmResult).error == RMError.NO_CONNECTION) {
                l.isFinished = true;
            }
        } else if (rmResult instanceof RMSuccess) {
            RMAnomalyResult anomalyResult = (RMAnomalyResult) ((RMSuccess) rmResult).value;
            if (anomalyResult.action.getDescription().equals(RMAction.RE_AUTHENTICATION.getDescription())) {
                l.sessionIdProvider.saveReauthOperationId(anomalyResult.operationId);
            } else {
                l.lockInfoProvider.clearAnomaly(l.activity);
            }
        }
    }
}
