/*
 * Shared style properties for updatable Flox models, generic over the concrete subclass so that
 * update and lastUpdate take that subclass type. update merges another instance into this one
 * field by field, and lastUpdate is a separate slot handled by its own getter and setter.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core;

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.Spacing;
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel;

public abstract class StyleData<T extends StyleData<T>> implements FloxUpdatableModel<T> {

    /**
     * backgroundColor, backgroundRadius and useShadow have no setter, so within this class only
     * update changes them.
     */
    private String backgroundColor;
    private Float backgroundRadius;
    private T lastUpdate;
    private Spacing spacing;
    private Boolean useShadow;
    private Visibility visibility;

    @Override
    public T getLastUpdate() {
        return this.lastUpdate;
    }

    @Override
    public void setLastUpdate(T styleData) {
        this.lastUpdate = styleData;
    }

    @Override
    public void update(T update) {
        // Each non-null field of update replaces the matching field here; a null field, or a null
        // update, keeps the current value.
        StyleData<?> other = update;
        com.facebook.appevents.codeless.internal.d.g0(this, update);
        Spacing spacing2 = null;
        if (other != null) {
            spacing2 = other.spacing;
        }
        if (spacing2 == null) {
            spacing2 = this.spacing;
        }
        this.spacing = spacing2;
        Visibility visibility2 = other == null ? null : other.visibility;
        if (visibility2 == null) {
            visibility2 = this.visibility;
        }
        this.visibility = visibility2;
        String str = other == null ? null : other.backgroundColor;
        if (str == null) {
            str = this.backgroundColor;
        }
        this.backgroundColor = str;
        Float f = other == null ? null : other.backgroundRadius;
        if (f == null) {
            f = this.backgroundRadius;
        }
        this.backgroundRadius = f;
        // A Boolean false is not null, so an update with useShadow false turns off a current true,
        // and only null keeps it. Likewise, spacing S1 here with null spacing in the update stays
        // S1.
        Boolean bool = other == null ? null : other.useShadow;
        if (bool == null) {
            bool = this.useShadow;
        }
        this.useShadow = bool;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Float getBackgroundRadius() {
        return this.backgroundRadius;
    }

    public final Spacing getSpacing() {
        return this.spacing;
    }

    public final Boolean getUseShadow() {
        return this.useShadow;
    }

    public final Visibility getVisibility() {
        return this.visibility;
    }

    public final void setSpacing(Spacing spacing2) {
        this.spacing = spacing2;
    }

    public final void setVisibility(Visibility visibility2) {
        this.visibility = visibility2;
    }
}
