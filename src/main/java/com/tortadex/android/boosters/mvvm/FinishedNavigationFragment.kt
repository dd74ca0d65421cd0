/*
 * Inflates the finished tab's own layout. Once the base tab fragment reports its data bundle
 * ready, it navigates the nested host in that layout to the finished-boosters destination, with
 * the bundle as arguments.
 */
package com.tortadex.android.boosters.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.tortadex.driver.R

class FinishedNavigationFragment : BoostersNavigationTabFragment() {

    override fun onDataBundleReady(navigationData: Bundle?) {
        // The host is looked up in the layout inflated by onCreateView, so this must run after the
        // view exists; otherwise the cast throws.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.boosters_fragment_finished_container) as NavHostFragment
        val navController = navHostFragment.navController as NavController

        navController.navigate(R.id.boosters_finished_navigation, navigationData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.boosters_navigation_tab_finished_fragment, container, false)
    }

    companion object {
        fun newInstance(): FinishedNavigationFragment {
            return FinishedNavigationFragment()
        }
    }
}
