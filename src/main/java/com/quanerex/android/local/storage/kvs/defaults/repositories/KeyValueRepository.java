/*
 * Contract for one stored value: get reads it, put stores it, remove deletes it without a result.
 */
package com.quanerex.android.local.storage.kvs.defaults.repositories;

import com.quanerex.android.local.storage.result.StorageResult;

import java.io.IOException;

public interface KeyValueRepository {

    StorageResult get() throws IOException, ClassNotFoundException;

    StorageResult put(final Object any) throws IOException;

    void remove();

}
