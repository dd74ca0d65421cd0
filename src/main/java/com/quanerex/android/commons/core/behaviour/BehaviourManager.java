/*
 * Keeps behaviours in a LinkedHashMap keyed by each one's exact runtime class, so insertion order
 * is dispatch order and a second instance of the same class is refused. Once attachOwner has set
 * an activity or fragment, add attaches every later behaviour to it right away. The dispatch loops
 * walk the live map, so a behaviour must not add or remove behaviours from inside a lifecycle
 * callback, because LinkedHashMap's iterator would then throw ConcurrentModificationException.
 */
package com.quanerex.android.commons.core.behaviour;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The behaviours of one activity or fragment, one per class, in the order they were added. The
 * host hands each lifecycle call to dispatchX, which passes it to every behaviour.
 */
public final class BehaviourManager implements BehaviourCollection {
    /**
     * Public, so entries put here directly skip the attach step that add performs.
     */
    public final Map<Class<?>, Behaviour> behaviours = new LinkedHashMap<>();
    private AppCompatActivity ownerActivity;
    private Fragment ownerFragment;

    /**
     * Attaches the behaviours added so far, and those added later, to the activity.
     */
    public void attachOwner(AppCompatActivity activity) {
        // Set before the loop so that a behaviour adding another from its attach call gets the new
        // one attached by add; iterating a copy keeps that map change from breaking this loop.
        ownerActivity = activity;
        for (Behaviour behaviour : new ArrayList<>(behaviours.values())) {
            behaviour.attach(activity);
        }
    }

    /**
     * Attaches the behaviours added so far, and those added later, to the fragment.
     */
    public void attachOwner(Fragment fragment) {
        // Same ordering as the activity overload: owner first, then a copy of the values.
        ownerFragment = fragment;
        for (Behaviour behaviour : new ArrayList<>(behaviours.values())) {
            behaviour.attach(fragment);
        }
    }

    @Override
    public Behaviour findBehaviour(Class<?> behaviour) {
        // Exact-class lookup: passing a superclass or interface returns null even when a subclass
        // instance is held.
        return behaviours.get(behaviour);
    }

    /**
     * Adds the behaviour unless one of its class is there already.
     */
    @Override
    public boolean add(Behaviour behaviour) {
        if (behaviours.containsKey(behaviour.getClass())) {
            return false;
        }
        behaviours.put(behaviour.getClass(), behaviour);
        // The activity wins if both owners were set; with neither set, attaching waits for
        // attachOwner.
        if (ownerActivity != null) {
            behaviour.attach(ownerActivity);
        } else if (ownerFragment != null) {
            behaviour.attach(ownerFragment);
        }
        return true;
    }

    public boolean addBehaviour(Behaviour behaviour) {
        return add(behaviour);
    }

    @Override
    public boolean remove(Behaviour behaviour) {
        // Removes whatever is stored under the argument's class, even a different instance of that
        // class; the removed behaviour is not detached from its owner here.
        return behaviours.remove(behaviour.getClass()) != null;
    }

    @Override
    public Iterator<Behaviour> iterator() {
        return behaviours.values().iterator();
    }

    /**
     * Each behaviour may wrap the context handed on by the one before.
     */
    public Context attachBaseContext(Context base) {
        // Chains the wrappers in insertion order: with A then B the result is
        // B.attachBaseContext(A.attachBaseContext(base)), and an empty manager returns base
        // unchanged.
        Context context = base;
        for (Behaviour behaviour : behaviours.values()) {
            context = behaviour.attachBaseContext(context);
        }
        return context;
    }

    public void onAttach(Context context) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onAttach(context);
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchCreate(Bundle savedInstanceState) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onCreate(savedInstanceState);
        }
    }

    /**
     * True unless a behaviour refuses the menu; every behaviour is asked.
     */
    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Non-short-circuit &= keeps asking after a refusal: answers true, false, true give false,
        // and no behaviours at all give true.
        boolean show = true;
        for (Behaviour behaviour : behaviours.values()) {
            show &= behaviour.onCreateOptionsMenu(menu, inflater);
        }
        return show;
    }

    public void dispatchStart() {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onStart();
        }
    }

    public void dispatchResume() {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onResume();
        }
    }

    public void dispatchPause() {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onPause();
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onSaveInstanceState(outState);
        }
    }

    public void dispatchStop() {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onStop();
        }
    }

    public void dispatchDestroy() {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onDestroy();
        }
    }

    public void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only notifies each behaviour; starting the activity is left to the caller.
     */
    public void dispatchStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        for (Behaviour behaviour : behaviours.values()) {
            behaviour.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * The first component that a behaviour offers for the key, or null.
     */
    public Object findComponent(Class<?> key) {
        // Insertion order decides: when two behaviours offer the same key, the one added first
        // wins, and a null offer counts as none.
        for (Behaviour behaviour : behaviours.values()) {
            Object component = behaviour.getComponent(key);
            if (component != null) {
                return component;
            }
        }
        return null;
    }
}
