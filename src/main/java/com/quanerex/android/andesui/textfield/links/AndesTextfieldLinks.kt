package com.quanerex.android.andesui.textfield.links

/** A link in a text field's helper: the characters from [startIndex] up to [endIndex]. */
data class AndesTextfieldLink(val startIndex: Int, val endIndex: Int)

/** The links of a text field's helper; [listener] receives the index of the link tapped. */
class AndesTextfieldLinks(
    val links: List<AndesTextfieldLink>,
    val listener: (Int) -> Unit
)
