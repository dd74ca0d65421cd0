/*
 * Lazy ViewModel creator scoped to a fragment: without a creator it uses ViewModelProvider's
 * default factory, otherwise BaseViewModelFactory wraps the creator; either way an instance
 * already in the fragment's store is reused.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import androidx.fragment.app.Fragment
import com.tortadex.android.charlie_toolkit.extension.BaseViewModelFactory
import androidx.lifecycle.ViewModelProvider

internal class InitFlowFragmentSpecialLazyViewModel1(
    private val creator: (() -> InitFlowViewModel)?,
    private val fragment: Fragment
) : () -> InitFlowViewModel {

    override fun invoke(): InitFlowViewModel {
        return if (creator == null) {
            ViewModelProvider(fragment).get(InitFlowViewModel::class.java)
        } else
            ViewModelProvider(fragment, BaseViewModelFactory(creator)).get(InitFlowViewModel::class.java)
    }
}
