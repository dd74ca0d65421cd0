/*
 * Decides at startup whether to schedule a massive TOTP enrollment worker, and reports the seed
 * status on the way. With a valid session it launches a coroutine on IO and returns at once. The
 * coroutine loads or creates the group id and looks up the user's secret key, sending a seed
 * status track. If no key exists and the massive-enrollment feature flag is on, it sends a
 * worker-started track. It then enqueues a unique one-time EnrollmentTotpInAppWork request.
 */
package com.quanerex.android.security_two_fa.totpinapp.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import com.facebook.appevents.codeless.internal.d
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureManager
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences
import com.quanerex.android.security_two_fa.totpinapp.process.ValidationProcess
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager
import com.quanerex.android.security_two_fa.totpinapp.tracking.massive.MassiveWorkerStartedTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.massive.MassiveWorkerStartedTrackState
import com.quanerex.android.security_two_fa.totpinapp.tracking.seed.SeedStatusTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.seed.SeedStatusTracker
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal object MassiveEnrollmentManager {

    /**
     * Both trackers belong to the singleton, so every start call shares them.
     */
    private val seedTracker = SeedStatusTracker()
    private val massiveTracker = MassiveWorkerStartedTrackState()

    @JvmStatic
    fun start(context: Context) {
        val session = SessionManager2.getSession()
        // With no valid session, nothing is tracked or scheduled.
        if (session == null || !session.isValid()) {
            return
        }

        // The scope is not tied to any lifecycle, so the work continues after start returns.
        CoroutineScope(Dispatchers.IO).launch {
            val groupId = GroupIdProvider(OtpPreferences(context)).getOrCreateGroupId()

            // A null result means no key is stored for this user, and the seed is not validated.
            val seedAlias = KeyCustomManager.newInstanceFactory()
                .getSecretKey(SessionManager2.getUserId()!!)

            if (seedAlias == null) {
                seedTracker.A(SeedStatusTrack(groupId, false, false, null, 14))
                seedTracker.send()
            } else {
                // Validation runs only when a key exists, and one success track is sent for each
                // emitted value.
                ValidationProcess
                    .newInstance(context)
                    .getSeedValidation()
                    .catch {
                        val error = d.f0(it)
                        // A code of 401 with internalCode "X" gives "401 - X", and with no
                        // internal code it gives "401". A null error gives "null".
                        val errorBody = error?.code.toString() +
                            if (!error?.internalCode.isNullOrEmpty()) {
                                " - ${error?.internalCode}"
                            } else {
                                ""
                            }
                        seedTracker.A(SeedStatusTrack(groupId, true, false, errorBody, 4))
                        seedTracker.send()
                    }.collect {
                        seedTracker.A(SeedStatusTrack(groupId, true, true, null, 8))
                        seedTracker.send()
                    }
            }

            // The worker is scheduled only when the key is missing, so users who already have a
            // seed never get enrolled again.
            var initWorker = false
            if (seedAlias == null) {
                val isFFEnabled = FeatureManager(context).isTotpInAppFFMassiveEnroll()
                // The flag value is tracked whenever the key is missing, even when it is off.
                FeatureFlags.trackFlag(
                    "totp_in_app_massive_enrollment_enabled",
                    isFFEnabled
                )
                if (isFFEnabled) {
                    initWorker = true
                }
            }

            if (initWorker) {
                val startedTrack = MassiveWorkerStartedTrack(groupId)
                // startedTrack is set on a_3 only around the F(...).send() call, and is reset to
                // null right after it.
                massiveTracker.a_3 = startedTrack
                massiveTracker.F(
                    startedTrack.pathTrack,
                    startedTrack.trackId,
                    startedTrack.groupId
                ).send()
                massiveTracker.a_3 = null

                // The work runs only while the network is connected and the battery is not low.
                val workerConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()

                val workRequest = OneTimeWorkRequestBuilder<EnrollmentTotpInAppWork>()
                    .setConstraints(workerConstraints)
                    .addTag("enrollmentWorkerTAG")
                    .build()

                val workManager = WorkManager.getInstance(context)
                // KEEP leaves any queued or running work under this unique name alone, so repeated
                // start calls do not add duplicate workers.
                workManager.enqueueUniqueWork(
                    "enrollmentWorkerID",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
            }
        }
    }
}
