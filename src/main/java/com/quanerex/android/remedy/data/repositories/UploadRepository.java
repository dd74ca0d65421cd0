/*
 * Forwards file uploads, with KycData, the file list and a type string, to an UploadDataSource and
 * returns its result as is. One process-wide instance is built lazily with double-checked locking
 * on a volatile field.
 */
package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.remedy.data.source.UploadDataSource;
import com.quanerex.android.remedy.models.KycData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class UploadRepository implements UploadDataSource {
    public static volatile UploadRepository instance;
    public final UploadDataSource source;
    /**
     * The one repository of the process, made on the first call around the source given then.
     */
    public static UploadRepository getInstance(UploadDataSource dataSource) {
        UploadRepository repository = instance;
        // The dataSource is used only on the call that creates the instance; later ones ignore it.
        if (repository == null) {
            synchronized (UploadRepository.class) {
                // Re-checks under the lock, so only one repository is ever assigned to instance.
                repository = instance;
                if (repository == null) {
                    repository = new UploadRepository(dataSource);
                    instance = repository;
                }
            }
        }
        return repository;
    }

    public UploadRepository(UploadDataSource uploadDataSource) {
        this.source = uploadDataSource;
    }

    @Override
    public Object uploadFile(KycData kycData, List list, String type, Continuation continuation) {
        return this.source.uploadFile(kycData, list, type, continuation);
    }
}
