@file:JvmName("MeliParcelableExtensions")

package com.tortadex.driver.util

import android.os.Parcel
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO

// The Parcel extensions that Kotlin callers import; the work is done by MeliParcelableKt.

fun Parcel.readBool(): Boolean = MeliParcelableKt.readBool(this)

fun Parcel.writeBool(value: Boolean) = MeliParcelableKt.writeBool(this, value)

fun <T> Parcel.writeHashMap(hashMap: HashMap<String, T>?) = MeliParcelableKt.writeHashMap(this, hashMap)

fun Parcel.readComponentList(): List<ComponentDTO<ComponentDataDTO>> = MeliParcelableKt.readComponentList(this)
