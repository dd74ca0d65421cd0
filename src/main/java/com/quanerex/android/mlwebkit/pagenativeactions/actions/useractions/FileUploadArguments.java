/*
 * Wraps an upload request's argument map and exposes three values through delegates. 'max_size'
 * comes as a Double through an ArgumentDelegate. 'is_base64' and 'mime_types' come through
 * MapValueDelegates with defaults of false and a new empty ArrayList. Each getter passes this
 * instance and its own entry of the static properties array, indexes 0 to 2 in declaration order,
 * to its delegate.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.MapValueDelegate;
import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the max size, base64 flag and mime types of a file upload.
 */
public final class FileUploadArguments {

    // region properties
    public final ArgumentDelegate maxSize$delegate;
    public final MapValueDelegate isBase64$delegate;
    public final MapValueDelegate mimeTypes$delegate;

    @SuppressWarnings("VisibleForTests")
    public FileUploadArguments(final ReadOnlyMap nativeArgs) {
        LandingUtils.checkParameterNotNull(nativeArgs, "args");
        maxSize$delegate = new ArgumentDelegate(nativeArgs, "max_size");
        isBase64$delegate = nativeArgs.withDefault(false, "is_base64");
        // A fresh ArrayList is created in each constructor call, so the default list is never
        // shared between instances.
        mimeTypes$delegate = nativeArgs.withDefault(new ArrayList(), "mime_types");
    }
    // endregion

    // region companion
    public static final KProperty[] properties;

    static {
        // The length of 3 matches the three delegated getters, and each getter reads a fixed
        // index, so the entries must stay in this order.
        properties = new KProperty[3];
        properties[0] = c.l(
                FileUploadArguments.class,
                "maxSize",
                "getMaxSize()Ljava/lang/Double;",
                0);

        properties[1] = c.l(
                FileUploadArguments.class,
                "isBase64",
                "isBase64()Z",
                0);

        properties[2] = c.l(
                FileUploadArguments.class,
                "mimeTypes", "getMimeTypes()Ljava/util/ArrayList;", 0);
    }
    // endregion

    public final Double getMaxSize() {
        // The boxed Double return type lets a missing maximum size come back as null rather than a
        // number.
        return maxSize$delegate.<Double>getValue(this, properties[0]);
    }

    public final boolean isBase64() {
        return isBase64$delegate.<Boolean>getValue(this, properties[1]);
    }

    public final java.util.ArrayList getMimeTypes() {
        // The list is raw, so its element types are not checked here.
        return mimeTypes$delegate.<java.util.ArrayList>getValue(this, properties[2]);
    }
}
