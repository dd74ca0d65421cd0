/*
 * Wraps a ViewModel initializer lambda so that each call returns a new BaseViewModelFactory built
 * from it.
 */
package com.quanerex.android.security.native_reauth.ui.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortadex.android.charlie_toolkit.extension.BaseViewModelFactory

internal class ViewModelFactoryProvider(private val viewModelInitializer: () -> ViewModel) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = BaseViewModelFactory(viewModelInitializer)
}
