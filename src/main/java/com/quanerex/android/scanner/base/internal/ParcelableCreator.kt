@file:JvmName("ParcelableCreators")

package com.quanerex.android.scanner.base.internal

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator of the scanner's parcelable types, built from their Parcel constructor.
 */
fun <T> creatorOf(type: Class<T>, create: (Parcel) -> T): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = create(parcel)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

inline fun <reified T> ParcelableCreator(noinline create: (Parcel) -> T): Parcelable.Creator<T> =
    creatorOf(T::class.java, create)
