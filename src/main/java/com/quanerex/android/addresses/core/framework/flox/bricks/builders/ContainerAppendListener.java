/*
 * Inserts views for newly appended bricks into an already rendered layout, directly after the view
 * of the last brick that existed before the append. Starting from the stored brick, onAppend takes
 * the last child that is not among the new bricks and looks up its view through Flox by id. If
 * there is no view, it repeats one level deeper inside that child. Each new brick is then built by
 * Flox and added to the found view's parent at consecutive indexes. Container-type bricks are
 * flattened: the views inside their built group are moved into the parent instead of the group
 * itself.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.AppendListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContainerAppendListener implements AppendListener, Serializable {

    /**
     * Used only to ask whether a new brick's type is a container type, which decides between
     * adding the built view or flattening it.
     */
    public final ContainerBrickViewBuilder builder;
    public final Flox flox;
    public final FloxBrick brick;

    public ContainerAppendListener(ContainerBrickViewBuilder builder, Flox flox, FloxBrick brick) {
        this.builder = builder;
        this.flox = flox;
        this.brick = brick;
    }

    @Override
    public void onAppend(List<FloxBrick> newBricks) {
        View lastView;
        FloxBrick target = this.brick;

        // Descend through the last already existing brick until one with a rendered view is found
        do {
            List<FloxBrick> bricks = target.getBricks();
            LandingUtils.checkNotNullValue(bricks, "brick.bricks");
            List remaining;
            // With nothing appended, every existing child is a candidate anchor. Otherwise new
            // bricks are filtered out by equals, so the search never anchors on a brick that is
            // being added.
            if (newBricks.isEmpty()) {
                remaining = CollectionsKt.toList(bricks);
            } else {
                remaining = new ArrayList();
                for (Object t : bricks) {
                    if (!newBricks.contains(t)) {
                        remaining.add(t);
                    }
                }
            }
            FloxBrick lastBrick = (FloxBrick) CollectionsKt.lastOrNull(remaining);
            // A brick with no remaining children ends the search with no anchor view, and no new
            // view is inserted at all.
            if (lastBrick == null) {
                lastView = null;
                break;
            }
            // Descending into the last brick lets a nested brick's view serve as the anchor when
            // the brick above it has no view of its own.
            target = lastBrick;
            String id = lastBrick.getId();
            LandingUtils.checkNotNullValue(id, "lastBrick.id");
            lastView = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.findBrickView(this.flox, id);
        } while (lastView == null);

        if (lastView != null) {
            ViewParent parent = lastView.getParent();
            if (parent != null) {
                ViewGroup parentGroup = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
                if (parentGroup != null) {
                    // New views start right after the anchor. Example: with the anchor at index 2,
                    // two plain new bricks land at indexes 3 and 4.
                    int index = parentGroup.indexOfChild(lastView) + 1;
                    for (FloxBrick newBrick : newBricks) {
                        View brickView = this.flox.buildBrick(newBrick);
                        // A brick for which Flox builds no view is skipped and does not advance
                        // the index.
                        if (brickView != null) {
                            String type = newBrick.getType();
                            LandingUtils.checkNotNullValue(type, "it.type");
                            if (!this.builder.isContainerType(type)) {
                                parentGroup.addView(brickView, index);
                                brickView.requestLayout();
                                index++;
                            } else if (brickView instanceof ViewGroup) {
                                // The sequence is turned into a list before the loop because the
                                // loop removes views from the built group while walking it. Each
                                // view is detached first because an Android view can have only one
                                // parent.
                                for (View childView : (List<View>) kotlin.sequences.SequencesKt.toList(s.t((ViewGroup) brickView))) {
                                    ((ViewGroup) brickView).removeView(childView);
                                    parentGroup.addView(childView, index);
                                    childView.requestLayout();
                                    index++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
