/*
 * Receives transaction codes from a flow and turns each one into a new EnrollmentTokenViewModel
 * state whose callback Uri carries the code. The view model is shared state: its callbackUrl, ids,
 * group id provider and tracker are read on each emission. Both branches post with mask 11, which
 * keeps the callback and sets shouldGoBack to false.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.EnrollmentTokenUIState;
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender;
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.UserEnrollmentSuccessTrack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionCodeCollector implements FlowCollector {

    // 0: only publishes the callback; any other value also tracks the successful enrollment
    public final int collectorType;

    public final EnrollmentTokenViewModel viewModel;

    public TransactionCodeCollector(EnrollmentTokenViewModel enrollmentTokenViewModel, int i) {
        this.collectorType = i;
        this.viewModel = enrollmentTokenViewModel;
    }

    /**
     * Every emitted value is cast to TransactionCode, so another type throws ClassCastException.
     * The method returns Unit without suspending.
     */
    public Object emit(Object obj, Continuation continuation) {
        switch (this.collectorType) {
            case 0: {
                TransactionCode transactionCode = (TransactionCode) obj;
                EnrollmentTokenViewModel enrollmentTokenViewModel = this.viewModel;
                // postValue lets emit run on a background thread, and the state reaches observers
                // on the main thread.
                enrollmentTokenViewModel.uiState.postValue(new EnrollmentTokenUIState(false, EnrollmentTokenViewModel.buildCallbackUri(enrollmentTokenViewModel, transactionCode, enrollmentTokenViewModel.callbackUrl), 11));
                return Unit.INSTANCE;
            }
            default: {
                TransactionCode transactionCode = (TransactionCode) obj;
                EnrollmentTokenViewModel enrollmentTokenViewModel = this.viewModel;
                // The code's enrollment id goes into the track's last slot, after the view model's
                // own enrollmentId.
                String status = transactionCode.getEnrollmentId();
                String transactionId = enrollmentTokenViewModel.transactionId;
                String groupId = enrollmentTokenViewModel.groupIdProvider.getOrCreateGroupId();
                String clientId = enrollmentTokenViewModel.clientId;
                String enrollmentId = enrollmentTokenViewModel.enrollmentId;
                // The success track is sent before the new state is posted.
                UserEnrollmentSuccessTrack successTrack = new UserEnrollmentSuccessTrack(transactionId, groupId, clientId, enrollmentId, status);
                ((EnrollmentTrackSender) enrollmentTokenViewModel.trackBuilder.A(successTrack)).send();
                EnrollmentTokenViewModel enrollmentTokenViewModel2 = this.viewModel;
                enrollmentTokenViewModel2.uiState.postValue(new EnrollmentTokenUIState(false, EnrollmentTokenViewModel.buildCallbackUri(enrollmentTokenViewModel2, transactionCode, enrollmentTokenViewModel2.callbackUrl), 11));
                return Unit.INSTANCE;
            }
        }
    }
}
