/*
 * Typed view of a request's arguments that exposes a single result string. The constructor
 * null-checks the map and wraps it in an ArgumentDelegate created with a null key. getResult reads
 * through it, passing this instance and delegatedProperties[0], whose entry describes the result
 * property.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

public final class ResultArgs {

    public static final KProperty[] delegatedProperties;
    private final ArgumentDelegate result;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = com.google.maps.android.clustering.c.l(ResultArgs.class, "result", "getResult()Ljava/lang/String;", 0);
        delegatedProperties = kPropertyArr;
    }

    public ResultArgs(ReadOnlyMap readOnlyMap) {
        LandingUtils.checkParameterNotNull(readOnlyMap, "args");
        this.result = new ArgumentDelegate(readOnlyMap, null);
    }

    public final String getResult() {
        return result.getValue(this, delegatedProperties[0]);
    }
}
