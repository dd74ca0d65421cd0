/*
 * Builds a FrameLayout container for "addresses_list" bricks and fills it in one of two ways,
 * chosen by ScrollableData.areAllContentsSimilar. When that flag is true, the child bricks go into
 * a RecyclerView backed by a MultiTypeListAdapter, with an optional divider decoration. Otherwise
 * a layout is inflated into the frame, and the children are added to its inner linear layout
 * through addBricks. Both bindView and bindChildren forward to bindContent, so either entry point
 * produces the same content.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.ml.h
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.DividerData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.ScrollableData
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.addresses.core.presentation.widgets.itemdecorations.SpacedDividerItemDecoration
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick

@FloxDataKeysArg(
    dataType = ScrollableData::class,
    keys = ["addresses_list"]
)
class AddressesScrollableContainerBrickViewBuilder : BaseBrickViewBuilder<FrameLayout>() {

    override fun createContainerView(flox: Flox): FrameLayout {
        return FrameLayout(flox.currentContext)
    }

    fun bindContent(flox: Flox, view: FrameLayout, brick: FloxBrick<*>) {
        // A null data object leaves vertical null, which sends binding to the inflated-layout
        // branch.
        val floxBrickData = brick.data as ScrollableData?
        val vertical = floxBrickData?.areAllContentsSimilar
        // The flag is a nullable Boolean, so both null and false take the else branch.
        if(vertical != null && vertical) {
            // Divider bricks are left out of the list; the second brick's divider data is drawn as item decoration
            val bricks = brick.bricks
                .filter { it.type !in h.k(DividerBrickViewBuilder::class).keys }
            val separator =
                (brick.bricks.getOrNull(1) as? FloxBrick<*>)?.data?.let { it as? DividerData }

            val adapter =
                MultiTypeListAdapter(flox, bricks)

            val addressesRecyclerView = RecyclerView(flox.currentContext)
            // LinearLayoutManager defaults to vertical orientation, so the rows stack top to
            // bottom.
            addressesRecyclerView.layoutManager = LinearLayoutManager(flox.currentContext)
            addressesRecyclerView.adapter = adapter
            if (separator != null) {
                addressesRecyclerView.addItemDecoration(
                    SpacedDividerItemDecoration(
                        flox.currentContext,
                        separator
                    )
                )
            }
            // Each call adds a new child to the frame, and nothing here removes earlier children.
            view.addView(addressesRecyclerView)
        } else {
            // Passing the frame as root attaches the inflated layout to it, so findViewById below
            // searches inside it.
            View.inflate(
                flox.currentContext,
                R.layout.addresses_scrollable_view,
                view
            )
            val linearLayout = view.findViewById<ViewGroup>(
                R.id.addresses_scrollable_view_linear_layout
            )
            addBricks(flox, linearLayout, brick.bricks)
        }
    }

    override fun bindView(
        flox: Flox,
        view: FrameLayout,
        brick: FloxBrick<*>
    ) {
        bindContent(flox,view,brick)
    }

    override fun bindChildren(
        flox: Flox,
        view: ViewGroup,
        brick: FloxBrick<*>
    ) {
        // The cast holds for views made by createContainerView, which always returns a
        // FrameLayout.
        bindContent(flox,view as FrameLayout,brick)
    }
}
