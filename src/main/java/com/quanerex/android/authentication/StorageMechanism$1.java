/*
 * Anonymous TypeToken subclass that captures List<AccessTokenEnvelope> so that Gson can read the
 * generic type.
 */
package com.quanerex.android.authentication;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StorageMechanism$1 extends TypeToken<List<AccessTokenEnvelope>> {
    public StorageMechanism$1() {
    }
}
