package com.quanerex.android.security.native_reauth.ui

import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.size.AndesButtonSize
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.modal.common.contentvariation.AndesModalFullContentVariation

/**
 * Runs on each success emission. Tracking happens even when the modal is not shown because the
 * activity is finishing or destroyed.
 */
internal class RemoteTracesBlockerObserver(private val activity: ReauthActivity) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        val viewModel = activity.reauthViewModel
        viewModel.trackRemoteTracesModal()
        val modalContent = with(activity) {
            com.quanerex.android.andesui.modal.common.c(
                getString(R.string.native_reauth_remote_traces_blocker_title),
                getString(R.string.native_reauth_remote_traces_blocker_subtitle),
                com.facebook.imagepipeline.nativecode.b.t(this, R.drawable.native_reauth_ic_remote_traces_blocker),
                getString(R.string.native_reauth_remote_traces_blocker_asset_content_description)
            )
        }

        with(activity) {
            val builder = com.quanerex.android.andesui.modal.full.builder.b(modalContent)
            val clickListener = SwitchClickListener(this, 1)
            // The modal is only shown while the activity is still alive
            if (!isFinishing && !isDestroyed) {
                val footer = AndesButtonGroup(
                    this@with,
                    getModalButtons(clickListener),
                    AndesButtonGroupDistribution.VERTICAL
                )
                val actionContent = com.quanerex.android.andesui.modal.common.b(footer, null)
                builder.e = AndesModalFullContentVariation.SMALL_ILLUSTRATION
                builder.g = true
                builder.b = com.google.firebase.components.a(actionContent, 1)
                builder.a = false
                // The modal is attached to the activity's content view under this tag.
                builder.a().g1(this, android.R.id.content, "remote_traces_blocker_modal_tag")
            }
        }
    }

    /**
     * Builds the single loud, large cancel button. Its clicks go to the listener passed in, with
     * the fixed id that the layout resources define.
     */
    private fun ReauthActivity.getModalButtons(clickListener: SwitchClickListener) = run {
        val button = getString(R.string.native_reauth_remote_traces_blocker_cancel_button)
        val hierarchy = AndesButtonHierarchy.LOUD
        val size = AndesButtonSize.LARGE
        AndesButton(this, size, hierarchy, button)
            .apply {
                id = R.id.native_reauth_remote_traces_button
                setOnClickListener(clickListener)
            }.let { com.facebook.appevents.integrity.a.u(it) }
    }
}
