/*
 * Builds a paged, tab-driven home once in onCreate and then sends each incoming link through open.
 * open reads the tabs, adapter and bar that onCreate sets. The bar's item ids are pager positions,
 * so selecting an item moves the pager. Both permission handlers make their requests in onCreate
 * and receive every permission result, and the location handler checks its extended dialog on each
 * resume.
 */
package com.tortadex.driver.mvvm.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.quanerex.android.notifications_helpers.notifications_permissions.PermissionManager
import com.tortadex.driver.ModuleHub
import com.tortadex.driver.R
import com.tortadex.driver.di.Logistics
import com.tortadex.driver.manager.nav.NavConfiguration
import com.tortadex.driver.manager.nav.NavigationStyle
import com.tortadex.driver.manager.nav.TabConfiguration
import com.tortadex.driver.mvvm.home.persmission.LocationPermissionRequesterHandler
import com.tortadex.driver.mvvm.home.persmission.NotificationPermissionRequesterHandler
import com.tortadex.driver.util.ViewUtils

/**
 * The driver's home: one page per tab of the navigation that the splash stored (a single
 * navigation, or none, is one tab, "route"), under a tab bar styled by the navigation's style. Each
 * module link that opens it goes to the tab that knows it, or to the tab shown.
 */
class HomeActivity : AppCompatActivity() {

    /**
     * This is lazy because application is only set once the activity is attached, which happens
     * after construction. The first read is in onCreate.
     */
    private val navigation by lazy { Logistics.getAppNavigation(application) }
    private val locationPermissionRequester = LocationPermissionRequesterHandler()
    private val notificationPermissionRequester = NotificationPermissionRequesterHandler()
    private val permissionManager = PermissionManager()
    private lateinit var tabs: List<TabConfiguration>
    private lateinit var adapter: FragmentTabPageAdapter
    private lateinit var bar: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.melidriver_home_activity)
        val configuration = navigation.currentNavConfiguration
        // Without a hybrid configuration there is one tab with the principal route id. It opens
        // the configuration's default deeplink, or else the launch intent's data, or else an empty
        // string, and it takes the single configuration's known links, or none.
        tabs = (configuration as? NavConfiguration.HybridNavConfigurationModel)?.tabs ?: listOf(
            TabConfiguration(
                NavConfiguration.ROUTE_PRINCIPAL_TAB_HARDCODE,
                configuration?.defaultDeeplink ?: intent.dataString.orEmpty(), "", "",
                (configuration as? NavConfiguration.SingleNavConfiguration)?.knownLinks.orEmpty()
            )
        )
        // Each page opens at its tab's stored checkpoint, when one is still valid.
        val checkpoints = tabs.indices.mapNotNull { position ->
            navigation.getCurrentCheckpoint(tabs[position].id)?.let { position to it.link }
        }.toMap(mutableMapOf())
        // checkpoints maps a pager position to a stored checkpoint link and holds only tabs that
        // have one. With tabs route and wallet and a checkpoint only for wallet, it is {1 to that
        // link}.
        adapter = FragmentTabPageAdapter(this, tabs, checkpoints)
        val pager = findViewById<ViewPager2>(R.id.melidriver_home_pager)
        // Swiping is off, so pages change only through the bar.
        pager.isUserInputEnabled = false
        pager.adapter = adapter

        bar = findViewById(R.id.melidriver_home_tabs)
        // Each item takes its position as its id and order, so the listener and open can pass an
        // item id straight to the pager. An icon is set only when the lookup gives a positive
        // resource id.
        tabs.forEachIndexed { position, tab ->
            val item = bar.menu.add(Menu.NONE, position, position, tab.text)
            ViewUtils.getImageResId(this, tab.icon).takeIf { it > 0 }?.let { item.setIcon(it) }
        }
        bar.setOnItemSelectedListener { item ->
            pager.setCurrentItem(item.itemId, false)
            true
        }
        // The bar shows only for a hybrid configuration. Setting selectedItemId there runs the
        // listener above, so the pager opens at rootTab, or at the first tab when rootTab is null.
        bar.isVisible = configuration is NavConfiguration.HybridNavConfigurationModel
        if (configuration is NavConfiguration.HybridNavConfigurationModel) {
            configuration.style?.let { applyStyle(it) }
            bar.selectedItemId = configuration.rootTab ?: 0
        }

        // This runs only on a fresh start, so recreating the activity, for example on rotation,
        // does not open the launch link a second time.
        if (savedInstanceState == null) {
            intent.data?.let { open(it) }
        }
        locationPermissionRequester.requestLocationPermission(this)
        notificationPermissionRequester.requestNotificationPermission(this, permissionManager)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { open(it) }
    }

    override fun onResume() {
        super.onResume()
        locationPermissionRequester.checkIfShowedExtendedPermissionDialog(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermissionRequester.onRequestPermissionsResultHelper(requestCode, permissions, grantResults, this)
        notificationPermissionRequester.onRequestNotificationPermissionsResultHelper(
            requestCode, permissions, grantResults, this, permissionManager
        )
    }

    /**
     * Opens [link] in the tab whose known links have it (the tab shown when none has it): its
     * vehicle and carrier are kept, its checkpoint noted, and its modules to purge cleared first.
     */
    private fun open(link: Uri) {
        FixMyAccountNav.INSTANCE.readParamsOnNavigation(link, application)
        val tabId = navigation.currentNavConfiguration?.findKnownLink(link)?.first
        val knownLink = navigation.noticeNavigation(link.toString(), NavConfiguration.ROUTE_PRINCIPAL_TAB_HARDCODE)
        knownLink?.let { ModuleHub.purgeModules(application, it.modulesToPurge) }
        // indexOfFirst gives -1 when no tab has the id or no known link matched, and takeIf turns
        // that into the selected item id, which is also a position. With tabs route and wallet, a
        // link known to wallet gives 1, and an unknown link stays on the tab shown.
        val position = tabs.indexOfFirst { it.id == tabId }.takeIf { it >= 0 } ?: bar.selectedItemId
        bar.selectedItemId = position
        adapter.navigateTo(supportFragmentManager, position, link, knownLink?.isCheckpoint == true)
    }

    /** The bar's height (dp), background, the colours of the selected and other tabs, and when tabs show their text. */
    private fun applyStyle(style: NavigationStyle) {
        if (style.maxHeight > 0) {
            // maxHeight is in dp, so 56 at a density of 2.75 gives 154 px. Zero or less keeps the
            // layout's height.
            bar.layoutParams.height = (style.maxHeight * resources.displayMetrics.density).toInt()
        }
        style.backgroundColor?.let { bar.setBackgroundColor(Color.parseColor(it)) }
        if (style.pressedColor != null && style.unpressedColor != null) {
            // Both colours are needed. The checked state comes first because a ColorStateList uses
            // the first state set that matches, and the empty set matches every state, so placed
            // first it would win for the selected tab too.
            val colors = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(Color.parseColor(style.pressedColor), Color.parseColor(style.unpressedColor))
            )
            bar.itemIconTintList = colors
            bar.itemTextColor = colors
        }
        bar.labelVisibilityMode = when (style.textVisibility) {
            NavigationStyle.LabelVisibility.SELECTED -> NavigationBarView.LABEL_VISIBILITY_SELECTED
            NavigationStyle.LabelVisibility.NEVER -> NavigationBarView.LABEL_VISIBILITY_UNLABELED
            else -> NavigationBarView.LABEL_VISIBILITY_LABELED
        }
    }
}
