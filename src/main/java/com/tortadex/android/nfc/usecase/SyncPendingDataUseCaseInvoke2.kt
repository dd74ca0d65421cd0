/*
 * Uploads a module's pending offline data and turns the outcome into an UploadStatus. invoke takes
 * the first emission of the stored data flow for moduleName, sends it through the repository as an
 * OfflineModuleRepository, and clears the stored data after a completed upload or a rejection.
 * Server or network unavailability keeps the data and returns FAILED, while UnknownException
 * returns UNKNOWN_ERROR.
 */
package com.tortadex.android.nfc.usecase

import com.tortadex.android.nfc.model.NetworkUnavailabilityError
import com.tortadex.android.nfc.model.RejectedDataError
import com.tortadex.android.nfc.model.ServerUnavailabilityError
import com.tortadex.android.nfc.model.UnknownException
import com.tortadex.android.nfc.model.UploadStatus
import com.tortadex.android.nfc.repository.ModuleRepository
import com.tortadex.android.nfc.repository.OfflineModuleRepository
import com.tortadex.android.nfc.repository.uploadData
import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The workers' suspending call: the use case's invoke, which runs the body on the IO dispatcher.
 */
internal suspend fun SyncPendingDataUseCase.execute(): UploadStatus =
  suspendCoroutineUninterceptedOrReturn { invoke(it) }

internal class SyncPendingDataUseCaseInvoke2(

  private val moduleName: String,

  private val repository: ModuleRepository
) {
  suspend fun invoke(): UploadStatus {
    try {
      // A missing flow, or a flow that completes without emitting, returns FAILED with nothing
      // uploaded or cleared.
      val data = OfflineStorage.observeDataToSync(moduleName)?.firstOrNull() ?: return UploadStatus.FAILED
      (repository as OfflineModuleRepository).uploadData(data as Map<String, Map<String, String>>)

      // Clearing runs only after uploadData returns, so a thrown upload error leaves the data
      // stored for a later attempt.
      OfflineStorage.clearDataToSync(moduleName)
      return UploadStatus.SUCCESS
    } catch (nfcModuleException: RejectedDataError) {
      // Rejected data is dropped and reported as SUCCESS, so the same data is not sent again on
      // the next run.
      OfflineStorage.clearDataToSync(moduleName)
      return UploadStatus.SUCCESS
    } catch (nfcModuleException: ServerUnavailabilityError) {
      return UploadStatus.FAILED
    } catch (nfcModuleException: NetworkUnavailabilityError) {
      return UploadStatus.FAILED
    } catch (exception: UnknownException) {
      return UploadStatus.UNKNOWN_ERROR
    }
  }
}
