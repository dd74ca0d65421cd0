/*
 * Describes an icon brick by name, loading type, size and click events, with update merging newer
 * copies field by field. The nested Type enum picks the loading strategy: each constant offers a
 * generic view path that hands a drawable to the caller's renderer, and a SimpleDraweeView path
 * that sets the image itself. ODR loads by name through the on-demand resources extensions, while
 * LOCAL resolves the name against the app's own resources.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.on.demand.resources.core.ktx.FailureResult
import com.quanerex.android.on.demand.resources.core.ktx.ResourceResult
import com.quanerex.android.on.demand.resources.core.ktx.withResourceListener
import com.quanerex.android.on.demand.resources.core.ktx.load
import com.quanerex.android.on.demand.resources.core.ktx.renderWithRenderer
import java.io.Serializable

@Model
data class IconBrickData(
    var name: String? = null,
    var type: Type? = null,
    var width: Dimension? = null,
    var height: Dimension? = null,
    var onClick: List<FloxEvent<*>>? = null
) : StyleData<IconBrickData>(), Serializable {

    enum class Type {
        ODR {
            override fun <V : View> loadInto(name: String, view: V, resourceRenderer: (Drawable) -> Unit) {
                view.renderWithRenderer(name) { resourceRenderer(it) }
            }

            override fun loadInto(name: String, view: SimpleDraweeView) {
                view.load(name) {
                    withResourceListener({ result: ResourceResult ->
                        if (result is FailureResult) {
                            // Falls back to the default pin when the icon could not be loaded.
                            doWhenNoIcon(view)
                        }
                    })
                    // The configuring lambda ends by returning its receiver, now carrying the
                    // failure listener set above.
                    this
                }
            }

            private fun doWhenNoIcon(view: ImageView) {
                view.setImageResource(R.drawable.addresses_pin)
            }
        },
        LOCAL {
            override fun <V : View> loadInto(name: String, view: V, resourceRenderer: (Drawable) -> Unit) {
                // The renderer is skipped when the lookup yields null, so the view keeps whatever
                // it already showed.
                IconProvider(view.context).b(name)?.let {
                    resourceRenderer(it)
                }
            }

            override fun loadInto(name: String, view: SimpleDraweeView) {
                val resource = view.context.resources
                // The name is looked up as a drawable in the app's own package, and the resulting
                // id is passed to the view as a res: URI.
                val resId =
                    resource.getIdentifier(name, "drawable", view.context.packageName)
                view.setImageURI("res:$resId")
            }
        };

        abstract fun <V : View> loadInto(name: String, view: V, resourceRenderer: (Drawable) -> Unit)
        abstract fun loadInto(name: String, view: SimpleDraweeView)
    }

    /**
     * Each own field keeps its current value when data or that field is null, and all are merged
     * before the inherited style update runs.
     */
    override fun update(data: IconBrickData?) {
        name = data?.name ?: name
        type = data?.type ?: type
        width = data?.width ?: width
        height = data?.height ?: height
        onClick = data?.onClick ?: onClick
        super.update(data)
    }
}
