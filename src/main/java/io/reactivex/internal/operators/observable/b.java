package io.reactivex.internal.operators.observable;

import com.quanerex.android.local.storage.catalog.BaseDataDefinition;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.UnsecureDataDefinition;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileTransaction;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.provider.CatalogFactory;
import com.quanerex.android.local.storage.provider.Configuration;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;

/**
 * The local storage provider, under the short name its callers use: it holds the storage
 * configuration that the application sets, and opens transactions on the properties that its
 * catalog defines.
 * It is also the KYC inputs' NIT check.
 */
public final class b implements com.quanerex.android.remedy.validators.kyc.local.LocalValidator {

    public static Configuration configuration;

    public b() {
    }

    public static void C(final Configuration config) {
        configuration = config;
    }

    /**
     * A key-value transaction on the property, with the default repository, executor and
     * dispatcher; a failure when storage is not configured or the team defines no such key-value
     * property.
     */
    public static StorageResult H(final PropertyId id, final TeamId team) {
        final Configuration config = configuration;
        if (config == null) {
            return new Failure(new LocalStorageError.NotInitializedError("Local storage is not configured"));
        }
        final DataDefinition definition = CatalogFactory.findDefinition(config, id, team);
        if (!(definition instanceof BaseDataDefinition)) {
            return new Failure(new LocalStorageError.UnableToGetData("No key-value definition for " + id + " of team " + team));
        }
        return new Success(new DefaultKvsTransaction(config.kvsStorageFactory.appContext, (BaseDataDefinition) definition, null, 4 | 8 | 0x10));
    }

    /**
     * A file transaction on the property, over the file storage factory's repository; a failure
     * when storage is not configured or the team defines no such file property.
     */
    public static StorageResult x(final PropertyId id, final TeamId team) {
        final Configuration config = configuration;
        if (config == null) {
            return new Failure(new LocalStorageError.NotInitializedError("Local storage is not configured"));
        }
        final DataDefinition definition = CatalogFactory.findDefinition(config, id, team);
        if (!(definition instanceof UnsecureDataDefinition)) {
            return new Failure(new LocalStorageError.UnableToGetFile("No file definition for " + id + " of team " + team));
        }
        return new Success(new DefaultFileTransaction(config.kvsStorageFactory.appContext, (UnsecureDataDefinition) definition, config.fileStorageFactory.getStorageRepository()));
    }

    /**
     * The NIT check (validation case "nit"): the digits before the last, weighted from the right
     * by 3, 7, 13, 17, 19, 23, 29, 37, 41, 43, 47, 53, 59, 67 and 71, give the last one as their
     * modulo-11 check digit.
     */
    @Override
    public boolean isValid(String input) {
        String digits = input.replaceAll("[^\\d]", "");
        int[] weights = {3, 7, 13, 17, 19, 23, 29, 37, 41, 43, 47, 53, 59, 67, 71};
        if (digits.length() < 2 || digits.length() - 1 > weights.length) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length() - 1; i++) {
            sum += (digits.charAt(digits.length() - 2 - i) - '0') * weights[i];
        }
        int rest = sum % 11;
        int check = rest > 1 ? 11 - rest : rest;
        return check == digits.charAt(digits.length() - 1) - '0';
    }
}
