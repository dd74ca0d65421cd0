package com.quanerex.android.andesui.button.factory

import android.content.Context
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.action.AndesButtonAction
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.size.AndesButtonSize

/**
 * Builds the buttons of a modal's button group: each takes the modal's hierarchy unless the
 * caller names another one for it.
 */
object AndesButtonCloudFactory {

    /** A button in the modal's own hierarchy. */
    @JvmStatic
    fun cloudButton(
        context: Context,
        modalHierarchy: AndesButtonHierarchy,
        text: String,
        size: AndesButtonSize,
        action: AndesButtonAction
    ): AndesButton = AndesButton(context, size, modalHierarchy, text)

    /** A button in [hierarchy], whatever the modal's hierarchy is. */
    @JvmStatic
    fun cloudButton(
        context: Context,
        modalHierarchy: AndesButtonHierarchy,
        text: String,
        size: AndesButtonSize,
        hierarchy: AndesButtonHierarchy
    ): AndesButton = AndesButton(context, size, hierarchy, text)
}
