package com.quanerex.android.login.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.f0;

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
    public final ChallengeConfigProvider messageFactory;
    public final f0<android.net.Uri> privacyUri;
    public final f0<ErrorMessageInformation> validationError;
    public final f0<Boolean> usernameVisibility;
    public final f0<Intent> startIntent;
    public final f0<IdentificationConfig> identificationMessage;
    public final f0<android.net.Uri> registrationUri;
    public final DeepLinkBuilder uriParser;

    public ChallengeViewModel(Application application) {
        super(application);
        LandingUtils.checkParameterNotNull(application, "application");
        this.messageFactory = new ChallengeConfigProvider();
        this.privacyUri = new f0<>();
        this.validationError = new f0<>();
        this.usernameVisibility = new f0<>();
        this.startIntent = new f0<>();
        this.identificationMessage = new f0<>();
        this.registrationUri = new f0<>();
        this.uriParser = new DeepLinkBuilder();
    }
}
