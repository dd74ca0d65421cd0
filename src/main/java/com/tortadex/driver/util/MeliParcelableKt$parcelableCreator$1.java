/*
 * Adapts a one-argument function into a Parcelable.Creator: createFromParcel null-checks the
 * parcel, then returns whatever $create builds from it.
 */
package com.tortadex.driver.util;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.functions.Function1;

public final class MeliParcelableKt$parcelableCreator$1<T> implements Parcelable.Creator<T> {
    /**
     * Factory passed in at construction and never replaced.
     */
    public final Function1<? super Parcel, ? extends T> $create;

    public MeliParcelableKt$parcelableCreator$1(Function1<? super Parcel, ? extends T> function1) {
        this.$create = function1;
    }

    @Override // android.os.Parcelable.Creator
    public T createFromParcel(Parcel parcel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
        return this.$create.invoke(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public T[] newArray(int i) {
        kotlin.jvm.internal.Intrinsics.needClassReification();
        throw null;
    }
}
