/*
 * Checks a fixed list of team catalogs when it is built, then answers disposal requests by ttl.
 * The constructor checks each team's definitions first and then the uniqueness of teams across
 * catalogs. collectByTtl flattens all definitions through getAllDefinitions, keeps those whose ttl
 * shares a flag with the policy, and disposes of each kept one through a storage result chosen by
 * its concrete type.
 */
package com.quanerex.android.local.storage.catalog;

import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileTransaction;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.local.storage.transaction.TransactionListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ApplicationCatalog implements TeamCatalogRegistry {
    public final List teamCatalogs;

    /**
     * Constructs the application catalog, validating its team catalogs.
     *
     * @throws LocalStorageError when one of the following is true:
     *  - A team catalog has a definition referencing another team
     *  - A definition is registered under a property ID other than its own
     *  - More than one property ID of a team shares the same id
     *  - More than one team catalog references the same team
     *
     * @param teamCatalogs the team catalogs
     */
    public ApplicationCatalog(final List teamCatalogs) {
        // Every failure in the checks below, including the LocalStorageError subtypes, reaches the
        // caller unchanged through rethrow.
        try {
            LandingUtils.checkParameterNotNull(teamCatalogs, "teamCatalogs");
            this.teamCatalogs = teamCatalogs;

            // Each definition of a team must name that team and be filed under its own property.
            for (final TeamCatalog teamCatalog : (Iterable<TeamCatalog>) teamCatalogs) {
                final TeamId teamId = teamCatalog.getTeamId();

                for (final Map.Entry<PropertyId, DataDefinition> entry : teamCatalog.getDefinitions().entrySet()) {
                    if (!LandingUtils.equalsNullSafe(entry.getValue().getTeamId(), teamId)) {
                        throw new LocalStorageError.WrongDataDefinition("Team (" + teamId + ") catalog has data definition referencing another team", entry.getValue());
                    }
                    // The map key must name the property that the definition holds.
                    if (!LandingUtils.equalsNullSafe(entry.getKey(), entry.getValue().getProperty())) {
                        throw new LocalStorageError.WrongDataDefinition("Data definition (" + entry + ") must link to the exact same property ID defined on it", entry.getValue());
                    }
                }

                // Keys are counted by their id string, so any two keys that share an id leave the
                // deduplicated list shorter than the map.
                final Iterable<PropertyId> iterable = teamCatalog.getDefinitions().keySet();
                final HashSet set = new HashSet();
                final List list = (List) new ArrayList();
                for (final PropertyId propertyId : iterable) {
                    if (set.add(propertyId.id)) {
                        list.add(propertyId);
                    }
                }
                if (list.size() != teamCatalog.getDefinitions().size()) {
                    throw new LocalStorageError.InternalError("We have more than one PropertyId referencing a data definition!", null);
                }
            }
            // Duplicate teams are found through TeamId hashing and equals, which is identity, so
            // two catalogs count as one team only when they return the same TeamId instance.
            final Iterable<TeamCatalog> iterable2 = this.teamCatalogs;
            final HashSet set2 = new HashSet();
            final List list2 = (List) new ArrayList();
            for (final TeamCatalog teamCatalog : iterable2) {
                if (set2.add(teamCatalog.getTeamId())) {
                    list2.add(teamCatalog);
                }
            }
            if (list2.size() != this.teamCatalogs.size()) {
                throw new LocalStorageError.InternalError("We have more than one Team referencing a same id!", null);
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the constructor never completes normally after a failure.
            throw rethrow(thrown);
        }
    }

    /**
     * Collects the data definitions whose ttl shares any enabled flag with the
     * given policy and disposes of their stored data.
     *
     * @param type the ttl policy
     * @return the data definitions affected by the policy
     */
    public final List collectByTtl(TtlPolicy type) {
        LandingUtils.checkParameterNotNull(type, "type");
        List list = (List) new ArrayList();
        for (Object next : getAllDefinitions()) {
            DataDefinition definition = (DataDefinition) next;
            Ttl policyTtl = type.ttl;
            Ttl ttl = definition.getTtl();
            // A policy built with a null ttl raises NullPointerException here; a definition with a
            // null ttl fails the check on the next line.
            Objects.requireNonNull(policyTtl);
            LandingUtils.checkParameterNotNull(ttl, "ttl");
            // A definition matches when at least one flag is true in both ttls; for example,
            // AppSessionTtl, with only userSession set, matches any definition whose userSession
            // is true, whatever its other flags.
            boolean affected = (policyTtl.flow && ttl.flow)
                    || (policyTtl.userSession && ttl.userSession)
                    || (policyTtl.appSession && ttl.appSession)
                    || (policyTtl.oneShot && ttl.oneShot);
            if (affected) {
                list.add(next);
            }
        }
        // Disposal runs only after every match has been collected; definitions of any other
        // DataDefinition type stay in the list but are not disposed of.
        for (Object obj : (ArrayList) list) {
            // ScopedDataDefinition extends BaseDataDefinition, so both take this branch, and a
            // Success value is cast to a DefaultKvsTransaction and executed.
            if ((obj instanceof BaseDataDefinition) || (obj instanceof ScopedDataDefinition)) {
                StorageResult result = io.reactivex.internal.operators.observable.b.H(((DataDefinition) obj).getProperty(), ((DataDefinition) obj).getTeamId());
                LocalStorageError error = result.getError();
                if (error != null) {
                    // The message is read but not used, so a failed result skips disposal for that
                    // definition and the loop goes on.
                    error.getMessage();
                }
                if (result instanceof Success) {
                    ((DefaultKvsTransaction) (TransactionHandler) ((Success) result).value).execute();
                }
            } else if (obj instanceof UnsecureDataDefinition) {
                // For unsecure definitions, a Success value is cast to a DefaultFileTransaction,
                // and deleteFile is then called with null.
                StorageResult result2 = io.reactivex.internal.operators.observable.b.x(((UnsecureDataDefinition) obj).property, ((DataDefinition) obj).getTeamId());
                LocalStorageError error2 = result2.getError();
                if (error2 != null) {
                    error2.getMessage();
                }
                if (result2 instanceof Success) {
                    ((DefaultFileTransaction) (TransactionListener) ((Success) result2).value).deleteFile(null);
                }
            }
        }
        // The list also holds matches whose disposal failed.
        return list;
    }

    /**
     * Builds a new list each call by appending every team's definition values in catalog order;
     * with no catalogs it is empty.
     */
    public final List<DataDefinition> getAllDefinitions() {
        Iterable iterable = this.teamCatalogs;
        ArrayList arrayList = new ArrayList();
        for (TeamCatalog teamCatalog : (Iterable<TeamCatalog>) iterable) {
            kotlin.collections.CollectionsKt.addAll(arrayList, teamCatalog.getDefinitions().values());
        }
        return arrayList;
    }

    // Rethrows the given throwable as is, without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped and
        // no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
