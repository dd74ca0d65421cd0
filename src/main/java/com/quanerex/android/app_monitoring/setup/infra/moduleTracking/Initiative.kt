/*
 * Holds an initiative's name and package plus the details of an error's location, with equality
 * and hashing over all eight fields.
 */
package com.quanerex.android.app_monitoring.setup.infra.moduleTracking

internal data class Initiative(
    @JvmField val initiativeName: String,
    @JvmField var packageDefinition: String?,
    @JvmField var errorLine: Int = 0,
    @JvmField var methodName: String = "",
    @JvmField var fileName: String = "",
    @JvmField var className: String = "",
    @JvmField var bugsnagContext: String = "",
    @JvmField var exceptionName: String = ""
) {
    /**
     * Two instances are equal only when all eight fields match under ==, so a null
     * packageDefinition equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Initiative

        if (initiativeName != other.initiativeName) return false
        if (packageDefinition != other.packageDefinition) return false
        if (errorLine != other.errorLine) return false
        if (methodName != other.methodName) return false
        if (fileName != other.fileName) return false
        if (className != other.className) return false
        if (bugsnagContext != other.bugsnagContext) return false
        return exceptionName == other.exceptionName
    }

    /**
     * Hashes the same eight fields that equals compares, so equal instances always hash alike. The
     * field order here differs from equals, which does not affect that consistency.
     */
    override fun hashCode(): Int {
        var result = 7
        result = 31 * result + initiativeName.hashCode()
        // A null packageDefinition contributes 0.
        result = 31 * result + (packageDefinition?.hashCode() ?: 0)
        result = 31 * result + methodName.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + bugsnagContext.hashCode()
        result = 31 * result + exceptionName.hashCode()
        result = 31 * result + errorLine
        return result
    }
}
