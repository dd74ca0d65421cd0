package com.quanerex.android.commons.utils.versionchecker

/** Reads a version name as major, minor and patch: groups 1 to 3 of "1.2.3". */
object VersionComparator {
    @JvmField
    val versionRegex = Regex("(\\d+)\\.(\\d+)\\.(\\d+)")
}
