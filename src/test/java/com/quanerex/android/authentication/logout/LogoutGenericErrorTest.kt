/*
 * Starts the logout's generic error activity with code 503. It checks that the manifest resolves
 * the intent to that activity, and that the error_view container holds exactly one ErrorView whose
 * texts include the code.
 */
package com.quanerex.android.authentication.logout

import android.content.Intent
import android.widget.FrameLayout
import com.quanerex.android.authentication.logout.view.LogoutGenericErrorActivity
import com.quanerex.android.ui.widgets.ErrorView
import com.tortadex.driver.R
import com.tortadex.driver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The logout's generic error shows errorhandler's error screen for its code. */
@RunWith(RobolectricTestRunner::class)
class LogoutGenericErrorTest {

    @Test
    fun showsTheErrorScreenWithTheCode() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LogoutGenericErrorActivity::class.java).putExtra("code", "503")
        // Resolving through the package manager shows that the activity is declared in the
        // manifest, not only buildable by Robolectric.
        assertEquals(LogoutGenericErrorActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(LogoutGenericErrorActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.error_view)
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is ErrorView)
        // The texts list is used as the failure message, so a miss shows what was found instead of
        // 503.
        assertTrue(texts(container).toString(), texts(container).any { it.contains("503") })
    }
}
