/*
 * Runs one massive TOTP enrollment as background work, once a user id and a group id are both
 * available. On the IO dispatcher it collects the flow from EnrollProcess.massiveEnrollment,
 * passing the device name, the user agent, the site id and a callback. The callback publishes an
 * EnrollmentWorkHolder in the shared EnrollmentWorkHolder.instance, and the catch handler reads it
 * back to send an error track. The job succeeds only if the flow emits at least one value.
 */
package com.quanerex.android.security_two_fa.totpinapp.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.facebook.appevents.codeless.internal.d
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.MassiveEnrollmentErrorTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.MassiveEnrollmentTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

internal class EnrollmentTotpInAppWork(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * Each worker instance builds its own processor, properties and group id from the application
     * context.
     */
    private val processor: EnrollProcess = EnrollProcess.newInstanceFactory(applicationContext)

    private val systemProperties = SystemProperties(applicationContext)

    /**
     * May be null, and then doWork fails before any enrollment starts.
     */
    private val groupId = GroupIdProvider.get(applicationContext)

    /**
     * Runs with a transaction id and stores its holder globally, so a later error can reuse the
     * same workName and workData; the !! relies on the null check in doWork.
     */
    private val initTrackAction: suspend (String) -> Unit = { transactionId: String ->
        val holder = EnrollmentWorkHolder(transactionId, groupId!!)
        EnrollmentWorkHolder.instance = holder
        holder.enrollmentTracker.A(MassiveEnrollmentTrack(transactionId, groupId))
        holder.enrollmentTracker.send()
    }

    override suspend fun doWork(): Result {
        // Stays failure when the flow completes without emitting, as well as when it throws.
        var result: Result = Result.failure()
        if (SessionManager2.getUserId() == null || groupId == null) {
            return Result.failure()
        }
        // withContext suspends until the flow completes, so result is final when it is returned.
        withContext(Dispatchers.IO) {
            processor
                .massiveEnrollment(
                    SessionManager2.getUserId()!!,
                    groupId,
                    systemProperties.deviceName,
                    systemProperties.userAgent,
                    SessionManager2.getSiteId()!!,
                    initTrackAction as Function2<Any?, Any?, Any?>
                )
                .catch { throwable ->
                    EnrollmentWorkHolder.instance?.let { holder ->
                        val apiError = d.f0(throwable)
                        // A null apiError passes a null code to TypeOfError.fromCode.
                        holder.enrollmentTracker.A(MassiveEnrollmentErrorTrack(
                            holder.workName,
                            holder.workData,
                            TypeOfError.Companion.fromCode(apiError?.code)
                        ))
                        holder.enrollmentTracker.send()
                    }
                    // The error is swallowed here, so collection ends normally and the worker
                    // reports failure instead of throwing.
                    result = Result.failure()
                }
                .collect { result = Result.success() }
        }
        return result
    }
}
