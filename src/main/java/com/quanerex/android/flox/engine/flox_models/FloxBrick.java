package com.quanerex.android.flox.engine.flox_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.flox.engine.view_builders.AppendListener;
import com.quanerex.android.flox.engine.view_builders.DefaultAppendListener;
import com.quanerex.android.flox.engine.view_builders.DefaultReloadListener;
import com.quanerex.android.flox.engine.view_builders.ReloadListener;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Node in a tree of bricks. The bricks list holds the children; the parent link is weak, so a
 * child never keeps its parent alive. Equality and hash use only id.
 */
public final class FloxBrick<D> implements Serializable {

    private static final long serialVersionUID = 1551570035289302402L;

    /**
     * Transient, so default serialization skips these; writeObject and readObject write the values
     * by hand and build new holders.
     */
    public transient MutableLiveData liveData;

    public transient MutableLiveData overlayLiveData;

    /**
     * The weak link means getParent returns null once the parent has been collected.
     */
    public transient WeakReference<FloxBrick> parent;

    public transient AppendListener appendListener;

    public transient ReloadListener childrenReloadListener;

    public transient ReloadListener reloadListener;

    private final List<FloxBrick> bricks;

    private String id;

    private String uiType;

    /**
     * This path leaves liveData and overlayLiveData null. postData, updateData and setOverlay then
     * do nothing, and getData returns null.
     */
    public FloxBrick() {
        this.bricks = new ArrayList<>();
        this.childrenReloadListener = DefaultReloadListener.getInstance();
        this.reloadListener = DefaultReloadListener.getInstance();
        this.appendListener = DefaultAppendListener.getInstance();
    }

    public FloxBrick(FloxBrickBuilder builder) {
        this.id = builder.brickId;
        this.uiType = builder.brickType;
        this.overlayLiveData = new MutableLiveData();
        this.liveData = new MutableLiveData();

        // Content is handed to liveData only when it is non-null.
        if (builder.content != null) {
            liveData.setValue(builder.content);
        }

        // The builder's list is adopted, not copied, so later changes to it change this brick's
        // children.
        this.bricks = builder.actions == null ? new ArrayList<FloxBrick>() : builder.actions;
        // Listeners come straight from the builder and may be null, unlike the no-argument path,
        // which installs defaults.
        this.childrenReloadListener = builder.reloadListener;
        this.reloadListener = builder.refreshListener;
        this.appendListener = builder.appendListener;

        // Set this brick as the parent of each direct child.
        for (FloxBrick subBrick : bricks) {
            subBrick.setParent(this);
        }
    }

    /**
     * Appends a list of children to this {@link FloxBrick}.
     * </p> If two or more children has the same {@link FloxBrick#getId()}, the latest
     * is the one who replaces the oldest.
     *
     * @param newBricks List of children {@link FloxBrick}.
     */
    public void addChildren(List<FloxBrick> newBricks) {
        // Requires a non-null append listener. getDescendant searches the whole subtree, and a
        // match is swapped within its own parent. A brick with a null id always matches nothing
        // and is added.
        List<FloxBrick> addedChildren = new ArrayList<>();
        for (FloxBrick brick : newBricks) {
            FloxBrick oldDescendantBrick = getDescendant(brick.getId());
            // If the brick already exists, we update it.
            if (oldDescendantBrick == null) {
                // New brick
                brick.setParent(this);
                bricks.add(brick);
                addedChildren.add(brick);
            } else {
                // Exchanges the bricks.
                FloxBrick oldParent = oldDescendantBrick.getParent();
                (oldParent == null ? this : oldParent).replaceChildBrick(oldDescendantBrick, brick);
            }
        }
        // Only new bricks are reported; replacements go to the reload listeners instead. This is
        // called with an empty list when nothing was added.
        getAppendListener().onAppend(addedChildren);
    }

    /**
     * Clears all associated listeners, so they can be recycled by GC.
     */
    public void cleanListeners() {
        // Afterwards addChildren cannot call onAppend, while replaceChildBrick skips the null
        // reload listeners.
        childrenReloadListener = null;
        reloadListener = null;
        appendListener = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so an instance of any other class is never equal.
        if ((obj == null) || (FloxBrick.class != obj.getClass())) {
            return false;
        }

        // Only id takes part, so bricks with equal ids are equal whatever their data or children.
        FloxBrick floxBrick = (FloxBrick) obj;

        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.id, floxBrick.id);

        return equalsBuilder.isEquals();
    }

    /**
     * Find the descendant  that matches the passed brickId.
     *
     * @param brickId the id of the brick we want to search.
     * @return the descendant with the same id that is passed or null there is none.
     */
    public FloxBrick getDescendant(String brickId) {
        FloxBrick result = null;
        // Depth-first in list order. Each child is checked before its own subtree, and the first
        // match wins. This assumes a tree, because no visited set is kept.
        if (bricks != null && brickId != null) {
            Iterator<FloxBrick> it = bricks.iterator();
            while (it.hasNext() && result == null) {
                FloxBrick floxBrick = it.next();
                String currentBrickId = floxBrick.getId();
                if (brickId.equals(currentBrickId)) {
                    result = floxBrick;
                } else {
                    result = floxBrick.getDescendant(brickId);
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals, so a brick's hash stays valid only while its id is
        // unchanged.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(id);
        return hashCodeBuilder.toHashCode();
    }

    public void postData(D data) {
        if (liveData != null) {
            liveData.postValue(data);
        }
    }

    /**
     * Replaces one child {@link FloxBrick} with another.
     * If the replaced {@link FloxBrick} contains a {@link ReloadListener}
     * {@link ReloadListener#onReload(FloxBrick)} will be called on it.
     *
     * @param oldBrick child {@link FloxBrick} to be replaced.
     * @param newBrick child {@link FloxBrick} that will replace the old one.
     */
    public void replaceChildBrick(FloxBrick oldBrick, FloxBrick newBrick) {
        if (oldBrick != null && newBrick != null) {
            // indexOf and remove use equals, which compares ids, so the first child with
            // oldBrick's id is the one matched.
            int indexOfExistingBrick = bricks.indexOf(oldBrick);
            // Only a direct child of this brick is replaced.
            if (indexOfExistingBrick >= 0) {
                // remove(Object) drops that same first match, so newBrick takes the old position.
                bricks.remove(oldBrick);
                newBrick.setParent(oldBrick.getParent());
                bricks.add(indexOfExistingBrick, newBrick);

                // Calling the replaced brick so it can handle the replacement.
                ReloadListener oldBrickReloader = oldBrick.getReloadListener();
                if (oldBrickReloader != null) {
                    // The old brick's listener is notified first, then this brick's children
                    // listener; both receive newBrick.
                    oldBrickReloader.onReload(newBrick);
                }

                // Calling this brick's children listener so it can handle the replacement.
                ReloadListener parentReloader = getChildrenReloadListener();
                if (parentReloader != null) {
                    parentReloader.onReload(newBrick);
                }
            }
        }
    }

    public void setOverlay(FloxBrick dapplet) {
        if (overlayLiveData != null) {
            overlayLiveData.postValue(dapplet);
        }
    }

    public void updateData(D data) {
        if (liveData != null) {
            // Updatable content is changed in place and then handed to liveData again.
            if (liveData.getValue() != null && liveData.getValue() instanceof Updatable) {
                Updatable updatableContent = (Updatable) liveData.getValue();
                updatableContent.update(data);
                liveData.postValue(liveData.getValue());
            } else if (liveData.getValue() == null) {
                liveData.postValue(data);
            }
        }
    }

    public AppendListener getAppendListener() {
        return appendListener;
    }

    public List<FloxBrick> getBricks() {
        // Returns a copy, so callers cannot change the child list through it; the bricks
        // themselves are shared.
        return bricks == null ? new ArrayList<FloxBrick>() : new ArrayList<>(bricks);
    }

    public ReloadListener getChildrenReloadListener() {
        return childrenReloadListener;
    }

    /**
     * Get the Model from the Brick
     */
    public D getData() {
        // Unchecked cast; a stored value of another type fails only where the caller uses it as D.
        return liveData == null ? null : ((D) liveData.getValue());
    }

    public String getId() {
        return this.id;
    }

    public LiveData getLiveData() {
        return liveData;
    }

    public LiveData getOverlayLiveData() {
        return overlayLiveData;
    }

    public FloxBrick getParent() {
        return parent == null ? null : parent.get();
    }

    public ReloadListener getReloadListener() {
        return reloadListener;
    }

    public String getType() {
        return uiType;
    }

    public void setAppendListener(AppendListener appendListener) {
        this.appendListener = appendListener;
    }

    public void setChildrenReloadListener(ReloadListener childrenReloadListener) {
        this.childrenReloadListener = childrenReloadListener;
    }

    /**
     * Sets the parent for the current brick. The parent brick.
     * <p> This method is called by the brick on his children.
     *
     * @param floxBrick The parent used.
     */
    public void setParent(FloxBrick floxBrick) {
        // Replaces any earlier parent link; passing null makes getParent return null.
        parent = new WeakReference<>(floxBrick);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Parent links are transient, so each child's link is rebuilt after the default read.
        in.defaultReadObject();
        if (bricks != null) {
            for (FloxBrick brick : bricks) {
                brick.setParent(this);
            }
        }
        try {
            // Reads follow writeObject's order: content first, then the overlay.
            D content = (D) in.readObject();
            liveData = new MutableLiveData();
            liveData.setValue(content);

            FloxBrick overlay = (FloxBrick) in.readObject();
            overlayLiveData = new MutableLiveData();
            overlayLiveData.setValue(overlay);

            // Listeners are not serialized, so shared defaults replace them.
            childrenReloadListener = DefaultReloadListener.getInstance();
            reloadListener = DefaultReloadListener.getInstance();
            appendListener = DefaultAppendListener.getInstance();
        } catch (OptionalDataException e) {
            e.getMessage();
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The values are written, not their holders, and each must be serializable or writing
        // fails.
        out.writeObject(liveData == null ? null : liveData.getValue());
        out.writeObject(overlayLiveData == null ? null : overlayLiveData.getValue());
    }
}
