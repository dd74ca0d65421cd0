/*
 * Supplies the code validation screen's view binding as a zero-argument function, inflated with
 * the activity's own layout inflater.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import com.quanerex.android.authchallenges.databinding.CodeValidationBinding
import kotlin.jvm.functions.Function0

/**
 * The base binding lambda used in the [BasePVCodeValidationActivity].
 */
class BasePVCodeValidationActivityBinding(private val activity: BasePVCodeValidationActivity) : Function0<CodeValidationBinding> {

    /**
     * Each call inflates a new binding.
     */
    override fun invoke(): CodeValidationBinding =
        CodeValidationBinding.inflate(activity.layoutInflater)
}
