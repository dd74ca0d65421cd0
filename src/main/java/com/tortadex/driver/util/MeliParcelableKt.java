/*
 * Parcel helpers for string-keyed maps, component lists and booleans. Each map is laid out as an
 * int count followed by that many key and value pairs, and a count of 0 stands for no map, so each
 * reader must consume fields in exactly the order its writer produced them. Booleans use one byte
 * each.
 */
package com.tortadex.driver.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeliParcelableKt {
    public static final <T> T clone(MeliParcelable meliParcelable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meliParcelable, "<this>");
        Parcel parcel = Parcel.obtain();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parcel, "obtain()");
        // writeValue records the object together with a type tag, and the data position is rewound
        // to 0 so the next read starts at the first byte written.
        parcel.writeValue(meliParcelable);
        parcel.setDataPosition(0);
        kotlin.jvm.internal.Intrinsics.needClassReification();
        throw null;
    }

    public static final HashMap<String, List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>>> readComponentHashMap(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        int readInt = parcel.readInt();
        // A null map and an empty map both write a count of 0, so either one reads back as null
        // rather than as an empty map.
        if (readInt == 0) {
            return null;
        }
        // The count is also used as the initial capacity; a negative count makes the HashMap
        // constructor throw IllegalArgumentException.
        HashMap<String, List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>>> hashMap = new HashMap<>(readInt);
        int i = 0;
        // Each entry is read as a key and then a list, matching writeComponentHashMap. The list is
        // read even when the key is null so that the position stays aligned for the next entry.
        while (i < readInt) {
            i++;
            String readString = parcel.readString();
            List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>> readComponentList = readComponentList(parcel);
            // Entries whose key is null are dropped, e.g. a count of 3 with one null key yields a
            // map of 2.
            if (readString != null) {
                hashMap.put(readString, readComponentList);
            }
        }
        return hashMap;
    }

    /**
     * Returns a new list, never null. readList appends the elements and resolves their classes
     * with ComponentDTO's class loader.
     */
    public static final List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>> readComponentList(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        ArrayList arrayList = new ArrayList();
        parcel.readList(arrayList, com.tortadex.driver.model.step.ComponentDTO.class.getClassLoader());
        return arrayList;
    }

    public static final <T> HashMap<String, T> readHashMap(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        int readInt = parcel.readInt();
        // Same count-first layout as writeHashMap, and a count of 0 gives null.
        if (readInt == 0) {
            return null;
        }
        HashMap<String, T> hashMap = new HashMap<>(readInt);
        int i = 0;
        while (i < readInt) {
            i++;
            if (parcel.readString() != null) {
                kotlin.jvm.internal.Intrinsics.needClassReification();
                throw null;
            }
        }
        return hashMap;
    }

    public static final <T> Map<String, T> readMap(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        int readInt = parcel.readInt();
        // Same count-first layout as writeMap, and a count of 0 gives null.
        if (readInt == 0) {
            return null;
        }
        HashMap hashMap = new HashMap(readInt);
        if (readInt > 0) {
            parcel.readString();
            kotlin.jvm.internal.Intrinsics.needClassReification();
            throw null;
        }
        return hashMap;
    }

    /**
     * Writes the size, then each key with writeString and its list with writeList, e.g. {"a"=[x]}
     * becomes 1, "a", [x]. This is the layout readComponentHashMap expects.
     */
    public static final void writeComponentHashMap(Parcel parcel, HashMap<String, List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>>> hashMap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        if (hashMap != null) {
            parcel.writeInt(hashMap.size());
            for (Map.Entry<String, List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>>> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                List<com.tortadex.driver.model.step.ComponentDTO<ComponentDataDTO>> value = entry.getValue();
                parcel.writeString(key);
                parcel.writeList(value);
            }
            return;
        }
        // A null map is written as just the count 0.
        parcel.writeInt(0);
    }

    public static final <T> void writeHashMap(Parcel parcel, HashMap<String, T> hashMap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        if (hashMap != null) {
            parcel.writeInt(hashMap.size());
            for (Map.Entry<String, T> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                T value = entry.getValue();
                parcel.writeString(key);
                // writeValue prefixes each value with a type tag so values of mixed types can be
                // read back. A value of a type Parcel cannot handle makes it throw a
                // RuntimeException.
                parcel.writeValue(value);
            }
            return;
        }
        parcel.writeInt(0);
    }

    public static final <T> void writeMap(Parcel parcel, Map<String, ? extends T> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        if (map != null) {
            parcel.writeInt(map.size());
            // Entries follow the map's entrySet order, so a reader must not rely on any particular
            // key order.
            for (Map.Entry<String, ? extends T> entry : map.entrySet()) {
                String key = entry.getKey();
                T value = entry.getValue();
                parcel.writeString(key);
                parcel.writeValue(value);
            }
            return;
        }
        parcel.writeInt(0);
    }

    public static final <T> Parcelable.ClassLoaderCreator<T> parcelableClassLoaderCreator(Function2<? super Parcel, ? super ClassLoader, ? extends T> create) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(create, "create");
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static final <T> Parcelable.Creator<T> parcelableCreator(final Function1<? super Parcel, ? extends T> create) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(create, "create");
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static final boolean readBool(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        // Any nonzero byte reads as true; writeBool only ever writes 1 or 0.
        return parcel.readByte() != 0;
    }

    public static final void writeBool(Parcel parcel, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "<this>");
        parcel.writeByte(z ? (byte) 1 : (byte) 0);
    }
}
