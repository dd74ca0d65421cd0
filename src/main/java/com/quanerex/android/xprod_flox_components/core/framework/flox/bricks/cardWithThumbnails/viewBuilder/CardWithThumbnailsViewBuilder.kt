/*
 * Builds and binds a card brick that shows a thumbnail group, a title, a subtitle, an icon and
 * nested child bricks. createView inflates the outer card, and bindView inflates a fresh inner
 * horizontal layout into it. bindView then fills the inner layout from the brick data and rebuilds
 * the child bricks in their listed order. When the data has a container, thumbnail mapping runs on
 * an IO coroutine, and the group view is built and inserted on the main thread, so it can appear
 * after bindView has returned. The container's type and size strings are matched against the
 * companion constants to choose a stacked or grid arrangement.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.viewBuilder

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tortadex.driver.R
import com.quanerex.android.andesui.thumbnail.shape.StandardShape
import com.quanerex.android.andesui.thumbnailmultiple.AndesThumbnailMultiple
import com.quanerex.android.andesui.thumbnailmultiple.size.GridSize56
import com.quanerex.android.andesui.thumbnailmultiple.size.GridSize64
import com.quanerex.android.andesui.thumbnailmultiple.size.GridSize72
import com.quanerex.android.andesui.thumbnailmultiple.size.GridSize80
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize24
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize32
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize40
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize48
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize56
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize64
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize72
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize80
import com.quanerex.android.andesui.thumbnailmultiple.type.GridType
import com.quanerex.android.andesui.thumbnailmultiple.type.StackedType
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.xprod_flox_components.core.core.utils.ThumbnailMapper
import com.quanerex.android.xprod_flox_components.core.databinding.AndesCardBinding
import com.quanerex.android.xprod_flox_components.core.databinding.XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data.CardWithThumbnailsData
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BrickUiType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Class used to inflate and bind the card with thumbnails brick
 */
@BrickUiType(uiType = "xprodfe_card_with_thumbnails")
class CardWithThumbnailsViewBuilder : BrickViewBuilder<View> {

    override fun createContainerView(flox: Flox): View {
        val contextFromFlox = flox.currentContext
        val layout = R.layout.xprod_flox_components_core_card_with_thumbnails

        // With a null root, inflate returns the inflated root unattached and without parent layout
        // params; setUpCard may assign params later when spacing is given.
        return LayoutInflater.from(contextFromFlox).inflate(layout, null)
    }

    /**
     * The brick is not used here; every data-dependent step happens in bindView.
     */
    override fun createView(flox: Flox, brick: FloxBrick<*>): View =
        createContainerView(flox)

    override fun bindView(flox: Flox, view: View, brick: FloxBrick<*>) {
        // The view must come from createContainerView, because the binding looks up ids from that
        // card layout.
        val andesCardBinding = AndesCardBinding.bind(view)

        // The inner layout is inflated without a parent and handed to the card through
        // setCardView, so each bind installs a newly inflated content layout.
        val binding = XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding.inflate(
            LayoutInflater.from(flox.currentContext)
        )
        andesCardBinding.rootView.setCardView(binding.root)

        // When data is null, the card setup is skipped, but the child bricks below are still
        // built.
        val dto: CardWithThumbnailsData? = brick.data as CardWithThumbnailsData?
        if (dto != null) {
            setUpCard(
                andesCardBinding,
                binding,
                dto,
                flox
            )
        }
        val bricks = brick.bricks
        // Clearing first means that rebinding the same view replaces the children instead of
        // adding them twice; children are added in the order of brick.bricks.
        binding.xprodFeCardWithThumbnailsBricksContainer.removeAllViews()
        for (innerBrick in bricks) {
            binding.xprodFeCardWithThumbnailsBricksContainer.addView(flox.buildBrick(innerBrick))
        }
    }

    private fun setUpCard(
        andesCardBinding: AndesCardBinding,
        binding: XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding,
        dto: CardWithThumbnailsData,
        flox: Flox
    ) {
        if (dto.container != null) {
            // Thumbnails are mapped off the main thread and attached on it
            CoroutineScope(Dispatchers.IO).launch {
                // The card root is passed rather than the inner binding. The horizontal layout is
                // later found by id under this root, so the inner layout set above must already be
                // part of it.
                bindThumbnailContainer(
                    andesCardBinding.root.context,
                    andesCardBinding.root,
                    dto
                )
            }
        }

        // Both null and "" hide the title with GONE, which also removes its space from the layout.
        if (dto.title.isNullOrEmpty()) {
            binding.xprodFeCardWithThumbnailsTitle.visibility = View.GONE
        } else {
            binding.xprodFeCardWithThumbnailsTitle.text = dto.title
            binding.xprodFeCardWithThumbnailsTitle.visibility = View.VISIBLE
        }

        if (dto.subtitle.isNullOrEmpty()) {
            binding.xprodFeCardWithThumbnailsSubtitle.visibility = View.GONE
        } else {
            binding.xprodFeCardWithThumbnailsSubtitle.text = dto.subtitle
            binding.xprodFeCardWithThumbnailsSubtitle.visibility = View.VISIBLE
        }

        val icon = dto.icon
        // A null or empty icon falls back to the bundled chevron drawable; otherwise the image is
        // loaded remotely into the same view.
        if (icon.isNullOrEmpty()) {
            binding.xprodFeCardWithThumbnailsIcon.setImageResource(R.drawable.andes_ui_chevron_right_20)
        } else {
            val imageLoader = RemoteResources.createImageLoader()
            imageLoader.withResource(icon)
            imageLoader.loadInto(binding.xprodFeCardWithThumbnailsIcon)
        }

        dto.onClick?.run {
            // Inside run, this is the onClick value, which is passed unchanged to performEvent
            // when the card is tapped.
            andesCardBinding.root.setOnClickListener { flox.performEvent(this) }
        }

        // Visibility changes only when both the value and its Android mapping are non-null;
        // otherwise the card keeps its current visibility.
        dto.visibility?.androidVisibility?.let { andesCardBinding.root.visibility = it }

        val spacing = dto.spacing
        val context = andesCardBinding.root.context
        // Each missing side becomes a zero margin. The new params replace any existing ones with
        // full width and wrapped height.
        if (spacing != null) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                spacing.left?.getDimensionPixelSize(context) ?: 0,
                spacing.top?.getDimensionPixelSize(context) ?: 0,
                spacing.right?.getDimensionPixelSize(context) ?: 0,
                spacing.bottom?.getDimensionPixelSize(context) ?: 0
            )
            andesCardBinding.root.layoutParams = params
        }
    }

    private suspend fun bindThumbnailContainer(
        context: Context,
        view: View,
        data: CardWithThumbnailsData
    ) {
        // A missing container or a null asset list maps to an empty list, so the builder still
        // receives a list.
        val assets = data.container?.assets ?: listOf()
        val thumbnailList = ThumbnailMapper.buildThumbnails(
                context,
                assets
        )

        // View lookup and every view mutation below run on the main thread once the mapping has
        // finished.
        withContext(Dispatchers.Main) {
            val layout = view.findViewById<LinearLayout>(R.id.xprod_fe_card_with_thumbnails_horizontal_layout)
            val type = data.container?.type
            val size = data.container?.size

            // Matching is case-insensitive, and Locale.ROOT keeps it independent of the device
            // locale (a Turkish locale would otherwise uppercase "i" to a dotted capital). Only
            // STACKED or GRID is accepted; a null or other type adds no thumbnails.
            val thumbnailContainerType = when (type?.uppercase(Locale.ROOT)) {
                // Stacked accepts all eight sizes and defaults to 32 for a null or unknown size.
                STACKED -> {
                    when (size?.uppercase(Locale.ROOT)) {
                        SIZE_24 -> StackedSize24
                        SIZE_32 -> StackedSize32
                        SIZE_40 -> StackedSize40
                        SIZE_48 -> StackedSize48
                        SIZE_56 -> StackedSize56
                        SIZE_64 -> StackedSize64
                        SIZE_72 -> StackedSize72
                        SIZE_80 -> StackedSize80
                        else -> StackedSize32
                    }
                        .let { StackedType(it) }
                }
                // Grid accepts only 56 to 80; anything else, such as "size_24", becomes
                // GridSize64.
                GRID -> when (size?.uppercase(Locale.ROOT)) {
                    SIZE_56 -> GridSize56
                    SIZE_64 -> GridSize64
                    SIZE_72 -> GridSize72
                    SIZE_80 -> GridSize80
                    else -> GridSize64
                }
                    .let { GridType(it) }
                else -> return@withContext
            }

            val thumbnailMultiple = AndesThumbnailMultiple.Builder().apply {
                this.type = thumbnailContainerType
                this.thumbnails = thumbnailList
                this.shape = StandardShape
                // A missing overflow value is passed as 0.
                this.overflow = data.container?.overflow ?: 0
            }.build(context)

            // Index 0 places the thumbnail group before the other children of the horizontal
            // layout.
            layout.addView(thumbnailMultiple, 0)
            // Converts dp to pixels and truncates the result; for example, 9 dp at density 1.5
            // gives 13.5, which becomes 13 px.
            val convertedPadding: Int =
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            data.padding.toFloat(), context.resources.displayMetrics
                    ).toInt()

            // The same converted padding is applied to all four sides of the horizontal layout.
            layout.setPadding(
                    convertedPadding,
                    convertedPadding,
                    convertedPadding,
                    convertedPadding
            )
            layout.gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * The matching above compares uppercased input to these values, so they must stay uppercase.
     */
    companion object {
        private const val STACKED = "STACKED"
        private const val GRID = "GRID"
        private const val SIZE_24 = "SIZE_24"
        private const val SIZE_32 = "SIZE_32"
        private const val SIZE_40 = "SIZE_40"
        private const val SIZE_48 = "SIZE_48"
        private const val SIZE_56 = "SIZE_56"
        private const val SIZE_64 = "SIZE_64"
        private const val SIZE_72 = "SIZE_72"
        private const val SIZE_80 = "SIZE_80"
    }
}
