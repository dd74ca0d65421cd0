/*
 * Holds the app's fixed, ordered list of twenty-one feature modules and runs bulk operations over
 * it. BaseApplication hands the list to the offline module listener, and the three functions here
 * walk it in list order. The first clears every module's session data, the second lets any module
 * that recognizes a URI drive navigation, and the third clears only the modules named in a list.
 */
package com.tortadex.driver

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.tortadex.android.boosters.BoostersModule
import com.tortadex.android.checkin.PreCheckInModule
import com.tortadex.android.deliver.DeliverModule
import com.tortadex.android.echo_modules.FeatureModule
import com.tortadex.android.fiscalization.FiscalizationModule
import com.tortadex.android.its.IntoStationModule
import com.tortadex.android.listing.ListingModule
import com.tortadex.android.login.LoginModule
import com.tortadex.android.loyalty.core.ShippingLoyaltyModule
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.android.pickup.Pickup
import com.tortadex.android.registration.RegistrationModule
import com.tortadex.android.rts.RtsModule
import com.tortadex.android.transferscan.TransferScanModule
import com.tortadex.android.userprofile.UserProfileModule
import com.tortadex.driver.di.Logistics
import com.tortadex.driver.di.Monolito
import com.tortadex.driver.mvvm.home.NotificationCenter
import com.tortadex.helper_role.HelperRoleModule
import com.tortadex.role_selector.RoleSelectorModule
import com.tortadex.scan.ScanModule
import com.tortadex.vehicle_login.VehicleLoginModule
import com.quanerex.android.commons.logging.LogUtils

object ModuleHub {

    /**
     * List order is the order of every loop below and the order the offline listener receives the
     * modules in.
     */
    val modules: List<FeatureModule> = listOf(
        Monolito,
        Logistics,
        LoginModule.instance,
        RegistrationModule.INSTANCE,
        IntoStationModule.instance,
        ListingModule.INSTANCE,
        DeliverModule.INSTANCE,
        ShippingLoyaltyModule.instance,
        BoostersModule.INSTANCE,
        MyAccountModule.INSTANCE,
        RtsModule.INSTANCE,
        Pickup.instance,
        FiscalizationModule.INSTANCE,
        PreCheckInModule.instance,
        NotificationCenter.INSTANCE,
        RoleSelectorModule.instance,
        HelperRoleModule.INSTANCE,
        VehicleLoginModule.INSTANCE,
        TransferScanModule.INSTANCE,
        UserProfileModule.INSTANCE,
        ScanModule.instance
    )

    fun clearSessionModules(application: Application) {
        // Runs in list order with no exception handling. A module that throws stops the clearing
        // of the modules after it.
        modules.forEach { module ->
            module.clearSessionModuleData(application)
        }
    }

    fun navigateToModule(
        uri: Uri,
        bundle: Bundle,
        navHostController: NavController,
        navOptions: NavOptions? = null
    ) {
        // Every module is asked, not just the first match. If two modules both return a pair for
        // the same URI, navigate runs twice and the later module's destination ends up on top.
        modules.forEach { module ->
            module.getFragmentNavigationForUri(uri, bundle)?.let {
                // The pair's first value is passed as the destination and its second as the
                // arguments. A null navOptions leaves the NavController to its defaults.
                navHostController.navigate(it.first, it.second, navOptions)
            }
        }
    }

    fun purgeModules(application: Application, modulesToPurgue: List<String>?) {
        // A null list becomes empty, so nothing is purged. Names must match moduleName exactly.
        // Since the filter walks modules rather than the names, a name listed twice, as in
        // ["scan", "scan"], still clears that module once.
        modules.filter { it.moduleName in modulesToPurgue.orEmpty() }.forEach {
            it.moduleName
            // The same message is logged for each purged module, without its name.
            LogUtils.error("ModuleHub: Purge module")
            it.clearSessionModuleData(application)
        }
    }
}
