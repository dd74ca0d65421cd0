/*
 * Builds a SimpleDraweeView for "addresses_icon" bricks. onBind first runs the default
 * BrickViewBinder binding, then loads the image, applies sizes and attaches a click handler, in
 * that order. The size and click helpers modify the wrap-content MarginLayoutParams created here.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

@FloxDataKeysArg(
    dataType = IconBrickData::class,
    keys = ["addresses_icon"]
)
class IconBrickViewBuilder : BrickViewBuilder<SimpleDraweeView>,
    BrickViewBinder<SimpleDraweeView, IconBrickData> {
    override fun createContainerView(flox: Flox): SimpleDraweeView =
        SimpleDraweeView(flox.currentContext).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
        }


    /**
     * An image is loaded only when both name and type are present. The type decides how the name
     * is loaded into the view.
     */
    private fun SimpleDraweeView.loadImage(name: String?, type: IconBrickData.Type?) {
        name?.let { imageName ->
            type?.let { imageType ->
                imageType.loadInto(imageName, this)
            }
        }
    }

    override fun onBind(
        flox: Flox,
        view: SimpleDraweeView,
        data: IconBrickData
    ) {
        super<BrickViewBinder>.onBind(flox, view, data)
        view.loadImage(data.name, data.type)
        view.updateSizes(data, flox)
        view.updateOnClick(data, flox)
    }

    private fun SimpleDraweeView.updateSizes(
        data: IconBrickData,
        flox: Flox
    ) = layoutParams.let { layoutParams ->
        layoutParams.width = data.width?.getDimensionPixelSize(
            flox.currentContext
        ) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // A missing width or height falls back to WRAP_CONTENT, which also resets any earlier
        // explicit size. For example, a width resolving to 48 px with a null height gives 48 ×
        // WRAP_CONTENT.
        layoutParams.height = data.height?.getDimensionPixelSize(
            flox.currentContext
        ) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning layoutParams makes the view request a new layout, so the mutated size takes
        // effect.
        this.layoutParams = layoutParams
    }

    private fun SimpleDraweeView.updateOnClick(
        data: IconBrickData,
        flox: Flox
    ) {
        // Without onClick no listener is set, so a listener attached earlier stays.
        data.onClick?.let { event ->
            setOnClickListener {
                event.performEvents(flox)
            }
        }
    }
}
