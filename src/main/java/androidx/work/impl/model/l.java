/*
 * Packs many unrelated roles into one class that keeps two untyped slots, b_2 and a_3, and
 * implements several callback and helper interfaces at once. Each constructor fills the slots for
 * one role, and the methods of that role cast them back, so an instance supports only the methods
 * matching how it was built. Roles include building an empty EnumSet while parsing JSON, launching
 * and requesting an in-app review, starting activities through either fragment type, issuing
 * camera capture requests, and forwarding search dialog, future and font callbacks. The QR
 * geometry helpers chain together: f measures runs in both directions through t, which calls s
 * twice, while n scans a window of the same object for a pattern.
 */
package androidx.work.impl.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.t0;
import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import com.facebook.internal.Validate;
import com.facebook.share.internal.d0;
import com.facebook.share.internal.f0;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.zzi;
import com.google.gson.JsonIOException;
import com.google.zxing.NotFoundException;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelRequestBody;
import com.quanerex.android.login.tracker.LoginTracker;
import com.quanerex.android.login.tracker.MeliDataLoginTracker;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.CallbackDispatcher;
import com.quanerex.android.on.demand.resources.internal.streamer.ResourceStreamer;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.PlaceDetail;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogCallback;
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchWidget;
import com.tortadex.android.poe.model.ApiDataSource;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class l implements androidx.camera.core.impl.utils.futures.d, androidx.core.os.d, com.facebook.internal.k, com.google.android.play.core.review.b, com.google.gson.internal.i, PipelineAction, SearchDialogCallback {

    /**
     * What each slot holds depends on the constructor; n() casts this one to com.google.zxing.j,
     * although the constructor taking com.google.zxing.common.b leaves it null unless it is
     * assigned through the public field.
     */
    public Object b_2;
    /**
     * Every method casts its slot to the type its own constructor stored; on an instance built by
     * another constructor the cast throws ClassCastException or the slot is null.
     */
    public Object a_3;

    public l(final Object first, final Object second) {
        this.b_2 = first;
        this.a_3 = second;
    }

    /**
     * The third argument only selects this overload and is not kept; unlike the two-argument
     * constructor, first goes into a_3 and second into b_2.
     */
    public l(final Object first, final Object second, final com.bugsnag.android.d marker) {
        this.a_3 = first;
        this.b_2 = second;
    }

    /**
     * Fails at once with NullPointerException on a null session; impl is later cast to o, whose
     * field a is passed as the handler of each capture call.
     */
    public l(CameraCaptureSession captureSession, Object impl) {
        Objects.requireNonNull(captureSession);
        this.a_3 = captureSession;
        this.b_2 = impl;
    }

    /**
     * Taking the application context keeps the editor from holding on to an activity; the tag is
     * kept in b_2.
     */
    public l(Context context, String preferenceTag) {
        this.b_2 = preferenceTag;
        this.a_3 = context.getApplicationContext().getSharedPreferences("ENCRYPTED_LOCAL_STORAGE_KVS", Context.MODE_PRIVATE).edit();
    }

    /**
     * Only a_3 is set, so p() and u() take the support-fragment branch.
     */
    public l(Fragment fragment) {
        Validate.i(fragment, "fragment");
        this.a_3 = fragment;
    }

    /**
     * Leaves a_3 null, which is what sends p() and u() to this platform fragment in b_2.
     */
    public l(android.app.Fragment fragment) {
        Validate.i(fragment, "fragment");
        this.b_2 = fragment;
    }

    public l(x database) {
        this.a_3 = database;
        this.b_2 = new b(this, database, 3);
    }

    /**
     * Builds a different slot layout per type: 15 puts a new MeliDataLoginTracker in a_3, 16
     * leaves both slots null, 20 sets b_2 to an AtomicInteger at 0 and a_3 to an empty
     * ConcurrentHashMap, and any other value, such as 0, puts a new event object in b_2 with a_3
     * null.
     */
    public l(int type) {
        if (type != 15) {
            if (type != 16) {
                if (type != 20) {
                    this.b_2 = new com.datadog.android.event.c();
                    return;
                }
                this.b_2 = new AtomicInteger(0);
                this.a_3 = new ConcurrentHashMap<>();
                return;
            }
            return;
        }
        this.a_3 = new MeliDataLoginTracker(null, 1, null);
    }

    public l(final ApiDataSource dataSource) {
        this.a_3 = dataSource;
    }

    public l(final com.google.zxing.common.b matrix) {
        this.a_3 = matrix;
    }

    /**
     * The main-looper Handler is handed to the result receiver built in a(), and a_3 holds the
     * manager whose connection d() uses.
     */
    public l(final zzi manager) {
        this.b_2 = new Handler(Looper.getMainLooper());
        this.a_3 = manager;
    }

    public l(String encryptionKey, PVSendCodeViaChannelRequestBody body) {
        this.a_3 = encryptionKey;
        this.b_2 = body;
    }

    /**
     * Reads two size selectors from styled attributes: the first group of indices builds a_3 and
     * the second builds b_2. Each present attribute adds one constraint and all of them are joined
     * with and; for example, with only indices 34 and 35 set, a_3 becomes and(minWidth(value),
     * smallest()). A group with none of its attributes set falls back to biggest().
     */
    public l(TypedArray arr) {
        final ArrayList list = new ArrayList(3);
        if (arr.hasValue(34)) {
            list.add(DispatcherProvider.minWidth(arr.getInteger(34, 0)));
        }
        if (arr.hasValue(31)) {
            list.add(DispatcherProvider.maxWidth(arr.getInteger(31, 0)));
        }
        if (arr.hasValue(33)) {
            list.add(DispatcherProvider.minHeight(arr.getInteger(33, 0)));
        }
        if (arr.hasValue(30)) {
            list.add(DispatcherProvider.maxHeight(arr.getInteger(30, 0)));
        }
        if (arr.hasValue(32)) {
            final int integer = arr.getInteger(32, 0);
            final com.airbnb.lottie.parser.k filter = new com.airbnb.lottie.parser.k(integer, 10);
            list.add(new com.otaliastudios.cameraview.size.e(filter));
        }
        if (arr.hasValue(29)) {
            final int integer2 = arr.getInteger(29, 0);
            final com.airbnb.lottie.parser.k filter2 = new com.airbnb.lottie.parser.k(integer2, 9);
            list.add(new com.otaliastudios.cameraview.size.e(filter2));
        }
        if (arr.hasValue(27)) {
            list.add(DispatcherProvider.aspectRatio(com.otaliastudios.cameraview.size.a.c(arr.getString(27))));
        }
        if (arr.getBoolean(35, false)) {
            list.add(DispatcherProvider.smallest());
        }
        if (arr.getBoolean(28, false)) {
            list.add(DispatcherProvider.biggest());
        }
        this.a_3 = !list.isEmpty()
                ? DispatcherProvider.and((com.otaliastudios.cameraview.size.c[]) list.toArray(new com.otaliastudios.cameraview.size.c[0]))
                : DispatcherProvider.biggest();
        final ArrayList list2 = new ArrayList(3);
        if (arr.hasValue(56)) {
            list2.add(DispatcherProvider.minWidth(arr.getInteger(56, 0)));
        }
        if (arr.hasValue(53)) {
            list2.add(DispatcherProvider.maxWidth(arr.getInteger(53, 0)));
        }
        if (arr.hasValue(55)) {
            list2.add(DispatcherProvider.minHeight(arr.getInteger(55, 0)));
        }
        if (arr.hasValue(52)) {
            list2.add(DispatcherProvider.maxHeight(arr.getInteger(52, 0)));
        }
        if (arr.hasValue(54)) {
            final int integer3 = arr.getInteger(54, 0);
            final com.airbnb.lottie.parser.k filter3 = new com.airbnb.lottie.parser.k(integer3, 10);
            list2.add(new com.otaliastudios.cameraview.size.e(filter3));
        }
        if (arr.hasValue(51)) {
            final int integer4 = arr.getInteger(51, 0);
            final com.airbnb.lottie.parser.k filter4 = new com.airbnb.lottie.parser.k(integer4, 9);
            list2.add(new com.otaliastudios.cameraview.size.e(filter4));
        }
        if (arr.hasValue(49)) {
            list2.add(DispatcherProvider.aspectRatio(com.otaliastudios.cameraview.size.a.c(arr.getString(49))));
        }
        if (arr.getBoolean(57, false)) {
            list2.add(DispatcherProvider.smallest());
        }
        if (arr.getBoolean(50, false)) {
            list2.add(DispatcherProvider.biggest());
        }
        this.b_2 = !list2.isEmpty()
                ? DispatcherProvider.and((com.otaliastudios.cameraview.size.c[]) list2.toArray(new com.otaliastudios.cameraview.size.c[0]))
                : DispatcherProvider.biggest();
    }

    /**
     * Returns an empty EnumSet for the class named by the first type argument of a_3; for
     * EnumSet<Color> it yields EnumSet.noneOf(Color.class). A raw EnumSet class, or a type
     * argument that is a wildcard, type variable or another generic type, gives no Class, so a
     * JsonIOException carrying the type's text is thrown instead.
     */
    @Override
    public final Object G() {
        final Object primary = this.a_3;
        if (primary instanceof ParameterizedType) {
            final Type type = ((ParameterizedType)primary).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class)type);
            }
            final StringBuilder r = unnamed.CameraOptionsHelper.createStringBuilder("Invalid EnumSet type: ");
            r.append(((Type)this.a_3).toString());
            final JsonIOException ex = new JsonIOException(r.toString());
            throw ex;
        }
        else {
            final StringBuilder r2 = unnamed.CameraOptionsHelper.createStringBuilder("Invalid EnumSet type: ");
            r2.append(((Type)this.a_3).toString());
            final JsonIOException ex2 = new JsonIOException(r2.toString());
            throw ex2;
        }
    }

    /**
     * When info.b is true the flow is skipped and an already completed task with a null result
     * comes back. Otherwise the wrapper activity is started with the confirmation intent from
     * info.a, the caller's current system UI visibility flags and a receiver built from the
     * main-thread handler and a fresh completion source; the returned task is still pending at
     * return.
     */
    @Override
    public final Task a(final Activity activity, final com.google.android.play.core.review.a reviewInfo) {
        final com.google.android.play.core.review.c info = (com.google.android.play.core.review.c)reviewInfo;
        if (info.b) {
            return Tasks.forResult(null);
        }
        final Intent intent = new Intent(activity, (Class)PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", info.a);
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        final com.google.android.play.core.review.d receiver = new com.google.android.play.core.review.d((Handler)this.b_2, taskCompletionSource);
        intent.putExtra("result_receiver", receiver);
        activity.startActivity(intent);
        return taskCompletionSource.getTask();
    }

    /**
     * Prefers the support fragment in a_3 and falls back to the platform fragment in b_2; the
     * result is null while the chosen fragment is not attached to an activity.
     */
    public final Activity p() {
        final Object primary = this.a_3;
        Activity activity;
        if (primary != null) {
            activity = ((Fragment)primary).getActivity();
        }
        else {
            activity = ((android.app.Fragment)this.b_2).getActivity();
        }
        return activity;
    }

    /**
     * Without a connection in the manager it logs at error level, when that level is enabled, and
     * fails at once with ReviewException(-1). Otherwise it registers a new completion source with
     * the connection, bumps the connection's counter, posts the work and returns the source's
     * still pending task.
     */
    @Override
    public final Task d() {
        final zzi primary = (zzi)this.a_3;
        final com.google.android.play.core.review.internal.f logger = zzi.c;
        logger.c("requestInAppReview (%s)", primary.b);
        if (primary.a == null) {
            final Object[] array2 = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                com.google.android.play.core.review.internal.f.d(logger.a_3, "Play Store app is either not installed or not the official version", array2);
            }
            return Tasks.forException((Exception)new ReviewException(-1));
        }
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        final com.google.android.play.core.review.internal.l connection = primary.a;
        final com.google.android.play.core.review.internal.i request = new com.google.android.play.core.review.internal.i(primary, taskCompletionSource, taskCompletionSource, 2);
        // Under the connection's lock the source joins e, and listener h, built from the
        // connection and the source, runs once the task completes.
        synchronized (connection.f) {
            connection.e.add(taskCompletionSource);
            taskCompletionSource.getTask().addOnCompleteListener(new com.google.android.play.core.review.internal.h(connection, taskCompletionSource));
        }
        synchronized (connection.f) {
            // getAndIncrement counts every call, but only the old value decides the debug log: the
            // first call sees 0 and logs nothing, later ones log that a connection exists.
            if (connection.k.getAndIncrement() > 0) {
                final com.google.android.play.core.review.internal.f b2 = connection.b;
                final Object[] array3 = new Object[0];
                if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                    com.google.android.play.core.review.internal.f.d(b2.a_3, "Already connected to the service.", array3);
                }
            }
        }
        // The request i built above is wrapped in a second i with the connection and posted
        // through connection.a(), so it runs there rather than on the caller's thread.
        final com.google.android.play.core.review.internal.i runnable = new com.google.android.play.core.review.internal.i(connection, taskCompletionSource, request, 0);
        connection.a().post((Runnable)runnable);
        return taskCompletionSource.getTask();
    }

    /**
     * Each direction's run length from t is divided by 7, and two valid runs are averaged by
     * dividing their sum by 14; runs of 35 and 37 pixels give 72 / 14 ≈ 5.14. If one direction is
     * NaN only the other is used, and if both are NaN the result is NaN.
     */
    public final float f(final com.google.zxing.i from, final com.google.zxing.i to) {
        final float blackWhiteBlackRunBothWays = this.t((int)from.a, (int)from.b, (int)to.a, (int)to.b);
        final float blackWhiteBlackRunBothWays2 = this.t((int)to.a, (int)to.b, (int)from.a, (int)from.b);
        if (Float.isNaN(blackWhiteBlackRunBothWays)) {
            return blackWhiteBlackRunBothWays2 / 7.0f;
        }
        if (Float.isNaN(blackWhiteBlackRunBothWays2)) {
            return blackWhiteBlackRunBothWays / 7.0f;
        }
        return (blackWhiteBlackRunBothWays + blackWhiteBlackRunBothWays2) / 14.0f;
    }

    /**
     * j pairs the caller's executor with its callback, and o.a from b_2 goes in as the session's
     * handler; returns the sequence id from captureBurst and lets CameraAccessException propagate.
     */
    public int g(final List<CaptureRequest> list, final Executor executor, final CameraCaptureSession.CaptureCallback cameraCaptureSession$CaptureCallback) throws CameraAccessException {
        final androidx.camera.camera2.internal.compat.j callbackWrapper = new androidx.camera.camera2.internal.compat.j(executor, cameraCaptureSession$CaptureCallback);
        final androidx.camera.camera2.internal.compat.o o = (androidx.camera.camera2.internal.compat.o)this.b_2;
        return ((CameraCaptureSession)this.a_3).captureBurst((List)list, callbackWrapper, o.a);
    }

    /**
     * Builds a new Bundle on each call with object_id and object_type copied from fields a and b
     * of the d0 in a_3.
     */
    @Override
    public final Bundle getParameters() {
        final Object primary = this.a_3;
        final int flag = f0.f;
        final Bundle bundle = new Bundle();
        bundle.putString("object_id", ((d0)primary).a);
        bundle.putString("object_type", ((d0)primary).b);
        return bundle;
    }

    /**
     * Logs a readable reason to the LoginTracker in a_3: an ApiException is reduced to the name of
     * its status code, any other exception to its toString() text.
     */
    public final void h(final Exception ex) {
        if (ex instanceof ApiException) {
            final int statusCode = ((ApiException)ex).getStatusCode();
            final String statusCodeString = CommonStatusCodes.getStatusCodeString(statusCode);
            final LoginTracker loginTracker = (LoginTracker)this.a_3;
            loginTracker.logMessage(statusCodeString);
        }
        else {
            final String string = ex.toString();
            final LoginTracker loginTracker2 = (LoginTracker)this.a_3;
            loginTracker2.logMessage(string);
        }
    }

    /**
     * Runs M() on the t0 in b_2 before failing the h in a_3 with the throwable, so M() runs on
     * both outcomes; onSuccess calls only M() and leaves a_3 untouched.
     */
    @Override
    public final void k(final Throwable t) {
        ((t0)this.b_2).M();
        ((androidx.concurrent.futures.h)this.a_3).d(t);
    }

    /**
     * Looks for a pattern whose rows read unset, set, unset runs inside a window around the given
     * center. The window reaches allowance = (int)(allowanceFactor * moduleSize) pixels each way,
     * clamped to the object's bounds: moduleSize 4 and allowanceFactor 4 give allowance 16, so
     * centerX 10 gives left 0 and width min(a - 1, 26). A window narrower or shorter than three
     * modules, 12 pixels here, throws NotFoundException before any scan.
     */
    public final com.google.zxing.qrcode.detector.a n(final float moduleSize, final int centerX, final int centerY, final float allowanceFactor) throws NotFoundException {
        final int allowance = (int)(allowanceFactor * moduleSize);
        final int left = Math.max(0, centerX - allowance);
        final int areaWidth = Math.min(((com.google.zxing.common.b)this.a_3).a - 1, centerX + allowance) - left;
        final float minimumSize = 3.0f * moduleSize;
        if (areaWidth < minimumSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        final int top = Math.max(0, centerY - allowance);
        final int areaHeight = Math.min(((com.google.zxing.common.b)this.a_3).b - 1, centerY + allowance) - top;
        if (areaHeight < minimumSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The loop reads the window back from finder's fields c, d, e and f as left, top, width
        // and height.
        final com.google.zxing.qrcode.detector.b finder = new com.google.zxing.qrcode.detector.b((com.google.zxing.common.b)this.a_3, left, top, areaWidth, areaHeight, moduleSize, (com.google.zxing.j)this.b_2);
        final int startX = finder.c;
        final int height = finder.f;
        final int maxX = finder.e + startX;
        final int startY = finder.d;
        final int middleY = height / 2 + startY;
        final int[] array = new int[3];
        for (int i = 0; i < height; ++i) {
            // rows are scanned alternately below and above the middle row
            int offset;
            // Offsets run 0, -1, 1, -2, 2 and so on, so the middle row is tried first and each
            // later pair lies one step further out.
            if ((i & 0x1) == 0x0) {
                offset = (i + 1) / 2;
            }
            else {
                final int next = i + 1;
                offset = -(next / 2);
            }
            final int y = middleY + (offset);
            // array holds the three run lengths of the current candidate, unset, set, unset, and
            // restarts at zero on each row.
            array[0] = (array[1] = (array[2] = 0));
            int firstX;
            // Leading unset pixels are skipped, since a run cut by the window edge has no reliable
            // length.
            for (firstX = startX; firstX < maxX && !finder.a.b(firstX, y); ++firstX) {}
            int state = 0;
            int x = firstX;
            while (x < maxX) {
                if (finder.a.b(x, y)) {
                    // state indexes the run being counted; a set pixel in state 1 lengthens the
                    // set run.
                    if (state == 1) {
                        ++array[1];
                    }
                    else if (state == 2) {
                        // A set pixel in state 2 closes a full triple, and when a returns true for
                        // it, b tries to confirm a pattern at this row and column. Either way the
                        // last unset run becomes the first and counting resumes in state 1 with
                        // this pixel, so counts [3, 4, 2] turn into [2, 1, 0].
                        if (finder.a(array)) {
                            final com.google.zxing.qrcode.detector.a found = finder.b(array, y, x);
                            if (found != null) {
                                return found;
                            }
                        }
                        array[0] = array[2];
                        array[1] = 1;
                        array[2] = 0;
                        state = 1;
                    }
                    else {
                        // Reached only from state 0, so the first set pixel moves to state 1 and
                        // counts 1 there.
                        array[++state] += 1;
                    }
                }
                else {
                    // An unset pixel ends a set run by moving from state 1 to 2; in states 0 and 2
                    // it just lengthens the current unset run.
                    if (state == 1) {
                        ++state;
                    }
                    ++array[state];
                }
                ++x;
            }
            // A triple ending at the window's right edge is checked too, with maxX as its end
            // column.
            if (finder.a(array)) {
                final com.google.zxing.qrcode.detector.a found2 = finder.b(array, y, maxX);
                if (found2 != null) {
                    return found2;
                }
            }
        }
        // With no confirmed match in any row, the first entry of finder's list b is returned; an
        // empty list ends in NotFoundException.
        if (!finder.b.isEmpty()) {
            return (com.google.zxing.qrcode.detector.a)finder.b.get(0);
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Closing the search dialog applies the validations from the view model's secondary model,
     * then takes focus off the search widget.
     */
    @Override
    public final void onDismiss() {
        final ChallengeFragment fragment = (SearchableFragment)this.b_2;
        int defaultType = SearchableFragment.DEFAULT_TYPE;
        final BaseChallengeViewModel viewModel = (SearchableViewModel)fragment.viewModel;
        viewModel.applyValidations(((SearchableChallengeModel)viewModel.secondary).validations);
        ((SearchWidget)this.a_3).clearFocus();
    }

    @Override
    public final void onSuccess(final Object result) {
        ((t0)this.b_2).M();
    }

    /**
     * Posts the outcome to the handler in b_2 instead of calling back directly: code 0 posts a
     * runnable carrying the typeface, any other code posts one carrying that code, both with the
     * f0 from a_3.
     */
    public final void q(final androidx.core.provider.e result) {
        final int resultCode = result.b;
        if (resultCode == 0) {
            final Typeface typeface = result.a;
            final androidx.appcompat.app.f0 primary = (androidx.appcompat.app.f0)this.a_3;
            ((Handler)this.b_2).post(new android.support.v4.media.f(this, primary, typeface, 1));
        }
        else {
            final androidx.appcompat.app.f0 primary = (androidx.appcompat.app.f0)this.a_3;
            ((Handler)this.b_2).post(new android.support.v4.os.d(this, primary, resultCode, 5));
        }
    }

    public int r(final CaptureRequest captureRequest, final Executor executor, final CameraCaptureSession.CaptureCallback cameraCaptureSession$CaptureCallback) throws CameraAccessException {
        final androidx.camera.camera2.internal.compat.j callbackWrapper = new androidx.camera.camera2.internal.compat.j(executor, cameraCaptureSession$CaptureCallback);
        final androidx.camera.camera2.internal.compat.o o = (androidx.camera.camera2.internal.compat.o)this.b_2;
        return ((CameraCaptureSession)this.a_3).setRepeatingRequest(captureRequest, callbackWrapper, o.a);
    }

    /**
     * Uses the same fragment choice as p(), so the result is delivered to whichever fragment was
     * wrapped.
     */
    public final void u(final Intent intent, final int requestCode) {
        final Object primary = this.a_3;
        if (primary != null) {
            ((Fragment)primary).startActivityForResult(intent, requestCode);
        }
        else {
            ((android.app.Fragment)this.b_2).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Walks from one point towards another with an integer line algorithm: the walk starts in a
     * set run, crosses an unset run and a second set run, and stops at the first unset pixel after
     * that. It returns h.l of that stop point and the start, h.l of one step past the end point if
     * the line ends inside the second set run, or NaN if that run is never reached.
     */
    public final float s(final int fromX, final int fromY, final int toX, final int toY) {
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // for steep lines the walk runs along y, so the coordinates are swapped
        int startX;
        int startY;
        int endX;
        int endY;
        if (steep) {
            startX = fromY;
            startY = fromX;
            endX = toY;
            endY = toX;
        }
        else {
            startX = fromX;
            startY = fromY;
            endX = toX;
            endY = toY;
        }
        final int dx = Math.abs(endX - startX);
        final int dy = Math.abs(endY - startY);
        // Starting the error at -dx / 2 steps y near the middle of each run: (0,0) to (10,4) gives
        // dx 10, dy 4, error -5, then -1 at x 0 and 3 at x 1, so y becomes 1 and error -7.
        int error = -dx / 2;
        int yStep = -1;
        int xStep;
        if (startX < endX) {
            xStep = 1;
        }
        else {
            xStep = -1;
        }
        if (startY < endY) {
            yStep = 1;
        }
        // xLimit is one step past endX, so the end point itself is visited.
        final int xLimit = endX + xStep;
        int y = startY;
        int state = 0;
        for (int x = startX; x != xLimit; x += xStep) {
            // The walk coordinates are swapped back before the lookup, so steep lines read the
            // right pixel.
            final int realX = steep ? y : x;
            final int realY = steep ? x : y;
            // state 1 waits for a set module, states 0 and 2 for an unset one
            if ((state == 1) == ((com.google.zxing.common.b)this.a_3).b(realX, realY)) {
                if (state == 2) {
                    return androidx.camera.core.impl.utils.executor.h.l(x, y, startX, startY);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Stops once y already equals endY and would step past it.
                if (y == endY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // Ending inside the second set run counts it up to one step past the end point.
        if (state == 2) {
            return androidx.camera.core.impl.utils.executor.h.l(xLimit, endY, startX, startY);
        }
        return Float.NaN;
    }

    /**
     * Adds the run towards the target to the run in the mirrored direction, whose end is from -
     * (to - from), pulled back along the line when it leaves the bounds. From (10, 50) towards
     * (40, 50) the mirror is x -20, so firstScale = 10 / 30 and the mirrored end becomes (0, 50).
     * One is subtracted because both walks count the start pixel, and a NaN from either walk makes
     * the sum NaN.
     */
    public final float t(final int fromX, final int fromY, final int toX, final int toY) {
        final float blackWhiteBlackRunLength = this.s(fromX, fromY, toX, toY);
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float firstScale;
        if (otherToX < 0) {
            firstScale = (float)fromX / (fromX - otherToX);
            otherToX = 0;
        }
        else if (otherToX >= ((com.google.zxing.common.b)this.a_3).a) {
            firstScale = (float)(((com.google.zxing.common.b)this.a_3).a - 1 - fromX) / (otherToX - fromX);
            otherToX = ((com.google.zxing.common.b)this.a_3).a - 1;
        }
        else {
            firstScale = 1.0f;
        }
        final float fromYValue = fromY;
        final int mirroredY = (int)(fromYValue - (toY - fromY) * firstScale);
        float secondScale;
        // Below zero, otherToY keeps its initial 0 and secondScale shortens the x offset to match;
        // past the other edge it is clamped to b - 1.
        if (mirroredY < 0) {
            secondScale = fromYValue / (fromY - mirroredY);
        }
        else if (mirroredY >= ((com.google.zxing.common.b)this.a_3).b) {
            secondScale = (float)(((com.google.zxing.common.b)this.a_3).b - 1 - fromY) / (mirroredY - fromY);
            otherToY = ((com.google.zxing.common.b)this.a_3).b - 1;
        }
        else {
            otherToY = mirroredY;
            secondScale = 1.0f;
        }
        return this.s(fromX, fromY, (int)((otherToX - fromX) * secondScale + fromX), otherToY) + blackWhiteBlackRunLength - 1.0f;
    }

    @Override
    public final void onAutocompleteSelected(final AutocompleteData autocompleteData) {
    }

    /**
     * Cancelling the dialog cancels the r object held in a_3.
     */
    @Override
    public final void onCancel() {
        ((androidx.transition.r)this.a_3).cancel();
    }

    @Override
    public final void onClearSearch() {
    }

    /**
     * A new empty Bundle on each call, so callers can fill it without affecting one another.
     */
    @Override
    public final Bundle b() {
        return new Bundle();
    }

    /**
     * Starts the fetch of the ResourceStreamer in a_3, reporting through the CallbackDispatcher in
     * b_2; the pipeline argument is not read.
     */
    @Override
    public final void apply2(final Pipeline pipeline) {
        ((ResourceStreamer)this.a_3).fetch((CallbackDispatcher)this.b_2);
    }

    @Override
    public final void onDialogShown(final TrackingEvent2 event) {
    }

    /**
     * Only takes focus off the search widget, the same last step as onDismiss.
     */
    @Override
    public final void onOpenTracking(final TrackingEvent2 event) {
        ((SearchWidget)this.a_3).clearFocus();
    }

    @Override
    public final void onPlaceSelected(final PlaceDetail placeDetail) {
    }
}
