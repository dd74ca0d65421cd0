package androidx.emoji2.text;

import android.app.Application;
import android.net.Uri;

import com.quanerex.android.login.api.data.ChallengeResponseResource;

/**
 * The login's planning information for the next screen, that is the challenge response
 * ({@link #b}), the application ({@link #d}), the challenge type ({@link #c}), whether registration
 * is shown ({@link #a}) and the registration link ({@link #e}). Smart Lock holds only the
 * application.
 */
public final class LoginPlanningInformation {

    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public LoginPlanningInformation(ChallengeResponseResource response, Application application, String type, boolean registrationShown, Uri registrationUri) {
        this.b = response;
        this.d = application;
        this.c = type;
        this.a = registrationShown;
        this.e = registrationUri;
    }

    public LoginPlanningInformation(Application application) {
        this.d = application;
    }
}
