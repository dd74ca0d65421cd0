package com.tortadex.driver.mvvm.countryselector

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog
import com.quanerex.android.local.storage.catalog.ApplicationCatalog
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory
import com.quanerex.android.local.storage.provider.Configuration
import com.tortadex.driver.AndroidKeyStoreStandIn
import com.tortadex.driver.R
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job A3: the country selector stores the chosen site and opens the login link in this app. */
@RunWith(RobolectricTestRunner::class)
// The manifest's DriverApplication is still left out of the build.
@Config(application = Application::class)
class CountrySelectorActivityTest {

    @Test
    fun choiceIsStoredAndLoginOpens() {
        val app = RuntimeEnvironment.getApplication()
        // As BaseApplication.onCreate does before any screen: storage, then authentication.
        AndroidKeyStoreStandIn.install()
        io.reactivex.internal.operators.observable.b.C(Configuration(
            ApplicationCatalog(listOf(AuthPropertyCatalog(0), AuthPropertyCatalog(1))),
            DefaultKvsStorageFactory(app), DefaultFileStorageFactory(app)))
        AuthenticationManager.getInstance().init(app, "client")
        val activity = Robolectric.buildActivity(
            CountrySelectorActivity::class.java,
            CountrySelectorActivity.getIntent(app, listOf("MLA", "MLB"))
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.melidriver_recyclerview)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.melidriver_confirm_button).performClick()

        assertEquals("MLB", MeliDriverAuthenticationSiteManager.getSiteId(activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("logistics://login", intent.dataString)
        assertEquals(app.packageName, intent.`package`)
    }
}
