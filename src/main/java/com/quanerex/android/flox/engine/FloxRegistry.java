/*
 * Process-wide map from Flox id to Flox instance, reached through a lazily created singleton.
 * FloxBuilder.build adds instances, the modals look them up, and restoreFlox refills the map from
 * a saved Bundle.
 */
package com.quanerex.android.flox.engine;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public final class FloxRegistry {

    public static final Object lock = new Object();

    public static FloxRegistry instance;

    public final HashMap<String, Flox> floxes = new HashMap<>();

    public static FloxRegistry getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new FloxRegistry();
            }
        }
        return instance;
    }

    public Flox restoreFlox(Bundle saveInstanceState, String id) {
        // A key mapped to null counts as absent, so the Flox is then read from the bundle under
        // the same id and registered if found. The result may still be null, and the bundle must
        // be non-null on this path.
        if (floxes.containsKey(id) && floxes.get(id) != null) {
            return floxes.get(id);
        } else {
            Flox savedFlox = (Flox) saveInstanceState.getSerializable(id);
            if (savedFlox != null) {
                floxes.put(id, savedFlox);
            } else {
                final String error = "Recovering null Flox instance from bundle: " +
                        saveInstanceState + "and Flox id:" + id;
                com.google.maps.android.clustering.c.p(error);
            }
            return savedFlox;
        }
    }

    public static Flox getFlox(String id) {
        return getInstance().floxes.get(id);
    }

    public static Flox getFloxForContext(String floxId, Context context) {
        final Flox flox = getFlox(floxId);

        if (context instanceof AppCompatActivity) {
            final Lifecycle.State state = ((AppCompatActivity) context).getLifecycle().getCurrentState();
            // The Flox's context is switched only when the context is an AppCompatActivity,
            // differs from the current one and is at least STARTED. An activity still in CREATED
            // leaves it unchanged.
            if (flox != null && flox.getCurrentContext() != context) {
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    flox.setCurrentContext(context);
                }
            }
        }
        return flox;
    }
}
