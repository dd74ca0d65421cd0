/*
 * Turns a callback-style repository lookup of the target for a URL into a suspending call on the
 * IO dispatcher, wrapping the response in Success or any thrown exception in Failure.
 */
package com.quanerex.android.mlwebkit.deeplinks.viewmodel

import com.quanerex.android.mlwebkit.deeplinks.api.DeeplinksApi
import com.quanerex.android.mlwebkit.deeplinks.model.TargetURLResponse
import com.quanerex.android.mlwebkit.utils.Failure
import com.quanerex.android.mlwebkit.utils.Result2
import com.quanerex.android.mlwebkit.utils.Success
import androidx.lifecycle.ViewModel
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeeplinksCatcherViewModel(private val repository: DeeplinksApi) : ViewModel() {

    suspend fun retrieveTargetURL(originalURL: String): Result2 =
        withContext(Dispatchers.IO) {
            try {
                // fetchTargetUrl's return value is the result unless it is the suspension marker;
                // then the call waits for the passed continuation to resume.
                Success(suspendCoroutineUninterceptedOrReturn<TargetURLResponse> { repository.fetchTargetUrl(originalURL, it) })
            } catch (e: IOException) {
                Failure(e)
            } catch (e: Exception) {
                Failure(e)
            }
        }
}
