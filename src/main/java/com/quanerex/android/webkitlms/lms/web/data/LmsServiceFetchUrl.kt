/*
 * Builds a learning page URL from a resource and a site and emits it as a Result in a flow.
 * Validation errors and any other exception are caught and handed to the shared error emitter, so
 * they do not escape the flow.
 */
package com.quanerex.android.webkitlms.lms.web.data

import com.quanerex.android.mlwebkit.core.js.callback.LearningHubUrls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun fetchUrlFlow(service: LmsService, resource: String?, site: String?): Flow<Result<String>> =
    flow { emitFetchUrl(service.callback, resource, site) }.catch { emitFetchUrlError(it) }

internal suspend fun FlowCollector<Result<String>>.emitFetchUrl(
    urls: LearningHubUrls,
    resource: String?,
    site: String?
) {
    // The site is checked before the resource, so when both are blank the site error is the one
    // reported.
    when {
        site.isNullOrBlank() -> throw IllegalArgumentException("Invalid or empty site value")
        resource.isNullOrBlank() -> throw IllegalArgumentException("Invalid or empty resource value")
        else -> {
            // dashboard returns early with the site's base URL plus /dashboard. Other resources
            // are URL-encoded, so "intro course" becomes /courses/intro+course.
            val target =
                if (resource == "dashboard") return emit(Result.success(urls.urlsByCountry[site].toString() + "/dashboard")) else
                    "/courses/" + URLEncoder.encode(resource, StandardCharsets.UTF_8.displayName())
            emit(Result.success(urls.urlsByCountry[site].toString() + target))
        }
    }
}
