/*
 * Checks the KYC landing's debug menu under Robolectric. The debug flag is stored in the debug
 * preferences and the fake backend serves a landing flow; the test then opens the landing and, for
 * each of two menu items, clicks the item, recreates the activity and finds the dialog again by
 * its tag. The mock dialog is driven through its spinner and positive button, and the rester
 * dialog through its text field and accept button. Each result is read back from the same
 * preferences instance.
 */
package com.quanerex.android.remedy.core.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.quanerex.android.remedy.landing.KycLandingActivity
import com.quanerex.android.remedy.utils.DebugModePreferences
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.settle
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job (debug menu of the KYC screens, in a debug build): the mock and rester items open their
 * dialogs, and a dialog that the screen shows again after a rotation still sets the mode it is given.
 */
@RunWith(RobolectricTestRunner::class)
class DebugModeMenuTest : BackendAtStart() {

    @Test
    fun theDebugMenuDialogsOutliveARotationAndSetTheirMode() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSetup.connect(app)
        // This instance is kept so that the mode, level and rester values written by the dialogs
        // can be read back from it at the end.
        val preferences = DebugModePreferences.getInstance(app)
        // The flag is stored before the landing is opened, so it is already in place when the
        // screen is created.
        preferences.putBoolean("debug_is_enaled", true)
        backend.putKycFlow("debug", mapOf("title" to "Verify your identity", "description" to "It takes two minutes",
            "primary_button" to mapOf("label" to "Start", "type" to "deeplink", "link" to "meli://kyc_challenge")), emptyList(), null)
        // The link's initiative must match the flow key "debug" put just above, or the landing has
        // no flow to load.
        val landing = openByLink(KycLandingActivity::class.java, "meli://kyc?initiative=debug&landing=true&callback=meli://done/debug", R.style.Theme_Driver)
        assertTrue(waitFor { landing.get().findViewById<View>(R.id.remedy_kyc_landing_container).visibility == View.VISIBLE })
        // Clicks a menu item and settles so the dialog is committed, then recreates the landing as
        // a rotation does. It returns the fragment found under "DebugModeBehaviour", and the cast
        // fails the test if the dialog did not come back.
        fun shownAfterARotation(item: Int): DialogFragment {
            shadowOf(landing.get()).clickMenuItem(item)
            settle()
            landing.recreate()
            settle()
            return landing.get().supportFragmentManager.findFragmentByTag("DebugModeBehaviour") as DialogFragment
        }

        // Spinner position 2 is what getLevel is expected to return after the positive button is
        // clicked.
        val level = shownAfterARotation(R.id.mock_mode).dialog as AlertDialog
        level.findViewById<Spinner>(R.id.levels_spinner).setSelection(2)
        settle()
        level.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("mock", preferences.getMode())
        assertEquals(2, preferences.getLevel())

        // The rester dialog's widgets are read from the fragment's own view, not from an
        // AlertDialog as for the mock item.
        val rester = shownAfterARotation(R.id.rester_mode).requireView()
        rester.findViewById<EditText>(R.id.rr_number_input).setText("42")
        // There is no settle after the click: the mode and number must already be stored when the
        // click returns.
        rester.findViewById<View>(R.id.rr_accept_button).performClick()
        assertEquals("rester", preferences.getMode())
        assertEquals("42", preferences.getString(DebugModePreferences.RESTER_RRN))
    }
}
