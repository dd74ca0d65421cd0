/*
 * Scans a text file line by line for entries that mention known root, emulator or hook-library
 * file names, and collects the absolute paths found on those lines. readMatchingPaths opens the
 * file through fileReaderProvider and tests each line with findMatches against a caller-supplied
 * list such as rootFileNames or hookLibraryNames. On a match it keeps the slash-started path from
 * that line.
 */
package com.quanerex.android.security.attestation.attestationPlus.dataSource

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Locale

class FileContentDataSource {

    /**
     * Opens the named file for buffered reading; readMatchingPaths closes it through use once
     * reading ends or fails.
     */
    val fileReaderProvider: (String) -> BufferedReader = { fileName ->
        BufferedReader(FileReader(fileName))
    }

    val rootFileNames = listOf(
        "daemonsu",
        "pegasus.apk",
        "androVM-prop",
        "busybox",
        ".coldboot_init",
        "temp_su",
        "init.magisk.rc",
        "baservice",
        "badamon",
        "droid4x-prop",
        "ttVM-prop",
        "igpi",
        "qemu_props",
        "giefroot",
        "microvirt-prop",
        "smsdamon",
        "smsservice",
        "libimcrc_64.so",
        "wland",
        "microvirtd",
        "libinjector.so",
        "nox-prop",
        "su2",
        "sbin_orig",
        "magisk",
        "supersu",
        ".author"
    )

    val hookLibraryNames = listOf(
        "libarthook_native.so",
        "libsandhook.edxp.so",
        "libsandhook-native.so",
        "libsandhook.so",
        "libxposed_art.so",
        "libfrida-gadget.so",
        "libmemtrack_real.so",
        "frida-agent-64.so",
        "libvaF+.so",
        "librfbinder-cpp.so",
        "frida-agent-32.so",
        "libva-native.so",
        "libwhale.edxp.so",
        "libriru_edxp.so",
        "libriru_snet-tweak-riru.so",
        "libriru_edxposed.so"
    )

    /**
     * Case-insensitive substring test that returns every matching name joined with ", ", or null
     * when none match; e.g. the line "/init.magisk.rc" against rootFileNames gives
     * "init.magisk.rc, magisk".
     */
    fun findMatches(line: String, names: List<String>): String? {
        val lowercaseLine = line.lowercase(Locale.ROOT)
        val matches = names.filter { name ->
            lowercaseLine.contains(name.lowercase(Locale.ROOT))
        }
        return if (matches.isNotEmpty()) matches.joinToString() else null
    }

    fun readMatchingPaths(names: List<String>, fileName: String): List<String> {
        val paths = mutableSetOf<String>() // Use a set to avoid duplicates
        try {
            fileReaderProvider(fileName).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    if (findMatches(line!!, names) != null) {
                        // Extract the absolute path from the line
                        val pathRegex = "\\/[^\"]+".toRegex()
                        val matchResult = pathRegex.find(line!!)
                        val path = matchResult?.value
                        if (path != null) {
                            paths.add(path)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // A read failure is only logged, so the caller gets the paths collected up to that
            // point, possibly an empty list.
            e.printStackTrace()
        }
        // The set keeps first-seen order and drops repeated paths when it is copied to the list.
        return paths.toList()
    }
}
