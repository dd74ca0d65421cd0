package com.quanerex.android.mlwebkit.pagenativeactions.actions.error;

import androidx.work.impl.model.c;
import androidx.work.impl.model.v;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Reads the error action arguments lazily from a ReadOnlyMap through delegates, one field per
 * property.
 */
public final class ErrorActionArgs {

    public static final KProperty[] propertyDescriptors;
    public final v retryConfig$delegate;
    public final c subtitle$delegate;
    public final c id$delegate;
    public final c title$delegate;

    static {
        // Descriptors are listed as title, subtitle, retryConfig, id, which differs from the field
        // order.
        propertyDescriptors = new KProperty[]{com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "title", "getTitle()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "subtitle", "getSubtitle()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "retryConfig", "getRetryConfig()Ljava/lang/String;", 0), com.google.maps.android.clustering.c.l(ErrorActionArgs.class, "id", "getId()Ljava/lang/String;", 0)};
    }

    public ErrorActionArgs(ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(args, "args");
        this.title$delegate = new c(args, "title");
        this.subtitle$delegate = new c(args, "subtitle");
        // A missing retryConfig reads as "DEFAULT"; title, subtitle and id have no default.
        this.retryConfig$delegate = args.withDefault("DEFAULT", "retryConfig");
        this.id$delegate = new c(args, "id");
    }
}
