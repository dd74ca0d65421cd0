package com.quanerex.android.authentication.logout.domain.usecase

import com.quanerex.android.authentication.logout.domain.model.LogoutMode
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Sends the manual logout request without waiting for its result.
 */
internal class LogoutManualRemoteUseCase(
    private val coroutineScope: CoroutineScope
) {
    operator fun invoke(
        accessToken: String?,
        mode: LogoutMode,
        origin: String?
    ) {
        // invoke returns at once; the request runs in the caller's scope, and cancelling that
        // scope cancels it.
        coroutineScope.launch {
            try {
                sendRequest(accessToken, mode, origin)
            } catch (exception: HttpException) {
                // Only HTTP and I/O failures are reported here, from the main thread; any other
                // exception is not caught and goes to the scope.
                withContext(Dispatchers.Main) {
                    CrashTracker.notifyException(
                        TrackableException(
                            "Authentication: Error occurred attempting to logout.",
                            exception
                        )
                    )
                }
            } catch (exception: IOException) {
                withContext(Dispatchers.Main) {
                    CrashTracker.notifyException(
                        TrackableException(
                            "Authentication: Error occurred attempting to logout.",
                            exception
                        )
                    )
                }
            }
        }
    }
}
