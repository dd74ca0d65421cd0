package com.quanerex.android.portable_widget.data.repositories

import android.content.Context
import com.google.gson.GsonBuilder
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.portable_widget.data.PortableWidgetResult
import com.quanerex.android.portable_widget.data.local.PortableWidgetLocalStore
import com.quanerex.android.portable_widget.data.local.PortableWidgetStorageSchema
import com.quanerex.android.portable_widget.data.remote.PortableWidgetServiceAdapter
import com.quanerex.android.portable_widget.data.services.PortableWidgetService
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.dtos.responses.UnlinkResponse
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse
import com.quanerex.android.portable_widget.utils.NetworkingUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The widget's cache on the device and its calls on the server. Remote calls go through
 * makeServiceCall, so a failed call comes back as a PortableWidgetFailure.
 */
class PortableWidgetRepositoryImpl(
    private val remoteAdapter: PortableWidgetServiceAdapter,
    @JvmField val localStore: PortableWidgetLocalStore
) : PortableWidgetRepository {

    override fun getCachedWidget(): WidgetResponse? = localStore.loadWidget()

    // Reads fsuuid from the private authenticationLib preferences file. When the key is missing,
    // the result is the four-letter string "null", not a null, so callers must test for that text.
    override val fsUuid: String
        get() = localStore.context.getSharedPreferences("authenticationLib", Context.MODE_PRIVATE).getString("fsuuid", "null") ?: "null"

    override suspend fun getRemoteWidgetData(deviceFSID: String, requestTrigger: String?, requestId: String?, isSmallDevice: Boolean?): PortableWidgetResult<WidgetResponse> =
        NetworkingUtils.makeServiceCall {
            // The service is a Java interface: its suspend form takes the continuation last.
            suspendCoroutineUninterceptedOrReturn<WidgetResponse> { (remoteAdapter.remoteDataSource as PortableWidgetService).getModal(deviceFSID, requestTrigger, requestId, isSmallDevice, it) }
        }

    override suspend fun postAccountUnlinked(deviceFSID: String, requestTrigger: String?, requestId: String?, unlinkedAccount: UnlinkPost?): PortableWidgetResult<UnlinkResponse> =
        NetworkingUtils.makeServiceCall {
            suspendCoroutineUninterceptedOrReturn<UnlinkResponse> { (remoteAdapter.remoteDataSource as PortableWidgetService).postUnlink(deviceFSID, requestTrigger, requestId, unlinkedAccount, it) }
        }

    /**
     * Persists the response as default Gson JSON. If no transaction can be obtained, the write is
     * skipped without any error.
     */
    override fun saveWidgetResponse(widgetResponse: WidgetResponse?) {
        val transaction = transaction(PortableWidgetStorageSchema.dataTable) ?: return
        transaction.write(GsonBuilder().create().toJson(widgetResponse))
    }

    override fun deleteLocalWidgetData() {
        transaction(PortableWidgetStorageSchema.dataTable)?.execute()
    }

    /** False until a state is saved, or when it can't be read. */
    override fun getGlobalSwitchState(): Boolean =
        transaction(PortableWidgetStorageSchema.globalSwitchTable)?.read()?.value as? Boolean ?: false

    override fun setGlobalSwitchState(isExpanded: Boolean) {
        transaction(PortableWidgetStorageSchema.globalSwitchTable)?.write(isExpanded)
    }

    private fun transaction(property: com.quanerex.android.local.storage.catalog.PropertyId): DefaultKvsTransaction? =
        io.reactivex.internal.operators.observable.b.H(property, PortableWidgetStorageSchema.catalog).value as DefaultKvsTransaction?

    companion object {
        @JvmField
        val LOCK = Any()

        /**
         * Volatile, so an instance written on one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: PortableWidgetRepositoryImpl? = null
    }
}
