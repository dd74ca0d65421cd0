package com.quanerex.android.xprod_flox_components.core.framework.flox.common

/**
 * The data of a shared brick that keeps the last update applied to it.
 */
interface XprodBrickUpdate {
    val lastUpdate: Any?
}
