/*
 * Reads scan-step settings from a parcel in a fixed order: base fields, back modal, sync
 * threshold, valid and invalid scan lists, manual-input flag, then constraints. writeToParcel
 * emits them in that same order. Property initializers and the init block run from top to bottom,
 * so moving a declaration that has an initializer changes what gets read.
 */
package com.tortadex.driver.model.step

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.constraints.ComponentConstraint
import com.tortadex.driver.model.list.ModalDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class WhiteListScannerStepDataDTO(parcel: Parcel): StepDataDTO(parcel) {

    val backModal : ModalDTO? = parcel.readParcelable(ModalDTO::class.java.classLoader)
    val validScans: MutableList<String>
    val invalidScans: MutableList<String>

    /**
     * Holds the raw int from readInt, which always sets it to a number; the getter below turns
     * zero or negative values into 1.
     */
    private val scanSyncThresholdValue: Int?
    // Falls back to 1 when the threshold is missing or not positive
    val scanSyncThreshold: Int?
        get() = if (scanSyncThresholdValue != null && scanSyncThresholdValue > 0) {
            scanSyncThresholdValue
        } else {
            1
        }
    /**
     * Filled by the init block's last readList call, so this initialized declaration must stay
     * above the init block.
     */
    val constraints = mutableListOf<ComponentConstraint>()
    val shouldSyncOnManualInput: Boolean

    init {
        scanSyncThresholdValue = parcel.readInt()
        validScans = mutableListOf()
        parcel.readList(validScans, String::class.java.classLoader)
        invalidScans = mutableListOf()
        parcel.readList(invalidScans, String::class.java.classLoader)
        shouldSyncOnManualInput = parcel.readBool()
        parcel.readList(constraints, ComponentConstraint::class.java.classLoader)
    }

    override fun toString() =
        "WhiteListScannerStepDataDTO(backModal=${backModal}, validScans=$validScans, invalidScans=$invalidScans, scanSyncThreshold=$scanSyncThreshold, constraints=$constraints, shouldSyncOnManualInput=$shouldSyncOnManualInput)${super.toString()}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(backModal, flags)
        // Writes the normalized value, so a parcel that carried 0 or -3 reads back as 1 and is
        // written out again as 1.
        dest.writeInt(scanSyncThreshold ?: 0)
        dest.writeList(validScans)
        dest.writeList(invalidScans)
        dest.writeBool(shouldSyncOnManualInput)
        dest.writeList(constraints)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhiteListScannerStepDataDTO> {

            override fun createFromParcel(`in`: Parcel): WhiteListScannerStepDataDTO {
                return WhiteListScannerStepDataDTO(`in`)
            }

            override fun newArray(size: Int): Array<WhiteListScannerStepDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
