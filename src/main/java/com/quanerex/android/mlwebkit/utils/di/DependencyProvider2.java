/*
 * Pairs a factory function with a flag for whether its result is kept after the first resolve.
 * Equality is by value over both fields.
 */
package com.quanerex.android.mlwebkit.utils.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.jvm.functions.Function1;

public final class DependencyProvider2 {
    public final Function1 factory;
    public final boolean isSingle;

    public DependencyProvider2(Function1 function1, boolean z) {
        // Providers built directly, without DependencyModuleBuilder, get the same null check on
        // the factory.
        LandingUtils.checkParameterNotNull(function1, "factoryFunction");
        this.factory = function1;
        this.isSingle = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DependencyProvider2)) {
            return false;
        }
        DependencyProvider2 dependencyProvider2 = (DependencyProvider2) obj;
        return LandingUtils.equalsNullSafe(this.factory, dependencyProvider2.factory) && this.isSingle == dependencyProvider2.isSingle;
    }

    public final int hashCode() {
        // The factory's hash is multiplied by 31, plus 1 when single. A factory hash of 10 gives
        // 311 for a singleton and 310 otherwise.
        int hashCode = this.factory.hashCode() * 31;
        boolean z = this.isSingle;
        return hashCode + (z ? 1 : 0);
    }

    public final String toString() {
        Function1 function1 = this.factory;
        boolean z = this.isSingle;
        return "DependencyProvider(factoryFunction=" + function1 + ", isSingle=" + z + ")";
    }
}
