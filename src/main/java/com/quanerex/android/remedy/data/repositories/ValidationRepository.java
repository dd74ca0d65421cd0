/*
 * Forwards validation posts to a ValidationDataSource and returns its result as is, with the
 * Continuation passed through. One process-wide instance is built lazily with double-checked
 * locking on a volatile field.
 */
package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.remedy.data.source.ValidationDataSource;
import com.quanerex.android.remedy.dtos.Validation;

import kotlin.coroutines.Continuation;

public final class ValidationRepository implements ValidationDataSource {
    public static volatile ValidationRepository instance;
    /**
     * The one repository of the process, made on the first call around the source given then.
     */
    public static ValidationRepository getInstance(ValidationDataSource dataSource) {
        ValidationRepository repository = instance;
        // Once built, the same instance comes back and the dataSource argument is unused.
        if (repository == null) {
            synchronized (ValidationRepository.class) {
                // Second read under the lock, because another thread may have finished creating
                // the instance while this one waited.
                repository = instance;
                if (repository == null) {
                    repository = new ValidationRepository(dataSource);
                    instance = repository;
                }
            }
        }
        return repository;
    }
    public final ValidationDataSource source;

    public ValidationRepository(ValidationDataSource validationDataSource) {
        this.source = validationDataSource;
    }

    @Override
    public Object postValidation(Validation validation, Continuation continuation) {
        return this.source.postValidation(validation, continuation);
    }
}
