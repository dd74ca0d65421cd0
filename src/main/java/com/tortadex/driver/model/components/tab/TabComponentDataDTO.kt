/*
 * Restores and writes the state of a tab component through Android's Parcel: a map from key to
 * nested component, an ordered list of keys, and a map from key to display name. The base
 * constructor reads its own fields first. The init block then reads these three values in the same
 * order writeToParcel writes them, so the two sides must change together. The private constructor
 * is reached only through CREATOR.
 */
package com.tortadex.driver.model.components.tab

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model
import java.util.HashMap

@Model
class TabComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * Nested components by key, read with ComponentDTO's class loader so its subclasses can be
     * rebuilt; a value inside the map may be null.
     */
    val tabContents: HashMap<String, ComponentDTO<ComponentDataDTO>?>?
    val tabOrder: List<String>?
    val tabName: HashMap<String, String>?

    init {
        // A stored size of 0 is read back as a null map
        val contentsSize = parcel.readInt()
        // Each entry is a key string followed by a value in Parcel's generic value format; an
        // entry whose key reads as null is left out of the map.
        tabContents = if (contentsSize != 0) {
            val readCache = HashMap<String, ComponentDTO<ComponentDataDTO>?>(contentsSize)
            for (i in 0 until contentsSize) {
                val key = parcel.readString()
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    val value = parcel.readValue(ComponentDTO::class.java.classLoader) as ComponentDTO<ComponentDataDTO>?
                    readCache[key] = value
                }
            }
            readCache
        } else {
            null
        }
        // Read between the two maps to mirror the write order; createStringArrayList gives null
        // when a null list was written.
        tabOrder = parcel.createStringArrayList()
        val namesSize = parcel.readInt()
        tabName = if (namesSize != 0) {
            val readCache = HashMap<String, String>(namesSize)
            for (i in 0 until namesSize) {
                val key = parcel.readString()
                if (key != null) {
                    val value = parcel.readValue(String::class.java.classLoader) as String
                    readCache[key] = value
                }
            }
            readCache
        } else {
            null
        }
    }

    /**
     * Base fields are written first because the base constructor reads them before this class's
     * init block runs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeHashMap(tabContents)
        dest.writeStringList(tabOrder)
        dest.writeHashMap(tabName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabComponentDataDTO> = object : Parcelable.Creator<TabComponentDataDTO> {
            override fun createFromParcel(source: Parcel): TabComponentDataDTO {
                return TabComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<TabComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "TabComponentDataDTO{" +
            "tabContents=" + tabContents +
            ", tabOrder=" + tabOrder +
            ", tabName=" + tabName +
            "} " + super.toString()
    }
}
