/*
 * Groups seven lists of interceptors and providers, one per hook, each created empty and filled by
 * callers afterwards. Handlers read the lists directly; for example, the connect handler walks
 * onBridgeJsConnectedInterceptors. hashCode, equals and toString visit the lists in the same fixed
 * order, so the registry's identity follows the current list contents.
 */
package com.quanerex.android.mlwebkit.core.interceptors;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

public final class InterceptorRegistry {
    public final List<ErrorInterceptor> errorInterceptors;
    /**
     * Element type is ResourceRequestInterceptor; entries added here must be of that type.
     */
    public final List<ResourceRequestInterceptor> beforeLoadUrlInterceptors;
    /**
     * Element type is BeforeLoadUrlInterceptor.
     */
    public final List<BeforeLoadUrlInterceptor> loadFinishedInterceptors;
    public final List<LoadStartedInterceptor> loadStartedInterceptors;
    public final List<NavigationInterceptor> navigationInterceptors;
    public final List<BridgeInterceptor> onBridgeJsConnectedInterceptors;
    /**
     * Holds ResponseProvider objects and, unlike the other fields, is not final, so it can be
     * replaced after construction.
     */
    public List<ResponseProvider> resourceRequestInterceptors;

    /**
     * Each field gets its own new ArrayList, so no two hooks share a list and none starts null.
     */
    public InterceptorRegistry() {
        List arrayList = new ArrayList();
        this.resourceRequestInterceptors = arrayList;
        arrayList = new ArrayList();
        this.navigationInterceptors = arrayList;
        arrayList = new ArrayList();
        this.loadStartedInterceptors = arrayList;
        arrayList = new ArrayList();
        this.loadFinishedInterceptors = arrayList;
        arrayList = new ArrayList();
        this.beforeLoadUrlInterceptors = arrayList;
        arrayList = new ArrayList();
        this.errorInterceptors = arrayList;
        arrayList = new ArrayList();
        this.onBridgeJsConnectedInterceptors = arrayList;
    }

    /**
     * Folds the seven list hashes with the 31 multiplier in declaration order. With every list
     * empty, each List.hashCode() is 1, giving 1, 32, 993, 30784, 954305, 29583456 and finally
     * 917087137. Adding an interceptor changes the hash, so a registry used as a hash key must not
     * be changed while stored.
     */
    @Override
    public final int hashCode() {
        // Every list must be non-null here, since hashCode is called on each one directly.
        List list = this.resourceRequestInterceptors;
        List list2 = this.navigationInterceptors;
        List list3 = this.loadStartedInterceptors;
        List list4 = this.loadFinishedInterceptors;
        List list5 = this.beforeLoadUrlInterceptors;
        List list6 = this.errorInterceptors;
        List list7 = this.onBridgeJsConnectedInterceptors;
        return (((((((((((list.hashCode() * 31) + list2.hashCode()) * 31) + list3.hashCode()) * 31) + list4.hashCode()) * 31) + list5.hashCode()) * 31) + list6.hashCode()) * 31) + list7.hashCode();
    }

    /**
     * Labels the output Interceptors(...) rather than with the class name, and prints each list
     * through its own toString.
     */
    @Override
    public final String toString() {
        List list = this.resourceRequestInterceptors;
        List list2 = this.navigationInterceptors;
        List list3 = this.loadStartedInterceptors;
        List list4 = this.loadFinishedInterceptors;
        List list5 = this.beforeLoadUrlInterceptors;
        List list6 = this.errorInterceptors;
        List list7 = this.onBridgeJsConnectedInterceptors;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Interceptors(resourceRequestInterceptors=");
        stringBuilder.append(list);
        stringBuilder.append(", navigationInterceptors=");
        stringBuilder.append(list2);
        stringBuilder.append(", loadStartedInterceptors=");
        stringBuilder.append(list3);
        stringBuilder.append(", loadFinishedInterceptors=");
        stringBuilder.append(list4);
        stringBuilder.append(", beforeLoadUrlInterceptors=");
        stringBuilder.append(list5);
        stringBuilder.append(", errorInterceptors=");
        stringBuilder.append(list6);
        stringBuilder.append(", onBridgeJsConnectedInterceptors=");
        stringBuilder.append(list7);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Compares the same seven lists in the same order as hashCode through
     * LandingUtils.equalsNullSafe, and returns false at the first pair that differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this check rejects only null and objects of other types.
        if (!(obj instanceof InterceptorRegistry)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.resourceRequestInterceptors, ((InterceptorRegistry) obj).resourceRequestInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.navigationInterceptors, ((InterceptorRegistry) obj).navigationInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.loadStartedInterceptors, ((InterceptorRegistry) obj).loadStartedInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.loadFinishedInterceptors, ((InterceptorRegistry) obj).loadFinishedInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.beforeLoadUrlInterceptors, ((InterceptorRegistry) obj).beforeLoadUrlInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.errorInterceptors, ((InterceptorRegistry) obj).errorInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.onBridgeJsConnectedInterceptors, ((InterceptorRegistry) obj).onBridgeJsConnectedInterceptors)) {
            return false;
        }
        return true;
    }
}
