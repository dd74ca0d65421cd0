/*
 * Mutable builder for FloxBrick: callers fill in content, actions and listeners through the public
 * fields, then withIdAndType sets the id and type and passes this builder to the FloxBrick
 * constructor.
 */
package com.quanerex.android.flox.engine.flox_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.view_builders.DefaultAppendListener;
import com.quanerex.android.flox.engine.view_builders.DefaultReloadListener;

import java.util.List;

public final class FloxBrickBuilder {

    @NonNull
    public String brickId;

    @NonNull
    public String brickType;

    @Nullable
    public Object content;

    @Nullable
    public List actions;

    /**
     * Reload and refresh both start from DefaultReloadListener.getInstance(); either field can be
     * replaced on its own.
     */
    public DefaultReloadListener reloadListener = DefaultReloadListener.getInstance();

    public DefaultReloadListener refreshListener = DefaultReloadListener.getInstance();

    public DefaultAppendListener appendListener = DefaultAppendListener.getInstance();

    /**
     * Id and type are assigned last, so values set earlier are kept; calling this again overwrites
     * both and builds another FloxBrick.
     */
    public final FloxBrick withIdAndType(final String brickId, final String brickType) {
        this.brickId = brickId;
        this.brickType = brickType;
        return new FloxBrick(this);
    }
}
