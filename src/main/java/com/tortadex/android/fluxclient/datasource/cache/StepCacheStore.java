/*
 * Delegates both operations to StepCacheStoreKt helpers, passing itself so they can read and write
 * its storage. Results are returned in the Continuation style.
 */
package com.tortadex.android.fluxclient.datasource.cache;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;

/**
 * Loads and saves StepCache entries in the given key-value storage. Both operations run through
 * runWithContext with Dispatchers.IO.
 */
public final class StepCacheStore implements StepCacheSource {
   /**
    * FluxServiceContainer passes its session storage here, so step caches are cleared together
    * with the session.
    */
   public final KeyValueStorage storage;

   public final Object loadSteps(String step, Continuation continuation) {
      // step is forwarded unchanged, and the helper's result or the suspension marker is returned
      // as is.
      return LandingUtils.runWithContext(Dispatchers.getIO(), (scope, blockContinuation) -> StepCacheStoreKt.getSteps(this, step, (Continuation) blockContinuation), continuation);
   }

   public final Object saveSteps(StepCache cache, Continuation continuation) {
      Object result = LandingUtils.runWithContext(Dispatchers.getIO(), (scope, blockContinuation) -> StepCacheStoreKt.saveSteps(this, cache, (Continuation) blockContinuation), continuation);
      // The COROUTINE_SUSPENDED marker is passed through so the caller resumes later via its
      // continuation. Any other result becomes Unit, discarding the helper's return value.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public StepCacheStore(KeyValueStorage storage) {
      super();
      this.storage = storage;
   }
}
