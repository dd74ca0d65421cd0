/*
 * Builds flox request parameters from key/value pairs and from a FloxValue. mapFloxValue first
 * resolves the value, then either emits one parameter under the value's key, or, when there is no
 * key, expands a resolved list or map through transformPairs. transformPairs keeps only the Pair
 * elements, applies the value function to each second component, and passes the result to
 * toFloxRequestParameterList. That method turns each pair into a parameter via
 * toFloxRequestParameter. The two public entry points differ only in the value function they hand
 * to mapFloxValue.
 */
package com.quanerex.android.addresses.core.framework.flox.mapper.events.data;

import com.quanerex.android.addresses.core.framework.flox.events.data.FloxValue;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameterBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.v;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class FloxRequestParameterMapperKt {
    /**
     * Copies the pair's first component into the builder as the key, cast to String, and its
     * second component as the value; a first component that is not a String fails the cast.
     */
    public static final FloxRequestParameter toFloxRequestParameter(Pair pair) {
        LandingUtils.checkParameterNotNull(pair, "<this>");
        FloxRequestParameterBuilder floxRequestParameterBuilder = new FloxRequestParameterBuilder();
        floxRequestParameterBuilder.key = (String) pair.getFirst();
        floxRequestParameterBuilder.value = pair.getSecond();
        return new FloxRequestParameter(floxRequestParameterBuilder);
    }

    // The value is taken from the literal value, else from the storage, else from the brick.
    // Without a key, lists and maps are expanded into one parameter per pair.
    public static final List<FloxRequestParameter> mapFloxValue(FloxValue floxValue, Flox flox, Function1<? super Object, ? extends Object> applyToValue) {
        LandingUtils.checkParameterNotNull(floxValue, "<this>");
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(applyToValue, "applyToValue");
        Object resolvedValue = null;
        Object value = floxValue.getValue();
        if (!(value instanceof Object)) {
            value = null;
        }
        if (value != null) {
            resolvedValue = value;
        }
        // Storage is read only when no literal value is set, and a storage entry that reads as
        // null falls through to the brick lookup.
        if (resolvedValue == null) {
            String storageKey = floxValue.getStorageKey();
            if (storageKey != null) {
                Object read = flox.getStorage().read(storageKey);
                if (!(read instanceof Object)) {
                    read = null;
                }
                if (read != null) {
                    resolvedValue = read;
                }
            }
            if (resolvedValue == null) {
                String brickId = floxValue.getBrickId();
                if (brickId != null) {
                    Object brickValue = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.getBrickValue(flox, brickId);
                    if (!(brickValue instanceof Object)) {
                        brickValue = null;
                    }
                    // This is the last fallback; when brickId is also null, resolvedValue stays
                    // null.
                    resolvedValue = brickValue;
                }
            }
        }
        // A key takes precedence over the shape of the value: a list, a map or null is passed
        // whole to applyToValue and sent as one parameter under that key.
        if (floxValue.getKey() != null) {
            FloxRequestParameterBuilder floxRequestParameterBuilder = new FloxRequestParameterBuilder();
            floxRequestParameterBuilder.key = floxValue.getKey();
            floxRequestParameterBuilder.value = applyToValue.invoke(resolvedValue);
            return com.facebook.appevents.integrity.a.u(new FloxRequestParameter(floxRequestParameterBuilder));
        } else if (resolvedValue instanceof List) {
            return transformPairs((List) resolvedValue, applyToValue);
        } else {
            if (resolvedValue instanceof Map) {
                return transformPairs(v.E0((Map) resolvedValue), applyToValue);
            }
            // With no key and a value that is neither a list nor a map, including null, no
            // parameters are produced.
            return EmptyList.INSTANCE;
        }
    }

    public static final List<FloxRequestParameter> toFloxRequestParameterList(List<? extends Pair<String, ? extends Object>> list) {
        LandingUtils.checkParameterNotNull(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<? extends Pair<String, ? extends Object>> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toFloxRequestParameter(it.next()));
        }
        return arrayList;
    }

    /**
     * Works in two passes. It first filters the input to Pair elements, silently dropping anything
     * else, then rebuilds each pair with its first component unchanged and its second component
     * run through function. Example: [Pair("a", 1), "x"] yields one parameter with key "a" and
     * value function(1).
     */
    public static final List<FloxRequestParameter> transformPairs(List<? extends Object> list, Function1<? super Object, ? extends Object> function) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (obj instanceof Pair) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Pair pair = (Pair) it.next();
            arrayList2.add(new Pair(pair.getFirst(), function.invoke(pair.getSecond())));
        }
        return toFloxRequestParameterList(arrayList2);
    }

    /**
     * Same as toFloxRequestParametersWithStringValue except for the value function passed; the
     * null checks run inside mapFloxValue.
     */
    public static List<FloxRequestParameter> toFloxRequestParameters(FloxValue floxValue, Flox flox) {
        return mapFloxValue(floxValue, flox, FloxRequestParameterMapperKt$toFloxRequestParameters$1.INSTANCE);
    }

    public static final List<FloxRequestParameter> toFloxRequestParametersWithStringValue(FloxValue floxValue, Flox flox) {
        LandingUtils.checkParameterNotNull(floxValue, "<this>");
        LandingUtils.checkParameterNotNull(flox, "flox");
        return mapFloxValue(floxValue, flox, FloxRequestParameterMapperKt$toFloxRequestParametersWithStringValue$1.INSTANCE);
    }
}
