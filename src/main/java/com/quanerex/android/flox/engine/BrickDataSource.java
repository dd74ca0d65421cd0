package com.quanerex.android.flox.engine;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the data of all registered bricks and perform updates on them.
 */
public class BrickDataSource implements Serializable {

    /**
     * Fixed so serialized instances stay readable. Changing it makes previously serialized data
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1316489604700254708L;

    /**
     * Holder for the registered bricks; it is not itself a ui brick. Nothing in this class clears
     * it, so registered bricks accumulate.
     */
    private final FloxBrick<?> rootBrick = new FloxBrick<>();
    private String currentBrick;

    /**
     * Id for containers to show loading bricks on
     */
    private String loadingContainerBrick;

    /**
     * Append bricks to an existing one on the current ui
     *
     * @param parentBrickId id for the brick to search on the ui's tree and add his bricks as children
     * @param bricks list of bricks (with their children) to add to the search result
     */
    public void appendBricks(final String parentBrickId, final List<FloxBrick> bricks) {
        // An id that is not found silently drops the append.
        FloxBrick parent = getBrick(parentBrickId);
        if (parent != null) {
            parent.addChildren(bricks);
        }
    }

    /**
     * Replaces the bricks present on the current ui with their updated versions.
     *
     * @param bricks List of bricks to be reloaded. Bricks that are not on the current ui are ignored.
     */
    public void reloadBricks(final List<FloxBrick> bricks) {
        // A null list is a no-op. Bricks not found, or found without a parent, are skipped one by
        // one.
        if (bricks == null) {
            return;
        }
        for (FloxBrick updatedBrick : bricks) {
            FloxBrick currentBrickOnUi = getBrick(updatedBrick.getId());
            if (currentBrickOnUi != null) {
                FloxBrick parent = currentBrickOnUi.getParent();
                if (parent != null) {
                    // The replacement goes in through the parent, so the updated brick takes the
                    // old one's slot in the tree.
                    parent.replaceChildBrick(currentBrickOnUi, updatedBrick);
                }
            }
        }
    }

    /**
     * Updates the data of a brick
     *
     * @param brick brick with new data
     */
    public void updateBrickData(FloxBrick brick) {
        // The existing instance stays in the tree and only receives the new data. Unknown ids are
        // ignored.
        FloxBrick existingBrick = getBrick(brick.getId());
        if (existingBrick != null) {
            existingBrick.updateData(brick.getData());
        }
    }

    /**
     * Returns the floxBrick by the specified id. Looks for the brick on his internal bricks, if not fount returns null
     *
     * @param brickId id of the brick to search
     * @return FloxBrick with that id if finds it, null in other case
     */
    public FloxBrick getBrick(final String brickId) {
        // Every lookup by id in this class goes through here, so only bricks under rootBrick can
        // be found.
        return rootBrick.getDescendant(brickId);
    }

    public String getCurrentBrick() {
        return currentBrick;
    }

    public String getLoadingContainerBrick() {
        return loadingContainerBrick;
    }

    /**
     * Register bricks on BrickDataSource.
     *
     * @param bricks list of bricks of the current ui
     */
    public void registerBricks(final List<FloxBrick> bricks) {
        // Repeated calls add to what was registered before rather than replacing it.
        rootBrick.addChildren(bricks);
    }

    public void setCurrentBrick(final String currentBrick) {
        this.currentBrick = currentBrick;
    }

    public void setLoadingContainerBrick(final String loadingContainerBrick) {
        this.loadingContainerBrick = loadingContainerBrick;
    }
}
