/*
 * Base for storage transactions that act on the DataDefinition a subclass returns from
 * getDataDefinition. checkScope returns a Failure with UnableToAccessDataInThisScope when the
 * scope is FLOW and a Success holding null otherwise. invalidateOnRead calls execute again for a
 * READ when the definition's ttl is oneShot.
 */
package com.quanerex.android.local.storage.transaction;

import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public abstract class BaseTransaction {

  public enum TransactionType {
    READ, WRITE
  }

  public abstract DataDefinition getDataDefinition();

  public String key;

  /**
   * The argument is not stored, so subclasses must supply the definition through
   * getDataDefinition.
   */
  public BaseTransaction(DataDefinition dataDefinition) {
  }

  public final StorageResult checkScope() {
    DataDefinition dataDefinition = getDataDefinition();
    Scope scope = dataDefinition.getScope();
    if (scope == Scope.FLOW) {
      // A FLOW definition must have a ttl; if it is null, NullPointerException is thrown before
      // the Failure is built.
      Objects.requireNonNull(getDataDefinition().getTtl());
      return new Failure(new LocalStorageError.UnableToAccessDataInThisScope(
        "The data (property: " + getDataDefinition().getProperty()
          .id + ", team: " + getDataDefinition().getTeamId().id
          + " can't be accessed in this scope", getDataDefinition(), Scope.FLOW));
    }
    return new Success((Object) null);
  }

  public final void invalidateOnRead(TransactionType type) {
    LandingUtils.checkParameterNotNull(type, "type");
    if (type == TransactionType.READ) {
      DataDefinition catalogProperty = getDataDefinition();

      // getTtl() is used without a check, so a READ on a definition with no ttl throws.
      if (catalogProperty.getTtl().oneShot) {
        this.execute();
      }
    }
  }

  public abstract StorageResult execute();
}
