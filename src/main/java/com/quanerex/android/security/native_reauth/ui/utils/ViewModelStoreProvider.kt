/*
 * Gives lazy access to the given activity's ViewModelStore, read at each call rather than at
 * construction.
 */
package com.quanerex.android.security.native_reauth.ui.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = owner.viewModelStore
}
