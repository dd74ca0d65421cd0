/*
 * Adapts SessionStorageManager.removeSession to a two-argument function. invoke drops the scope
 * and passes its second argument as the continuation.
 */
package com.quanerex.android.authentication;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that AuthenticationManager.removeSession launches: clears the stored session.
 */
public final class SessionStorageManager$removeSession$1 implements Function2<Object, Object, Object> {
    public final SessionStorageManager storage;

    public SessionStorageManager$removeSession$1(SessionStorageManager storage, Continuation<?> continuation) {
        this.storage = storage;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Only the continuation given to invoke reaches removeSession. The constructor's
        // continuation is not stored.
        return storage.removeSession((Continuation) continuation);
    }
}
