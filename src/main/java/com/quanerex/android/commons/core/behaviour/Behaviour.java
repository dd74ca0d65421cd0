/*
 * Base class for pluggable lifecycle hooks: a host activity or fragment forwards its lifecycle,
 * menu, result and permission events here. Almost every callback is a no-op, and subclasses
 * override only what they need. The host is held only through weak references, so a behaviour
 * never keeps it alive. attach must run before getContext or getActivity can return anything other
 * than null. Equality and hashing depend only on the concrete subclass, so two instances of the
 * same subclass count as the same behaviour.
 */
package com.quanerex.android.commons.core.behaviour;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public abstract class Behaviour implements Parcelable, ComponentsCallback {
    /**
     * Weak so that a retained behaviour does not leak a destroyed activity or fragment; either
     * reference may later read as null.
     */
    private WeakReference<AppCompatActivity> weakActivity;
    private WeakReference<Fragment> weakFragment;

    public Behaviour() {
    }

    /**
     * Fires onContextAttached at once, because an activity is always its own context.
     */
    public final void attach(final AppCompatActivity activity) {
        weakActivity = new WeakReference<>(activity);
        onContextAttached(activity);
    }

    /**
     * Returns null if nothing is attached, if the host has been reclaimed, or if the fragment's
     * context is not an AppCompatActivity.
     */
    public final AppCompatActivity getActivity() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        return null;
    }

    /**
     * The activity reference is checked first; if it is unset or reclaimed, the fragment's current
     * context is used instead, which may itself be null.
     */
    public final Context getContext() {
        if (weakActivity != null) {
            AppCompatActivity activity = weakActivity.get();
            if (activity != null) {
                return activity;
            }
        }
        if (weakFragment != null) {
            Fragment fragment = weakFragment.get();
            if (fragment != null) {
                return fragment.getContext();
            }
        }
        return null;
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing, so any state a subclass holds
     * is lost across parcelling.
     */
    public Behaviour(Parcel parcel) {
    }

    public final void attach(final Fragment fragment) {
        weakFragment = new WeakReference<>(fragment);
        // A fragment that has no context yet gets no onContextAttached call from this method.
        if (fragment.getContext() != null) {
            onContextAttached(fragment.getContext());
        }
    }

    @Override
    public Context attachBaseContext(final Context context) {
        // Default passes the context through unchanged.
        return context;
    }

    @Override
    public void onAttach(final Context context) {
        // no-op
    }

    public void onContextAttached(final Context context) {
        // no-op
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        // no-op
    }

    public void onCreate(final Bundle savedInstanceState) {
        // no-op
    }

    public void onPostCreate(final Bundle savedInstanceState) {
        // no-op
    }

    public void onStart() {
        // no-op
    }

    public void onRestart() {
        // no-op
    }

    public void onResume() {
        // no-op
    }

    public void onPause() {
        // no-op
    }

    public void onSaveInstanceState(final Bundle outState) {
        // no-op
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // no-op
    }

    public void onStop() {
        // no-op
    }

    public void onDestroy() {
        // no-op
    }

    public void onDetach() {
        // no-op
    }

    public boolean onPrepareOptionsMenu(final Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        return false;
    }

    public boolean onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        // no-op
    }

    @Override
    public final boolean equals(final Object value) {
        // Compares runtime classes only, so state is ignored; this agrees with hashCode, which
        // hashes the class name.
        return value != null && value.getClass().equals(getClass());
    }

    @Override
    public final int hashCode() {
        return getClass().getName().hashCode();
    }

    public <Component> Component getComponent(final Class<Component> component) {
        // Default null means this behaviour offers no component of any type.
        return null;
    }

    public final Fragment getFragment() {
        return weakFragment == null ? null : weakFragment.get();
    }

    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent intent) {
        // no-op
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public View setContentView(View layoutResID, ViewGroup.LayoutParams params) {
        // Default returns the given view untouched and ignores params.
        return layoutResID;
    }

    public void onNewIntent(Intent intent) {
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    }
}
