package com.quanerex.android.portable_widget.data.repositories

import com.quanerex.android.portable_widget.data.PortableWidgetResult
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.dtos.responses.UnlinkResponse
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse

/**
 * The widget's data: the cached widget and switch state on the device, the widget and unlink
 * calls on the server. The Java file of the same name declared no members; these are the ones
 * that the view model and the workers call.
 */
interface PortableWidgetRepository {
    /** The device id that the login library keeps, or the text "null" when it has none. */
    val fsUuid: String

    fun getCachedWidget(): WidgetResponse?

    fun saveWidgetResponse(widgetResponse: WidgetResponse?)

    fun deleteLocalWidgetData()

    fun getGlobalSwitchState(): Boolean

    fun setGlobalSwitchState(isExpanded: Boolean)

    suspend fun getRemoteWidgetData(deviceFSID: String, requestTrigger: String?, requestId: String?, isSmallDevice: Boolean?): PortableWidgetResult<WidgetResponse>

    suspend fun postAccountUnlinked(deviceFSID: String, requestTrigger: String?, requestId: String?, unlinkedAccount: UnlinkPost?): PortableWidgetResult<UnlinkResponse>
}
