/*
 * Predicate telling whether the fragment's filtered rows list is empty.
 */
package com.quanerex.android.remedy.challenges.fragments

class FilteredRowsEmpty(private val fragment: InputListFormFragment) : () -> Boolean {
    override fun invoke() = fragment.filteredRows.isEmpty()
}
