package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO

/**
 * Named item that exposes its constraints in DTO form.
 */
interface ConstrainedItem {
    val constraints: ConstraintsDTO?

    val name: String?
}
