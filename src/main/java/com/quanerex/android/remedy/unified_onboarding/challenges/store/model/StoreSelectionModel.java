/*
 * Holds one store choice for a challenge screen: an immutable id and title, a mutable selected
 * flag that can change after construction, and the validation list handed to ValidationsModel;
 * getId exposes the id for the OutputIdentifiable contract.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store.model;

import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

import java.util.List;

public final class StoreSelectionModel extends ValidationsModel implements OutputIdentifiable {
    public final String id;
    public final String title;
    public boolean selected;

    public StoreSelectionModel(String id, List validations, String title, boolean selected) {
        super(validations);
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    @Override
    public final String getId() {
        return id;
    }
}
