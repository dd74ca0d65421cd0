package com.quanerex.android.remedy.landing

import android.content.Intent
import android.net.Uri
import com.quanerex.android.remedy.utils.KycPreferences
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job F1 (remedy entry): the remedy link keeps the process and its callback as the flow's data and
 * opens the challenge link; without a callback the entry is refused and nothing opens.
 */
@RunWith(RobolectricTestRunner::class)
class RemedyLandingTest {

    private fun open(link: String): RemedyLandingActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        assertEquals(RemedyLandingActivity::class.java.name,
            context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val controller = Robolectric.buildActivity(RemedyLandingActivity::class.java, intent)
        controller.get().setTheme(R.style.Theme_Driver)
        return controller.setup().get()
    }

    @Test
    fun remedyLinkStoresTheProcessAndOpensTheChallenge() {
        val screen = open("meli://remedy?process_id=p-1&callback=meli://done")
        val kycData = KycPreferences.getInstance(screen).getKycData()
        assertEquals("p-1", kycData.initiative)
        assertEquals("remedy", kycData.flowType)
        assertEquals("meli://done", kycData.callback)
        assertEquals("meli://kyc_challenge", shadowOf(screen).nextStartedActivity.data.toString())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun remedyLinkWithoutCallbackOpensNothing() {
        val screen = open("meli://remedy?process_id=p-1")
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }
}
