package com.quanerex.android.andesui.modal.card.builder

import com.quanerex.android.andesui.modal.card.dialogfragment.ModalCardDialogFragment
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider
import com.quanerex.android.andesui.modal.common.ModalContent
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalCardContentVariation

/**
 * Collects what a card modal shows and how it behaves, then builds it.
 */
class ModalCardBuilder(private val content: ModalContent) {

    /** Whether the user can close the card without a button (back or a touch outside). */
    @JvmField
    var dismissible: Boolean = true

    /** Whether the button group stays below the content instead of scrolling with it. */
    @JvmField
    var fixedButtonGroup: Boolean = false

    /** Whether the title stays on top while the content scrolls. */
    @JvmField
    var headerFixed: Boolean = false

    @JvmField
    var buttonGroupCreator: ButtonGroupProvider? = null

    /** Run when the card is shown. */
    @JvmField
    var onShowCallback: (() -> Unit)? = null

    /** Run when the card closes, by a button or by the user. */
    @JvmField
    var onDismissCallback: (() -> Unit)? = null

    /** How the card sizes the image of its content. */
    @JvmField
    var contentVariation: AndesModalCardContentVariation = AndesModalCardContentVariation.NONE

    fun contentVariation(variation: AndesModalCardContentVariation) {
        contentVariation = variation
    }

    fun build(): ModalCardDialogFragment = ModalCardDialogFragment().also {
        it.content = content
        it.isCancelable = dismissible
        it.fixedButtonGroup = fixedButtonGroup
        it.buttonGroupCreator = buttonGroupCreator
        it.onShowCallback = onShowCallback
        it.onDismissCallback = onDismissCallback
        it.closeButtonVisible = closeButtonVisible
    }

    /** Whether the card shows a close button above its content. */
    @JvmField
    var closeButtonVisible: Boolean = false

    fun setCloseButtonVisibility(visible: Boolean) {
        closeButtonVisible = visible
    }

    /** Whether the card hides its close button; the card draws none, so it stays hidden either way. */
    @JvmField
    var hideCloseButton: Boolean = false
}
