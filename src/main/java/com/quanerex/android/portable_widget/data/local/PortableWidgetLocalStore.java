/*
 * Executes and reads the cached widget held in local key-value storage, and reports storage errors
 * through PortableWidgetTracker. Each method first opens a transaction on the widget data property
 * of the portable_widget catalog. validateStoredWidget executes it and rethrows a failed
 * execution, while loadWidget reads the stored JSON and parses it into a WidgetResponse. When the
 * transaction cannot be opened, each method sends a "local" error event tagged with the widget's
 * presenter and produces no widget.
 */
package com.quanerex.android.portable_widget.data.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse;
import com.quanerex.android.portable_widget.models.PortableWidgetData;
import com.quanerex.android.portable_widget.tracking.PortableWidgetTracker;

import kotlin.NoWhenBranchMatchedException;

/**
 * Local Storage Manager for widget data.
 */
public final class PortableWidgetLocalStore {
    public final Context context;

    /**
     * Used only to tag error events with getPresenterOrEmpty().
     */
    public final PortableWidgetData widgetData;

    /**
     * Constructor for widget data.
     *
     * @param data The widget data.
     */
    public PortableWidgetLocalStore(Context context, PortableWidgetData data) {
        super();
        this.context = context;
        this.widgetData = data;
    }

    public final void validateStoredWidget() {
        // A Success result holds the DefaultKvsTransaction, and any other result carries the error
        // reported below.
        StorageResult result = io.reactivex.internal.operators.observable.b.H(
                PortableWidgetStorageSchema.dataTable, PortableWidgetStorageSchema.catalog);
        if (result instanceof Success) {
            DefaultKvsTransaction transaction = (DefaultKvsTransaction) ((Success) result).value;
            StorageResult executed = transaction.execute();
            if (executed instanceof Failure) {
                // Rethrows the storage error unchecked, so the caller sees the original error type
                // rather than a wrapper.
                throw sneakyThrow(((Failure) executed).error);
            }

            if (!(executed instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
        }

        // Only the opening step's error is reported here, since a failed execute has already
        // thrown above.
        LocalStorageError error = result.getError();
        if (error != null) {
            PortableWidgetTracker.getInstance().sendErrorEvent(this.widgetData.getPresenterOrEmpty(), "local", error.getMessage(), false);
        }
    }

    public final WidgetResponse loadWidget() {
        Object widget = null;
        StorageResult result = io.reactivex.internal.operators.observable.b.H(
                PortableWidgetStorageSchema.dataTable, PortableWidgetStorageSchema.catalog);
        if (result instanceof Success) {
            DefaultKvsTransaction transaction = (DefaultKvsTransaction) ((Success) result).value;
            Gson gson = new GsonBuilder().create();
            StorageResult readResult = transaction.read();
            // A failed read leaves widget null. Gson.fromJson returns null for null input, so the
            // method then returns null instead of throwing.
            if (!(readResult instanceof Failure)) {
                if (!(readResult instanceof Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                widget = ((Success) readResult).value;
            }
            // The cast expects the stored value to be a JSON string. Malformed JSON makes Gson
            // throw JsonSyntaxException.
            widget = gson.fromJson((String) widget, WidgetResponse.class);
        }

        LocalStorageError error = result.getError();
        if (error != null) {
            PortableWidgetTracker.getInstance().sendErrorEvent(this.widgetData.getPresenterOrEmpty(), "local", error.getMessage(), false);
        }

        // Null when the transaction could not be opened or the read failed.
        return (WidgetResponse) widget;
    }

    // Rethrows the storage error without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
