package com.quanerex.android.security.native_reauth.ui.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

/**
 * The activity's view model of type VM, made by initializer the first time it is read and kept
 * in the activity's store across recreation.
 */
internal inline fun <reified VM : ViewModel> ComponentActivity.viewModelBuilder(noinline initializer: () -> VM): Lazy<VM> =
    ViewModelLazy(VM::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(initializer))
