/*
 * Drives the app's security blockers under Robolectric. A backend's security status, or stored
 * preferences, sets the block type, and a plain screen's resume is then replaced by a blocker
 * link. Most tests build each started activity by hand from the previous one's intent and pass
 * results back with receiveResult or onActivityResult. Every hop is read from a shadow's
 * started-activity queue, and each nextStartedActivity call removes the entry it returns, so the
 * order of reads matters. Preference keys such as "user.auto.enrolled.{0}" are checked for user
 * 42, whom signIn logs in.
 */
package com.quanerex.android.security.security_ui.securityblocker

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.provider.Settings
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.security.security_preferences.ScreenLockActivity
import com.quanerex.android.security.security_preferences.SecurityPreferences
import com.quanerex.android.security.security_preferences.UserSessionData
import com.quanerex.android.security.security_ui.presentation.recommendation.RecommendationsPppActivity
import com.quanerex.android.userbiometric.UserBiometricUtils
import com.tortadex.driver.R
import com.tortadex.driver.openByIntent
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import java.time.Duration

/** The security blockers that the server's security status puts in front of the app's screens. */
@RunWith(RobolectricTestRunner::class)
class SecurityBlockerActivityTest {

    /**
     * The test application's context, shared by the system services, the package manager and the
     * string lookups below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its shadow's setIsDeviceSecure decides whether the device counts as having a screen lock,
     * which chooses between the blockers these tests reach.
     */
    private val keyguard = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    /**
     * The session and the biometric hardware flag are held by singletons that outlive this test
     * instance, so they are cleared after every test to keep a signed-in user or a
     * detected-hardware value from reaching the next test.
     */
    @After
    fun tearDown() {
        AuthenticationManager.getInstance().removeSession()
        UserBiometricUtils.hardwareDetected = null
    }

    @Test
    fun theServersSecurityBlockerHoldsAnInsecureDeviceUntilItHasAScreenLock() {
        // use closes the backend at the end of the block, also when an assertion inside it throws.
        Backend.start().use { backend ->
            backend.putSecurityStatus("token", "SECURITY_BLOCKER", true, true)
            // The returned intent is what the last screen started in place of itself, so its data
            // decides which blocker opens.
            val blockerLink = blockerOverNextScreen("SECURITY_BLOCKER")
            assertEquals(Uri.parse("security-ui://blocker-screenlock"), blockerLink.data)
            // Resolving through the package manager checks that the link's URI is routed to the
            // no-security blocker by the manifest, not only built with the right data.
            assertEquals(SecurityBlockerNoSecurityActivity::class.java.name, app.packageManager.resolveActivity(blockerLink, 0)?.activityInfo?.name)

            val blocker = Robolectric.buildActivity(SecurityBlockerNoSecurityActivity::class.java, blockerLink).setup()
            assertEquals(app.getString(R.string.security_ui_new_device_without_security_title), blocker.get().binding.title.text.toString())
            // Gives the security-settings intent a handler in the shadow package manager, so it
            // resolves here as it would on a device with a settings app.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_SECURITY_SETTINGS),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "SecuritySettings" } })
            blocker.get().binding.actionButton.performClick()
            // This pop consumes the settings intent, so the next read from the same shadow returns
            // whatever the blocker starts after it.
            assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(blocker.get()).nextStartedActivity.action)

            // Back from the settings with a screen lock: the security is turned on and the congrats open.
            shadowOf(keyguard).setIsDeviceSecure(true)
            // Pausing and resuming stands for the return from the settings; with the keyguard now
            // secure, the resume is what makes the blocker finish and hand over.
            blocker.pause().resume()
            assertTrue(blocker.get().isFinishing)
            // The candidate-blocking flag stored for user 42 is cleared once a screen lock exists.
            assertFalse(SecurityPreferences.instance.getBooleanFor("user.candidate.blocking.{0}", "42"))
            val congratsLink = shadowOf(blocker.get()).nextStartedActivity
            assertEquals(Uri.parse("security-ui://blocker-congrats"), congratsLink.data)

            val congrats = Robolectric.buildActivity(SecurityBlockerCongratsActivity::class.java, congratsLink).setup().get()
            assertEquals(app.getString(R.string.security_ui_onboarding_without_congrats_title), congrats.binding.titleText.text.toString())
            congrats.binding.continueButton.performClick()
            assertTrue(congrats.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(congrats).resultCode)
            // The congrats reopens the screen the blocker replaced, the one that
            // blockerOverNextScreen built with screen=last.
            assertEquals("last", shadowOf(congrats).nextStartedActivity.getStringExtra("screen"))
            // The app's screens are no longer replaced by a blocker.
            assertFalse(Robolectric.buildActivity(Activity::class.java).setup().get().isFinishing)
        }
    }

    @Test
    fun theAutoEnrollmentAsksForTheScreenLockOfItsFlowAndEnrollsTheUser() {
        // A device that already has a screen lock, so the AUTO_ENROLL status leads to the
        // enrollment blocker and not to the screen-lock one.
        shadowOf(keyguard).setIsDeviceSecure(true)
        Backend.start().use { backend ->
            backend.putSecurityStatus("token", "AUTO_ENROLL", true, true)
            val blockerLink = blockerOverNextScreen("AUTO_ENROLL")
            assertEquals(Uri.parse("security-ui://blocker-autoenroll"), blockerLink.data)

            val blocker = Robolectric.buildActivity(SecurityBlockerAutoenrollActivity::class.java, blockerLink).setup().get()
            assertEquals(app.getString(R.string.security_ui_onboarding_with_title), blocker.binding.titleText.text.toString())
            blocker.binding.primaryButton.performClick()
            val check = shadowOf(blocker).nextStartedActivityForResult
            assertEquals(ScreenLockActivity::class.java.name, check.intent.component?.className)
            // The request code under which the blocker expects the screen-lock check's result
            // back.
            assertEquals(203, check.requestCode)
            assertEquals("sl_onboarding", check.intent.getParcelableExtra<UserSessionData>("transaction.information")!!.userKey)

            // No lock is enrolled yet, so the check passes without asking for the screen lock.
            val screenLock = Robolectric.buildActivity(ScreenLockActivity::class.java, check.intent).create().get()
            // Built only up to create, the screen-lock check already finishes with a result, so it
            // never reaches resume.
            assertTrue(screenLock.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screenLock).resultCode)
            val result = shadowOf(screenLock).resultIntent
            // The default passed is true, so this assertion only holds when the extra is present
            // and set to false, not when it is missing.
            assertFalse(result.getBooleanExtra("VALIDATED_SCREENLOCK", true))
            assertEquals("no_checks_available", result.getStringExtra("SCREENLOCK_REASON"))

            // Hands the check's result to the blocker's result handler, which is what finishes it
            // and records the enrollment.
            shadowOf(blocker).receiveResult(check.intent, Activity.RESULT_OK, result)
            assertTrue(blocker.isFinishing)
            assertTrue(SecurityPreferences.instance.getBooleanFor("user.auto.enrolled.{0}", "42"))
            // A fresh plain screen that stays open shows that no blocker replaces the app's
            // screens any more.
            assertFalse(Robolectric.buildActivity(Activity::class.java).setup().get().isFinishing)
        }
    }

    @Test
    fun theMixedUseQuestionAnsweredNoLeadsThroughTheSurveyToTheRecommendations() {
        // Secure device again, so the preferences below, and not the screen-lock state, decide
        // which blocker opens.
        shadowOf(keyguard).setIsDeviceSecure(true)
        Backend.start().use {
            signIn()
            // With the fallback marked disabled and HAVE_FACETEC set for user 42, the first screen
            // built is already replaced by the mixed-use question.
            SecurityPreferences.instance.setFallbackDisabled("42", true)
            SecurityPreferences.instance.putBooleanFor(SecurityPreferences.HAVE_FACETEC, "42", true)
            // Unlike blockerOverNextScreen, no earlier resume is needed: this first screen starts
            // the question link.
            val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
            val askLink = shadowOf(screen).nextStartedActivity
            assertEquals(Uri.parse("security-ui://blocker-mixed-use-ask"), askLink.data)

            val ask = Robolectric.buildActivity(SecurityBlockerMixedUseAskActivity::class.java, askLink).setup().get()
            ask.binding.contentButtonGroup.performClick()
            val surveyLink = shadowOf(ask).nextStartedActivityForResult
            assertEquals(Uri.parse("security-ui://blocker-mixed-use-survey"), surveyLink.intent.data)

            val survey = Robolectric.buildActivity(SecurityBlockerMixedUseSurveyActivity::class.java, surveyLink.intent).setup().get()
            survey.binding.otherOption.performClick()
            survey.binding.primaryButton.performClick()
            // Another reason than convenience or trust: the PIN fallback is turned off and the recommendations open.
            assertFalse(SecurityPreferences.instance.isFallbackDisabled("42"))
            // Choosing another reason stores the lock-disable flag for user 42.
            assertTrue(SecurityPreferences.instance.getBooleanFor("user.app.lock.ppp.disable.{0}", "42"))
            val recommendationsLink = shadowOf(survey).nextStartedActivityForResult
            assertEquals(RecommendationsPppActivity::class.java.name, app.packageManager.resolveActivity(recommendationsLink.intent, 0)?.activityInfo?.name)
            // The survey answer is passed on to the recommendations under the "scenery" extra.
            assertEquals("scenario_2", recommendationsLink.intent.getStringExtra("scenery"))

            val recommendations = Robolectric.buildActivity(RecommendationsPppActivity::class.java, recommendationsLink.intent).setup().get()
            recommendations.binding.contentButtonGroup.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(recommendations).resultCode)
            // Results go back by hand in reverse order: the recommendations' to the survey, then
            // the survey's to the question, and each receiver finishes on RESULT_OK.
            survey.onActivityResult(recommendationsLink.requestCode, Activity.RESULT_OK, null)
            assertTrue(survey.isFinishing)
            ask.onActivityResult(surveyLink.requestCode, Activity.RESULT_OK, null)
            assertTrue(ask.isFinishing)
            // After the chain closes, a new screen is no longer replaced.
            assertFalse(Robolectric.buildActivity(Activity::class.java).setup().get().isFinishing)
        }
    }

    @Test
    fun aDeclinedBiometricInvitationIsNotShownAgain() {
        signIn()
        // The invitation flag is set first, so the assertion at the end shows that declining
        // clears it.
        SecurityPreferences.instance.putBooleanFor("user.ask.active.biometric.invitation.{0}", "42", true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("security-ui://blocker-suggest-enroll-fingerprint-invitation")).putExtra("type.blocker", 17)
        // Opens the invitation from its link without a backend; only the stored preferences are
        // read.
        val invitation = openByIntent(SecurityBlockerSuggestEnrollFingerprintActivity::class.java, link).get()
        assertEquals(app.getString(R.string.security_ui_biometric_invitation_title), invitation.binding.title.text.toString())
        // The secondary button is the decline: it closes the invitation and clears the flag.
        invitation.binding.secondaryButton.performClick()
        assertTrue(invitation.isFinishing)
        assertFalse(SecurityPreferences.instance.getBooleanFor("user.ask.active.biometric.invitation.{0}", "42"))
    }

    @Test
    fun theBiometricInvitationsConfigureTrackTellsTheAppLockEnrollmentFromTheDevicesBiometrics() {
        Backend.start().use { backend ->
            signIn()
            // Hardware present with one enrolled fingerprint gives an OS biometric state for the
            // tracked event to report.
            Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("security-ui://blocker-suggest-enroll-fingerprint-invitation")).putExtra("type.blocker", 17)
            // The primary button sends the configure tracking event asynchronously, so the test
            // waits for it below.
            openByIntent(SecurityBlockerSuggestEnrollFingerprintActivity::class.java, link).get().binding.primaryButton.performClick()
            val path = "/screenlock/biometric_invitation/configure"
            // Polls until the backend has tracked data under this path, since the event arrives
            // after the click returns.
            waitFor { backend.tracking.data(path) != null }
            val data = backend.tracking.data(path).asJsonObject
            assertEquals("biometrics", data["os_status"].asString)
            // A fingerprint on the device is no enrollment in the app's lock.
            assertEquals("disabled", data["enrollment_status"].asString)
        }
    }

    /** Logs user 42 in and resumes a screen (which refreshes the status), then the next one, which the blocker replaces. */
    private fun blockerOverNextScreen(blockType: String): Intent {
        // User 42's session lets the first screen's resume fetch the security status.
        signIn()
        // This first screen only triggers the refresh; the blocker is expected on the next screen.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Polls until the fetched block type is stored for user 42, so the next screen is built
        // against the new status.
        waitFor(Duration.ofMillis(50)) { SecurityPreferences.instance.getStringFor("user.block.type.{0}", "42") == blockType }
        // The "screen" extra marks this intent so that the blocker's saved copy can be recognized.
        val screen = Robolectric.buildActivity(Activity::class.java, Intent().putExtra("screen", "last")).setup().get()
        // A finishing screen right after setup shows that the blocker replaced it.
        assertTrue(screen.isFinishing)
        val link = shadowOf(screen).nextStartedActivity
        // The blocker link carries the replaced screen's intent under "last.intent", which is how
        // the blocker can return to it later.
        assertEquals("last", link.getParcelableExtra<Intent>("last.intent")!!.getStringExtra("screen"))
        return link
    }
}
