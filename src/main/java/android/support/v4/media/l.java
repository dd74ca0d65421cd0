/*
 * Holds eight untyped slots, a_3 and b_2 through h, whose meaning depends on which constructor
 * filled them. The reauth constructor stores an activity, a screen-lock provider, an event
 * tracker, preferences, a proxy holder, a client id, a remote config and a face-status repository.
 * For it, a() runs b(), which clears the anomaly and the stored operation id, reports "success"
 * through c(), then finishes the activity with RESULT_OK. The logout, Firebase Performance and
 * calendar constructors fill the slots with objects they build themselves, and the empty one
 * leaves all eight null so that a caller can use the object as a builder.
 */
package android.support.v4.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.constraintlayout.motion.widget.t;

import com.facetec.sdk.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.quanerex.android.authentication.logout.domain.model.FeatureFlagRequestConfig;
import com.quanerex.android.authentication.logout.domain.usecase.LogoutUseCase;
import com.quanerex.android.authentication.logout.domain.usecase.featureflag.FeatureFlagUseCase;
import com.quanerex.android.authentication.logout.infrastructure.repository.LogoutRepository;
import com.quanerex.android.authentication.tracking.LogoutErrorTracker;
import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.ReauthShieldActivity;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.util.Objects;

public class l {
    /**
     * Each method below casts these slots back to the types it expects, so b(), c() and a() only
     * work on an object built by the reauth constructor.
     */
    public Object a_3;
    public Object g;
    public Object b_2;
    public Object c_2;
    public Object d;
    public Object e;
    public Object f;
    public Object h;

    /**
     * The anomaly and operation id are cleared and the event is sent before finish(), while the
     * activity is still live.
     */
    public final void b() {
        ((ScreenLockInformationProvider) this.c_2).clearAnomaly((ReauthShieldActivity) this.b_2);
        ((OperationPreferences) this.e).clearReauthOperationId();
        c("success");
        ReauthShieldActivity reauthShieldActivity = (ReauthShieldActivity) this.b_2;
        reauthShieldActivity.setResult(Activity.RESULT_OK);
        reauthShieldActivity.finish();
    }

    /**
     * Sends one event built from the lock provider, the client id, the given result and a feature
     * flag read with default true; h is only checked to be non-null.
     */
    public final void c(String str) {
        com.facebook.appevents.ondeviceprocessing.e eventTracker = (com.facebook.appevents.ondeviceprocessing.e) this.d;
        ScreenLockInformationProvider lockInfoProvider = (ScreenLockInformationProvider) this.c_2;
        String clientId = (String) this.a_3;
        Objects.requireNonNull((RemoteConfig) this.h);
        eventTracker.x(lockInfoProvider, clientId, str, FeatureFlags.isFlagEnabled("security_preferences_validate_reauth_no_face_on_login", true)).send();
    }

    public l(ReauthShieldActivity reauthShieldActivity, ScreenLockInformationProvider screenLockInformationProvider, com.facebook.appevents.ondeviceprocessing.e eventTracker, OperationPreferences operationPreferences, ProxyHolder proxyHolder, String str, RemoteConfig remoteConfig, FaceStatusRepository faceStatusRepository) {
        this.b_2 = reauthShieldActivity;
        this.c_2 = screenLockInformationProvider;
        this.d = eventTracker;
        this.e = operationPreferences;
        this.f = proxyHolder;
        this.a_3 = str;
        this.h = remoteConfig;
        this.g = faceStatusRepository;
    }

    /**
     * Not final, so a subclass may replace it; the base version always completes with success.
     */
    public void a() {
        b();
    }

    /**
     * Rejects a null client id first; the custom-tabs helper in e receives the same repository
     * instance that is stored in d.
     */
    public l(Context context, String str, LogoutErrorTracker logoutErrorTracker) {
        LandingUtils.checkParameterNotNull(str, "clientId");
        this.b_2 = context;
        this.a_3 = str;
        this.c_2 = logoutErrorTracker;
        LogoutRepository logoutRepository = new LogoutRepository();
        this.d = logoutRepository;
        this.e = new androidx.browser.customtabs.h((Context) this.b_2, (String) this.a_3, (LogoutErrorTracker) this.c_2, logoutRepository);
        this.f = new LogoutUseCase();
        this.g = new FeatureFlagUseCase(FeatureFlagRequestConfig.IS_LOGOUT_ASYNC_ENABLED);
        this.h = new com.google.mlkit.common.sdkinternal.b(18);
    }

    /**
     * Each provider gets the same module and its own index; the seven providers in slots a_3 to g
     * are also the arguments, in the same order, of the combined provider kept in h.
     */
    public l(com.google.firebase.perf.injection.modules.a module) {
        com.google.firebase.perf.injection.modules.b provider1 = new com.google.firebase.perf.injection.modules.b(module, 1);
        this.a_3 = provider1;
        com.google.firebase.perf.injection.modules.b provider2 = new com.google.firebase.perf.injection.modules.b(module, 3);
        this.b_2 = provider2;
        com.google.firebase.perf.injection.modules.b provider3 = new com.google.firebase.perf.injection.modules.b(module, 2);
        this.c_2 = provider3;
        com.google.firebase.perf.injection.modules.b provider4 = new com.google.firebase.perf.injection.modules.b(module, 6);
        this.d = provider4;
        com.google.firebase.perf.injection.modules.b provider5 = new com.google.firebase.perf.injection.modules.b(module, 4);
        this.e = provider5;
        com.google.firebase.perf.injection.modules.b provider6 = new com.google.firebase.perf.injection.modules.b(module, 0);
        this.f = provider6;
        com.google.firebase.perf.injection.modules.b provider7 = new com.google.firebase.perf.injection.modules.b(module, 5);
        this.g = provider7;
        javax.inject.a combined = new com.google.firebase.perf.c(provider1, provider2, provider3, provider4, provider5, provider6, provider7);
        Object ignored = dagger.internal.a.c;
        // The combined provider is wrapped in dagger.internal.a only when it is not one already,
        // so it is never wrapped twice.
        if (!(combined instanceof dagger.internal.a)) {
            combined = new dagger.internal.a(combined);
        }
        this.h = combined;
    }

    /**
     * Resolves the Material calendar style from the theme, then turns resource ids at fixed
     * attribute indexes into values; an id that is not set reads as 0.
     */
    public l(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(MaterialAttributes.b(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), com.google.mlkit.vision.common.internal.c.E);
        this.a_3 = t.g(context, obtainStyledAttributes.getResourceId(3, 0));
        this.g = t.g(context, obtainStyledAttributes.getResourceId(1, 0));
        this.b_2 = t.g(context, obtainStyledAttributes.getResourceId(2, 0));
        this.c_2 = t.g(context, obtainStyledAttributes.getResourceId(4, 0));
        // Index 6 is read as a color list, not a resource id, and only its default color is kept,
        // on the Paint stored in h.
        ColorStateList colorStateList = MaterialResources.a(context, obtainStyledAttributes, 6);
        this.d = t.g(context, obtainStyledAttributes.getResourceId(8, 0));
        this.e = t.g(context, obtainStyledAttributes.getResourceId(7, 0));
        this.f = t.g(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.h = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled last, after every read, since the TypedArray must not be used once recycled.
        obtainStyledAttributes.recycle();
    }

    /**
     * Leaves all slots null; j's case 1 fills a_3 through h and passes them to the
     * MediaDescriptionCompat constructor.
     */
    public l() {
    }
}
