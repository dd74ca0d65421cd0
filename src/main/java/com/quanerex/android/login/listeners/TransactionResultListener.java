/*
 * Receives TransactionalSuccessSubscriber's outcome: a grant code with optional authorization, or
 * a cancellation.
 */
package com.quanerex.android.login.listeners;

import com.quanerex.android.login.AuthorizationInformation;

public interface TransactionResultListener {

    public void onTransactionSuccess(String key, AuthorizationInformation value);

    public void onTransactionCancelled();
}
