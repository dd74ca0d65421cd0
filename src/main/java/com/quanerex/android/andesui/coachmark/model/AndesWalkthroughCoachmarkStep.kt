package com.quanerex.android.andesui.coachmark.model

import android.view.View

import com.quanerex.android.andesui.utils.AndesPadding

import java.io.Serializable

/**
 * This class is used as a DataClass that contains all the data from a Walkthrough step.
 *
 * @property title Title of a step.
 * @property description Description of a step.
 * @property nextText Next text of a step.
 * @property view View that will be highlighted.
 * @property style Style of the Walkthroug Coachmark.
 */
data class AndesWalkthroughCoachmarkStep(val title: String, val description: String, val nextText: String, var view: View?, val style: AndesWalkthroughCoachmarkStyle, val showPadding: Boolean = true) : Serializable {

    /**
     * Body properties fixed at null, so equals, hashCode and copy ignore them.
     */
    val paddingValue: AndesPadding? = null
    val radiusValue: Float? = null
    val tooltipPaddingValue: Float? = null
    /**
     * Mutable and outside equals, so it is set after construction.
     */
    var isStepCloseToToolbar: Boolean = false

    companion object {
        @Deprecated("")
        private const val serialVersionUID: Long = 1L
    }
}
