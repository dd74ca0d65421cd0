@file:JvmName("MeliParcelableExtensions")

package com.tortadex.driver.util

import android.os.Parcel

/*
 * The Kotlin extension forms that the model classes import (parcel.readBool(), dest.writeHashMap(map)...):
 * each hands on to the static of the same name in MeliParcelableKt.
 */

fun Parcel.readBool(): Boolean = MeliParcelableKt.readBool(this)

fun Parcel.writeBool(value: Boolean) = MeliParcelableKt.writeBool(this, value)

fun <T> Parcel.writeHashMap(hashMap: HashMap<String, T>?) = MeliParcelableKt.writeHashMap(this, hashMap)

fun Parcel.readComponentList() = MeliParcelableKt.readComponentList(this)
