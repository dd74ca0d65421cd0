/*
 * Single-method callback that receives a Play services Credential.
 */
package com.quanerex.android.registration.core.view.hints;

import com.google.android.gms.auth.api.credentials.Credential;

public interface CredentialHintListener {

    void onCredentialRetrieved(final Credential credential);
}
