/*
 * Shows a waiting screen after a blocked logout, with a button that counts down and then lets the
 * user go to a redirect URI. onCreate reads the URI and the countdown length from the intent and
 * hands them to the retained BlockLogoutViewModel as a CountDownTimerResource. It then observes
 * the timer's ticks and starts the timer only when no tick exists yet. Each tick reaches
 * statusResolver, which either updates the button text or enables the button with a redirect
 * listener.
 */
package com.quanerex.android.authentication.logout.view

import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.authentication.databinding.AuthLayoutBinding
import com.quanerex.android.authentication.logout.data.entities.BaseEntity
import com.quanerex.android.authentication.logout.data.entities.TimeEntity
import com.quanerex.android.authentication.logout.data.entities.UriEntity
import com.quanerex.android.authentication.logout.domain.model.CountDownTimerResource
import com.quanerex.android.authentication.logout.domain.model.LogoutStatus
import com.quanerex.android.authentication.logout.viewmodel.BlockLogoutViewModel
import com.quanerex.android.authentication.tracking.LogoutErrorTracker
import com.quanerex.android.commons.logging.Logger
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.tortadex.driver.R

/**
 * Activity to display to the user a message indicating that a certain amount of time must pass
 * before he can submit a new logout request.
 */
class LogoutBlockActivity : AppCompatActivity() {

    private val binding: AuthLayoutBinding by lazy {
        AuthLayoutBinding.inflate(layoutInflater)
    }

    /**
     * The factory scopes the view model to this activity, so it and its running timer survive
     * recreation.
     */
    private val viewModel: BlockLogoutViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BlockLogoutViewModel::class.java)
    }

    private val tracker = LogoutErrorTracker()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // This runs on every onCreate, so a recreation tracks BLOCKED again.
        tracker.trackError(LogoutStatus.BLOCKED)

        viewModel.apply {
            // A missing or empty extra throws here and ends onCreate before any timer is set up.
            val redirectionUri = intent.getStringExtra("redirection_uri")?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Authentication: uri value could not be null or empty.")
            val intentTimer = intent.getLongExtra("timeValue", DEFAULT_TIME)
            // This must be assigned before startCountDownTimer, because countDownResource is
            // lateinit and reading it unset throws.
            countDownResource = CountDownTimerResource(redirectionUri, intentTimer)
            countDownTimer.ticks.observe(this@LogoutBlockActivity, ::statusResolver)
            // The retained view model keeps a running countdown across recreation; start it only once.
            if (countDownTimer.ticks.value == null) startCountDownTimer()
        }
    }

    /**
     * TimeEntity ticks only refresh the label while the button keeps its layout state. A
     * UriEntity, sent when the timer goes idle, enables the button and attaches the redirect.
     * Other entities are ignored.
     */
    private fun statusResolver(status: BaseEntity) = with(binding) {
        when (status) {
            is TimeEntity -> {
                val message = getString(R.string.authentication_go_to_init_at)
                // status.time is in seconds, so 75 formats as "01:15" inside the string resource's
                // placeholder.
                submitButton.text = message.format(DateUtils.formatElapsedTime(status.time))
            }
            is UriEntity -> {
                val uri = status.uri
                val intent = SafeIntent(this@LogoutBlockActivity, uri.toUri())

                submitButton.apply {
                    text = getString(R.string.authentication_go_to_init)
                    isEnabled = true
                    setOnClickListener(LogoutRedirectClickListener(this@LogoutBlockActivity, uri, intent))
                }
            }
            else -> Unit
        }
    }

    /**
     * A non-cancellable activity.
     */
    override fun onBackPressed() {
        // super is not called, so back presses are only logged and the screen stays open.
        Logger.debug(this::class.java.simpleName)
    }

    private companion object {
        /**
         * This is the countdown length used when the intent has no timeValue. It is passed to the
         * timer as its start time.
         */
        private const val DEFAULT_TIME = 30_000.toLong()
    }
}
