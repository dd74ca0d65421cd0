/*
 * Keeps one process-wide auth token for tracking and resolves it lazily. It checks the in-memory
 * field first, then the value persisted by MelidataStorageManager. Only if both are empty and the
 * user info has a user id does it fetch a token through Melidata2's token retriever, then cache
 * and persist it. getInstance hands out the shared instance, and applicationContext and trackeable
 * must be set before ensureAuthToken needs them, or that method throws. Request failures are
 * recorded in TrackDispatcherStatistics with the attempt's start time instead of being propagated.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackDispatcherStatistics;
import com.quanerex.android.melidata.UserInfo;
import com.quanerex.android.melidata.authtoken.AuthTokenRetriever$Response;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.util.Objects;

import okhttp3.Response;

public final class AuthTokenManager {
    /**
     * Monitor used only while creating the shared instance.
     */
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads a non-null value outside the lock sees a fully constructed
     * manager.
     */
    public static volatile AuthTokenManager instance = null;
    /**
     * Must be assigned before ensureAuthToken reads or writes storage.
     */
    public Context applicationContext;
    /**
     * In-memory cache of the token; null or empty means not known yet.
     */
    public String authToken;
    /**
     * Supplies the user id that decides whether a network fetch is attempted.
     */
    public UserInfo trackeable;

    /**
     * The shared manager, created on first use.
     */
    public static AuthTokenManager getInstance() {
        // The field is read once into a local, and checked again inside the lock so two racing
        // threads cannot both create an instance.
        AuthTokenManager current = instance;
        if (current == null) {
            synchronized (lock) {
                current = instance;
                if (current == null) {
                    current = new AuthTokenManager();
                    instance = current;
                }
            }
        }
        return current;
    }

    // Returns false only when a user is logged in and no token could be obtained for it
    public final boolean ensureAuthToken() {
        String currentToken = this.authToken;
        boolean tokenFetched = false;
        boolean result = true;
        // Storage is read only while the memory cache is empty, so a stored token is loaded once
        // and then reused.
        if (currentToken == null || currentToken.length() == 0) {
            MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
            Context context = this.applicationContext;
            if (context == null) {
                LandingUtils.throwUninitialized("mApplicationContext");
                throw null;
            }
            this.authToken = companion.getAuthToken(context);
        }
        String storedToken = this.authToken;
        // With no token in storage, a fetch is tried only for a non-empty user id; with no user
        // the method returns true without a token.
        if (storedToken == null || storedToken.length() == 0) {
            UserInfo userInfo = this.trackeable;
            if (userInfo == null) {
                LandingUtils.throwUninitialized("mTrackeable");
                throw null;
            }
            String userId = userInfo.getUserId();
            if (userId != null && userId.length() != 0) {
                // Taken before the request so recorded errors carry the start time of the attempt.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    AuthTokenRetriever$Response tokenResponse = Melidata2.instance.authTokenManager.fetchAuthToken();
                    LandingUtils.checkNotNull(tokenResponse);
                    String fetchedToken = tokenResponse.authToken;
                    // A null or empty token in the response counts as no token: nothing is cached
                    // or stored and the result stays false.
                    if (fetchedToken != null && fetchedToken.length() != 0) {
                        String newToken = tokenResponse.authToken;
                        this.authToken = newToken;
                        MelidataStorageManager.Companion companion2 = MelidataStorageManager.Companion;
                        Context context2 = this.applicationContext;
                        if (context2 == null) {
                            LandingUtils.throwUninitialized("mApplicationContext");
                            throw null;
                        }
                        LandingUtils.checkNotNull(newToken);
                        // Persisting it lets a later call with an empty memory cache find it in
                        // storage instead of fetching again.
                        companion2.setAuthToken(context2, newToken);
                        tokenFetched = true;
                    }
                } catch (RequestException e) {
                    // An error with an HTTP response is not recorded; one with a cause records the
                    // cause's string; otherwise the message, or "error" when it is null, is
                    // recorded.
                    if (e.getResponse() != null) {
                        Response response = e.getResponse();
                        LandingUtils.checkNotNull(response);
                        response.code();
                        e.getMessage();
                    } else if (e.getCause() != null) {
                        TrackDispatcherStatistics.getInstance().recordError(String.valueOf(e.getCause()), currentTimeMillis);
                        Objects.toString(e.getCause());
                        e.getMessage();
                    } else {
                        TrackDispatcherStatistics statistics = TrackDispatcherStatistics.getInstance();
                        String message = e.getMessage();
                        if (message == null) {
                            message = "error";
                        }
                        statistics.recordError(message, currentTimeMillis);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // True only when a token was fetched and stored during this call.
                result = tokenFetched;
            }
        }
        return result;
    }
}
