/*
 * Wraps an argument map, exposes its 'inputType' entry as a String through an ArgumentDelegate,
 * and gives the wrapper value semantics based on the map alone. equals, hashCode and toString all
 * use nativeArgs, so two instances built from equal maps compare equal and hash alike.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions;

import com.quanerex.android.mlwebkit.core.action.ArgumentDelegate;
import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.reflect.KProperty;

/**
 * Arguments holding the input type of an input field.
 */
public final class InputFieldIdArgument {

    /**
     * Kept as a field because equals, hashCode and toString read it.
     */
    public final ReadOnlyMap nativeArgs;
    public final ArgumentDelegate inputType$delegate;

    @SuppressWarnings("VisibleForTests")
    public InputFieldIdArgument(final ReadOnlyMap nativeArgs) {
        LandingUtils.checkParameterNotNull(nativeArgs, "nativeArgs");
        this.nativeArgs = nativeArgs;
        inputType$delegate = new ArgumentDelegate(nativeArgs, "inputType");
    }

    public final String getInputType() {
        // Reads index 0 of properties, the only entry the static block creates.
        return inputType$delegate.getValue(this, properties[0]);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once. Otherwise equality needs another InputFieldIdArgument
        // whose map is equal under a null-safe comparison.
        if (this != other) {
            if (other instanceof InputFieldIdArgument) {
                if (LandingUtils.equalsNullSafe(this.nativeArgs, ((InputFieldIdArgument) other).nativeArgs)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal maps give equal hash codes.
        return nativeArgs.hashCode();
    }

    @Override
    public String toString() {
        // Example output: InputFieldIdArgument(nativeArgs= followed by the map's own toString and
        // a closing parenthesis.
        java.lang.StringBuilder builder = (new java.lang.StringBuilder())
                .append("InputFieldIdArgument(nativeArgs=");
        return builder.append(nativeArgs).append(')').toString();
    }

    public static final KProperty[] properties;

    static {
        properties = new KProperty[1];
        properties[0] = c.l(
                InputFieldIdArgument.class,
                "inputType", "getInputType()Ljava/lang/String;", 0);
    }
}
