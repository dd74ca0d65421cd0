/*
 * Serializable header model holding colors, title, subtitle, mode, navigation, shadow and actions.
 * Only actions, header color, shadow and title have setters; the other fields are read-only
 * through getters.
 */
package com.quanerex.android.flox.engine.flox_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;

@Model
public class StandardHeader implements Serializable {

    private static final long serialVersionUID = 675746882642184728L;

    @Nullable
    private List<HeaderAction> actions;

    /**
     * The nullness annotations are not enforced at runtime: headerColor, mode and title have no
     * initializer, so they stay null until assigned.
     */
    @NonNull
    private String headerColor;

    @Nullable
    private String shadow;

    @Nullable
    private String statusBarColor;

    @Nullable
    private String tintColor;

    @NonNull
    private HeaderMode mode;

    @NonNull
    private String title;

    @Nullable
    private String subtitle;

    /**
     * A boxed Boolean that starts as false. Because the annotation allows null, callers should
     * check getHeading for null before unboxing.
     */
    @Nullable
    private Boolean isHeading = false;

    @Nullable
    private HeaderNavigation navigation;

    @Nullable
    public List<HeaderAction> getActions() {
        return actions;
    }

    @NonNull
    public String getHeaderColor() {
        return headerColor;
    }

    @Nullable
    public Boolean getHeading() {
        return isHeading;
    }

    @NonNull
    public HeaderMode getMode() {
        return mode;
    }

    @Nullable
    public HeaderNavigation getNavigation() {
        return navigation;
    }

    @Nullable
    public String getShadow() {
        return shadow;
    }

    @Nullable
    public String getStatusBarColor() {
        return statusBarColor;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getTintColor() {
        return tintColor;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getActions.
     */
    public void setActions(@Nullable final List<HeaderAction> actions) {
        this.actions = actions;
    }

    public void setHeaderColor(@NonNull final String headerColor) {
        this.headerColor = headerColor;
    }

    public void setShadow(@Nullable final String shadow) {
        this.shadow = shadow;
    }

    public void setTitle(@NonNull final String title) {
        this.title = title;
    }
}
