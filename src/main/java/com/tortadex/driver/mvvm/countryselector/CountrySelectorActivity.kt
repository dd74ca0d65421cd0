/*
 * Shows the site identifiers passed through getIntent and lets the user pick one. On confirm it
 * stores the chosen site, asks the view model to fetch configuration for it, and opens the login
 * deep link. On first creation the site list comes from the intent extras and afterwards from
 * saved state, so onSaveInstanceState must keep writing it under the same key. The adapter's
 * selection callback is what enables the confirm button.
 */
package com.tortadex.driver.mvvm.countryselector

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.tortadex.android.charlie_toolkit.extension.BaseViewModelFactory
import com.tortadex.driver.R
import com.tortadex.driver.di.Logistics
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager
import com.tortadex.driver.mvvm.model.countryselector.CountrySelectorItem
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.commons.core.utils.CountryConfigManager

class CountrySelectorActivity : AppCompatActivity() {

    private var enableSites: List<String>? = null
    private val recycler: RecyclerView by lazy { findViewById(R.id.melidriver_recyclerview) }
    private val button: AndesButton by lazy { findViewById(R.id.melidriver_confirm_button) }
    /**
     * Created on first access with no locking, so it must be touched only from the main thread.
     */
    private val viewModel: CountrySelectorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BaseViewModelFactory({
            val app = getApplication()
            CountrySelectorViewModel(app, Logistics.getAppNavigation(app), Logistics.getAppConfigurationRepository(app))
        }).let { factory ->
            ViewModelProvider(this, factory).get(CountrySelectorViewModel::class.java)
        }
    }

    private fun setUpView() {
        val linearLayoutManager = LinearLayoutManager(recycler.context)
        recycler.layoutManager = linearLayoutManager
        // Entries that CountrySelectorItem.from maps to null are dropped, so adapter positions
        // index this filtered list, not enableSites.
        val sites = enableSites?.mapNotNull{ CountrySelectorItem.from(it) } ?: emptyList()
        val adapter = CountryRecyclerAdapter(sites) {
            button.isEnabled = true
        }
        recycler.adapter = adapter
        button.setOnClickListener {
            handleConfirmClick(adapter, sites, this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.melidriver_country_selector_activity)
        enableSites = if (savedInstanceState == null) {
            intent.extras?.getStringArray(SITES_ARG)?.toList()
        } else {
            savedInstanceState.getStringArray(SITES_ARG)?.toList()
        }
        setUpView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null list is saved as a null array, which onCreate reads back as null and then shows
        // as an empty list.
        outState.putStringArray(SITES_ARG, enableSites?.toTypedArray())
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val SITES_ARG = "SITES_ARG"

        fun getIntent(application: Application, enableSites: List<String>): Intent {
            return Intent(application, CountrySelectorActivity::class.java).apply {
                putExtra(SITES_ARG, enableSites.toTypedArray())
            }
        }

        private fun handleConfirmClick(adapter: CountryRecyclerAdapter, sites: List<CountrySelectorItem>, activity: CountrySelectorActivity, it: View) {
            // itemSelected is used directly as an index into sites, so it must be a valid position
            // in the filtered list.
            val position = adapter.itemSelected
            CountryConfigManager.updateCountry(sites[position].siteId, activity)
            MeliDriverAuthenticationSiteManager.setSiteId(activity,sites[position].siteId.name)
            // fetchConfigs runs in viewModelScope, so the login screen below may open before the
            // configuration arrives.
            activity.viewModel.fetchConfigs()
            Intent().apply {
                data = Uri.parse("logistics://login")
                action = Intent.ACTION_VIEW
                `package` = activity.packageName
            }.let  {
                activity.startActivity(it)
            }
        }
    }
}
