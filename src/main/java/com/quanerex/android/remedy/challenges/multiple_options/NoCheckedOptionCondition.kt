/*
 * Negates hasCheckedOption, giving a no-argument Boolean function that is true when no option is
 * checked.
 */
package com.quanerex.android.remedy.challenges.multiple_options

private class NoCheckedOptionCondition(private val viewModel: MultipleOptionsViewModel) : () -> Boolean {
    override fun invoke(): Boolean = !viewModel.hasCheckedOption()
}
