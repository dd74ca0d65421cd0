package androidx.emoji2.text;

import android.app.Application;
import android.net.Uri;

import com.quanerex.android.login.api.data.ChallengeResponseResource;

/**
 * A merged class under the optimiser's name (nothing here is emoji2 code): the login's planning
 * information for the next screen, that is the challenge response ({@link #b}), the application
 * ({@link #d}), the challenge type ({@link #c}), whether registration is shown ({@link #a}) and
 * the registration link ({@link #e}). Smart Lock holds only the application.
 */
public final class r {

    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public r(ChallengeResponseResource response, Application application, String type, boolean registrationShown, Uri registrationUri) {
        this.b = response;
        this.d = application;
        this.c = type;
        this.a = registrationShown;
        this.e = registrationUri;
    }

    public r(Application application) {
        this.d = application;
    }
}
