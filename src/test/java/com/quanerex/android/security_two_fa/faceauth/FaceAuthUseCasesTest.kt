package com.quanerex.android.security_two_fa.faceauth

import backend.Backend
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FACreateResponse
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationRequestBody
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAValidationResponse
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.RequestContext
import com.quanerex.android.security_two_fa.faceauth.domine.results.ErrorResult
import com.quanerex.android.security_two_fa.faceauth.domine.results.SuccessResult
import com.quanerex.android.security_two_fa.faceauth.domine.usecases.CreateUseCase
import com.quanerex.android.security_two_fa.faceauth.domine.usecases.ValidationUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** Job I14 (face authentication), its server part: create a face transaction, then validate it with the liveness code. */
@RunWith(RobolectricTestRunner::class)
class FaceAuthUseCasesTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.close()

    private fun context() = RequestContext(MobileDeviceProfileSession(app))

    private fun create(transactionId: String) = runBlocking {
        val result = CreateUseCase()(app, FACreateRequestBody(context(), transactionId))
        ((result as? SuccessResult ?: throw AssertionError((result as ErrorResult).throwable)).response as FACreateResponse)
    }

    private fun validate(polId: String, code: String) = runBlocking {
        ValidationUseCase()(app, FAValidationRequestBody(context(), polId, code))
    }

    @Test
    fun aCreatedTransactionIsValidatedWithTheLivenessCode() {
        val created = create("tx-1")
        assertTrue(created.link, created.link.endsWith("transaction_id=" + created.transactionId))

        val validated = validate(created.transactionId, backend.faceLivenessCode(created.transactionId))

        assertTrue(((validated as SuccessResult).response as FAValidationResponse).transactionCode.startsWith("face-"))
    }

    @Test
    fun aRefusedValidationIsAnErrorResult() {
        val created = create("tx-2")

        val wrong = validate(created.transactionId, "not-the-code") as ErrorResult

        assertEquals(401, (wrong.throwable as HttpException).code())
    }
}
