/*
 * Shows the magic link error screen. onCreate inflates the layout, sets a white background, loads
 * the error image by resource name into the image view, and sets up a back toolbar with a
 * primary-text tint. It then sends a view event with flow login and cause native_not_listening.
 * That event goes out on every onCreate, including when the activity is recreated.
 */
package com.quanerex.android.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.login.databinding.LoginEvMagicLinkErrorActivityBinding
import com.quanerex.android.login.magiclink.domain.tracker.MagicLinkTracker
import com.quanerex.android.login.odr.OnDemandImageLoader
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

class EVMagicLinkErrorActivity : AppCompatActivity() {

    /**
     * Built on first access, which happens at setContentView in onCreate; every later binding use
     * reuses that same instance.
     */
    private val binding: LoginEvMagicLinkErrorActivityBinding by lazy {
        LoginEvMagicLinkErrorActivityBinding.inflate(layoutInflater)
    }
    val tracker = MagicLinkTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.andes_bg_color_white))
        // The image is picked by name at run time instead of by a compiled resource id.
        OnDemandImageLoader().loadResource(
            "login_ev_magiclink_error_chain",
            binding.loginMagicLinkErrorImage
        )
        binding.evMagicLinkErrorToolbar.apply {
            setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.andes_bg_color_white))
            setNavigationIcon(ToolbarConfiguration.Action.BACK)
            this.applyNavigationAction(this@EVMagicLinkErrorActivity, ToolbarConfiguration.Action.BACK)
            // The tint comes after the icon is set, because navigationIcon is empty until then;
            // the safe call skips tinting if no icon exists.
            navigationIcon?.setTint(getColor(R.color.andes_text_color_primary))
        }
        val builder = TrackBuilder(TrackType.VIEW, "/authenticators/email_validation/enter_code/magic_link/error")
        builder.withData("flow", "login")
        builder.withData("cause", "native_not_listening")
        builder.send()
    }
}
