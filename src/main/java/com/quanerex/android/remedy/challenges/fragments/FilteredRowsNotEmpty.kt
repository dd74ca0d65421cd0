/*
 * Predicate telling whether the fragment's filtered rows list is non-empty.
 */
package com.quanerex.android.remedy.challenges.fragments

class FilteredRowsNotEmpty(private val fragment: InputListFormFragment) : () -> Boolean {
    override fun invoke() = !fragment.filteredRows.isEmpty()
}
