package com.quanerex.android.remedy.data.repositories;

import com.quanerex.android.remedy.data.source.ValidationDataSource;
import com.quanerex.android.remedy.dtos.Validation;

import kotlin.coroutines.Continuation;

/**
 * Pure pass-through to the wrapped source. Results and errors come back unchanged.
 */
public final class ValidationRepository implements ValidationDataSource {
    /**
     * volatile, so a value written by one thread is seen by others.
     */
    public static volatile ValidationRepository instance;
    public static final RepositoryCompanion companion = new RepositoryCompanion(null, 0);
    public final ValidationDataSource source;

    public ValidationRepository(ValidationDataSource validationDataSource) {
        this.source = validationDataSource;
    }

    @Override
    public Object postValidation(Validation validation, Continuation continuation) {
        return this.source.postValidation(validation, continuation);
    }
}
