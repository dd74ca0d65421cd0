package com.quanerex.android.andesui.modal.full.headertype

/**
 * What the header of a full modal shows: a title, a close button, both or neither.
 */
enum class AndesModalFullHeaderType {
    TITLE_CLOSE,
    ONLY_TITLE,
    ONLY_CLOSE,
    HEADER_NONE
}
