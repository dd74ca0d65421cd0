/*
 * Adapts a two-argument function of Parcel and ClassLoader into a Parcelable.ClassLoaderCreator,
 * so that a parcel can be rebuilt with a caller-chosen class loader.
 */
package com.tortadex.driver.util;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.functions.Function2;

public final class MeliParcelableKt$parcelableClassLoaderCreator$1<T> implements Parcelable.ClassLoaderCreator<T> {
    /**
     * Factory passed in at construction; it is the only state the class holds.
     */
    public final Function2<? super Parcel, ? super ClassLoader, ? extends T> $create;

    public MeliParcelableKt$parcelableClassLoaderCreator$1(Function2<? super Parcel, ? super ClassLoader, ? extends T> create) {
        this.$create = create;
    }

    @Override // android.os.Parcelable.Creator
    public T createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
        kotlin.jvm.internal.Intrinsics.needClassReification();
        throw null;
    }

    @Override // android.os.Parcelable.Creator
    public T[] newArray(int i) {
        kotlin.jvm.internal.Intrinsics.needClassReification();
        throw null;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public T createFromParcel(Parcel parcel, ClassLoader classLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classLoader, "loader");
        // Both arguments are null-checked first; whatever $create returns, including null, is
        // handed back unchanged.
        return this.$create.invoke(parcel, classLoader);
    }
}
