/*
 * Base activity that builds a BehaviourManager in attachBaseContext, the earliest callback, adds
 * the collaborators shield and user blocker behaviours, then lets subclasses add more. The manager
 * may wrap the base context, and nearly every lifecycle callback is forwarded to it or to each
 * behaviour. Back presses and menu callbacks combine the behaviours' answers to decide whether
 * default handling runs. Every setContentView overload goes through applyContentView, so
 * behaviours can wrap the screen's view. getComponent looks up components through the manager to
 * serve ComponentProvider.
 */
package com.quanerex.android.commons.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.BehaviourManager;
import com.quanerex.android.user_blocker.behaviours.UserBlockerBehaviour;

import java.util.Collection;
import java.util.List;

public abstract class BehaviourActivity extends AppCompatActivity implements ComponentProvider {
    private BehaviourManager behaviourManager;

    @Override
    public void attachBaseContext(Context base) {
        // The guard keeps behaviours from being added twice if the context is attached again.
        if (behaviourManager == null) {
            behaviourManager = new BehaviourManager();
            // Every screen carries the collaborators shield; a screen tunes it in onBehavioursCreated.
            behaviourManager.add(new CollaboratorsShieldBehaviour());
            behaviourManager.add(new UserBlockerBehaviour());
            // Subclass behaviours go after the two built-in ones.
            onBehavioursCreated(behaviourManager);
            behaviourManager.attachOwner(this);
        }
        // The manager may return a different context, and that one is handed to the framework.
        base = behaviourManager.attachBaseContext(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Behaviours see the result before the framework does.
        behaviourManager.dispatchActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean isBackTreated = false;
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            // The non-short-circuit |= gives every behaviour the event. Example: results false
            // then true leave isBackTreated true, so default back handling is skipped.
            isBackTreated |= behaviour.onBackPressed();
        }
        if (!isBackTreated) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        behaviourManager.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        behaviourManager.dispatchCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If the behaviours return false, super is skipped and false is returned, so the menu is
        // not shown.
        return behaviourManager.dispatchCreateOptionsMenu(menu, getMenuInflater()) && super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        behaviourManager.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            behaviour.onNewIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean canceled = false;

        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            // Every behaviour sees the item; if any returns true, the method returns true without
            // calling super.
            canceled |= behaviour.onOptionsItemSelected(item);
        }

        return canceled || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        behaviourManager.dispatchPause();
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            behaviour.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Starts true, so with no behaviours the framework decides. Any behaviour returning false
        // makes the method return false without calling super.
        boolean canceled = true;

        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            canceled &= behaviour.onPrepareOptionsMenu(menu);
        }

        return canceled && super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Deprecated
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        behaviourManager.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            behaviour.onRestart();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            behaviour.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        behaviourManager.dispatchResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        behaviourManager.dispatchSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        behaviourManager.dispatchStart();
    }

    @Override
    public void onStop() {
        behaviourManager.dispatchStop();
        super.onStop();
    }

    public void onBehavioursCreated(BehaviourCollection behaviours) {}

    /**
     * Retrieves a Component.
     */
    public final <Component> Component getComponent(Class<Component> key) {
        // Unchecked cast: the caller must ask for the type the manager actually stores under key.
        return (Component) behaviourManager.findComponent(key);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against the content frame with attachToRoot false gives the view layout params
        // for that parent without adding it.
        ViewGroup target = findViewById(android.R.id.content);
        View content = LayoutInflater.from(this).inflate(layoutResID, target, false);
        applyContentView(content, content.getLayoutParams());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Both branches give the behaviours the same dispatch before super launches the intent.
        int flag = android.content.pm.PackageManager.MATCH_DEFAULT_ONLY;

        List matchingActivities = getPackageManager().queryIntentActivities(intent, flag);
        if (!matchingActivities.isEmpty()) {
            behaviourManager.dispatchStartActivityForResult(intent, requestCode, options);
        } else {
            behaviourManager.dispatchStartActivityForResult(intent, requestCode, options);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void setContentView(View view) {
        applyContentView(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        applyContentView(view, params);
    }

    public final void applyContentView(View content, ViewGroup.LayoutParams params) {
        for (Behaviour behaviour : behaviourManager.behaviours.values()) {
            // Chained: each behaviour receives the previous one's result and may return a
            // replacement, so later behaviours wrap earlier ones.
            content = behaviour.setContentView(content, params);
        }

        // Params the final view carries take precedence over those passed in.
        params = content.getLayoutParams() == null ? params : content.getLayoutParams();

        // With no params at all, the framework's single-argument overload is used.
        if (params == null) {
            super.setContentView(content);
        } else {
            super.setContentView(content, params);
        }
    }

    public final BehaviourCollection getBehaviourCollection() {
        // Null before attachBaseContext; behaviours added through the wrapper are attached to this
        // activity.
        return behaviourManager == null ? null : new BehaviourCollectionWrapper(behaviourManager, this);
    }
}
