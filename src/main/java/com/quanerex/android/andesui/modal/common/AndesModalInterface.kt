package com.quanerex.android.andesui.modal.common

import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy

/**
 * The modal that a button group is built for: its buttons take the modal's [hierarchy] and may
 * close it.
 */
interface AndesModalInterface : ModalInterface {

    /** Hierarchy of the modal's main button. */
    val hierarchy: AndesButtonHierarchy
}

/** The name that Kotlin button group creators give the modal. */
typealias AndesModal = AndesModalInterface
