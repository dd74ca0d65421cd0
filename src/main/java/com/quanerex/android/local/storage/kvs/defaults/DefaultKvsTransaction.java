/*
 * Runs the read, write and delete operations for one key-value data definition against a
 * KeyValueRepository, and turns each outcome into a StorageResult Success or Failure. Every
 * operation first asks the inherited checkScope and returns its Failure unchanged. Otherwise it
 * calls the repository and, for reads and writes, reports the transaction type to invalidateOnRead
 * afterwards. Reads that fail with a stream, class, I/O or decryption error delete the stored
 * entry through execute, so the same bad bytes are not read again. The async variants wrap the
 * same synchronous methods and run them through a coroutine helper on the dispatcher chosen at
 * construction.
 */
package com.quanerex.android.local.storage.kvs.defaults;

import android.content.Context;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.logging.Log;
import com.quanerex.android.local.storage.catalog.BaseDataDefinition;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.io.aes.InvalidDecryptException;
import com.quanerex.android.local.storage.kvs.defaults.repositories.KeyValueRepository;
import com.quanerex.android.local.storage.kvs.defaults.repositories.PreferencesRepository;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.BaseTransaction;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.MetricsFactory;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class DefaultKvsTransaction extends BaseTransaction implements TransactionHandler {

    public final Mutex mutex = MutexKt.Mutex(false);
    public final BaseDataDefinition definition;
    public final KeyValueRepository repository;
    /**
     * Dispatcher that safeAsyncTransaction hands to withCoroutineContext; it stays null unless bit
     * 0x10 of the constructor mask is set.
     */
    public final CoroutineDispatcher coroutineScope;
    /**
     * Holds the application context, so the transaction does not keep a shorter-lived context such
     * as an Activity reachable.
     */
    public final Context context;

    /**
     * The bits of {@code defaultsMask} select which dependencies take their default instances.
     */
    public DefaultKvsTransaction(
        final Context context,
        final BaseDataDefinition dataDefinition,
        KeyValueRepository keyValueRepository,
        final int defaultsMask
    ) {
        super(dataDefinition);
        ExecutorService asyncExecutor;
        if ((defaultsMask & 4) != 0) {
            asyncExecutor = Executors.newSingleThreadExecutor();
        } else {
            asyncExecutor = null;
        }
        // Bit 8 discards the passed repository and builds a PreferencesRepository for this context
        // and definition; with mask 0x18, for example, this replacement and the IO dispatcher
        // below both apply.
        if ((defaultsMask & 8) != 0) {
            keyValueRepository = new PreferencesRepository(context, dataDefinition);
        }
        kotlinx.coroutines.CoroutineDispatcher dispatcher = null;
        // Bit 0x10 selects Dispatchers.IO; without it the dispatcher passed to the async path is
        // null.
        if ((defaultsMask & 0x10) != 0) {
            dispatcher = Dispatchers.getIO();
        }
        this.definition = dataDefinition;
        this.repository = keyValueRepository;
        this.coroutineScope = dispatcher;
        this.context = context.getApplicationContext();
    }

    @Override
    public final StorageResult execute() {
        // Deletion is refused with the scope check's own Failure before the repository is touched.
        final StorageResult scopeResult = checkScope();
        if (scopeResult instanceof Failure) {
            return scopeResult;
        }
        // A result that is neither Failure nor Success is treated as impossible and fails loudly
        // instead of being ignored.
        if (!(scopeResult instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
        // remove returns nothing, so a removal that does not take effect still yields Success with
        // no value.
        repository.remove();
        return new Success(null);
    }

    public final StorageResult read() {
        // Fallback message used when a corruption exception carries no message of its own.
        final String corruptedMessage = "The data attempted to read is corrupted";
        StorageResult result = checkScope();
        if (result instanceof Failure) {
            return result;
        }
        if (!(result instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
        // Catch order matters: OptionalDataException and InvalidClassException are IOException
        // subclasses, so they must come before the IOException catch to get their own error types.
        try {
            // The repository may throw InvalidDecryptException without declaring it.
            if (false) {
                throw (InvalidDecryptException) null;
            }
            result = repository.get();
        } catch (final OptionalDataException e) {
            // Each checked-error branch first deletes the entry through execute, which repeats the
            // scope check before removing. It then builds the Failure from the exception message,
            // or from a fixed text when that message is null.
            execute();
            final String message = e.getMessage();
            result = new Failure(new LocalStorageError.DataIsCorrupted(
                message != null ? message : corruptedMessage, definition));
        } catch (final InvalidClassException e) {
            execute();
            final String message = e.getMessage();
            result = new Failure(new LocalStorageError.WrongDataDefinition(
                message == null ? "We can't parse this type of object. Check it's Serializable compilant" : message,
                definition));
        } catch (final ClassNotFoundException e) {
            execute();
            final String message = e.getMessage();
            result = new Failure(new LocalStorageError.DataIsCorrupted(
                message != null ? message : corruptedMessage, definition));
        } catch (final IOException e) {
            execute();
            final String message = e.getMessage();
            result = new Failure(new LocalStorageError.InternalError(
                message == null ? "An internal IO error occurred" : message, e));
        } catch (final InvalidDecryptException e) {
            execute();
            // Crash reporting is off unless a flag provider exists and returns true; the default
            // passed in is false.
            boolean flagEnabled = false;
            final FlagProvider provider = FeatureFlags.flagProvider;
            if (provider != null) {
                flagEnabled = provider.isFlagEnabled(context,
                    "local_storage_log_exception_when_getting_a_value_enabled", false);
            }
            // The evaluated flag value is recorded whether it is true or false.
            FeatureFlags.trackFlag("local_storage_log_exception_when_getting_a_value_enabled",
                flagEnabled);
            if (flagEnabled) {
                // The report names the team and property ids and wraps the cause taken from the
                // decrypt exception.
                CrashTracker.notifyException(new TrackableException("Error decrypting, team id: "
                    + definition.team.id + ", property id: " + definition.property.id, e.getException()));
            }
            final String message = e.getMessage();
            result = new Failure(new LocalStorageError.InternalError(
                message == null ? "Internal error occurred while decrypting" : message, e));
        } catch (final Throwable t) {
            // Unlike the branches above, any other Throwable leaves the stored entry in place; it
            // is only reported when the flag is on and is wrapped as InternalError.
            boolean flagEnabled = false;
            final FlagProvider provider = FeatureFlags.flagProvider;
            if (provider != null) {
                flagEnabled = provider.isFlagEnabled(context,
                    "local_storage_log_exception_when_getting_a_value_enabled", false);
            }
            FeatureFlags.trackFlag("local_storage_log_exception_when_getting_a_value_enabled",
                flagEnabled);
            if (flagEnabled) {
                CrashTracker.notifyException(new TrackableException("Error getting a value, team id: "
                    + definition.team.id + ", property id: " + definition.property.id, t));
            }
            final String message = t.getMessage();
            result = new Failure(new LocalStorageError.InternalError(
                message == null ? "Internal error" : message, t));
        } finally {
            // Runs on every path out of the try, whether the repository returns or throws, but not
            // after the early scope Failure return above.
            invalidateOnRead(BaseTransaction.TransactionType.READ);
        }
        return result;
    }

    public final StorageResult write(final Serializable value) {
        MetricTrace metrics;
        // Trace setup is guarded, so a failure creating or tagging the trace only logs a warning
        // and the write still goes ahead untraced.
        try {
            metrics = MetricsFactory.createTrace("ls_kvs_write");
            metrics.start();

            metrics.getAttributes().setAttribute("definition_id", definition.property.id);
            metrics.getAttributes().setAttribute("team_id", definition.team.id);
            metrics.getAttributes().setAttribute("secure", definition.securityType.getClass().getSimpleName());
            metrics.getAttributes().setAttribute("scope", definition.scope.name());
            metrics.getAttributes().setAttribute("definition_size", String.valueOf(definition.priority));
        } catch (final Throwable t) {
            if (Log.isLoggable(Log.LogLevel.WARNING)) {
                Log.warning("LocalStorage");
            }
            metrics = null;
        }

        final StorageResult scopeResult = checkScope();
        if (scopeResult instanceof Failure) {
            // The finally block below does not cover this early return, so the trace is stopped
            // here.
            if (metrics != null) {
                metrics.stop();
            }
            return scopeResult;
        }
        if (!(scopeResult instanceof Success)) {
            throw new NoWhenBranchMatchedException();
        }
        try {
            // The repository's own Success or Failure is returned unchanged; only thrown errors
            // are converted below.
            return repository.put(value);
        } catch (final Throwable throwable) {
            final String message = throwable.getMessage();
            return new Failure(new LocalStorageError.InternalError(
                message == null ? "Internal error" : message, throwable));
        } finally {
            // Runs after put returns or throws, and before the trace is stopped.
            invalidateOnRead(BaseTransaction.TransactionType.WRITE);
            if (metrics != null) {
                metrics.stop();
            }
        }
    }

    @Override
    public final DataDefinition getDataDefinition() {
        return definition;
    }

    /**
     * Runs the synchronous delete through safeAsyncTransaction; the Continuation receives the
     * StorageResult from execute.
     */
    public final Object deleteAsync(final Continuation<? super StorageResult> continuation) {
        return safeAsyncTransaction(new Function0<StorageResult>() {

            @Override
            public StorageResult invoke() {
                return DefaultKvsTransaction.this.execute();
            }
        }, continuation);
    }

    /**
     * Same wrapping as deleteAsync, around read.
     */
    public final Object getAsync(final Continuation<? super StorageResult> continuation) {
        return safeAsyncTransaction(new Function0<StorageResult>() {

            @Override
            public StorageResult invoke() {
                return DefaultKvsTransaction.this.read();
            }
        }, continuation);
    }

    /**
     * Same wrapping as deleteAsync, around write with the given value captured by the lambda.
     */
    public final Object putAsync(final Serializable serializable, final Continuation<? super StorageResult> continuation) {
        return safeAsyncTransaction(new Function0<StorageResult>() {

            @Override
            public StorageResult invoke() {
                return write(serializable);
            }
        }, continuation);
    }

    /**
     * Runs the given synchronous transaction inside withCoroutineContext on the stored dispatcher,
     * delegating the work to the helper in DefaultKvsTransactionSafeAsyncKt with this transaction
     * and the block's continuation.
     */
    public final <T extends StorageResult> Object safeAsyncTransaction(final Function0<T> transaction, final Continuation<? super T> continuation) {
        return LandingUtils.withCoroutineContext(this.coroutineScope, new Function2() {

            @Override
            public Object invoke(Object scope, Object blockContinuation) {
                return DefaultKvsTransactionSafeAsyncKt.safeAsyncTransaction(DefaultKvsTransaction.this, transaction, (Continuation) blockContinuation);
            }
        }, (Continuation) continuation);
    }
}
