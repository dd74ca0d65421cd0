package com.quanerex.android.security.attestation.attestationPlus.dataSource

import com.quanerex.android.security.attestation.attestationPlus.model.ValidationCheckResult

/**
 * The system properties that the attestation plus validations report (the framework detection
 * that the merged androidx.browser.customtabs.h held): those that tell of an emulator, a debug
 * build, an unlocked boot or a hooking framework. readProperties gives each set one with its value.
 */
class SystemPropertiesDataSource {
    val emulatorProperties = listOf("ro.kernel.qemu", "ro.boot.qemu", "ro.hardware", "ro.product.model")
    val buildProperties = listOf("ro.debuggable", "ro.secure", "ro.build.tags", "ro.build.type")
    val bootProperties = listOf("ro.boot.verifiedbootstate", "ro.boot.flash.locked", "ro.boot.veritymode")
    val hookProperties = listOf("persist.sys.dalvik.vm.lib.2", "ro.dalvik.vm.native.bridge")

    fun readProperties(names: List<String>): List<ValidationCheckResult> =
        names.mapNotNull { name -> read(name)?.let { ValidationCheckResult(name, it) } }

    // android.os.SystemProperties is hidden from apps; an unset property reads as "".
    private fun read(name: String): String? = runCatching {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as String
    }.getOrNull()?.takeIf { it.isNotEmpty() }
}
