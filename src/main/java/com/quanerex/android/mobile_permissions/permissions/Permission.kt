package com.quanerex.android.mobile_permissions.permissions

import android.Manifest
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.mlwebkit.landing.LandingUtils

/**
 * The runtime permissions that [PermissionManager] checks and requests, one object each. An object
 * has no state: it writes just the constant 1, and its CREATOR (the shared PermissionsParcelCreator,
 * kinds 0 to 13, one per object) reads that int back and returns the same object.
 */
sealed class Permission : PermissionBase() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        LandingUtils.checkParameterNotNull(out, "out")
        // Only the constant 1 is written, whatever the flags; there is no state to carry.
        out.writeInt(1)
    }

    /**
     * Approximate location permission.
     */
    @Model
    object AccessCoarseLocation : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessCoarseLocation> = PermissionsParcelCreator(0) as Parcelable.Creator<AccessCoarseLocation>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Precise location permission.
     * From Android 12 the approximate location permission is requested along with it.
     */
    @Model
    object AccessFineLocation : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessFineLocation> = PermissionsParcelCreator(1) as Parcelable.Creator<AccessFineLocation>

        override fun getPermissions(): Array<String> =
            // From API 31 (S), coarse location is asked together with fine, with fine first. Older
            // versions get fine alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
    }

    /**
     * Permission to advertise to nearby bluetooth devices.
     */
    @Model
    object BluetoothAdvertise : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothAdvertise> = PermissionsParcelCreator(2) as Parcelable.Creator<BluetoothAdvertise>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE)
    }

    /**
     * Permission to connect nearby bluetooth devices.
     */
    @Model
    object BluetoothConnect : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothConnect> = PermissionsParcelCreator(3) as Parcelable.Creator<BluetoothConnect>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
    }

    /**
     * Permission to scan nearby bluetooth devices.
     */
    @Model
    object BluetoothScan : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothScan> = PermissionsParcelCreator(4) as Parcelable.Creator<BluetoothScan>

        override fun getPermissions(): Array<String> =
            // A fresh array each call, so callers may change it without touching other callers.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN)
    }

    /**
     * Camera permission.
     */
    @Model
    object Camera : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<Camera> = PermissionsParcelCreator(5) as Parcelable.Creator<Camera>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * Permission to get the device accounts.
     */
    @Model
    object GetAccounts : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAccounts> = PermissionsParcelCreator(6) as Parcelable.Creator<GetAccounts>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.GET_ACCOUNTS)
    }

    /**
     * Post notifications permission.
     */
    @Model
    object PostNotifications : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<PostNotifications> = PermissionsParcelCreator(7) as Parcelable.Creator<PostNotifications>

        override fun getPermissions(): Array<String> =
            // Returned on every API level, since no version check is made here.
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Permission to read the contacts.
     */
    @Model
    object ReadContacts : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadContacts> = PermissionsParcelCreator(8) as Parcelable.Creator<ReadContacts>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.READ_CONTACTS)
    }

    /**
     * From Android 13 the granular media permission, before it read_external_storage.
     */
    @Model
    object ReadMediaAudio : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadMediaAudio> = PermissionsParcelCreator(9) as Parcelable.Creator<ReadMediaAudio>

        override fun getPermissions(): Array<String> =
            // API 33 (TIRAMISU) and up use the granular permission. Older versions fall back to
            // READ_EXTERNAL_STORAGE, the same string for audio, images and video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
    }

    /**
     * From Android 13 the granular media permission, before it read_external_storage.
     */
    @Model
    object ReadMediaImages : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadMediaImages> = PermissionsParcelCreator(10) as Parcelable.Creator<ReadMediaImages>

        override fun getPermissions(): Array<String> =
            // API 33 (TIRAMISU) and up use the granular permission. Older versions fall back to
            // READ_EXTERNAL_STORAGE, the same string for audio, images and video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
    }

    /**
     * From Android 13 the granular media permission, before it read_external_storage.
     */
    @Model
    object ReadMediaVideo : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadMediaVideo> = PermissionsParcelCreator(11) as Parcelable.Creator<ReadMediaVideo>

        override fun getPermissions(): Array<String> =
            // API 33 (TIRAMISU) and up use the granular permission. Older versions fall back to
            // READ_EXTERNAL_STORAGE, the same string for audio, images and video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
    }

    /**
     * Audio recording permission.
     */
    @Model
    object RecordAudio : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordAudio> = PermissionsParcelCreator(12) as Parcelable.Creator<RecordAudio>

        override fun getPermissions(): Array<String> =
            arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Permission to write to the device's external storage.
     */
    @Model
    object WriteExternalStorage : Permission() {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteExternalStorage> = PermissionsParcelCreator(13) as Parcelable.Creator<WriteExternalStorage>

        override fun getPermissions(): Array<String> =
            // Returned unchanged on every API level, since no version check is made.
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
