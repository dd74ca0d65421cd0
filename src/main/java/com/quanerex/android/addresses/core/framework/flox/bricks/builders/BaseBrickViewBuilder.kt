/*
 * Serves as the base for Flox builders whose view starts as an empty container. createView only
 * asks the subclass for that container, and bindView then fills it by building each child brick
 * through Flox and adding the result. A child whose type counts as a container brick is not added
 * itself; its own children are moved out and added directly, so nested containers collapse into
 * the target view. Subclasses override bindChildren or bindView to place children differently.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.facebook.appevents.ml.h
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

abstract class BaseBrickViewBuilder<V : View> : BrickViewBuilder<V> {

    abstract override fun createContainerView(flox: Flox): V

    final override fun createView(flox: Flox, brick: FloxBrick<*>): V {
        return createContainerView(flox)
    }

    override fun bindView(flox: Flox, view: V, brick: FloxBrick<*>) {
        // Casts the view to ViewGroup, so a subclass whose container is not a ViewGroup must
        // override this or bindChildren, or binding throws ClassCastException.
        bindChildren(flox, view as ViewGroup, brick)
    }

    open fun bindChildren(flox: Flox, view: ViewGroup, brick: FloxBrick<*>) {
        addBricks(flox, view, brick.bricks)
    }

    fun addBricks(flox: Flox, view: ViewGroup, bricks: List<FloxBrick<*>>) {
        bricks.forEach { brick ->
            flox.buildBrick(brick)?.apply {
                if (isContainerType(brick.type)) {
                    // Container bricks are flattened: their children are moved into the target view.
                    if (this is ViewGroup) {
                        // The children are copied to a list first, because removing them from the
                        // live children sequence while iterating would shift the indexes under the
                        // loop.
                        this.children.toList().forEach {
                            this.removeView(it)
                            view.addView(it)
                        }
                    }
                } else {
                    view.addView(this)
                }
            }
        }
    }

    /**
     * The key list is rebuilt on each call, and a type matches if it appears among the keys
     * gathered for either of the two builder classes.
     */
    fun isContainerType(type: String) =
        listOf(
            h.k(ContainerBrickViewBuilder::class),
            h.k(FormBrickViewBuilder::class)
        ).flatMap { it.keys.toList() }
            .contains(type)
}
