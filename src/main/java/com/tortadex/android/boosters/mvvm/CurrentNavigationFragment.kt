/*
 * When the base tab fragment reports its data bundle ready, navigates the nested navigation host
 * to the current-boosters destination, passing the bundle as the destination's arguments.
 */
package com.tortadex.android.boosters.mvvm

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.tortadex.driver.R

class CurrentNavigationFragment: BoostersNavigationTabFragment() {

    override fun onDataBundleReady(navigationData: Bundle?) {
        // The non-null cast throws if no NavHostFragment sits in this container yet.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.boosters_fragment_current_container) as NavHostFragment
        val navController = navHostFragment.navController as NavController

        navController.navigate(R.id.boosters_current_navigation, navigationData)
    }

    companion object {
        fun newInstance(): CurrentNavigationFragment = CurrentNavigationFragment()
    }
}
