/*
 * A background worker that reads an image location, request headers, camera metadata and tracking
 * settings from its input data, then downsamples and JPEG-encodes the image and sends it as a
 * multipart upload through the remote API. The upload is subscribed on the io scheduler and
 * observed on the main thread. Each outcome is timed, tracked and announced as an UploadEvent on
 * the default EventBus. Every return path of doWork gives Result.success(), so callers learn of
 * failure only through the FAIL event. The fields are filled at the start of doWork, before the
 * callbacks read them.
 */
package com.quanerex.android.remedies.workers

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.quanerex.android.remedies.events.UploadEvent
import com.quanerex.android.remedies.models.APIResult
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

import org.greenrobot.eventbus.EventBus

class UploadWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Assigned at the start of doWork; the upload callbacks use it later, so it must not be read
     * before doWork runs.
     */
    private lateinit var tracker: CustomCameraTracking

    private var identityId: String? = null

    private var challengeType: String? = null

    private var flow: String? = null

    private val remoteApi: RemediesApi = RestClient
        .newBuilder("https://frontend.example")
        .create(RemediesApi::class.java)

    /**
     * Both side limits are overwritten in doWork from input data, falling back to the same 1200.
     */
    private var maxSideSize: Int = 1200

    private var minSideSize: Int = 1200

    override fun doWork(): Result {
        val gson = Gson()
        // Expects headers and custom_camera_metadata as JSON objects, because the non-null casts
        // have no fallback for a missing value.
        val headers = gson.fromJson(inputData.getString("headers"), HashMap::class.java) as HashMap<String, String>
        val metadata = gson.fromJson(inputData.getString("custom_camera_metadata"), HashMap::class.java) as HashMap<String, String>
        val source: String? = inputData.getString("image_source")
        val imageFileLocation: String? = inputData.getString("imageFileLocation")
        val imageFileUri = imageFileLocation?.run { Uri.parse(imageFileLocation) }
        val deviceProfileSession: String? = inputData.getString("device_profile_session")
        val trackPath: String? = inputData.getString("track_path")
        // The safe cast lets a missing or non-map track_info become null instead of throwing.
        val trackFields: Map<String, Any>? =
            gson.fromJson(inputData.getString("track_info"), HashMap::class.java) as? MutableMap<String, Any>
        tracker = CustomCameraTracking(
            trackPath,
            trackFields
        )

        maxSideSize = inputData.getInt("max_side_size", 1200)
        minSideSize = inputData.getInt("min_side_size", 1200)

        identityId = inputData.getString("identity_id")
        challengeType = inputData.getString("challenge_type")
        flow = inputData.getString("flow")

        // Stays null when imageFileLocation is absent, as well as when decoding yields null.
        val bitmap = imageFileUri?.run { PictureUtils.INSTANCE.decodeSampledBitmap(imageFileUri, applicationContext, maxSideSize, minSideSize) }

        if (bitmap == null) {
            postEvent(UploadEvent.Type.FAIL, null, Throwable("Error in getBitmapFromUri"))
            // The failure is reported only through the FAIL event; the work itself still counts as
            // successful.
            return Result.success()
        }

        // Times only the JPEG encoding, in milliseconds; for example t1 = 1000 and t2 = 1045 give
        // a compressionTime of 45.
        val t1 = System.currentTimeMillis()
        val imageBytes = PictureUtils.INSTANCE.toJpegBytes(bitmap)
        val t2 = System.currentTimeMillis()
        val compressionTime = t2 - t1

        val requestBody = RequestBody.create(MediaType.parse("image/*"), imageBytes)

        val bodyPart = MultipartBody.Part.createFormData("file", "name", requestBody)

        //Adding metadata in custom camera
        val metadataParts: HashMap<String, RequestBody> = HashMap()

        // Each non-null metadata value becomes a form part under its snake_case key; two keys that
        // convert to the same name leave only the later value.
        metadata.keys.run {
            forEach { it ->
                metadata[it]?.let { value ->
                    metadataParts[IVUtils.camelToSnakeCase(it)] = RequestBody.create(MultipartBody.FORM, value)
                }
            }
        }

        val deviceProfileMap: HashMap<String, RequestBody> = HashMap()
        // The map stays empty when no session was supplied.
        deviceProfileSession?.let { profileSession ->
            deviceProfileMap["device_profile_session"] = RequestBody.create(
                    MultipartBody.FORM, profileSession)
        }

        // Upload time is measured from here until a callback fires, so it also includes building
        // and subscribing to the request.
        val uploadTimeStart = System.currentTimeMillis()

        val observer = remoteApi.uploadDocumentation(identityId,
            challengeType,
            flow,
            bodyPart,
            metadataParts,
            deviceProfileMap,
            headers)
        // A null observable means nothing is subscribed and no event is posted.
        observer?.let { data ->
            data.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    val ts2 = System.currentTimeMillis()
                    val durationTs = ts2 - uploadTimeStart
                    tracker.trackImageUpload(
                        compressionTime,
                        durationTs,
                        source,
                        true,
                        PictureUtils.INSTANCE.readBrightness(metadata))
                    postEvent(UploadEvent.Type.SUCCESS, result, null)
                },
                { throwable ->
                    val ts2 = System.currentTimeMillis()
                    val durationTs = ts2 - uploadTimeStart
                    tracker.trackImageUpload(
                        compressionTime,
                        durationTs,
                        source,
                        false,
                        PictureUtils.INSTANCE.readBrightness(metadata))
                    postEvent(UploadEvent.Type.FAIL, null, throwable)
                })
        }
        // Returns as soon as the subscription is made, without waiting for the upload to finish.
        return Result.success()
    }

    private fun postEvent(type: UploadEvent.Type, response: APIResult?, throwable: Throwable?) {
        // Posting through the main looper puts every event on the main thread, even the bitmap
        // failure raised on the worker thread.
        Handler(Looper.getMainLooper()).post {
            EventBus.getDefault().post(UploadEvent(type, response, throwable))
        }
    }
}
