package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel.PVCodeValidationViewModel

class PVCodeValidationActivity : BasePVCodeValidationActivity() {

    /**
     * Scoped to this activity by its ViewModelProvider, and exposed to the base class through
     * getViewModel().
     */
    private val codeValidationViewModel: PVCodeValidationViewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PVCodeValidationViewModel::class.java) }

    override fun getViewModel() = codeValidationViewModel
}
