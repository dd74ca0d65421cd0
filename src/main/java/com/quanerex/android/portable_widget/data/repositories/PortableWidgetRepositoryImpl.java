/*
 * Serves widget data from two sources. The local store supplies the cached widget and a stored
 * fsuuid value from shared preferences. The network calls hand a request object to
 * NetworkingUtils.instance.makeServiceCall together with the caller's coroutine continuation.
 * saveWidgetResponse writes a response as JSON through the key-value transaction that the storage
 * schema lookup returns.
 */
package com.quanerex.android.portable_widget.data.repositories;

import android.content.Context;
import com.facebook.appevents.ml.i;
import com.facebook.appevents.ondeviceprocessing.e;
import com.google.gson.GsonBuilder;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.ErrorResult;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.SuccessResult;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.portable_widget.data.local.PortableWidgetLocalStore;
import com.quanerex.android.portable_widget.data.local.PortableWidgetStorageSchema;
import com.quanerex.android.portable_widget.data.remote.PortableWidgetRemoteAdapter;
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost;
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse;
import com.quanerex.android.portable_widget.utils.NetworkingUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

public final class PortableWidgetRepositoryImpl implements PortableWidgetRepository {

    public static final e onDeviceProcessor = new e();
    /**
     * Volatile, so a write made on one thread is seen by reads on other threads.
     */
    public static volatile PortableWidgetRepositoryImpl instance;
    public final PortableWidgetLocalStore localStore;
    public final PortableWidgetRemoteAdapter remoteAdapter;

    public PortableWidgetRepositoryImpl(PortableWidgetRemoteAdapter portableWidgetRemoteAdapter, PortableWidgetLocalStore portableWidgetLocalStore) {
        this.remoteAdapter = portableWidgetRemoteAdapter;
        this.localStore = portableWidgetLocalStore;
    }

    public final WidgetResponse getCachedWidget() {
        return this.localStore.loadWidget();
    }

    public final String getFsUuid() {
        // Reads fsuuid from the private authenticationLib preferences. When the key is absent the
        // result is the four-letter string "null", not a Java null, so callers must compare
        // against that text.
        return this.localStore.context.getSharedPreferences("authenticationLib", Context.MODE_PRIVATE).getString("fsuuid", "null");
    }

    /**
     * The four arguments and this repository are captured in the request object that
     * makeServiceCall runs; its return value goes back to the caller unchanged.
     */
    public final Object getRemoteWidgetData(String deviceFsid, String requestTrigger, String rowId, Boolean isSmallDevice, Continuation continuation) {
        return NetworkingUtils.instance.makeServiceCall(new PortableWidgetRepositoryImpl$getRemoteWidgetData$2(this, deviceFsid, requestTrigger, rowId, isSmallDevice, null), continuation);
    }

    public final Object postAccountUnlinked(String deviceFsid, String requestTrigger, String rowId, UnlinkPost unlinkPost, Continuation continuation) {
        return NetworkingUtils.instance.makeServiceCall(new PortableWidgetRepositoryImpl$postAccountUnlinked$2(this, deviceFsid, requestTrigger, rowId, unlinkPost, null), continuation);
    }

    public final void saveWidgetResponse(WidgetResponse widgetResponse) {
        i storage = PortableWidgetStorageSchema.storage;
        // Looks up the transaction for the schema's data table and key. An ErrorResult leaves
        // value null, so nothing is written and no error is reported, while a result of any other
        // kind throws NoWhenBranchMatchedException.
        StorageResult result = io.reactivex.internal.operators.observable.b.H(PortableWidgetStorageSchema.dataTable, PortableWidgetStorageSchema.dataKey);
        Object value;
        if (result instanceof ErrorResult) {
            value = null;
        } else {
            if (!(result instanceof SuccessResult)) {
                throw new NoWhenBranchMatchedException();
            }
            value = ((SuccessResult) result).value;
        }
        TransactionHandler transactionHandler = (TransactionHandler) value;
        if (transactionHandler != null) {
            // A default Gson leaves out the response's null fields. The JSON string is then
            // written through the transaction, which must be a DefaultKvsTransaction or the cast
            // throws.
            String json = new GsonBuilder().create().toJson(widgetResponse);
            ((DefaultKvsTransaction) transactionHandler).write(json);
        }
    }
}
