/*
 * Compresses a JSON track payload with gzip and posts it through a REST service that initService
 * builds. initService must run before sendTrack, because melidataTrackService is lateinit and is
 * only assigned there; calling sendTrack first with a non-null payload throws
 * UninitializedPropertyAccessException. The service is built with a call adapter factory and a
 * headers interceptor that receives the given UserInfo, so every request it makes passes through
 * that interceptor.
 */
package com.quanerex.android.melidata

import com.facebook.imagepipeline.cache.k
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType
import okhttp3.RequestBody

class HttpTrackSender : TrackClient {
    lateinit var melidataTrackService: TrackService
    val compressionHelper: Any = Any()
    fun initService(meliDataTrackeable: UserInfo, melidataEndpoint: String) {
        val requestInterceptor: MelidataHeadersInterceptor = MelidataHeadersInterceptor(
            meliDataTrackeable
        )
        melidataTrackService = RestClient.builder(melidataEndpoint)
            .addCallAdapterFactory(BusCallAdapterFactory())
            .addInterceptor(requestInterceptor)
            .create(TrackService::class.java)
    }

    /**
     * Returns null with no network call when jsonTracks is null. Otherwise isMobile picks one of
     * the two service endpoints, and that endpoint's response is returned unchanged.
     */
    fun sendTrack(jsonTracks: String?, isMobile: Boolean): `TrackSender$Response`? {
        var response: `TrackSender$Response`? = null
        val auxBody = jsonTracks?.toByteArray(Charset.forName("UTF-8"))

        if (auxBody != null) {
            // the payload is gzipped; a failed compression leaves the body null
            val compressedStream: ByteArrayOutputStream? = try {
                val stream = ByteArrayOutputStream()
                // The gzip stream must be closed before stream is read, because closing writes the
                // remaining compressed data and the gzip trailer.
                val gzipStream: OutputStream = GZIPOutputStream(stream)
                gzipStream.write(auxBody)
                gzipStream.close()
                stream
            } catch (e: IOException) {
                k.j.log(
                    com.facebook.imagepipeline.core.a(
                        LogSeverityLevel.WARN,
                        "Melidata track compression failure, data was lost",
                        e
                    )
                )
                null
            }
            // When compression failed, compressedStream is null, so requestBody is null too, and
            // that null is still passed to the chosen endpoint.
            val requestBody = compressedStream?.toByteArray()?.let {
                RequestBody.create(MediaType.parse("application/json"), it)
            }

            response = if (isMobile) {
                melidataTrackService.sendMobileTracks(requestBody)
            } else {
                melidataTrackService.sendTracks(requestBody)
            }
        }

        return response
    }
}
