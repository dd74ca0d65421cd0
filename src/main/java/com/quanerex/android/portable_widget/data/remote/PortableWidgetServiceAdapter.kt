package com.quanerex.android.portable_widget.data.remote

import com.quanerex.android.portable_widget.data.services.PortableWidgetService

/**
 * The portable widget's role of the merged PortableWidgetRemoteAdapter (which stays out with its
 * camera, registration and onboarding roles): it holds the widget's REST service.
 */
class PortableWidgetServiceAdapter(@JvmField val remoteDataSource: PortableWidgetService)
