/*
 * Supplies a HubRootBinding for the loading activity by inflating its layout.
 */
package com.quanerex.android.hub.ui.activity

import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.quanerex.android.hub.databinding.HubRootBinding

class BaseRegistrationLoadingActivityBinding2(private val activity: BaseRegistrationLoadingActivity) : Function0<HubRootBinding> {
    override fun invoke(): HubRootBinding {
        // Inflated with no parent and not attached; the cast needs the layout root to be a
        // ConstraintLayout, which is then passed as both binding arguments.
        val root = activity.layoutInflater.inflate(R.layout.hub_base_loading_activity, null, false) as ConstraintLayout
        return HubRootBinding(root, root)
    }
}
