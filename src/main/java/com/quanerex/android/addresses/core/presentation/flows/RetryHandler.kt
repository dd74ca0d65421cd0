package com.quanerex.android.addresses.core.presentation.flows

/**
 * What the v2 error screen's retry runs (ErrorScreenModelProviderV2's flow): invoking it starts the
 * failed flow again. OnErrorAction's RetryAction, which keeps the flow's start arguments, is one.
 */
interface RetryHandler : () -> Unit
