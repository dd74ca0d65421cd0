/*
 * Wraps the Google Play Services credentials client for one Application. storeCredential either
 * saves a credential with caller-supplied options or, when it can't, deletes the given credential
 * or turns off auto sign-in, and returns the resulting Task for the caller to observe. The
 * constructor resolves the default EventBus and builds the storage, coroutine scope and tracker up
 * front, so each field is set once.
 */
package com.quanerex.android.authentication;

import android.app.Application;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.tasks.Task;
import com.quanerex.android.authentication.tracking.TrackingContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Saves or removes credentials through the Google credentials API.
 */
public final class CredentialManager {

    /**
     * Fixed group of three errors: INVALID_PWD, USER_NOT_FOUND and EMPTY_CREDENTIALS.
     */
    public static final List CREDENTIAL_ERRORS = com.facebook.appevents.integrity.a.v(new AuthenticationError[]{
            AuthenticationError.INVALID_PWD, AuthenticationError.USER_NOT_FOUND,
            AuthenticationError.EMPTY_CREDENTIALS});

    public final Application application;

    public final EventBus eventBus;

    public final CredentialRequest2 authStorage;

    public final kotlinx.coroutines.CoroutineScope cloudGamingHelper;

    public final TrackingContext authTracker;

    /**
     * Constructor
     *
     * @param applicationContext The context
     */
    public CredentialManager(final Application applicationContext) {
        // Rejects a null application before any field is assigned, since every client lookup below
        // uses it.
        LandingUtils.checkParameterNotNull(applicationContext, "applicationContext");
        this.application = applicationContext;
        // EventBus.getDefault returns the process-wide bus, so events posted here reach any
        // subscriber registered on the default instance.
        EventBus defaultEventBus = EventBus.getDefault();
        LandingUtils.checkNotNullValue(defaultEventBus, "getDefaultEventBus()");
        this.eventBus = defaultEventBus;
        this.authStorage = new CredentialRequest2(applicationContext);
        this.cloudGamingHelper = com.facebook.appevents.codeless.l.a(kotlinx.coroutines.Dispatchers.getIO());
        this.authTracker = new TrackingContext();
    }

    /**
     * Options and credential both non-null saves the credential, a null credential disables auto
     * sign-in, and null options with a credential deletes that credential; for example
     * storeCredential(null, c) deletes c through the default client.
     */
    public final Task storeCredential(CredentialsOptions credentialsOptions, Credential credential) {
        Task task = null;
        if (credentialsOptions != null) {
            if (credential != null) {
                task = Credentials.getClient(this.application, credentialsOptions).save(credential);
            }
            if (task != null) {
                return task;
            }
        }
        // Without a saved credential, delete it or disable auto sign-in
        CredentialsClient credentialsClient = Credentials.getClient(this.application);
        Task delete = credential == null ? null : credentialsClient.delete(credential);
        if (delete == null) {
            delete = credentialsClient.disableAutoSignIn();
        }
        // Fails fast with a null-value error if neither branch yielded a task.
        LandingUtils.checkNotNullValue(delete, "run {\n            val cr\u2026bleAutoSignIn()\n        }");
        return delete;
    }
}
