/*
 * Android view model for the password screen: public LiveData holders for title, errors, loading,
 * hints, attempts, navigation and support events, plus the challenge response and typed password
 * that other code sets directly. Its one method, getHeaderTitle, builds the header text from three
 * inputs: the first name stored in the challenge response, the mercadoPagoFlow flag and whether
 * the response uses login version 1. Callers must assign challengeResponse before asking for a
 * title, or they get the generic fallback.
 */
package com.quanerex.android.login.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.tortadex.driver.R;
import com.quanerex.android.login.LoginInput;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.login.password.domain.ForgottenUser;
import com.quanerex.android.login.password.domain.PillUserInformation;
import com.quanerex.android.login.shared.deeplink.DeepLinkBuilder;
import com.quanerex.android.melidata.behaviour.TrackerFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PasswordActivityViewModel extends AndroidViewModel {
    public final TrackerFactory tracker;

    public ChallengeResponseResource challengeResponse;
    public String password;
    public final MutableLiveData<String> pageTitle;
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<String> loadingState;
    public final MutableLiveData<ForgottenUser> submitState;
    public final MutableLiveData<PillUserInformation> navigationEvent;
    public final MutableLiveData<String> signInHint;
    public final MutableLiveData<Boolean> passwordVisibility;
    public final MutableLiveData<String> passwordHint;
    public final MutableLiveData<String> attemptsLeft;
    public final MutableLiveData<android.content.Intent> lockedEvent;
    public final MutableLiveData<LoginInput> loginInputEvent;
    public final MutableLiveData<android.net.Uri> supportEvent;
    public final DeepLinkBuilder deepLinkHelper;
    /**
     * Chooses between the two string families (mp and ml) in getHeaderTitle.
     */
    public boolean mercadoPagoFlow;

    public PasswordActivityViewModel(Application application) {
        super(application);
        LandingUtils.checkParameterNotNull(application, "application");
        this.tracker = new TrackerFactory();
        this.pageTitle = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.submitState = new MutableLiveData<>();
        this.navigationEvent = new MutableLiveData<>();
        this.signInHint = new MutableLiveData<>();
        this.passwordVisibility = new MutableLiveData<>();
        this.passwordHint = new MutableLiveData<>();
        this.attemptsLeft = new MutableLiveData<>();
        this.lockedEvent = new MutableLiveData<>();
        this.loginInputEvent = new MutableLiveData<>();
        this.supportEvent = new MutableLiveData<>();
        this.deepLinkHelper = new DeepLinkBuilder();
        // Starts true, so titles come from the mp strings unless a caller clears the flag.
        this.mercadoPagoFlow = true;
    }

    /**
     * Picks one of eight title strings: a name-bearing variant when a first name is present,
     * otherwise a plain one, each split by flow flag and login version; with no challenge response
     * it returns the v2 ml plain title.
     */
    public final String getHeaderTitle(Context context) {
        String str = null;
        LandingUtils.checkParameterNotNull(context, "context");
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        if (challengeResponseResource != null) {
            // Looks up the first name under the "enter_password" challenge and its
            // "user_first_name" key; a missing entry yields null.
            JsonElement challengeValue = ChallengeResponseUtils.getChallengeValue(
                challengeResponseResource,
                "enter_password",
                "user_first_name"
            );
            String firstName;
            if (challengeValue != null) {
                firstName = challengeValue.getAsString();
            } else {
                firstName = null;
            }
            boolean isLoginVersionV1 = ChallengeResponseUtils.isLoginVersionV1(challengeResponseResource);
            // Example: mercadoPagoFlow true, version not V1, first name "Ana" gives
            // login_v2_password_title_mp_ifpe formatted with "Ana", returned at once.
            if (firstName != null) {
                if (this.mercadoPagoFlow && isLoginVersionV1) {
                    str = context.getString(R.string.login_password_title_mp_ifpe, firstName);
                } else if (this.mercadoPagoFlow) {
                    str = context.getString(R.string.login_v2_password_title_mp_ifpe, firstName);
                } else if (isLoginVersionV1) {
                    str = context.getString(R.string.login_password_title_ml_ifpe, firstName);
                } else {
                    str = context.getString(R.string.login_v2_password_title_ml_ifpe, firstName);
                }
                // A null formatted string falls through to the plain-title branch below instead of
                // being returned.
                if (str != null) {
                    return str;
                }
            }
            // Reached when the response has no first name or the formatted title was null; same
            // flag and version split as above, without the name argument.
            if (this.mercadoPagoFlow && isLoginVersionV1) {
                str = context.getString(R.string.login_password_title_mp);
            } else if (this.mercadoPagoFlow) {
                str = context.getString(R.string.login_v2_password_title_mp);
            } else if (isLoginVersionV1) {
                str = context.getString(R.string.login_password_title_ml);
            } else {
                str = context.getString(R.string.login_v2_password_title_ml);
            }
        }
        // Covers an unset challengeResponse and any null from the branches above, so the method
        // returns the v2 ml title instead of null.
        if (str == null) {
            str = context.getString(R.string.login_v2_password_title_ml);
            LandingUtils.checkNotNullValue(str, "context.getString(R.stri…gin_v2_password_title_ml)");
        }
        return str;
    }
}
