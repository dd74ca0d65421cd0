/*
 * Suspend extensions on FaceAuthViewModel that run the create or validation use case with the
 * application and request body. Each awaits the use case's result and passes it, tagged with the
 * matching OperationType, to handleResult.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel

import android.app.Application
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody
import com.quanerex.android.security_two_fa.faceauth.ui.utils.OperationType

internal suspend fun FaceAuthViewModel.launchCreate(
    application: Application,
    body: FACreateRequestBody
) {
      // handleResult runs only after the use case returns, inside the caller's coroutine.
      handleResult(OperationType.CREATE, createUseCase.invoke(application, body))
  }

internal suspend fun FaceAuthViewModel.launchValidate(
    application: Application,
    body: FAValidationRequestBody
) {
    handleResult(OperationType.VALIDATE, validationUseCase.invoke(application, body))

}
