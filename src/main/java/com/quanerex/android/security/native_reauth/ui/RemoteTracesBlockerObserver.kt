/*
 * Shows a blocking full-screen modal each time its stream emits. It tracks the modal event, builds
 * the content from string and drawable resources, and adds the fragment over the activity's
 * content view. The content is a centred vertical column of illustration, title and description.
 * The footer is a vertical group holding one large loud button wired to a ReauthClickListener, and
 * the modal is created non-closeable.
 */
package com.quanerex.android.security.native_reauth.ui

import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.size.AndesButtonSize
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.modal.common.AndesButtonGroupData
import com.quanerex.android.andesui.modal.common.AndesModalInterface
import com.quanerex.android.andesui.modal.common.ButtonGroupProvider
import com.quanerex.android.andesui.modal.common.ModalContent
import com.quanerex.android.andesui.modal.full.factory.AndesModalFullFragmentArguments
import com.quanerex.android.andesui.modal.full.fragment.AndesModalFullCustomViewFragment
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

internal class RemoteTracesBlockerObserver(private val activity: ReauthActivity) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        val viewModel = activity.reauthViewModel
        // Tracking happens before the liveness check, so the event is recorded even when no modal
        // is added.
        viewModel.trackRemoteTracesModal()
        val modalContent = with(activity) {
            ModalContent(
                getString(R.string.native_reauth_remote_traces_blocker_title),
                getString(R.string.native_reauth_remote_traces_blocker_subtitle),
                com.facebook.imagepipeline.nativecode.b.t(this, R.drawable.native_reauth_ic_remote_traces_blocker),
                getString(R.string.native_reauth_remote_traces_blocker_asset_content_description)
            )
        }

        with(activity) {
            val clickListener = ReauthClickListener(this, 1)
            // The modal is only shown while the activity is still alive
            if (!isFinishing && !isDestroyed) {
                val footer = AndesButtonGroup(
                    this@with,
                    getModalButtons(clickListener),
                    AndesButtonGroupDistribution.VERTICAL
                )
                val modal = AndesModalFullCustomViewFragment()
                modal.fragmentArguments = AndesModalFullFragmentArguments(
                    closeable = false,
                    buttonGroupProvider = object : ButtonGroupProvider {
                        override fun getButtonGroup(modalInterface: AndesModalInterface) = AndesButtonGroupData(footer, null)
                    },
                    customView = contentView(modalContent)
                )
                // commitNow attaches the fragment synchronously, under a fixed tag, in the
                // window's content container. Like any commit, it throws if the activity state was
                // already saved.
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, modal, "remote_traces_blocker_modal_tag").commitNow()
            }
        }
    }

    /** The small illustration above the title and the description. */
    private fun ReauthActivity.contentView(content: ModalContent) = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(ImageView(context).apply {
            setImageDrawable(content.asset)
            contentDescription = content.assetContentDescription
        })
        addView(TextView(context).apply { text = content.title })
        addView(TextView(context).apply { text = content.description })
    }

    private fun ReauthActivity.getModalButtons(clickListener: ReauthClickListener) = run {
        val button = getString(R.string.native_reauth_remote_traces_blocker_cancel_button)
        val hierarchy = AndesButtonHierarchy.LOUD
        val size = AndesButtonSize.LARGE
        AndesButton(this, size, hierarchy, button)
            .apply {
                // The button gets a fixed resource id and the listener passed in, and what this
                // run block returns is what AndesButtonGroup receives as its buttons.
                id = R.id.native_reauth_remote_traces_button
                setOnClickListener(clickListener)
            }.let { com.facebook.appevents.integrity.a.u(it) }
    }
}
