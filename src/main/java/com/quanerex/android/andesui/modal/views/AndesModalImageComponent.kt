package com.quanerex.android.andesui.modal.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image at the top of a modal's content, above its title. The modal bindings only look it up.
 */
class AndesModalImageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
