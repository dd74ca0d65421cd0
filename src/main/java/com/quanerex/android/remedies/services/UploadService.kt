/*
 * Runs one queued background job per intent: it decodes the picture the intent points to, encodes
 * it as JPEG and sends it in a multipart upload with the metadata, device profile and headers.
 * Each outcome is posted to UploadEvent on the main looper, reported to the tracker with timing
 * figures, and followed by stopSelf. The cameraModel field is reloaded from the intent on each job
 * and supplies the decode size bounds and the identifiers passed to the API.
 */
package com.quanerex.android.remedies.services

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.core.app.JobIntentService

import com.quanerex.android.remedies.events.UploadEvent
import com.quanerex.android.remedies.models.dto.CustomCameraModel
import com.quanerex.android.remedies.remote.RemediesApi
import com.quanerex.android.remedies.tracking.CustomCameraTracking
import com.quanerex.android.remedies.utils.IVUtils
import com.quanerex.android.remedies.utils.PictureUtils
import com.quanerex.android.restclient.RestClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * This Service uploads the captured picture in background and reports the result through [UploadEvent].
 */

internal class UploadService : JobIntentService() {

    /**
     * Built once per service instance and reused by every job the instance handles.
     */
    private val remediesApi: RemediesApi =
        RestClient.newBuilder("https://frontend.marketplace.example").create(RemediesApi::class.java)

    /**
     * Reset from the MODEL_ID extra on each job; a missing extra leaves it null, so no bitmap is
     * decoded and the job fails.
     */
    private var cameraModel: CustomCameraModel? = null

    private lateinit var tracker: CustomCameraTracking

    /**
     * Posting to the main looper makes UploadEvent listeners run on the UI thread whichever thread
     * reports the failure.
     */
    private fun notifyFailure(throwable: Throwable) {
        Handler(Looper.getMainLooper()).post { UploadEvent.fail(throwable) }
        stopSelf()
    }

    override fun onHandleWork(intent: Intent) {
        // The safe cast turns a missing extra or a non-Uri parcelable into null, which leads to
        // the failure path.
        val latestPicture = intent.getParcelableExtra<Parcelable>("imageFileLocation") as? Uri
        val imageSource = intent.getStringExtra(IMAGE_SOURCE_UPPER_CAMEL)
        val deviceProfileData = intent.getStringExtra(DEVICE_PROFILE_SESSION)
        val headers: HashMap<String, String> = intent.getSerializableExtra(HEADERS) as HashMap<String, String>
        val customCameraMetadata: HashMap<String, String> = intent.getSerializableExtra(CUSTOM_CAMERA_METADATA) as HashMap<String, String>
        val challengeVanillaDocumentId = intent.getStringExtra(CHALLENGE_VANILLA_DOCUMENT_ID)
        // Only a non-empty id is added, so null or "" leaves the caller's metadata untouched.
        if (!challengeVanillaDocumentId.isNullOrEmpty()) customCameraMetadata[CHALLENGE_VANILLA_DOCUMENT_ID] = challengeVanillaDocumentId
        // Both flags are stored as "true" or "false", default to false when absent, and overwrite
        // any caller value under the same key.
        customCameraMetadata[AUTOMATICALLY_CAPTURED] = intent.getBooleanExtra(AUTOMATICALLY_CAPTURED, false).toString()
        customCameraMetadata[BLURRY_VALIDATION] = intent.getBooleanExtra(BLURRY_VALIDATION, false).toString()
        cameraModel = intent.getParcelableExtra(MODEL_ID)
        // A bitmap is decoded only when both the Uri and the model exist, bounded by the model's
        // max and min side sizes.
        val bitmap =
            latestPicture?.let {
                cameraModel?.let { cameraModel ->
                    PictureUtils.INSTANCE.decodeSampledBitmap(
                        it, this,
                        cameraModel.cameraConfiguration.maxSideSize,
                        cameraModel.cameraConfiguration.minSideSize
                    )
                }
            }

        if (bitmap == null) {
            notifyFailure(Throwable("Error in getBitmapFromUri"))
        } else {
            // Measures only the JPEG encoding, not the decode above.
            val compressionTimeStart = System.currentTimeMillis()

            val pictureBytes = PictureUtils.INSTANCE.toJpegBytes(bitmap)
            val compressionTime = System.currentTimeMillis() - compressionTimeStart

            val requestFile =
                RequestBody.create(MediaType.parse("image/*"), pictureBytes)

            val body =
                MultipartBody.Part.createFormData(
                    "file", "name",
                    requestFile
                )
            val metaData: HashMap<String, RequestBody> = HashMap()

            //converting camelCase keys to snake_case
            customCameraMetadata.keys.forEach { k ->
                val metadata = customCameraMetadata[k]
                // Null values are skipped; a key such as "challengeType" becomes "challenge_type",
                // while snake_case keys stay as they are.
                if (metadata != null) {
                    metaData[IVUtils.camelToSnakeCase(k)] =
                        RequestBody.create(MultipartBody.FORM, metadata)
                }
            }

            val dataProfileMap = HashMap<String, RequestBody>()
            // Without the extra the map stays empty, so no device profile part is sent.
            deviceProfileData?.let {
                dataProfileMap[DEVICE_PROFILE_SESSION] =
                    RequestBody.create(MultipartBody.FORM, it)
            }

            val uploadTimeStart = System.currentTimeMillis()
            // subscribeOn(io) runs the request off the main thread, and observeOn delivers both
            // callbacks on the main thread.
            remediesApi.uploadDocumentation(
                cameraModel?.identityId,
                cameraModel?.cameraConfiguration?.challengeType, cameraModel?.flowId, body, metaData, dataProfileMap, headers
            )?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe(
                {
                    // The upload time runs from uploadTimeStart until this callback fires;
                    // brightness is read from the metadata map after the flags were added.
                    tracker.trackImageUpload(
                        compressionTime,
                        System.currentTimeMillis() - uploadTimeStart, imageSource,
                        true,
                        PictureUtils.INSTANCE.readBrightness(customCameraMetadata)
                    )
                    Handler(Looper.getMainLooper()).post { UploadEvent.success(it) }
                    stopSelf()
                },
                {
                    // Failure is tracked with the same timings and false, then reported through
                    // notifyFailure.
                    tracker.trackImageUpload(
                        compressionTime,
                        System.currentTimeMillis() - uploadTimeStart, imageSource, false,
                        PictureUtils.INSTANCE.readBrightness(customCameraMetadata)
                    )
                    notifyFailure(it)
                }
            )
        }
        // Built from the current cameraModel, so trackPath and trackInfo are null when no model
        // was passed.
        tracker = CustomCameraTracking(cameraModel?.trackPath, cameraModel?.trackInfo)
    }

    companion object {
        const val IMAGE_SOURCE_UPPER_CAMEL = "image_source"
        const val DEVICE_PROFILE_SESSION = "device_profile_session"
        const val HEADERS = "headers"
        const val CUSTOM_CAMERA_METADATA = "custom_camera_metadata"
        const val CHALLENGE_VANILLA_DOCUMENT_ID = "challenge_vanilla_document_id"
        const val AUTOMATICALLY_CAPTURED = "automatically_captured"
        const val BLURRY_VALIDATION = "blurry_validation"
        const val MODEL_ID = "model_id"
    }
}
