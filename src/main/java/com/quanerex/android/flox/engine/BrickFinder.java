/*
 * Locates special child bricks inside a Flox container brick by their type string: the header, the
 * status bar, the sticky bottom view and the main content brick. indexOfBrickType is the shared
 * linear scan. The finders either take a brick directly or first look it up in a Flox by id, and
 * resolveContentBrick infers the content position from which header and status bar bricks are
 * present.
 */
package com.quanerex.android.flox.engine;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;

import java.util.List;

public final class BrickFinder {
    /**
     * Returns the index of the first child whose type equals brickType. It returns -1 for a null
     * or empty list, for no match, or for a null brickType, and children with a null type are
     * skipped.
     */
    public final int indexOfBrickType(List<FloxBrick> bricks, String brickType) {
        if (bricks == null || bricks.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < bricks.size(); i++) {
            String type = bricks.get(i).getType();
            if (type != null && type.equals(brickType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null Flox yields null. Otherwise the brick is fetched by id and, if it is a container,
     * resolved to its content child.
     */
    public final FloxBrick findBrick(Flox flox, String contentBrickId) {
        if (flox == null) {
            return null;
        }
        return resolveContentBrick(flox.getBrick(contentBrickId));
    }

    /**
     * Expects a non-negative index. Too-high indices and null or empty lists return null instead
     * of throwing.
     */
    public final FloxBrick getBrickAt(List<FloxBrick> bricks, int index) {
        if (bricks == null || bricks.isEmpty()) {
            return null;
        }
        if (bricks.size() <= index) {
            return null;
        }
        return bricks.get(index);
    }

    // The content brick follows the optional header and status bar bricks of a container
    public final FloxBrick resolveContentBrick(FloxBrick contentBrick) {
        if (contentBrick != null && "container".equals(contentBrick.getType())) {
            List<FloxBrick> bricks = contentBrick.getBricks();
            int headerIndex = indexOfBrickType(bricks, "header");
            int statusBarIndex = indexOfBrickType(bricks, "status_bar");
            // Only whether header and status_bar exist matters, not where they sit. None present
            // gives index 0, one gives 1, and both give 2; for example [header, content] resolves
            // to the brick at 1.
            if (headerIndex == -1 || statusBarIndex == -1) {
                return getBrickAt(bricks, (headerIndex == -1 && statusBarIndex == -1) ? 0 : 1);
            }
            return getBrickAt(bricks, 2);
        } else if (contentBrick == null) {
            return null;
        } else {
            return contentBrick;
        }
    }

    /**
     * Unlike findBrick, flox must be non-null here because it is dereferenced directly.
     */
    public final FloxBrick findHeaderBrick(Flox flox, String contentBrickId) {
        return getHeaderBrick(flox.getBrick(contentBrickId));
    }

    public final FloxBrick getHeaderBrick(FloxBrick contentBrick) {
        List<FloxBrick> bricks;
        if (contentBrick == null) {
            bricks = null;
        } else {
            bricks = contentBrick.getBricks();
        }
        int indexOfBrickType = indexOfBrickType(bricks, "header");
        if (indexOfBrickType != -1) {
            return bricks.get(indexOfBrickType);
        }
        return null;
    }

    public final StandardHeader getStandardHeader(FloxBrick brick) {
        // The brick's data is cast to HeaderBrickData, so any other non-null data type fails the
        // cast; pass header bricks only.
        if (brick == null || brick.getData() == null || ((HeaderBrickData) brick.getData()).getStandardHeader() == null) {
            return null;
        }
        return ((HeaderBrickData) brick.getData()).getStandardHeader();
    }

    public final FloxBrick findStatusBarBrick(Flox flox, String contentBrickId) {
        List<FloxBrick> bricks;
        FloxBrick brick = flox.getBrick(contentBrickId);
        if (brick == null) {
            bricks = null;
        } else {
            bricks = brick.getBricks();
        }
        int idx = indexOfBrickType(bricks, "status_bar");
        if (idx != -1) {
            return bricks.get(idx);
        }
        return null;
    }

    /**
     * The "sticky_bottom_view" brick among the direct children of the container, or null.
     */
    public final FloxBrick getStickyViewBrickFromContainer(FloxBrick containerBrick) {
        List<FloxBrick> bricks = containerBrick == null ? null : containerBrick.getBricks();
        int index = indexOfBrickType(bricks, "sticky_bottom_view");
        return index == -1 ? null : bricks.get(index);
    }
}
