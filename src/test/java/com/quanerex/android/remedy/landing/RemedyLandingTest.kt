package com.quanerex.android.remedy.landing

import com.quanerex.android.remedy.utils.KycPreferences
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job F1 (remedy entry): the remedy link keeps the process and its callback as the flow's data and
 * opens the challenge link; without a callback the entry is refused and nothing opens.
 */
@RunWith(RobolectricTestRunner::class)
class RemedyLandingTest {

    private fun open(link: String) = openByLink(RemedyLandingActivity::class.java, link, R.style.Theme_Driver).get()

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
