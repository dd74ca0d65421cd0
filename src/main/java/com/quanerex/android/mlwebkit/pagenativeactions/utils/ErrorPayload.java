package com.quanerex.android.mlwebkit.pagenativeactions.utils;

import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

/**
 * Holds error-report fields, each read by name from the page's argument map.
 */
public final class ErrorPayload {
    /**
     * There is one entry per delegate field below. Name and getter signature must match that
     * field. statusCode is the only Integer; the other seven are Strings.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "owner", "getOwner()Ljava/lang/String;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "code", "getCode()Ljava/lang/String;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "detail", "getDetail()Ljava/lang/String;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "path", "getPath()Ljava/lang/String;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "statusCode", "getStatusCode()Ljava/lang/Integer;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "appName", "getAppName()Ljava/lang/String;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "requestId", "getRequestId()Ljava/lang/String;", 0),
            com.google.maps.android.clustering.c.l(ErrorPayload.class, "customData", "getCustomData()Ljava/lang/String;", 0)};
    public final androidx.work.impl.model.c owner$delegate;
    public final androidx.work.impl.model.c code$delegate;
    public final androidx.work.impl.model.c detail$delegate;
    public final androidx.work.impl.model.c path$delegate;
    public final androidx.work.impl.model.c statusCode$delegate;
    public final androidx.work.impl.model.c appName$delegate;
    public final androidx.work.impl.model.c requestId$delegate;
    public final androidx.work.impl.model.c customData$delegate;

    /**
     * Each key equals its property name. Changing a key changes which argument that field reads,
     * and the metadata above must stay in step.
     */
    public ErrorPayload(ReadOnlyMap args) {
        this.owner$delegate = new androidx.work.impl.model.c(args, "owner");
        this.code$delegate = new androidx.work.impl.model.c(args, "code");
        this.detail$delegate = new androidx.work.impl.model.c(args, "detail");
        this.path$delegate = new androidx.work.impl.model.c(args, "path");
        this.statusCode$delegate = new androidx.work.impl.model.c(args, "statusCode");
        this.appName$delegate = new androidx.work.impl.model.c(args, "appName");
        this.requestId$delegate = new androidx.work.impl.model.c(args, "requestId");
        this.customData$delegate = new androidx.work.impl.model.c(args, "customData");
    }
}
