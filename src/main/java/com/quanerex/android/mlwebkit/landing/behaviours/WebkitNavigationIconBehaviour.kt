/*
 * Adds a custom icon item to the options menu when an icon URL is set, loading the image from that
 * URL into an off-screen ImageView and copying its drawable into the item once loading succeeds.
 * Tapping the item posts a "custom_navigation_icon_clicked" message to the host's web view, with
 * the provider's extra params under "additional_info" when there are any. The load callback works
 * through the menu kept from onCreateOptionsMenu, so it can only reach the item once the menu has
 * been inflated.
 */
package com.quanerex.android.mlwebkit.landing.behaviours

import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import com.tortadex.driver.R
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.mlwebkit.landing.interfaces.ExtraParamsProvider
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost
import com.quanerex.android.on.demand.resources.core.ktx.ViewFailureResult
import com.quanerex.android.on.demand.resources.core.ktx.ViewListenerAdapter
import com.quanerex.android.on.demand.resources.core.ktx.ViewSuccessResult
import com.quanerex.android.on.demand.resources.core.ktx.ViewExtensionsKt
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader

class WebkitNavigationIconBehaviour() : Behaviour() {

    /**
     * Assigned only when iconUrl is non-null, and read only by the load callback started in that
     * same branch.
     */
    private lateinit var imageView: ImageView
    /**
     * Kept so the asynchronous load callback can reach the item after onCreateOptionsMenu has
     * returned.
     */
    private var menu: Menu? = null
    private var iconUrl: String? = null
    private var infoProvider: ExtraParamsProvider? = null
    private var componentProvider: WebViewHost? = null

    /**
     * The no-arg constructor leaves all three fields null. Such an instance inflates no
     * item and would post an empty event map.
     */
    constructor(
        iconUrl: String?,
        infoProvider: ExtraParamsProvider?,
        componentProvider: WebViewHost?
    ) : this() {
        this.iconUrl = iconUrl
        this.infoProvider = infoProvider
        this.componentProvider = componentProvider
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        // With no attached activity nothing is stored or inflated, but the call still reaches
        // super.
        if (activity != null) {
            this.menu = menu

            iconUrl?.let {
                imageView = ImageView(context).apply {
                    // LayoutParams take raw pixels, so this is 48 by 48 pixels. The view is never
                    // attached here and only serves as the load target.
                    layoutParams = LinearLayout.LayoutParams(48, 48)
                }

                ViewExtensionsKt.renderWithBuilder(imageView, it) { loader ->
                    // Shows the menu item with the loaded icon, or hides it when loading fails.
                    (loader as ResourceLoader).withViewListener(ViewListenerAdapter { result ->
                        if (result is ViewSuccessResult) {
                            // Each update looks the item up again. If the item is absent, the safe
                            // calls leave the menu unchanged.
                            this@WebkitNavigationIconBehaviour.menu?.findItem(R.id.ui_components_webkit_navigation_custom_icon_resource)?.isVisible = true
                            this@WebkitNavigationIconBehaviour.menu?.findItem(R.id.ui_components_webkit_navigation_custom_icon_resource)?.icon = imageView.drawable
                        } else if (result is ViewFailureResult) {
                            this@WebkitNavigationIconBehaviour.menu?.findItem(R.id.ui_components_webkit_navigation_custom_icon_resource)?.isVisible = false
                        }
                    })
                }

                // Inflation comes after the load has started. A callback that fired before this
                // line would find no item, and its update would be lost.
                inflater?.inflate(R.menu.webkit_navigation_custom_icon, menu)
            }
        }
        return super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other item ids go straight to super. This branch does not consume the click either,
        // since the result is always super's.
        if (item.itemId == R.id.ui_components_webkit_navigation_custom_icon_resource) {
            val eventData = mutableMapOf<String, Any?>()
            // A null provider or null params leaves the map empty, and an empty map is still
            // posted.
            infoProvider?.provideParams()?.let {
                eventData["additional_info"] = it
            }
            componentProvider?.getWebView()?.postMessage(
                "custom_navigation_icon_clicked",
                eventData
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No state is parcelled; only a marker value is written.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<WebkitNavigationIconBehaviour> {

        override fun createFromParcel(parcel: Parcel): WebkitNavigationIconBehaviour {
            // Consumes the marker written by writeToParcel so the parcel's read position stays in
            // step.
            parcel.readInt()
            return WebkitNavigationIconBehaviour()
        }

        override fun newArray(size: Int): Array<WebkitNavigationIconBehaviour?> {
            return arrayOfNulls(size)
        }
    }
}
