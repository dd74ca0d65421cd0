/*
 * Implements the app's error-tracking interface on top of the global Datadog RUM monitor. Errors
 * go to RumMonitor.addError with the SOURCE origin and attribute keys prefixed by the calling
 * module. Global attributes are namespaced per group, and their keys are remembered so that a
 * whole group can be removed later. Breadcrumbs sit in a lazily created deque capped at 20, and
 * each addition flattens the full list into Datadog user properties.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services;

import com.datadog.android.rum.RumErrorSource;
import com.datadog.android.rum.GlobalRumMonitor;
import com.datadog.android.rum.RumMonitor;
import com.quanerex.android.app_monitoring.core.services.errortracking.Breadcrumb;
import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

public final class DatadogErrorTracking implements ErrorTracking {

    /**
     * Every error reported by addCustomError and recordError carries this origin.
     */
    public final RumErrorSource errorSource = RumErrorSource.SOURCE;

    /**
     * Records each full key added by addGlobalAttribute so that removeAllGlobalAttributes can find
     * it; the set is created on first access through getCustomAttributesKeys.
     */
    public final Lazy localCustomAttributesKeys = LazyKt.lazy(LocalCustomAttributesKeysProvider.INSTANCE);

    /**
     * Holds the oldest breadcrumb at the head and the newest at the tail; the deque is created on
     * first access.
     */
    public final Lazy localBreadcrumbs = LazyKt.lazy(LocalBreadcrumbsProvider.INSTANCE);

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public final void removeAllGlobalAttributes(String group) {
        LandingUtils.checkParameterNotNull(group, "group");
        // Matching keys are collected first and removed afterwards, so the set is never modified
        // while it is being iterated.
        Iterable iterable = getCustomAttributesKeys();
        ArrayList destination = new ArrayList();
        for (Object obj : iterable) {
            // A key must start with the group's prefixed name followed by a dot, so a key whose
            // next character after that name is not a dot stays in place; the match is
            // case-sensitive.
            if (StringsKt.startsWith((String) obj, CameraOptionsHelper.concatStrings(UtilsKt.prefixWithModule(group), "."), false)) {
                destination.add(obj);
            }
        }
        Iterator it = destination.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Each key is removed from both the local set and the monitor's global attributes,
            // which keeps the two in step.
            getCustomAttributesKeys().remove(key);
            RumMonitor monitorService = GlobalRumMonitor.get();
            monitorService.removeAttribute(key);
        }
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public final void addCustomError(String message, Map attributes) {
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(attributes, "attributes");
        RumMonitor monitorService = GlobalRumMonitor.get();

        RumErrorSource rumErrorSource = this.errorSource;
        // Custom errors carry no throwable, only the message and the module-prefixed attributes.
        Map extendedAttrs = UtilsKt.prefixKeys(attributes, UtilsKt.getCallerModule());

        monitorService.addError(message, rumErrorSource, (Throwable) null, extendedAttrs);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public final void recordError(Throwable error, Map attributes) {
        LandingUtils.checkParameterNotNull(error, "error");
        LandingUtils.checkParameterNotNull(attributes, "attributes");
        RumMonitor rum = GlobalRumMonitor.get();
        String message = error.getMessage();
        // A throwable without a message is reported under its simple class name; for example, new
        // IllegalStateException() gives the message IllegalStateException.
        if (message == null) {
            message = error.getClass().getSimpleName();
        }
        rum.addError(message, this.errorSource, error, UtilsKt.prefixKeys(attributes, UtilsKt.getCallerModule()));
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public final void addBreadcrumb(Breadcrumb breadcrumb) {
        ConcurrentLinkedDeque concurrentLinkedDeque = (ConcurrentLinkedDeque) this.localBreadcrumbs.getValue();

        // Keep at most 20 breadcrumbs
        while (concurrentLinkedDeque.size() >= 20) {
            // Entries are removed until the deque is below the limit, so a size that went past
            // 20 is trimmed back.
            concurrentLinkedDeque.remove(CollectionsKt.first(concurrentLinkedDeque));
        }
        concurrentLinkedDeque.add(breadcrumb);
        // The map is rebuilt from the whole deque on every call, oldest first, so once trimming
        // starts every breadcrumb moves down one index.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterable iterable = (Iterable) this.localBreadcrumbs.getValue();
        int index = 0;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (index < 0) {
                com.facebook.appevents.integrity.a.U();
                throw null;
            }
            Breadcrumb item = (Breadcrumb) obj;
            // Indexes below 10 are zero-padded
            StringBuilder concatStringBuilder = index <= 9 ? new StringBuilder().append("breadcrumbs.0") : new StringBuilder().append("breadcrumbs.");

            concatStringBuilder.append(index);
            String concatenatedNamePrefix = concatStringBuilder.toString();
            String messageKey = CameraOptionsHelper.concatStrings(concatenatedNamePrefix, ".message");
            linkedHashMap.put(messageKey, item.message);
            LinkedHashMap typeTarget = linkedHashMap;
            String typeKey = concatenatedNamePrefix + ".type";
            typeTarget.put(typeKey, item.type);
            String viewKey;
            LinkedHashMap viewTarget;
            // Optional fields add no key when null, so a breadcrumb always gets its message and
            // type keys and may get nothing more.
            if (item.view != null) {
                viewTarget = linkedHashMap;
                viewKey = CameraOptionsHelper.concatStrings(concatenatedNamePrefix, ".view");
                viewTarget.put(viewKey, item.view);
            }

            Map itemAttributes = item.attributes;
            if (itemAttributes != null) {
                LinkedHashMap attributesTarget = linkedHashMap;
                String concatAttrBuilder = "attributes.";
                Collection entries = itemAttributes.entrySet();
                Iterator entryIterator = entries.iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    // Each attribute becomes its own key; for example, attribute screen on
                    // breadcrumb 3 becomes breadcrumbs.03.attributes.screen.
                    String key = concatenatedNamePrefix + "." + concatAttrBuilder + entry.getKey();
                    attributesTarget.put(key, entry.getValue());
                }
            }

            ++index;
        }

        com.datadog.android.Datadog.addUserProperties(linkedHashMap);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking
    public final void addGlobalAttribute(String group, String key, Object value) {
        LandingUtils.checkParameterNotNull(group, "group");
        LandingUtils.checkParameterNotNull(key, "key");
        // The key is the module-prefixed group, a dot and the key, which is the shape
        // removeAllGlobalAttributes matches; adding the same key twice leaves one set entry, while
        // the monitor keeps the latest value.
        String fullKey = CameraOptionsHelper.concatThreeStrings(UtilsKt.prefixWithModule(group), ".", key);
        getCustomAttributesKeys().add(fullKey);
        RumMonitor monitorService = GlobalRumMonitor.get();
        monitorService.addAttribute(fullKey, value);
    }

    public final Set getCustomAttributesKeys() {
        return (Set) this.localCustomAttributesKeys.getValue();
    }
}
