/*
 * Caches a validity flag computed from schedule cards and reports it through isValid, together
 * with the fixed component id from getId.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable

@Model
class SchedulerComponent(
    private val componentId: String,
    validationModels: List<ValidationModel>
) : ValidationsModel(validationModels), OutputIdentifiable {

    /**
     * Stays false until refreshValidity runs, so a new component is invalid.
     */
    private var componentIsValid = false

    /**
     * isValid reflects only the last call here. An empty list, or any card that is not VALID, such
     * as one with DAYS_ERROR, gives false.
     */
    fun refreshValidity(cards: List<ScheduleCardModel>) {
        componentIsValid =
            cards.isNotEmpty() && cards.all { it.validationState == ScheduleCardModel.State.VALID }


    }

    override fun isValid() = componentIsValid

    override fun getId() = componentId
}
