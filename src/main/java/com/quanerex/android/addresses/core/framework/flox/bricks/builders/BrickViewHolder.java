/*
 * Wraps a brick's root view in a RecyclerView holder and marks that view and its descendants with
 * tags built from each brick's type and id. On construction, child views that carry a recognizable
 * tag for a child brick's id are retagged recursively with the brick tag. Later, rebind walks the
 * brick tree, finds each view by that brick tag and asks Flox to bind the leaf views. The
 * construction-time tagging has to come first, because rebind stops at any view whose tag does not
 * match.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

public final class BrickViewHolder extends RecyclerView.ViewHolder {

    public static final Object tagKey = new Object();

    /**
     * The tag that marks a brick's view: the brick's type and id, so a view keeps matching a brick
     * of the same id when the list is rebuilt.
     */
    public static String tagOf(FloxBrick brick) {
        return "addresses_brick_tag_" + brick.getType() + "_" + brick.getId();
    }

    /**
     * With a null brick the view stays untagged, so a later rebind of this view with any brick
     * stops at the tag check without binding anything.
     */
    public BrickViewHolder(final Flox flox, FloxBrick brick, View itemView) {
        super(itemView);
        LandingUtils.checkParameterNotNull(flox, "flox");
        if (brick != null) {
            itemView.setTag(tagOf(brick));
            tagChildren(flox, itemView, brick.getBricks());
        }
    }

    public final void rebind(final Flox flox, FloxBrick brick, View view) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(brick, "brick");
        Object tag = view != null ? view.getTag() : null;
        // Only a view whose tag equals this brick's tag is touched. A null view (no descendant
        // found) or a view tagged for another type or id ends the walk for that branch. Example: a
        // brick of type text with id 7 needs the tag addresses_brick_tag_text_7.
        if (!LandingUtils.equalsNullSafe(tag, tagOf(brick))) {
            return;
        }
        // Non-group views are the leaves: Flox binds the brick to the view, and the tag is set
        // again so the view still matches this brick on the next rebind.
        if (!(view instanceof ViewGroup)) {
            flox.bindBrick(view, brick);
            view.setTag(tagOf(brick));
            return;
        }
        // A group is not bound itself; only descendants found by their child tag get bound. Unlike
        // in tagChildren, a null child list is not guarded here and would throw in the loop.
        for (FloxBrick child : (List<FloxBrick>) brick.getBricks()) {
            LandingUtils.checkNotNullValue(child, "it");
            Object tagOf = tagOf(child);
            rebind(flox, child, ((ViewGroup) view).findViewWithTag(tagOf));
        }
    }

    // Replaces the recognizable id tag of each child view with its brick tag, recursively.
    public final void tagChildren(Flox flox, View view, List<FloxBrick> bricks) {
        if (bricks == null) {
            return;
        }
        Iterator<FloxBrick> it = bricks.iterator();
        while (it != null && it.hasNext()) {
            FloxBrick child = it.next();
            String id = child.getId();
            LandingUtils.checkNotNullValue(id, "childBrick.id");
            // Example: a child with id street is looked up by the tag
            // addresses_recognizable_tag_street. If no such view is found, that child and its
            // whole subtree are skipped.
            View childView = view.findViewWithTag(String.format("addresses_recognizable_tag_%s", id));
            if (childView != null) {
                childView.setTag(tagOf(child));
                tagChildren(flox, childView, child.getBricks());
            }
        }
    }
}
