package com.tortadex.android.fluxclient.mvvm.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Resolves the FlowViewModel for callerActivity; producer is optional.
 */
public class FlowActivitySpecialInlinedLazyViewModel1(private val producer: (() -> ViewModel)?, private val callerActivity: FragmentActivity) : () -> ViewModel{

    // Without a creator the default factory is used; otherwise the creator is wrapped in a factory.
    override fun invoke(): ViewModel {
        return if (producer == null) {
            ViewModelProvider(callerActivity).get(FlowViewModel::class.java)
        } else {
            // Both branches request FlowViewModel, so a non-null producer must return a
            // FlowViewModel.
            ViewModelProvider(callerActivity,com.tortadex.android.charlie_toolkit.extension.BaseViewModelFactory(producer)).get(FlowViewModel::class.java)
        }
    }
}
