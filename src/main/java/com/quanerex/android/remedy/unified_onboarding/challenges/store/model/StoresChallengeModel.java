/*
 * Groups the widget models of a store challenge screen on top of the shared MiddleBaseState
 * fields. The constructor forwards its first nine arguments, id through mainAction, to the
 * superclass and keeps the remaining widget models and the label in public final fields. The set
 * of components is fixed once the model is built, but some components stay mutable, such as the
 * selected flag of the store selection and the map coordinates.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store.model;

import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public final class StoresChallengeModel extends MiddleBaseState {

    public final String label;

    public final UserMapModel userMap;
    public final SingleInputModel input;
    public final SingleInputModel secondInput;
    public final SearchableModel secondDropdown;
    public final StoreSelectionModel storeSelection;
    public final SearchableModel dropdown;

    public StoresChallengeModel(String id, String type, String title,
        boolean full, List validations,
        List errors, ProgressModel progress,
        Explanation explanation, Action mainAction,
        SearchableModel dropdown, UserMapModel userMap,
        SingleInputModel input, SingleInputModel secondInput,
        SearchableModel secondDropdown, StoreSelectionModel storeSelection, String label) {
        // Arguments are passed by position, and validations and errors are both raw Lists, so
        // swapping them here or in a caller would still compile while silently exchanging the two
        // lists.
        super(id, type, title, full, validations, errors, progress, explanation, mainAction);
        this.dropdown = dropdown;
        this.userMap = userMap;
        this.input = input;
        this.secondInput = secondInput;
        this.secondDropdown = secondDropdown;
        this.storeSelection = storeSelection;
        this.label = label;
    }
}
