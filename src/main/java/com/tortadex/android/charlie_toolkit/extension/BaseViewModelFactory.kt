/*
 * Ignores the requested ViewModel class and returns whatever the creator lambda builds, cast
 * unchecked to it.
 */
package com.tortadex.android.charlie_toolkit.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
