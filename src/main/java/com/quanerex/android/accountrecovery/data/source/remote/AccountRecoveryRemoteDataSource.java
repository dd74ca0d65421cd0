/*
 * Gives callers one suspending method per recovery operation, built on the getResult helper of
 * BaseDataSource. Each method packages its arguments, together with this data source, into a block
 * object and hands that block and the caller's Continuation to getResult. Whatever getResult
 * produces is returned unchanged, so callers must invoke these methods from a coroutine.
 */
package com.quanerex.android.accountrecovery.data.source.remote;

import com.quanerex.android.accountrecovery.commons.source.remote.BaseDataSource;
import com.quanerex.android.accountrecovery.data.model.CancelRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest;
import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest;
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices;

import kotlin.coroutines.Continuation;

public final class AccountRecoveryRemoteDataSource extends BaseDataSource {
    /**
     * Assigned once in the constructor; the blocks receive this instance and can reach the service
     * through it.
     */
    public final AccountRecoveryServices api;

    public AccountRecoveryRemoteDataSource(AccountRecoveryServices accountRecoveryServices) {
        this.api = accountRecoveryServices;
    }

    public final Object createRecovery(RecoveryAttemptCreationRequest recoveryAttemptCreationRequest, Continuation continuation) {
        return getResult(new AccountRecoveryRemoteDataSource$createRecovery$2(this, recoveryAttemptCreationRequest, null), continuation);
    }

    public final Object createRecoveryAttempt(CreateRecoveryAttemptRequest createRecoveryAttemptRequest, Continuation continuation) {
        return getResult(new AccountRecoveryRemoteDataSource$createRecoveryAttempt$2(this, createRecoveryAttemptRequest, null), continuation);
    }

    /**
     * Takes only a string, which is captured in the block in place of a request object.
     */
    public final Object orchestrateNextChallenge(String str, Continuation continuation) {
        return getResult(new AccountRecoveryRemoteDataSource$orchestrateNextChallenge$2(this, str, null), continuation);
    }

    /**
     * The string and the request are captured in that order, and the block's last argument is
     * null, as in every other method here.
     */
    public final Object updateRecovery(String str, RecoveryUpdateRequest recoveryUpdateRequest, Continuation continuation) {
        return getResult(new AccountRecoveryRemoteDataSource$updateRecovery$2(this, str, recoveryUpdateRequest, null), continuation);
    }

    public final Object updateRecoveryAttempt(UpdateRecoveryAttemptRequest updateRecoveryAttemptRequest, Continuation continuation) {
        return getResult(new AccountRecoveryRemoteDataSource$updateRecoveryAttempt$2(this, updateRecoveryAttemptRequest, null), continuation);
    }

    /**
     * Follows the same pattern; only the block type and the request type differ.
     */
    public final Object cancelRecoveryAttempt(CancelRecoveryAttemptRequest cancelRecoveryAttemptRequest, Continuation continuation) {
        return getResult(new AccountRecoveryRemoteDataSource$cancelRecoveryAttempt$2(this, cancelRecoveryAttemptRequest, null), continuation);
    }
}
