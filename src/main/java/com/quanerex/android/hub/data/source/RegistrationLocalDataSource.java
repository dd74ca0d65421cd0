/*
 * Keeps the registration id in a public field that RegistrationRepository reads and writes
 * directly, and writes it to local storage under the hub registration property. The inherited
 * shared-preferences file "hub_local_datasource" is opened with mode 0, which is private mode.
 */
package com.quanerex.android.hub.data.source;

import android.content.Context;

import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import io.reactivex.internal.operators.observable.b;

public final class RegistrationLocalDataSource extends AbstractSharedPreferences {
    public String registrationId;

    public RegistrationLocalDataSource(final Context context) {
        super(context, "hub_local_datasource", 0);
        LandingUtils.checkParameterIsNotNull(context, "context");
    }

    public final void saveRegistrationId(final String id) throws TrackableException {
        // The field is updated before the write, so it holds the new id even when the storage
        // write fails and the method throws.
        registrationId = id;
        RegistrationStorageKeys catalog = RegistrationStorageKeys.catalogInstance;
        StorageResult storageTransaction = b.H(RegistrationStorageKeys.registrationIdKey, RegistrationStorageKeys.registrationCatalog);
        if (storageTransaction instanceof Success) {
            ((DefaultKvsTransaction) ((Success) storageTransaction).value).write(id);
        }
        if (storageTransaction.getError() != null) {
            throw com.google.firebase.a.s("Hub: Could not save registrationId in Local Storage.");
        }
    }
}
