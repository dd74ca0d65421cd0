package com.quanerex.android.andesui.modal.card.configfactory

import android.view.View
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider

/**
 * What a card modal with a view of its own shows and does: its title over the custom view, its
 * buttons, whether it can be closed, and the callbacks run when it shows or closes.
 */
class AndesModalCardCustomViewConfig(
    val isButtonGroupFixed: Boolean = false,
    val isDismissible: Boolean = true,
    val onDismissCallback: (() -> Unit)? = null,
    val onModalShowCallback: (() -> Unit)? = null,
    val buttonGroupCreator: ButtonGroupProvider? = null,
    val customView: View? = null,
    val contentDescription: String? = null,
    val title: String? = null,
    val headerTrackId: String? = null,
)
