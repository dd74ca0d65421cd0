package com.tortadex.driver.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.b;

import kotlin.jvm.functions.Function2;

/**
 * Parcelable creator that passes both the parcel and the class loader to $create.
 */
public final class MeliParcelableKt$parcelableClassLoaderCreator$1<T> implements Parcelable.ClassLoaderCreator<T> {
    public final Function2<? super Parcel, ? super ClassLoader, ? extends T> $create;

    public MeliParcelableKt$parcelableClassLoaderCreator$1(Function2<? super Parcel, ? super ClassLoader, ? extends T> create) {
        this.$create = create;
    }

    @Override // android.os.Parcelable.Creator
    public T createFromParcel(Parcel parcel) {
        b.k(parcel, "source");
        b.w();
        throw null;
    }

    @Override // android.os.Parcelable.Creator
    public T[] newArray(int i) {
        b.w();
        throw null;
    }

    /**
     * Used when a class loader is supplied. The loader is forwarded so the function can unmarshal
     * nested values with it.
     */
    @Override // android.os.Parcelable.ClassLoaderCreator
    public T createFromParcel(Parcel parcel, ClassLoader classLoader) {
        b.k(parcel, "source");
        b.k(classLoader, "loader");
        return this.$create.invoke(parcel, classLoader);
    }
}
