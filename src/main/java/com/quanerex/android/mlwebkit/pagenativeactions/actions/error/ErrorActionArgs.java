/*
 * Presents the title, subtitle, retryConfig and id entries of an action's argument map as typed
 * String getters. The constructor builds each delegate once, and each getter asks its delegate for
 * the value, passing the matching descriptor from the static array. retryConfig alone is read
 * through withDefault with "DEFAULT"; the other three use a plain ArgumentDelegate.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.error;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ErrorActionArgs {

    public static final KProperty[] propertyDescriptors;
    public final MapValueDelegate retryConfig$delegate;
    public final ArgumentDelegate subtitle$delegate;
    public final ArgumentDelegate id$delegate;
    public final ArgumentDelegate title$delegate;

    static {
        // Descriptor order here (title, subtitle, retryConfig, id) fixes the indices 0 to 3 that
        // the getters use; reordering entries without updating the getters hands each delegate
        // another property's descriptor.
        propertyDescriptors = new KProperty[]{com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "title", "getTitle()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "subtitle", "getSubtitle()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "retryConfig", "getRetryConfig()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "id", "getId()Ljava/lang/String;", 0)};
    }

    public ErrorActionArgs(ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        this.title$delegate = new ArgumentDelegate(args, "title");
        this.subtitle$delegate = new ArgumentDelegate(args, "subtitle");
        // withDefault takes the fallback value first and the key second.
        this.retryConfig$delegate = args.withDefault("DEFAULT", "retryConfig");
        this.id$delegate = new ArgumentDelegate(args, "id");
    }

    public final String getTitle() {
        return title$delegate.getValue(this, propertyDescriptors[0]);
    }

    public final String getSubtitle() {
        return subtitle$delegate.getValue(this, propertyDescriptors[1]);
    }

    public final String getRetryConfig() {
        return retryConfig$delegate.getValue(this, propertyDescriptors[2]);
    }

    public final String getId() {
        return id$delegate.getValue(this, propertyDescriptors[3]);
    }
}
