/*
 * Forwards later data changes for an already bound brick to its view builder, and type chooses the
 * builder interface: 0 uses BrickViewBinder.onUpdate, and any other value uses FloxBrick2.bind.
 * The shared isBinding flag swallows the first emission, which arrives during initial binding: the
 * observer clears the flag and does nothing, so only later emissions reach the builder. An update
 * is forwarded only when the data has the matching model type and carries a non-null lastUpdate.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.View
import androidx.lifecycle.Observer
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.FloxBrick2
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.XprodBrickUpdate
import kotlin.jvm.internal.Ref

class BrickBindingObserver(
    val isBinding: Ref.BooleanRef,
    val viewBuilder: BrickViewBuilder<*>,
    val flox: Flox,
    val view: View,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // The cast happens before the isBinding check, so a builder that does not implement the
        // chosen interface fails with ClassCastException even on the skipped first emission.
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val brickViewBinder = viewBuilder as BrickViewBinder<View, Any?>

                if (isBinding.element) {
                    // Observer update will be triggered by initial view binding too, so skip.
                    isBinding.element = false
                } else {
                    (data as? FloxUpdatableModel<*>)?.let { floxUpdatableModel ->
                        floxUpdatableModel.lastUpdate?.let { lastUpdate ->
                            brickViewBinder.onUpdate(flox, view, lastUpdate, floxUpdatableModel)
                        }
                        // Clearing lastUpdate after forwarding means a repeated emission of the
                        // same model does not apply the same update again.
                        floxUpdatableModel.lastUpdate = null
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val brickViewBinder = viewBuilder as FloxBrick2<View, Any?>

                if (isBinding.element) {
                    // Observer update will be triggered by initial view binding too, so skip.
                    isBinding.element = false
                } else {
                    (data as? XprodBrickUpdate)?.let { floxUpdatableModel ->
                        floxUpdatableModel.lastUpdate?.let { lastUpdate ->
                            brickViewBinder.bind(flox, view, lastUpdate, floxUpdatableModel)
                        }
                    }
                }
            }
        }
    }
}
