/*
 * Reports a fetch failure to monitoring, then emits it as a failed Result for the collector.
 */
package com.quanerex.android.webkitlms.lms.web.data

import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.emitFetchUrlError(exception: Throwable) {
    LmsWebDependencies.monitoring.notify(exception)
    emit(Result.failure(exception))
}
