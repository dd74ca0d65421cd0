package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.ViewGroup
import androidx.camera.core.impl.utils.executor.h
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

    override fun createContainerView(flox: Flox) = AddressesContainer(flox.currentContext)

    override fun bindChildren(
        flox: Flox,
        view: ViewGroup,
        brick: FloxBrick<*>
    ) {
        // The form data is only set while the children are being bound
        h.q = brick.data as FormData? ?: FormData()
        super.bindChildren(flox, view, brick)
        h.q = null
    }
}
