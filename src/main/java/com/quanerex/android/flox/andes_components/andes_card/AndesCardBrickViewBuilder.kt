/*
 * Builds an AndesCard view for a card brick and keeps it in step with the brick's live data.
 * bindView registers an observer that runs on each emission. It places the first child brick
 * inside the card and maps the data's strings onto the card's padding, hierarchy, style, title and
 * type. It then sets or clears the click action depending on the event.
 */
package com.quanerex.android.flox.andes_components.andes_card

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.quanerex.android.andesui.card.AndesCard
import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding
import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy
import com.quanerex.android.andesui.card.padding.AndesCardPadding
import com.quanerex.android.andesui.card.style.AndesCardStyle
import com.quanerex.android.andesui.card.type.AndesCardType
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

class AndesCardBrickViewBuilder : BrickViewBuilder<View> {

    /**
     * The brick is not used here; the view is the same empty card that createContainerView makes.
     */
    override fun createView(flox: Flox, brick: FloxBrick<*>): View = createContainerView(flox)

    override fun createContainerView(flox: Flox): View {
        return AndesCard(flox.safeActivity as Context, null)
    }

    override fun bindView(flox: Flox, view: View, brick: FloxBrick<*>) {
        val andesCard = view as AndesCard
        brick.liveData?.observe(flox.safeActivity as LifecycleOwner) { data ->
            val brickData = data as AndesCardBrickData?
            if (brick.bricks?.isNotEmpty() == true) {
                // Only the first child is built and placed in the card; any further children are
                // ignored.
                val child = brick.bricks!!.first()
                val childView = flox.buildBrick(child)
                andesCard.setCardView(childView)
            }
            // When the data or a field is null, fixed defaults apply: no padding, primary
            // hierarchy and elevated style.
            andesCard.setPadding(AndesCardPadding.fromString(brickData?.padding ?: "NONE"))
            andesCard.setBodyPadding(AndesCardBodyPadding.fromString(brickData?.bodyPadding ?: "NONE"))
            andesCard.setHierarchy(AndesCardHierarchy.fromString(brickData?.hierarchy ?: "PRIMARY"))
            andesCard.setStyle(AndesCardStyle.fromString(brickData?.style ?: "ELEVATED"))
            andesCard.setTitle(brickData?.title)
            // Maps colour names to card types, so "red" gives ERROR; any other value, null
            // included, gives NONE.
            val typeValue = when (brickData?.type) {
                "red" -> "ERROR"
                "accent" -> "HIGHLIGHT"
                "green" -> "SUCCESS"
                "orange" -> "WARNING"
                else -> "NONE"
            }
            andesCard.setType(AndesCardType.fromString(typeValue))
            // The link is read but not applied to the card.
            brickData?.link
            andesCard.updateLink()
            // Clearing the action when no event is present stops an action set by an earlier
            // emission from staying on the card.
            if (brickData?.event != null) {
                andesCard.setCardAction(AndesCardClickListener(flox, brickData.event ?: return@observe))
            } else {
                andesCard.removeCardAction()
            }
        }
    }

}
