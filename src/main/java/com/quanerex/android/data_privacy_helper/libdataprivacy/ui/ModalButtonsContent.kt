/*
 * Builds the button group a modal asks for: an accept button with LOUD hierarchy above a cancel
 * button with QUIET hierarchy, in a vertical AndesButtonGroup. Both buttons are made by
 * createButton and also stored on the owner. owner, onAccept and onCancel are typed Any and cast
 * according to kind, so a caller must pass an owner and callbacks that match it or a
 * ClassCastException is thrown.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.ui

import android.content.Context
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider as a
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData as b
import com.quanerex.android.andesui.modal.common.AndesModalInterface as d
import com.quanerex.android.permission.PermissionCallback
import com.quanerex.android.permission.dataprivacy.PermissionWarningModal

// kind 0 builds the buttons of the geolocation modal, any other value those of the permission warning modal
class ModalButtonsContent(
    private val owner: Any,
    private val context: Context,
    private val acceptText: String,
    private val onAccept: Any,
    private val cancelText: String,
    private val onCancel: Any,
    private val kind: Int,
) : a {
    /**
     * Called with the modal's interface, which each createButton receives; each call makes new
     * buttons and overwrites the owner's references to them.
     */
    override fun getButtonGroup(modalInterface: d): b {
        return when (kind) {
            0 -> {
                with(owner as GeolocationModal) {
                    // Generic types are erased, so this cast only checks that onAccept is a
                    // zero-argument function.
                    acceptButton = createButton(context, modalInterface, acceptText, onAccept as () -> Unit, AndesButtonHierarchy.LOUD)
                    cancelButton = createButton(context, modalInterface, cancelText, onCancel as () -> Unit, AndesButtonHierarchy.QUIET)
                    b(
                        AndesButtonGroup(
                            context,
                            listOf(acceptButton, cancelButton),
                            AndesButtonGroupDistribution.VERTICAL
                        ),
                        0
                    )
                }
            }
            else -> {
                with(owner as PermissionWarningModal) {
                    // Casting to the nullable PermissionCallback? lets a null callback through to
                    // createButton instead of throwing.
                    primaryButton = createButton(context, modalInterface, acceptText, onAccept as PermissionCallback?, AndesButtonHierarchy.LOUD)
                    secondaryButton = createButton(context, modalInterface, cancelText, onCancel as PermissionCallback?, AndesButtonHierarchy.QUIET)
                    val buttonList = listOf(primaryButton, secondaryButton) as List<AndesButton>
                    b(
                        AndesButtonGroup(
                            context,
                            buttonList,
                            AndesButtonGroupDistribution.VERTICAL,
                        ),
                        0
                    )
                }
            }
        }
    }
}
