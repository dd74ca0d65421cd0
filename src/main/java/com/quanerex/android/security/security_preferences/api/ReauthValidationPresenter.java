/*
 * Asks the backend to update app security for a user and reacts to the answer on the event bus.
 * checkReauthStatus registers this presenter and fires the request. Exactly one of the two
 * handlers then unregisters it and updates the screen.
 */
package com.quanerex.android.security.security_preferences.api;

import android.view.View;

import com.quanerex.android.andesui.databinding.CheckStepSpinnerBinding;
import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerReauthShieldActivity;

import retrofit2.Response;

/**
 * The view passed to the constructor must be a SecurityBlockerReauthShieldActivity, because both
 * handlers cast it to that type.
 */
public final class ReauthValidationPresenter extends SecurityPreferencesRequester {
    public ReauthView view;

    public ReauthValidationPresenter(final ReauthView view) {
        this.view = view;
    }

    /** Registers on the bus before every new status request, since each answer unregisters. */
    public void checkReauthStatus(String userId) {
        registerOnBus();
        api.updateAppSecurity(userId);
    }

    /**
     * Identifier 8 matches the one on updateAppSecurity in SecurityPreferencesApi. A 2xx response
     * calls b on the activity's flow. Any other status hides the content layout.
     */
    @Subscribe(identifier = 8)
    public void onSuccessValidateReauth(Response<Void> response) {
        unregisterFromBus();
        if (response.isSuccessful()) {
            ((SecurityBlockerReauthShieldActivity) view)
                    .flow.b();
        } else {
            ((SecurityBlockerReauthShieldActivity) view)
                    .binding.content.getConstraintLayout().setVisibility(View.GONE);
        }
    }

    /**
     * A request that fails without an HTTP response lands here and hides the same layout as a
     * non-2xx answer.
     */
    @Subscribe(identifier = 8)
    public void onFailureValidateReauth(RequestException exception) {
        unregisterFromBus();
        ((SecurityBlockerReauthShieldActivity) view)
                .binding.content.getConstraintLayout().setVisibility(View.GONE);
    }
}
