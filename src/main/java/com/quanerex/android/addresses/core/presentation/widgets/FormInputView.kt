package com.quanerex.android.addresses.core.presentation.widgets

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.Constraint2
import com.quanerex.android.flox.engine.Flox

/**
 * A form input view that validates itself: the immediate constraints on each change, the
 * triggered ones when the form is submitted or the input loses focus.
 */
interface FormInputView : FormInput {

    /** Shows the error of the first failing immediate constraint; true when none fails. */
    fun performImmediateValidations(flox: Flox): Boolean =
        FormValidator.validateAndShowError(this, flox, failingConstraintOf(this, false), ConstraintTracking.Type.IMMEDIATE, false)

    override fun performValidations(flox: Flox, showError: Boolean): Boolean =
        performTriggeredValidations(flox, showError)

    /** Shows the error of the first failing triggered constraint; true when none fails. */
    fun performTriggeredValidations(flox: Flox, requestFocus: Boolean): Boolean =
        FormValidator.validateTriggered(this, flox, requestFocus)

    companion object {
        /** The first of the input's immediate (or triggered) constraints that its value fails. */
        @JvmStatic
        fun failingConstraintOf(input: FormInput, triggered: Boolean): () -> Constraint2? = {
            FormValidator.findFailingConstraint(
                input,
                input.constraints,
                if (triggered) ConstraintsGroup::triggeredConstraints else ConstraintsGroup::immediateConstraints
            )
        }
    }
}
