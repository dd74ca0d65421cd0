/*
 * Singleton factory creating an empty ConcurrentLinkedDeque of breadcrumbs; each call yields a new
 * deque, so holders do not share entries.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services

import com.quanerex.android.app_monitoring.core.services.errortracking.Breadcrumb
import java.util.concurrent.ConcurrentLinkedDeque

internal object LocalBreadcrumbsProvider : () -> ConcurrentLinkedDeque<Breadcrumb> {

    override fun invoke(): ConcurrentLinkedDeque<Breadcrumb> = ConcurrentLinkedDeque<Breadcrumb>()
}
