/*
 * Times how long screens take to load as OpenTelemetry spans named ViewLoad, each tagged with the
 * screen's simple class name. A span starts when an activity or fragment is created and ends when
 * a screen is resumed or stopped. Only one span is held at a time, so starting a new one ends the
 * previous one. It is registered for activity callbacks and also registers itself for the fragment
 * callbacks of each AppCompatActivity it sees created.
 */
package com.quanerex.android.opentelemetry.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.Tracer;

public final class ScreenLoadTracker extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Tracer tracer;

    /**
     * The one open span, null until the first screen is created. After it ends it is kept rather
     * than cleared.
     */
    public Span span;

    public ScreenLoadTracker() {
        final Tracer tracer =
                GlobalOpenTelemetry.getTracer("com.quanerex.android.opentelemetry");
        LandingUtils.checkNotNullValue(tracer, "getTracer(name)");
        this.tracer = tracer;
        this.span = null;
    }

    /**
     * Ends only a recording span, and an ended span no longer records, so repeated calls do
     * nothing.
     */
    public final void endSpan() {
        final Span span = this.span;
        if (span != null && span.isRecording()) {
            span.end();
        }
    }

    public final void startSpan(final String str) {
        // Ends and replaces the held span. The argument is the simple class name of the screen.
        this.endSpan();
        this.span = this.tracer.spanBuilder("ViewLoad").setAttribute("screen.name", str).startSpan();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        this.startSpan(activity.getClass().getSimpleName());
        // The cast throws ClassCastException for other activity types, and the catch ignores it.
        // The argument true also covers child fragments nested inside this activity's fragments.
        try {
            ((AppCompatActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        } catch (final Exception e) {
            // Fragments are only tracked for AppCompatActivity screens
        }
    }

    @Override // androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
    public final void onFragmentCreated(final FragmentManager fragmentManager, final Fragment fragment, final Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        LandingUtils.checkParameterNotNull(fragment, "fragment");
        // For example, activity A created starts span A, and its fragment F created ends A and
        // starts F. F resumed ends F, and A resumed then finds F not recording and does nothing.
        // So an activity span covers only the time until its first fragment is created.
        this.startSpan(fragment.getClass().getSimpleName());
    }

    @Override // androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
    public final void onFragmentResumed(final FragmentManager fragmentManager, final Fragment fragment) {
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        LandingUtils.checkParameterNotNull(fragment, "fragment");
        this.endSpan();
    }

    @Override // androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
    public final void onFragmentStopped(final FragmentManager fragmentManager, final Fragment fragment) {
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        LandingUtils.checkParameterNotNull(fragment, "fragment");
        this.endSpan();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(final Activity activity) {
        // Destroy, pause, start and save-state only check their arguments and leave the span
        // alone.
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(final Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(final Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        this.endSpan();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(outState, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(final Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(final Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        // Ends whatever span is held at that moment, whichever screen started it.
        this.endSpan();
    }
}
