package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import androidx.activity.viewModels
import com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel.PVCodeValidationViewModel

class PVCodeValidationActivity : BasePVCodeValidationActivity() {

    /**
     * Scoped to this activity by viewModels(), and exposed to the base class through
     * getViewModel().
     */
    private val codeValidationViewModel: PVCodeValidationViewModel by viewModels()

    override fun getViewModel() = codeValidationViewModel
}
