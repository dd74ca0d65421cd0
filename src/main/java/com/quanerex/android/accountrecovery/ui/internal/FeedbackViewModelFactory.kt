package com.quanerex.android.accountrecovery.ui.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.accountrecovery.data.model.CongratsDataModel
import com.quanerex.android.accountrecovery.data.model.TimeoutDataModel
import com.quanerex.android.accountrecovery.ui.internal.congrats.viewmodel.CongratsViewModel
import com.quanerex.android.accountrecovery.ui.internal.timeout.viewmodel.TimeoutViewModel

/**
 * The congrats and timeout screens' view model factory: the account recovery role of the
 * optimiser's merged factory `androidx.lifecycle.viewmodel.c`, whose other roles need screens that
 * are not in the build. The data model given picks the view model built.
 */
class FeedbackViewModelFactory(private val dataModel: Any) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (dataModel) {
        is CongratsDataModel -> CongratsViewModel(dataModel)
        else -> TimeoutViewModel(dataModel as TimeoutDataModel)
    } as T
}
