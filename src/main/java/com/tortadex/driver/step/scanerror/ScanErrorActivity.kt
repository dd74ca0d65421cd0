/*
 * Hosts the scan-error step on top of DriverPermissionActivity, wiring in a ScanErrorPresenter, a
 * MeliDriverFlowViewDelegate and an EventDispatcher engine. When setBackgroundColor receives a
 * color string, it parses it once and applies the result to the scroll view, the action bar and,
 * in a darker shade, the status bar.
 */
package com.tortadex.driver.step.scanerror

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.tortadex.driver.R
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate
import com.tortadex.driver.step.base.DriverPermissionActivity
import com.tortadex.driver.util.ColorUtils
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher

class ScanErrorActivity : DriverPermissionActivity<MeliDriverFlowView, ScanErrorPresenter, MeliDriverFlowViewDelegate>() {
    /**
     * The presenter receives this activity as its view and the proxyKey inherited from the base
     * class.
     */
    override fun createPresenter() = ScanErrorPresenter(this, proxyKey)

    override fun createViewDelegate() = MeliDriverFlowViewDelegate(this)

    override fun getMvpView() = this

    override fun engineClass() = EventDispatcher::class.java

    override fun threadMode() = ThreadMode.CALLER

    override fun setBackgroundColor(color: String) {
        val scrollView = findViewById<View>(R.id.melidriver_step_scroll)
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, which is not caught here.
        val parsedColor = Color.parseColor(color)
        scrollView.setBackgroundColor(parsedColor)
        // Only the status bar gets a darkened shade; the scroll view and action bar use the exact
        // parsed color.
        setupStatusBar(parsedColor)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(parsedColor))
    }

    /**
     * Changes the color of the StatusBar
     *
     * @param color to set to the StatusBar
     */
    private fun setupStatusBar(color: Int) {
        val window = window
        // Android applies statusBarColor only when the window draws system bar backgrounds and the
        // translucent-status flag is cleared, so both flag changes must come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // darkenColor's result is taken as HSV components, since HSVToColor converts hue,
        // saturation and value back to an ARGB int.
        window.statusBarColor = Color.HSVToColor(ColorUtils.darkenColor(color, DARKEN_FACTOR))
    }

    companion object {
        /**
         * Factor by which the status bar color is darkened
         */
        const val DARKEN_FACTOR = 0.05f
    }
}
