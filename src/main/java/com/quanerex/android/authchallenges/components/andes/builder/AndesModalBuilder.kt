/*
 * Collects modal settings in mutable fields, then turns them into an illustrated card dialog
 * fragment. The content lambda loads its illustration remotely. Button rendering is handed to
 * AndesModalBuilderButtons, and dismissal is routed back to the onDismiss field.
 */
package com.quanerex.android.authchallenges.components.andes.builder

import android.content.Context
import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder
import com.quanerex.android.andesui.modal.card.dialogfragment.ModalCardDialogFragment
import com.quanerex.android.andesui.modal.common.ModalContent
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalCardContentVariation
import com.quanerex.android.uicomponents.resourceprovider.ResourceProvider
import com.quanerex.android.uicomponents.resourceprovider.builder.ResourceBuilderKt
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AndesModalBuilder {
    @JvmField
    var title: String = ""
    @JvmField
    var description: String = ""
    @JvmField
    var imageUrl: String = ""
    @JvmField
    var primaryButtonText: String = ""
    @JvmField
    var secondaryButtonText: String = ""
    /**
     * Passed to the card builder as its dismissible flag.
     */
    @JvmField
    var cancelable: Boolean = true
    @JvmField
    var onPrimaryActionClick: () -> Unit = {}
    @JvmField
    var onSecondaryActionClick: () -> Unit = {}
    @JvmField
    var onDismiss: () -> Unit = {}

    /**
     * Set the fields before calling this method. Each call makes a new fragment from the field
     * values at that moment, except onDismiss.
     */
    fun buildWith(context: Context): ModalCardDialogFragment {
        // The button helper gets this builder itself, not copies of its texts and click handlers.
        val buttons = AndesModalBuilderButtons(context, this)
        val content = ModalContent(
            title = title,
            description = description
        ) {
            // Fetches the illustration remotely by its name
            val request = (ResourceProvider.COMPANION.with(context) as ResourceProvider).apply {
                this.resourceName = imageUrl
            }.build().apply {
                // Only the remote provider is allowed, so imageUrl is looked up as a remote
                // resource name.
                this.setProviderTypes(ProviderType.REMOTE)
            }
            // Adapts the callback-style getSuspending to the suspending content lambda. The
            // illustration may be null.
            suspendCoroutineUninterceptedOrReturn<Drawable?> { ResourceBuilderKt.getSuspending(request, it) }
        }

        return ModalCardBuilder(content).apply {
            this@apply.contentVariation(AndesModalCardContentVariation.SMALL_ILLUSTRATION)
            this@apply.buttonGroupCreator = buttons
            this@apply.dismissible = this@AndesModalBuilder.cancelable
            // This reads onDismiss when the dialog is dismissed, so reassigning it after build
            // still takes effect.
            this@apply.onDismissCallback = { this@AndesModalBuilder.onDismiss() }
        }.build()
    }
}
