/*
 * Shows a blocker screen that sends the user on to a deep link passed in the launching intent.
 * onCreate reads the link and reauth id into fields, wires the buttons and tracks creation.
 * BlockerActionListener later reads those same fields to launch the link for a result.
 */
package com.quanerex.android.security.native_reauth.ui.challenge

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.security.native_reauth.databinding.NativeReauthOnBoardingBlockerBinding
import com.quanerex.android.security.native_reauth.errors.ErrorDisplay
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker

public class OnBoardingBlockerActivity : BehaviourActivity() {

    private var deeplink: String? = null
    private var reauthId: String? = null
    private lateinit var contentRoot: ViewGroup

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val reauthTrack by lazy { ReauthTracker() }

    private val binding: NativeReauthOnBoardingBlockerBinding by lazy {
            NativeReauthOnBoardingBlockerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content frame is looked up so that errors can be drawn over the screen;
        // setContentView then places the layout inside it.
        contentRoot = window.decorView.findViewById(android.R.id.content)
        setContentView(binding.root)
        deeplink = intent.getStringExtra("deeplink")
        // A missing or empty link shows an error and leaves both buttons without listeners, so
        // neither does anything, and no creation event is tracked.
        if (deeplink.isNullOrEmpty()) {
            ErrorDisplay.showError(
                contentRoot,
                11,
                this::class.java.name,
                "deeplink null or empty",
                null
            )
        } else {
            reauthId = intent.getStringExtra("reauth_id")
            binding.onBoardingBlockerPrimaryButton.setOnClickListener(BlockerActionListener(this))
            binding.onBoardingBlockerDismiss.setOnClickListener { finish() }
            reauthTrack.trackBlockerActivityCreated(reauthId)
        }
    }

    private class BlockerActionListener(
        private val activity: OnBoardingBlockerActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            activity.run {
                reauthTrack.trackBlockerActivityButtonClick(reauthId,deeplink)
                try {
                    // The link is cleared right after the intent is built, so a second click fails
                    // the !! check and goes to the catch, which shows the error instead of
                    // launching again.
                    val intent = SafeIntent(this, deeplink!!.toUri())
                    deeplink = null
                    startActivityForResult(intent, DEFAULT_VALUE)
                } catch (rae: Exception) {
                    ErrorDisplay.showError(
                        contentRoot,
                        400,
                        this::class.java.name,
                        rae.message,
                        null
                    )
                }
            }
        }
    }
}
