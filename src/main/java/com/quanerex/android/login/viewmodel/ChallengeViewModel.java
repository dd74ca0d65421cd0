/*
 * Android view model that holds the challenge screen's state as public fields. These are a
 * challenge config provider, a deep link builder, and LiveData holders for privacy and
 * registration URIs, validation errors, username visibility, intents to start and identification
 * config. The class has no methods besides its constructor, so other code reads and writes the
 * fields directly and observes the LiveData holders.
 */
package com.quanerex.android.login.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.login.ChallengeConfigProvider;
import com.quanerex.android.login.IdentificationConfig;
import com.quanerex.android.login.error.domain.ErrorMessageInformation;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.shared.deeplink.DeepLinkBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Holds the state of the challenge screen. The constructor only creates empty holders.
 * challengeResponse, intent and privacyUrl stay null, and isRegistrationShown stays false, until a
 * caller sets them.
 */
public final class ChallengeViewModel extends AndroidViewModel {
    public Intent intent;
    public String privacyUrl;
    public ChallengeResponseResource challengeResponse;
    public boolean isRegistrationShown;
    /**
     * Final and built once per view model, so every reader of messageFactory and uriParser gets
     * the same instance for the view model's lifetime.
     */
    public final ChallengeConfigProvider messageFactory;
    public final MutableLiveData<android.net.Uri> privacyUri;
    public final MutableLiveData<ErrorMessageInformation> validationError;
    public final MutableLiveData<Boolean> usernameVisibility;
    public final MutableLiveData<Intent> startIntent;
    public final MutableLiveData<IdentificationConfig> identificationMessage;
    public final MutableLiveData<android.net.Uri> registrationUri;
    public final DeepLinkBuilder uriParser;

    public ChallengeViewModel(Application application) {
        super(application);
        // Java requires the super call first, so the application is checked here, before any
        // holder or helper is created.
        LandingUtils.checkParameterNotNull(application, "application");
        this.messageFactory = new ChallengeConfigProvider();
        this.privacyUri = new MutableLiveData<>();
        this.validationError = new MutableLiveData<>();
        this.usernameVisibility = new MutableLiveData<>();
        this.startIntent = new MutableLiveData<>();
        this.identificationMessage = new MutableLiveData<>();
        this.registrationUri = new MutableLiveData<>();
        this.uriParser = new DeepLinkBuilder();
    }
}
