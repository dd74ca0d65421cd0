package com.quanerex.android.portable_widget.data.repositories

import com.quanerex.android.portable_widget.data.remote.PortableWidgetRemoteAdapter
import com.quanerex.android.portable_widget.data.services.PortableWidgetService
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.dtos.responses.UnlinkResponse
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse

/**
 * Forwards each call to the remote service unchanged; no caching, mapping or error handling
 * happens here.
 */
class PortableWidgetRepositoryImpl(private val remoteAdapter: PortableWidgetRemoteAdapter) {

    suspend fun getRemoteWidgetData(deviceFSID: String, requestTrigger: String, requestId: String, isSmallDevice: Boolean?): WidgetResponse {
        // The data source is cast on every call; if it is not a PortableWidgetService, a
        // ClassCastException is thrown instead of a response.
        return (remoteAdapter.remoteDataSource as PortableWidgetService).getModal(deviceFSID, requestTrigger, requestId, isSmallDevice)
    }

    suspend fun postAccountUnlinked(deviceFSID: String, requestTrigger: String, requestId: String, unlinkedAccount: UnlinkPost): UnlinkResponse {
        return (remoteAdapter.remoteDataSource as PortableWidgetService).postUnlink(deviceFSID, requestTrigger, requestId, unlinkedAccount)
    }
}
