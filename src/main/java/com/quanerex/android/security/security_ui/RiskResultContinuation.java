/*
 * Receives a risk-management result as a coroutine continuation and applies it to one of two
 * holders chosen by variant: 0 updates an AppLockController, any other value an AppLockPresenter.
 * Both branches follow the same rule. They clear the busy flag and record a NO_CONNECTION failure.
 * On success they either store the operation id for reauthentication or clear the anomaly through
 * the lock info provider.
 */
package com.quanerex.android.security.security_ui;

import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAction;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMAnomalyResult;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMError;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMFailure;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMResult;
import com.quanerex.android.risk_management.riskmanagement.rmModel.RMSuccess;
import com.quanerex.android.security.security_ui.presentation.applock.AppLockPresenter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RiskResultContinuation implements Continuation {
    public final int variant;
    public final Object target;

    public RiskResultContinuation(final Object target, final int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final CoroutineContext getContext() {
        // Both variants return EmptyCoroutineContext, which carries no dispatcher, so resumeWith
        // runs on whatever thread resumes it.
        switch (this.variant) {
            case 0: {
                return EmptyCoroutineContext.INSTANCE;
            }
            default: {
                return EmptyCoroutineContext.INSTANCE;
            }
        }
    }

    @Override
    public final void resumeWith(final Object o) {
        switch (this.variant) {
            case 0: {
                final AppLockController appLockController = (AppLockController)this.target;
                // The resumed value is cast straight to RMResult; any other value throws
                // ClassCastException.
                final RMResult rmResult2 = (RMResult)o;
                // Cleared before the result is inspected, so every outcome ends the loading state,
                // including failures other than NO_CONNECTION.
                appLockController.isLoading = false;
                if (rmResult2 instanceof RMFailure) {
                    if (((RMFailure)rmResult2).error == RMError.NO_CONNECTION) {
                        appLockController.hasNoConnection = true;
                    }
                }
                else if (rmResult2 instanceof RMSuccess) {
                    final RMAnomalyResult anomalyResult2 = (RMAnomalyResult)((RMSuccess)rmResult2).value;
                    // Actions are compared by description string. For example, a RE_AUTHENTICATION
                    // result saves its operation id, which makes AppLockController.hasOperationId
                    // true when the id is non-empty, so the next showScreenLock opens the reauth
                    // shield.
                    if (anomalyResult2.action.getDescription().equals(RMAction.RE_AUTHENTICATION.getDescription())) {
                        appLockController.operationIdSource.saveReauthOperationId(anomalyResult2.operationId);
                    }
                    else {
                        appLockController.screenLockInformationProvider.clearAnomaly(appLockController.activity);
                    }
                }
                return;
            }
            default: {
                // Mirrors variant 0 on the presenter: isLocked is cleared, isFinished records no
                // connection, and the id goes to sessionIdProvider.
                final AppLockPresenter l = (AppLockPresenter)this.target;
                final RMResult rmResult = (RMResult)o;
                l.isLocked = false;
                if (rmResult instanceof RMFailure) {
                    if (((RMFailure)rmResult).error == RMError.NO_CONNECTION) {
                        l.isFinished = true;
                    }
                }
                else if (rmResult instanceof RMSuccess) {
                    final RMAnomalyResult anomalyResult = (RMAnomalyResult)((RMSuccess)rmResult).value;
                    if (anomalyResult.action.getDescription().equals(RMAction.RE_AUTHENTICATION.getDescription())) {
                        l.sessionIdProvider.saveSessionId(anomalyResult.operationId);
                    }
                    else {
                        l.lockInfoProvider.clearAnomaly(l.activity);
                    }
                }
                return;
            }
        }
    }
}
