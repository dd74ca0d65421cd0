package com.quanerex.android.andesui.message.bodylinks

/** A link in a message's body: the characters from [startIndex] up to [endIndex]. */
data class AndesMessageBodyLinks(val startIndex: Int, val endIndex: Int)

/** The links of a message's body; [listener] receives the index of the link tapped. */
class AndesMessageBodyLinksData(
    val links: List<AndesMessageBodyLinks>,
    val listener: (Int) -> Unit
)
