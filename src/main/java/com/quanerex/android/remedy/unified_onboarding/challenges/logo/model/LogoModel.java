package com.quanerex.android.remedy.unified_onboarding.challenges.logo.model;

import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.EmptyAwareOutput;
import com.quanerex.android.remedy.unified_onboarding.core.output.IdentifiedOutput;
import com.quanerex.android.remedy.unified_onboarding.dtos.Logo;

import java.util.List;

/**
 * Internal model for a logo component
 */
public final class LogoModel extends ValidationsModel implements IdentifiedOutput, EmptyAwareOutput {

    public final Logo logo;
    public final List items;
    /**
     * Unlike logo and items, these fields are mutable and are not set by the constructor.
     */
    public String description;
    public int position;
    public long timestamp;
    public int count;
    public boolean selected;
    /**
     * Starts as true, so a new model counts as empty until something clears this flag.
     */
    public boolean empty = true;
    /** The picked image, as base64, and whether it replaces the one the challenge came with. */
    public String base64Image;
    public boolean imageChanged;
    /** The picked image's size in pixels and in bytes, which the image validations check. */
    public int width;
    public int height;
    public long fileSize;
    /** True from when the widget starts loading the image until its bitmap is read. */
    public boolean loading;

    public LogoModel(Logo logo, List items) {
        super(items);
        this.logo = logo;
        this.items = items;
    }

    @Override
    public final String getId() {
        // Needs a non-null logo; a null one throws NullPointerException here.
        return logo.id;
    }

    @Override
    public final boolean isEmpty() {
        // Reports the flag only, not whether items has entries.
        return empty;
    }
}
