/*
 * Groups an Android context with an analytics provider and gives each instance its own map, which
 * is empty when constructed.
 */
package com.google.firebase.abt.component;

import android.content.Context;

import java.util.HashMap;

public final class a {
    public final HashMap a = new HashMap();
    public final Context b;
    public final com.google.firebase.inject.Provider c;

    public a(Context context, com.google.firebase.inject.Provider analyticsProvider) {
        this.b = context;
        this.c = analyticsProvider;
    }
}
