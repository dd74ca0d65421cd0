package com.tortadex.android.fluxclient.mvvm.initflow

import androidx.fragment.app.FragmentActivity
import com.tortadex.android.charlie_toolkit.extension.BaseViewModelFactory
import androidx.lifecycle.ViewModelProvider

internal class InitFlowActivitySpecialLazyViewModel1(
    private val creator: (() -> InitFlowViewModel)?,
    private val activity: FragmentActivity
) : () -> InitFlowViewModel {

    /**
     * With no creator, the ViewModel is looked up without a factory. Otherwise
     * BaseViewModelFactory builds it from creator.
     */
    override fun invoke(): InitFlowViewModel {
        return if (creator == null) {
            ViewModelProvider(activity).get(InitFlowViewModel::class.java)
        } else
            ViewModelProvider(activity, BaseViewModelFactory(creator)).get(InitFlowViewModel::class.java)
    }
}
