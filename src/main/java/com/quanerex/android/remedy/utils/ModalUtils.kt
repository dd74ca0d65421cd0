/*
 * Builds and shows an Andes card modal from a PopUp. The title and description become the content,
 * and the icon is fetched as a drawable through the resource provider. Up to two buttons are
 * created, each with a hierarchy chosen from its view type. A button group factory ties these
 * buttons to the click callback, and the finished card is shown on the activity as dismissible
 * with a close button.
 */
package com.quanerex.android.remedy.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder
import com.quanerex.android.andesui.modal.common.ModalContent
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalCardContentVariation
import com.quanerex.android.flox.andes_components.andes_modal.utils.AndesModalButtonGroupFactory
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.uicomponents.resourceprovider.ResourceProvider
import com.quanerex.android.uicomponents.resourceprovider.builder.ResourceBuilderKt
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class ModalUtils {

    /**
     * Maps "link" to TRANSPARENT and "border_button" to QUIET. Any other value, null included,
     * gives LOUD; for example "primary" gives LOUD.
     */
    fun toButtonHierarchy(viewType: String?): AndesButtonHierarchy = if (viewType == "link") {
        AndesButtonHierarchy.TRANSPARENT
    } else if (viewType == "border_button") {
        AndesButtonHierarchy.QUIET
    } else {
        AndesButtonHierarchy.LOUD
    }

    fun openModal(activity: FragmentActivity, popup: PopUp, callback: ClickCallback) {
        // The application context, not the activity, builds the buttons and the icon request.
        val appContext: Context = activity.applicationContext
        val modalContent = ModalContent(popup.title, popup.description, null, popup.description) {
            // The icon loads inside a suspending loader held by the content. It asks the resource
            // provider only for the remote provider type.
            val request = (ResourceProvider.COMPANION.with(appContext) as ResourceProvider)
                .apply { resourceName = androidx.camera.core.d.w(popup.icon.orEmpty(), appContext) }
                .build()
                .apply { setProviderTypes(ProviderType.REMOTE) }
            suspendCoroutineUninterceptedOrReturn<Drawable?> { ResourceBuilderKt.getSuspending(request, it) }
        }
        // Both button slots start empty. A PopUp without a primary or secondary button leaves that
        // slot empty when it is handed to the factory.
        val primaryButton = Ref.ObjectRef<AndesButton>()
        val secondaryButton = Ref.ObjectRef<AndesButton>()

        popup.primaryButton?.let {
            primaryButton.element = AndesButton(appContext, null, toButtonHierarchy(it.viewType), it.label)
        }
        popup.secondaryButton?.let {
            secondaryButton.element = AndesButton(appContext, null, toButtonHierarchy(it.viewType), it.label)
        }

        val buttonGroup = AndesModalButtonGroupFactory(primaryButton, secondaryButton, appContext, callback, popup, 1)

        val types = popup.icon.orEmpty()
        val typesBuilder = ModalCardBuilder(modalContent)
            .apply {
                // The small-illustration layout applies only when the PopUp has a non-empty icon;
                // otherwise the card keeps its default content layout.
                if (types.isNotEmpty() && popup.icon != "") {
                    contentVariation(AndesModalCardContentVariation.SMALL_ILLUSTRATION)
                }
                dismissible = true
                setCloseButtonVisibility(true)
                buttonGroupCreator = buttonGroup
            }
        val card = typesBuilder.build()
        // Showing needs the FragmentActivity itself, which is why the activity is kept apart from
        // appContext.
        card.show(activity)

    }
}
