package com.quanerex.android.andesui.modal.common

import android.graphics.drawable.Drawable

/**
 * What a card modal shows: a title and a description (plain or HTML-styled text), and an optional
 * image with its content description.
 */
class ModalContent @JvmOverloads constructor(
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val asset: Drawable? = null,
    val assetContentDescription: String? = null,
    val suspendedAsset: (suspend () -> Drawable?)? = null,
)
