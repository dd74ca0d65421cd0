/*
 * Makes sure a module has a template stored offline, fetching one when needed and turning the
 * result into an UploadStatus. invoke reads the first emission of the stored template flow unless
 * forceFetchData is set, and a stored template ends in SUCCESS with no fetch. Otherwise params go
 * to fetchTemplate on the repository as an OfflineModuleRepository, and the result is saved under
 * moduleName.
 */
package com.tortadex.android.nfc.usecase

import com.tortadex.android.nfc.model.NetworkUnavailabilityError
import com.tortadex.android.nfc.model.RejectedDataError
import com.tortadex.android.nfc.model.ServerUnavailabilityError
import com.tortadex.android.nfc.model.UnknownException
import com.tortadex.android.nfc.model.UploadStatus
import com.tortadex.android.nfc.repository.ModuleRepository
import com.tortadex.android.nfc.repository.OfflineModuleRepository
import com.tortadex.android.nfc.repository.fetchTemplate
import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The workers' suspending call: the use case's invoke, which runs the body on the IO dispatcher.
 */
internal suspend fun TemplateAndDataResolverUseCase.execute(params: Map<String, String>, isOnline: Boolean): UploadStatus =
  suspendCoroutineUninterceptedOrReturn { invoke(params, isOnline, it) }

internal class TemplateAndDataResolverUseCaseInvoke2(
  private val forceFetchData: Boolean,

  private val moduleName: String,

  private val repository: ModuleRepository,

  private val params: Map<String, String>
) {
  suspend fun invoke(): UploadStatus {
    // With forceFetchData true, the stored template is skipped, and a successful fetch then saves
    // over it under moduleName.
    val template = if (forceFetchData) null else OfflineStorage.templateFlow(moduleName)?.firstOrNull()
    if (template != null) {
      //Module has a template to present already

      return UploadStatus.SUCCESS
    } else {
      //Module has no template to present yet

      try {
        // A repository that is not an OfflineModuleRepository throws ClassCastException here,
        // which none of the catch blocks below handle.
        val fetchedTemplate = (repository as OfflineModuleRepository).fetchTemplate(params)

        OfflineStorage.saveTemplate(moduleName, fetchedTemplate)
        return UploadStatus.SUCCESS
      } catch (nfcModuleException: RejectedDataError) {
        // A rejection still counts as SUCCESS but saves nothing, so the stored template stays as
        // it was.
        return UploadStatus.SUCCESS
      } catch (nfcModuleException: ServerUnavailabilityError) {
        // Unavailability errors return FAILED, and nothing is saved.
        return UploadStatus.FAILED
      } catch (nfcModuleException: NetworkUnavailabilityError) {
        return UploadStatus.FAILED
      } catch (exception: UnknownException) {
        return UploadStatus.UNKNOWN_ERROR
      }
    }
  }
}
