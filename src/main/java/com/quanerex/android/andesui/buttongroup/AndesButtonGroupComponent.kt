package com.quanerex.android.andesui.buttongroup

import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.buttongroup.alignment.AndesButtonGroupAlignment
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.buttongroup.hierarchy.AndesButtonGroupHierarchy
import com.quanerex.android.andesui.buttongroup.orientation.AndesButtonGroupOrientation

/** What an [AndesButtonGroupView] shows: its buttons, in order, and how they are laid out. */
class AndesButtonGroupComponent(
    val hierarchy: AndesButtonGroupHierarchy,
    val orientation: AndesButtonGroupOrientation,
    val alignment: AndesButtonGroupAlignment,
    val distribution: AndesButtonGroupDistribution,
    val buttons: MutableList<AndesButton>
)
