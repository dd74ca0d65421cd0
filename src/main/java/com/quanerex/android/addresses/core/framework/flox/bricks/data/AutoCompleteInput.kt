package com.quanerex.android.addresses.core.framework.flox.bricks.data

/**
 * A text input that may suggest: its input types, double-space handling and side components
 * beside the shared input fields.
 */
interface AutoCompleteInput : BaseInputBrickData {
    var types: List<String>?
    var avoidDoubleSpacing: Boolean?
    var leftComponent: String?
    var rightComponent: String?

    fun update(data: AutoCompleteInput?) {
        mergeBaseFrom(data)
        types = data?.types ?: types
        avoidDoubleSpacing = data?.avoidDoubleSpacing ?: avoidDoubleSpacing
        leftComponent = data?.leftComponent ?: leftComponent
        rightComponent = data?.rightComponent ?: rightComponent
    }
}
