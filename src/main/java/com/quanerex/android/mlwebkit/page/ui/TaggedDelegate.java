/*
 * Wraps one object in a multi-purpose adapter: each interface method casts the stored delegate to
 * the type it needs and forwards the call to it. The forwarded calls cover camera config lookups,
 * floating action button sizing, drawer and swipe-dismiss view handling, registration callbacks, a
 * ByteString-to-t0 conversion and play-core zza_4 lookups. Constructors choose the delegate and
 * set kind, and the int constructor can build the delegate itself. Only h and zza_4 branch on
 * kind, so callers must use only the methods that match how the instance was built.
 */
package com.quanerex.android.mlwebkit.page.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;

import androidx.camera.camera2.internal.p0;
import androidx.camera.core.impl.Config$OptionPriority;
import androidx.camera.core.impl.w0;
import androidx.camera.core.impl.x;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.internal.j1;
import com.facebook.share.internal.n0;
import com.facebook.share.model.y;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.play.core.splitinstall.internal.w;
import com.google.android.play.core.splitinstall.zzx;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.t0;
import com.tortadex.driver.R;
import com.quanerex.android.action.bar.behavior.internal.DelegateHolder;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.flox.engine.event_data_models.EventDataModelFactory;
import com.quanerex.android.melidata.featureflags.FeatureFlagsProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.CryptographyService;
import com.quanerex.android.pdfviewer.tracking.PdfViewerTracker;
import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.RequestCallback;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.view_steps.RegistrationStepView;
import com.quanerex.android.scanner.base.internal.resolve.ResolveListener;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.webkitlms.lms.web.data.WebDataRepository;

import j$.util.concurrent.ConcurrentHashMap;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import kotlin.text.StringsKt;

public class TaggedDelegate implements w0, AccessibilityViewCommand, j1, com.google.android.material.floatingactionbutton.f, com.google.android.material.snackbar.k, com.google.android.play.core.appupdate.internal.b, com.google.android.play.core.splitinstall.internal.u, com.google.gson.internal.i, RequestCallback, ResolveListener {
    /**
     * The one wrapped object. Every method except h and zza_4 assumes the delegate already has the
     * type its cast expects, and a mismatch throws ClassCastException.
     */
    public Object delegate;

    // Selects which behaviour the shared methods apply to the wrapped delegate.
    public int kind;

    /**
     * Rejects a null application through checkParameterNotNull before storing it, with kind fixed
     * at 17.
     */
    public TaggedDelegate(final Application application) {
        super();
        this.kind = 17;
        LandingUtils.checkParameterNotNull(application, "application");
        this.delegate = application;
    }

    @Override
    public final int C() {
        // Returns the button's v field unchanged; k returns w, and getWidth adds both.
        return ((ExtendedFloatingActionButton)this.delegate).v;
    }

    public final void notifyPreviewFailed() {
        // The read of g and the send both happen while holding the delegate's h_2 monitor, so
        // other code that locks h_2 cannot change g between the check and the message.
        synchronized(((com.journeyapps.barcodescanner.m)this.delegate).h_2) {
            // When g is false nothing is posted and the call returns silently.
            if (((com.journeyapps.barcodescanner.m)this.delegate).g) {
                ((com.journeyapps.barcodescanner.m)this.delegate).c.obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    public final t0 readKeyset(final ByteString byteString) throws GeneralSecurityException {
        // Passes the byte string to the delegate's y, hands that result to J, then returns j's
        // result cast back to t0; a GeneralSecurityException from any step propagates unchanged.
        t0 v = ((androidx.core.text.h)this.delegate).y(byteString);
        ((androidx.core.text.h)this.delegate).J(v);
        v = (t0)((androidx.core.text.h)this.delegate).j(v);
        return v;
    }

    @Override
    public final Object apply(final Object o) {
        // The delegate must be a UUID and the argument a y; both go to n0.a, whose result is
        // returned unchanged.
        return n0.a((UUID)this.delegate, (y)o);
    }

    @Override
    public final void onError(final Object o) {
        // The error payload must be an Integer; it is forwarded to the step view's presenter as
        // the step result.
        final Integer n = (Integer)o;
        ((RegistrationStepView)this.delegate).presenter.onStepResult(n);
    }

    @Override
    public final int getWidth() {
        // Example: measured width 200, collapsed padding 16, v 8 and w 8 give 200 - 32 + 8 + 8 =
        // 184.
        return ((ExtendedFloatingActionButton)this.delegate).getMeasuredWidth() - ((ExtendedFloatingActionButton)this.delegate).getCollapsedPadding() * 2 + ((ExtendedFloatingActionButton)this.delegate).v + ((ExtendedFloatingActionButton)this.delegate).w;
    }

    @Override
    public final boolean h(final View view) {
        final int kind = this.kind;
        boolean b = false;
        // Kind 3 treats the delegate as a DrawerLayout; every other kind falls to the
        // SwipeDismissBehavior branch.
        switch (kind) {
            case 3: {
                // Acts only when l accepts the view and g does not return 2; then b is called on
                // the view and true is returned.
                if (((DrawerLayout)this.delegate).l(view) && ((DrawerLayout)this.delegate).g(view) != 2) {
                    ((DrawerLayout)this.delegate).b(view);
                    b = true;
                }
                break;
            }
            default: {
                if (((SwipeDismissBehavior)this.delegate).a(view)) {
                    final boolean rtl = ViewCompat.u(view) == 1;
                    final int direction = ((SwipeDismissBehavior)this.delegate).d;
                    // Direction 0 with u returning 1, or direction 1 with u returning anything
                    // else, offsets the view by minus its width. For example, width 300, direction
                    // 1 and u 0 give -300; every other combination gives +300.
                    final boolean towardsStart = (direction == 0 && rtl) || (direction == 1 && !rtl);
                    final int width = view.getWidth();
                    ViewCompat.Q(view, towardsStart ? -width : width);
                    // The view becomes fully transparent after the offset, and then the callback
                    // b, when set, receives it through V.
                    view.setAlpha(0.0f);
                    final com.google.firebase.platforminfo.c callback = ((SwipeDismissBehavior)this.delegate).b;
                    if (callback != null) {
                        callback.V(view);
                    }
                    b = true;
                    break;
                }
                break;
            }
        }
        // False means neither branch acted, for example because a(view) returned false.
        return b;
    }

    @Override
    public final int k() {
        return ((ExtendedFloatingActionButton)this.delegate).w;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The payload must be a RegistrationFlow; it replaces the flow held by the step view's
        // presenter.
        final RegistrationFlow registrationFlow = (RegistrationFlow)o;
        ((RegistrationStepView)this.delegate).presenter.setRegistrationFlow(registrationFlow);
    }

    @Override
    public final void release() {
        final RegistrationPresenter presenter = ((RegistrationStepView)this.delegate).presenter;
        final Integer n = com.quanerex.android.registration.core.networking.StatusCodes.SUCCESS;
        // Reports a null step result to the presenter.
        presenter.onStepResult(null);
    }

    @Override
    public final Object zza_4() {
        // Kind 10 expects the delegate to be another b and unwraps its zza_4 result.
        switch ((this.kind)) {
            default: {
                // Any kind other than 10 expects a DelegateHolder wrapping a Context; zzx.zzg
                // builds the result from it, and w.b receives that result before it is returned.
                final zzx a = zzx.zzg((Context)((DelegateHolder)this.delegate).delegate);
                w.b(a);
                return a;
            }
            case 10: {
                final com.google.android.play.core.appupdate.d zza_4 = (com.google.android.play.core.appupdate.d)((com.google.android.play.core.appupdate.internal.b)this.delegate).zza_4();
                // The cast result is passed to E before it is returned.
                com.facebook.soloader.nativeloader.a.E(zza_4);
                return zza_4;
            }
        }
    }

    /**
     * Stores both values without checks, so the caller must pair kind with a delegate of the
     * matching type.
     */
    public TaggedDelegate(final Object delegate, final int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public TaggedDelegate(final String operationId) {
        this.kind = 27;
        LandingUtils.checkParameterNotNull(operationId, "operationId");
        // A blank id such as "   " is only reported to CrashTracker; construction still continues
        // and wraps it in an OperationInformation.
        if (StringsKt.isBlank(operationId)) {
            CrashTracker.trackException(new TrackableException("Debe setear un operationId operationId: "
                    + operationId));
        }
        this.delegate = new OperationInformation(operationId);
    }

    public TaggedDelegate(final PdfViewerTracker tracker) {
        this.kind = 23;
        this.delegate = tracker;
    }

    public TaggedDelegate(final WebDataRepository repository) {
        this.kind = 28;
        this.delegate = repository;
    }

    public TaggedDelegate(final com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository callAdapter) {
        this.kind = 18;
        this.delegate = callAdapter;
    }

    public TaggedDelegate(final CryptographyService service) {
        this.kind = 22;
        this.delegate = service;
    }

    /**
     * Kind 13 leaves delegate null; 19 fills a HashMap with factories under "card" (1) and "full"
     * (0); 20 uses FeatureFlagsProvider.DEFAULT.create(); any other kind gets an empty
     * ConcurrentHashMap.
     */
    public TaggedDelegate(final int kind) {
        this.kind = kind;
        if (kind != 13) {
            if (kind != 19) {
                if (kind != 20) {
                    this.delegate = new ConcurrentHashMap<>();
                    return;
                }
                this.delegate = FeatureFlagsProvider.DEFAULT.create();
                return;
            }
            final Map map = new HashMap<>();
            this.delegate = map;
            map.put("card", new EventDataModelFactory(1));
            ((Map)this.delegate).put("full", new EventDataModelFactory(0));
            return;
        }
    }

    public TaggedDelegate() {
        // Same as kind 13, so the delegate starts null.
        this(13);
    }

    @Override
    public final Object G() {
        // Ignores the delegate and returns a fresh, empty LinkedHashSet on each call, so insertion
        // order is kept.
        return new LinkedHashSet<>();
    }

    @Override
    public final boolean a(final androidx.camera.core.impl.c option) {
        return b().a(option);
    }

    @Override
    public final x b() {
        // All camera config methods (a, c, d, e, f, j, s) forward through this cast, so they need
        // a delegate of type x.
        return (x)this.delegate;
    }

    @Override
    public final Object c(final androidx.camera.core.impl.c option) {
        return b().c(option);
    }

    @Override
    public final Set d() {
        return b().d();
    }

    @Override
    public final Config$OptionPriority e(final androidx.camera.core.impl.c option) {
        return b().e(option);
    }

    @Override
    public final Object f(final androidx.camera.core.impl.c option, final Object defaultValue) {
        return b().f(option, defaultValue);
    }

    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton)this.delegate).getMeasuredHeight();
    }

    @Override
    public final Object j(final androidx.camera.core.impl.c option, final Config$OptionPriority priority) {
        return b().j(option, priority);
    }

    @Override
    public final Set s(final androidx.camera.core.impl.c option) {
        return b().s(option);
    }

    @Override
    public final ViewGroup.LayoutParams v() {
        // Depends on neither delegate nor kind: a new wrap-content layout params object is
        // returned on each call.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void x(final p0 callback) {
        // Hands this wrapper and the callback to ConfigDefaults.dispatch.
        unnamed.ConfigDefaults.dispatch(this, callback);
    }

    public final int getStatusCode() {
        // The delegate must be a WebResourceResponse.
        return ((WebResourceResponse)this.delegate).getStatusCode();
    }
}
