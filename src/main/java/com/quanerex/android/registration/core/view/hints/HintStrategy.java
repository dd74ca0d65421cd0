package com.quanerex.android.registration.core.view.hints;

import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A hint picker's kind (email, phone, both): the request it makes through the client in a.
 */
public abstract class HintStrategy {

    public GoogleApiClient a;

    public abstract HintRequest h();
}
