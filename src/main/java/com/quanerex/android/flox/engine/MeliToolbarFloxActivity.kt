/*
 * Flox screen activity that shows a MeliToolbar configured from the current header brick's
 * standard header. onCreate finds the toolbar and runs updateToolbar, which sets visibility,
 * title, colours, navigation icon, menu actions and elevation from that header, and onPostCreate
 * then applies the header's status bar colour. While the activity is started, a reload listener
 * repeats both steps whenever the container brick reloads; it is registered in onStart and removed
 * in onStop. Navigation and toolbar behaviours are added when behaviours are created and are
 * removed again when the header names a navigation behaviour other than NAVIGATION.
 */
package com.quanerex.android.flox.engine

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.navigation.NavigationBehaviour
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.NavigationBehavior
import com.quanerex.android.flox.engine.flox_models.StandardHeader
import com.quanerex.android.flox.engine.performers.OdrIconRenderer
import com.quanerex.android.flox.engine.behaviours.StatusBarDelegate
import com.quanerex.android.flox.engine.view_builders.ReloadListener
import com.quanerex.android.flox.utils.FloxResources
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration.Action
import com.quanerex.android.uicomponents.toolbar.behaviour.ToolbarBehaviour
import com.tortadex.driver.R
import kotlin.NoWhenBranchMatchedException

class MeliToolbarFloxActivity : FloxBaseActivity() {

    /**
     * Null until onCreate looks it up, and updateToolbar does nothing while it stays null.
     */
    var toolbar: MeliToolbar? = null
    /**
     * Sets the status bar colour from the standard header after creation and again on each
     * container reload.
     */
    var trackingBehaviour = StatusBarDelegate(this)

    /**
     * Both behaviours are added here, and updateToolbar may later remove them depending on the
     * header's navigation.
     */
    override fun onBehavioursCreated(collection: BehaviourCollection) {
        super.onBehavioursCreated(collection)
        collection.add(navigationBehaviour)
        collection.add(toolbarBehaviour)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findViewById returns null if the current layout lacks this id, and updateToolbar then
        // skips all its work.
        toolbar = findViewById(R.id.flox_meliToolbar)
        updateToolbar()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Without a standard header the status bar colour is left unchanged.
        standardHeader?.let { trackingBehaviour.setStatusBar(it.statusBarColor, null) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so reloads only touch the toolbar while the activity is started.
        floxBehaviour.addReloadListener(reloadListener)
    }

    override fun onStop() {
        super.onStop()
        floxBehaviour.removeOnReloadListener(reloadListener)
    }

    /**
     * Visibility depends only on whether the header brick's type is "header"; every other setting
     * needs a standard header.
     */
    fun updateToolbar() {
        val standardHeader = standardHeader
        if (toolbar != null) {
            toolbar!!.visibility = if (floxBehaviour.getHeaderBrick()?.type == "header") View.VISIBLE else View.GONE
            if (standardHeader != null) {
                toolbar!!.title = standardHeader.title
                toolbar!!.subtitle = standardHeader.subtitle

                val titleColor = standardHeader.tintColor
                if (titleColor != null) {
                    toolbar!!.setTitleColor(titleColor)
                }

                val bgColor = standardHeader.headerColor
                if (bgColor != null) {
                    toolbar!!.setBackground(bgColor)
                }

                // A missing navigation or behaviour means BACK, and any value other than CLOSE,
                // NAVIGATION or NONE also maps to BACK.
                val action = when (standardHeader.navigation?.behavior ?: NavigationBehavior.BACK) {
                    NavigationBehavior.CLOSE -> Action.CLOSE
                    NavigationBehavior.NAVIGATION -> Action.DRAWER
                    NavigationBehavior.NONE -> Action.NONE
                    else -> Action.BACK
                }
                toolbar!!.applyNavigationAction(this, action)
                val navigationIconColor = standardHeader.tintColor
                // The navigation icon is replaced only when a tint colour is set, and NONE sets it
                // to null.
                if (navigationIconColor != null) {
                    val context = toolbar!!.context
                    val iconDrawable = when (action) {
                        Action.CLOSE -> FloxResources.getTintedDrawable(context, navigationIconColor, R.drawable.andes_ui_close_20)
                        Action.BACK -> FloxResources.getTintedDrawable(context, navigationIconColor, R.drawable.andes_ui_arrow_left_24)
                        Action.DRAWER -> FloxResources.getTintedDrawable(context, navigationIconColor, R.drawable.andes_ui_drawer_24)
                        Action.NONE -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    toolbar!!.navigationIcon = iconDrawable
                }

                // Actions are read again from the header brick; when there are none the list is
                // empty and the loop below is skipped.
                val actions = floxBehaviour.getHeaderBrick()?.data?.standardHeader?.actions
                    ?.toMutableList() ?: mutableListOf()
                // Falls back to the default tint colour resource when the header gives none.
                var tintColor = floxBehaviour.getHeaderBrick()?.data?.standardHeader?.tintColor
                    ?: getString(R.string.flox_default_tint_color)

                // Items are cleared before being added again, so a reload rebuilds the menu
                // instead of duplicating it; the clear runs only when some item is visible.
                if (toolbar!!.menu.hasVisibleItems()) { toolbar!!.menu.clear() }
                for (action in actions) {
                    val itemTitle = action.text
                    val item = toolbar!!.menu.add(itemTitle)
                    androidx.core.view.MenuItemCompat.setContentDescription(item, itemTitle)
                    val actionIcon = action.icon
                    if (actionIcon != null) {
                        // A bundled drawable is used when the icon name resolves to a non-zero id.
                        // Otherwise an empty ColorDrawable holds the item's place while the icon
                        // loads remotely, and OdrIconRenderer is handed the item.
                        val localId = FloxResources.getDrawableId(actionIcon, this)
                        if (localId != 0) {
                            item.setIcon(localId)
                        } else {
                            item.icon = ColorDrawable()
                            val imageLoader = RemoteResources.createImageLoader()
                            imageLoader.withResource(actionIcon)
                            imageLoader.loadWithRenderer(ImageView(this), OdrIconRenderer(this, actionIcon, item))
                        }
                    }


                    // An empty tint skips tinting. A string that Color.parseColor rejects, such as
                    // "red2", is reported to the crash tracker with its value and leaves the item
                    // untinted instead of crashing.
                    if (tintColor.isNotEmpty()) {
                        try {
                            androidx.core.view.MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(Color.parseColor(tintColor)))
                        } catch (e: IllegalArgumentException) {
                            CrashTracker.notifyWithExtras(
                                mapOf("tintColor" to tintColor),
                                TrackableException("Flox - Invalid color for menu item")
                            )
                        }
                    }

                    // Non-menu actions always show on the bar, while menu actions keep the default
                    // placement.
                    if (!action.isMenuAction) {
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    }
                }
                val shadow = standardHeader.shadow
                if (shadow != null) {
                    // Only the value "none" changes the elevation, setting it to 0; any other
                    // shadow value leaves it as it is.
                    if (shadow == "none") {
                        toolbar!!.elevation = 0f
                    }
                }

                val navigation = standardHeader.navigation
                if (navigation != null) {
                    val behavior = navigation.behavior
                    // An explicit behaviour other than NAVIGATION, for example CLOSE, removes both
                    // behaviours, while a header with no navigation keeps them.
                    if (behavior != NavigationBehavior.NAVIGATION) {
                        behaviourCollection?.remove(navigationBehaviour)
                        behaviourCollection?.remove(toolbarBehaviour)
                    }
                }
            }
        }
    }

    override fun initContent() {
        setContentView(R.layout.flox_activity_melitoolbar)
    }

    /**
     * Recomputed from the header brick on every read, so it reflects reloads. It is null when
     * there is no header brick, or when the brick lacks data or a standard header.
     */
    val standardHeader: StandardHeader?
        get() {
            val headerBrick = floxBehaviour.getHeaderBrick()
            var standardHeader: StandardHeader? = null
            if (headerBrick != null) {
                val headerBrickData = headerBrick.data
                standardHeader = headerBrickData?.standardHeader
            }
            return standardHeader
        }

    /**
     * Only reloads of the container brick refresh the toolbar and status bar; reloads of other
     * bricks are ignored.
     */
    val reloadListener = ReloadListener { floxBrick ->
        if (floxBrick.id == floxBehaviour.getContainerBrickId()) {
            updateToolbar()
            standardHeader?.let { trackingBehaviour.setStatusBar(it.statusBarColor, null) }
        }
    }

    /**
     * The same instances are added in onBehavioursCreated and removed in updateToolbar, so that
     * removal finds them.
     */
    val toolbarBehaviour = ToolbarBehaviour()
    val navigationBehaviour = NavigationBehaviour.createDefault()

    companion object {
        const val NO_FLAGS = 0
    }
}
