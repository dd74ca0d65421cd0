package com.tortadex.android.login.mvvm.welcome

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tortadex.driver.waitFor

/**
 * Job E1: the splash's link `logistics://login` opens the welcome screen, which shows the site's
 * welcome components from the server; its button's deeplink event opens the login link.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theLoginLinkShowsTheWelcomeScreenAndItsButtonOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        backend.driverLogin.putScreen("welcome", """{"component_order": ["title", "go"],
            "components": {
              "title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Bienvenido"}},
              "go": {"id": "go", "ui_type": "action_component", "data": {"text": "Ingresar", "enable": true,
                "postable_events": {"ON_CLICK": "LOGIN"}}}},
            "observer_events": {"LOGIN": [{"event_type": "DEEPLINK_EVENT", "url": "meli://login/?flow=driver"}]}}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("logistics://login")).setPackage(app.packageName)
        assertEquals(WelcomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, link).setup().get()
        waitFor { activity.window.decorView.findViewWithTag<View>("go") != null }
        assertEquals(backend.requests().toString(), 1, backend.requests().count { it.matches(Regex("GET /shipping/user/[A-Z]+/login/welcome/mobile.*")) })
        assertEquals("Bienvenido", activity.findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        activity.window.decorView.findViewWithTag<View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("meli://login/?flow=driver", shadowOf(app).nextStartedActivity.dataString)
    }
}
