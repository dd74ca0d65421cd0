package com.quanerex.android.authchallenges.components.andes.builder

import android.content.Context
import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder
import com.quanerex.android.andesui.modal.card.dialogfragment.ModalCardDialogFragment
import com.quanerex.android.andesui.modal.common.ModalContent
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalCardContentVariation
import com.quanerex.android.uicomponents.resourceprovider.ResourceProvider
import com.quanerex.android.uicomponents.resourceprovider.builder.getSuspending
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType

class AndesModalBuilder {
    var title: String = ""
    var description: String = ""
    var imageUrl: String = ""
    var primaryButtonText: String = ""
    var secondaryButtonText: String = ""
    var cancelable: Boolean = true
    var onPrimaryActionClick: () -> Unit = {}
    var onSecondaryActionClick: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    /**
     * The returned fragment keeps a reference to this builder's onDismiss, so it is not a full
     * snapshot.
     */
    internal fun buildWith(context: Context): ModalCardDialogFragment {
        val buttons = ModalButtonsFactory(context, this, 0)
        val content = ModalContent(
            title = title,
            description = description
        ) {
            // Fetches the illustration remotely by its name
            (ResourceProvider.with(context) as ResourceProvider).apply {
                // imageUrl is read when the content lambda runs and is used as a resource name.
                this.resourceName = imageUrl
            }.toRequest().apply {
                // Limits the lookup to the remote provider, so no local copy is used.
                this.setProviderTypes(ProviderType.REMOTE)
            }.getSuspending()
        }

        return ModalCardBuilder(content).apply {
            this@apply.contentVariation(AndesModalCardContentVariation.SMALL_ILLUSTRATION)
            this@apply.buttons = buttons
            this@apply.cancelable = this@AndesModalBuilder.cancelable
            // Wrapped so the builder's current onDismiss is read at dismissal, not at build time.
            this@apply.onDismiss = { this@AndesModalBuilder.onDismiss() }
        }.build()
    }
}
