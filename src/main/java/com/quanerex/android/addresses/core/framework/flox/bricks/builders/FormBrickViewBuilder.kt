/*
 * Creates an AddressesContainer for "form" bricks. While the child bricks are bound, the form's
 * data is exposed through the shared AddressesFloxUtils.formData.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils
import android.view.ViewGroup
import com.quanerex.android.addresses.core.framework.flox.bricks.data.FormData
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.addresses.core.presentation.widgets.AddressesContainer
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick

@FloxDataKeysArg(
    dataType = FormData::class,
    keys = ["form"]
)
class FormBrickViewBuilder : BaseBrickViewBuilder<ViewGroup>() {

    override fun createContainerView(flox: Flox): ViewGroup = AddressesContainer(flox.currentContext)

    override fun bindChildren(
        flox: Flox,
        view: ViewGroup,
        brick: FloxBrick<*>
    ) {
        // The form data is only set while the children are being bound
        AddressesFloxUtils.formData = brick.data as FormData? ?: FormData()
        super.bindChildren(flox, view, brick)
        // Clearing it afterwards means bricks bound outside a form find no form data.
        AddressesFloxUtils.formData = null
    }
}
