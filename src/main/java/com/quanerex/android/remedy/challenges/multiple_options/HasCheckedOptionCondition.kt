/*
 * Lets the view model's hasCheckedOption check be passed around as a no-argument Boolean function.
 */
package com.quanerex.android.remedy.challenges.multiple_options

private class HasCheckedOptionCondition(private val viewModel: MultipleOptionsViewModel) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.hasCheckedOption()
}
