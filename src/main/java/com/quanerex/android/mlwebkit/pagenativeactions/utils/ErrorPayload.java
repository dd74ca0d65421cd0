/*
 * Exposes the fields of an error report as typed getters over a ReadOnlyMap of arguments. The
 * constructor binds one ArgumentDelegate to each argument key. Each getter then asks its delegate
 * for the value, passing the entry at a fixed position in $$delegatedProperties. The getters use
 * only the delegates and the descriptor array, so they share no other state.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;

import kotlin.reflect.KProperty;

public final class ErrorPayload {
    /**
     * Each getter reads this array by position, from owner at 0 to customData at 7, so the order
     * must match the getters. A new property needs a new entry at the end and a getter that uses
     * that new index.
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
    public final ArgumentDelegate owner$delegate;
    public final ArgumentDelegate code$delegate;
    public final ArgumentDelegate detail$delegate;
    public final ArgumentDelegate path$delegate;
    public final ArgumentDelegate statusCode$delegate;
    public final ArgumentDelegate appName$delegate;
    public final ArgumentDelegate requestId$delegate;
    public final ArgumentDelegate customData$delegate;

    /**
     * Each delegate's key is the same string as its property name. For example, the "statusCode"
     * entry of args backs getStatusCode.
     */
    public ErrorPayload(ReadOnlyMap args) {
        this.owner$delegate = new ArgumentDelegate(args, "owner");
        this.code$delegate = new ArgumentDelegate(args, "code");
        this.detail$delegate = new ArgumentDelegate(args, "detail");
        this.path$delegate = new ArgumentDelegate(args, "path");
        this.statusCode$delegate = new ArgumentDelegate(args, "statusCode");
        this.appName$delegate = new ArgumentDelegate(args, "appName");
        this.requestId$delegate = new ArgumentDelegate(args, "requestId");
        this.customData$delegate = new ArgumentDelegate(args, "customData");
    }

    public final String getOwner() {
        return owner$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final String getCode() {
        return code$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final String getDetail() {
        return detail$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final String getPath() {
        return path$delegate.getValue(this, $$delegatedProperties[3]);
    }

    /**
     * This is the only getter typed Integer; the other seven return String.
     */
    public final Integer getStatusCode() {
        return statusCode$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final String getAppName() {
        return appName$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final String getRequestId() {
        return requestId$delegate.getValue(this, $$delegatedProperties[6]);
    }

    public final String getCustomData() {
        return customData$delegate.getValue(this, $$delegatedProperties[7]);
    }
}
